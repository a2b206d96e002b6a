/*
 * Parses a server configuration XML, read either from a file or from an asset, into a list of
 * XmlModel objects using a pull parser. Each server start tag creates a fresh model, and the known
 * child tags fill its fields from their trimmed text. An empty type falls back to 0, an empty
 * video port to 8906 and an empty exit tip to DEFAULT_EXIT_TIP. A model joins the list only when
 * its server end tag is reached. readXml also reads a status bar colour and returns null on any
 * error, while readLocalXml returns whatever it had built before the error; readInputStream is a
 * separate helper that drains a stream into bytes.
 */
package com.torvora.app.sjkh.xml.config;

import android.content.Context;
import android.text.TextUtils;

import com.obrito.lib.core.info.xml.XmlModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 基础配置信息文件处理类
 */
public class ConfigXmlHandle {
	/**
	 * Used in place of an empty crh_exit_tip_msg value.
	 */
	public static final String DEFAULT_EXIT_TIP = "尊敬的用户,您是否退出此功能?";

	/**
	 * Only readXml uses this, to open files from the app's assets.
	 */
	private Context context;

	public ConfigXmlHandle(Context context) {
		this.context = context;
	}

	// 读取输入流中的全部字节数据
	public byte[] readInputStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int offset = 0;
		// read returns the number of bytes it filled, or -1 at the end, so only that count is
		// written and a short last chunk is not padded.
		while ((offset = inputStream.read(buffer)) != -1) {
			byteArrayOutputStream.write(buffer, 0, offset);
		}
		byteArrayOutputStream.flush();
		byteArrayOutputStream.close();
		inputStream.close();
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * 读取本地配置文件
	 **/
	public List<XmlModel> readLocalXml(File file) {
		List<XmlModel> list = null;
		XmlModel item = null;
		// try-with-resources closes the file on both success and failure.
		try (FileInputStream inputStream = new FileInputStream(file)) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			// The parser's first event is START_DOCUMENT, so the list is created on the first pass
			// of the loop.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for non-tag events; every comparison puts the literal first, so
				// a null name simply matches nothing.
				String nodeName = parser.getName();
				switch (eventType) {
				// 判断当前事件是否是文档开始事件
				case XmlPullParser.START_DOCUMENT:
					// 初始化List集合
					list = new ArrayList<XmlModel>();
					break;
				case XmlPullParser.START_TAG:
					// Not chained to the field checks below, so a server tag creates a new model
					// and then matches none of them.
					if ("server".equals(nodeName)) {
						item = new XmlModel();
					}
					if ("crh_app_name".equals(nodeName)) {
						// nextText moves the parser to this element's end tag, so the following
						// parser.next() goes on to the next sibling. A field tag that appears
						// before any server tag leaves item null, so its setter throws and parsing
						// stops.
						item.setCrh_app_name(parser.nextText().trim());
					} else if ("crh_app_type".equals(nodeName)) {
						String crh_app_type = parser.nextText().trim();
						if (crh_app_type == null || "".equals(crh_app_type)) {
							crh_app_type = "0";
						}
						// Text that is not a number throws NumberFormatException, which the catch
						// below takes, ending the parse.
						item.setCrh_app_type(new Integer(crh_app_type));
					} else if ("crh_server_domain".equals(nodeName)) {
						item.setCrh_server_domain(parser.nextText().trim());
					} else if ("crh_server_url".equals(nodeName)) {
						item.setCrh_server_url(parser.nextText().trim());
					} else if ("crh_upload_url".equals(nodeName)) {
						item.setCrh_upload_url(parser.nextText().trim());
					} else if ("crh_cookie_path".equals(nodeName)) {
						item.setCrh_cookie_path(parser.nextText().trim());
					} else if ("crh_video_server_ip".equals(nodeName)) {
						item.setCrh_video_server_ip(parser.nextText().trim());
					} else if ("crh_video_server_port".equals(nodeName)) {
						String crh_video_server_port = parser.nextText().trim();
						if (crh_video_server_port == null || "".equals(crh_video_server_port)) {
							// For example, an empty crh_video_server_port element gives port 8906.
							crh_video_server_port = "8906";
						}
						item.setCrh_video_server_port(new Integer(crh_video_server_port));
					} else if ("crh_exit_tip_msg".equals(nodeName)) {
						String crh_exit_tip_msg = parser.nextText().trim();
						if (TextUtils.isEmpty(crh_exit_tip_msg)) {
							crh_exit_tip_msg = DEFAULT_EXIT_TIP;
						}
						item.setCrh_exit_tip_msg(crh_exit_tip_msg);
					} else if ("crh_app_value".equals(nodeName)) {
						item.setCrh_app_value(parser.nextText().trim());
					} else if ("crh_login_url".equals(nodeName)) {
						item.setCrh_login_url(parser.nextText().trim());
					} else if ("crh_check_login_url".equals(nodeName)) {
						item.setCrh_check_login_url(parser.nextText().trim());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("server".equals(parser.getName())) {
						// Adds the same model that the last server start tag created, so an
						// unclosed server element never reaches the list.
						list.add(item);
					}
					break;
				}
				// 进入下一个元素并触发相应事件
				eventType = parser.next();
			}
		} catch (Exception e) {
			// The list is returned as it stood when the error happened: null if it failed before
			// START_DOCUMENT, otherwise holding only the servers completed so far.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same parsing as readLocalXml, but the source is a file in assets named by configXmlName, and
	 * it also reads crh_status_bar_color.
	 */
	public List<XmlModel> readXml(String configXmlName) {
		List<XmlModel> list = null;
		XmlModel item = null;
		// 打开assets文件夹下的配置文件
		try (InputStream inputStream = context.getAssets().open(configXmlName)) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				// 判断当前事件是否是文档开始事件
				case XmlPullParser.START_DOCUMENT:
					// 初始化List集合
					list = new ArrayList<XmlModel>();
					break;
				case XmlPullParser.START_TAG:
					if ("server".equals(nodeName)) {
						item = new XmlModel();
					}
					if ("crh_app_name".equals(nodeName)) {
						item.setCrh_app_name(parser.nextText().trim());
					} else if ("crh_app_type".equals(nodeName)) {
						String crh_app_type = parser.nextText().trim();
						if (crh_app_type == null || "".equals(crh_app_type)) {
							crh_app_type = "0";
						}
						item.setCrh_app_type(new Integer(crh_app_type));
					} else if ("crh_server_domain".equals(nodeName)) {
						item.setCrh_server_domain(parser.nextText().trim());
					} else if ("crh_server_url".equals(nodeName)) {
						item.setCrh_server_url(parser.nextText().trim());
					} else if ("crh_upload_url".equals(nodeName)) {
						item.setCrh_upload_url(parser.nextText().trim());
					} else if ("crh_cookie_path".equals(nodeName)) {
						item.setCrh_cookie_path(parser.nextText().trim());
					} else if ("crh_video_server_ip".equals(nodeName)) {
						item.setCrh_video_server_ip(parser.nextText().trim());
					} else if ("crh_video_server_port".equals(nodeName)) {
						String crh_video_server_port = parser.nextText().trim();
						if (crh_video_server_port == null || "".equals(crh_video_server_port)) {
							crh_video_server_port = "8906";
						}
						item.setCrh_video_server_port(new Integer(crh_video_server_port));
					} else if ("crh_exit_tip_msg".equals(nodeName)) {
						String crh_exit_tip_msg = parser.nextText().trim();
						if (TextUtils.isEmpty(crh_exit_tip_msg)) {
							crh_exit_tip_msg = DEFAULT_EXIT_TIP;
						}
						item.setCrh_exit_tip_msg(crh_exit_tip_msg);
					} else if ("crh_app_value".equals(nodeName)) {
						item.setCrh_app_value(parser.nextText().trim());
					} else if ("crh_login_url".equals(nodeName)) {
						item.setCrh_login_url(parser.nextText().trim());
					} else if ("crh_check_login_url".equals(nodeName)) {
						item.setCrh_check_login_url(parser.nextText().trim());
					} else if ("crh_status_bar_color".equals(nodeName)) {
						item.setCrh_status_bar_color(parser.nextText().trim());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("server".equals(parser.getName())) {
						list.add(item);
					}
					break;
				}
				// 进入下一个元素并触发相应事件
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike readLocalXml, any failure throws away the servers already parsed.
			return null;
		}
		return list;
	}
}
