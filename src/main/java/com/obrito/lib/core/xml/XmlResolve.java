/*
 * Builds an XmlDocument tree from an asset file with a pull parser and a stack of open nodes: each
 * start tag becomes a child of the innermost open node, and on its end tag a leaf takes the
 * trimmed text read since then.
 */
package com.obrito.lib.core.xml;

import android.content.Context;

import com.obrito.lib.core.uti.CoreLogUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public class XmlResolve {

    /**
     * Parses an XML file of the app's assets, or gives null when it can't be read.
     */
    public static XmlDocument readXmlAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            XmlDocument document = new XmlDocument();
            // The document sits at the bottom of the stack, so the root element becomes its child.
            Deque<BaseFinder> open = new ArrayDeque<>();
            open.push(document);
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    XmlNode node = new XmlNode(parser.getName());
                    open.peek().children.add(node);
                    open.push(node);
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    BaseFinder node = open.pop();
                    // Elements with children keep the empty value; e.g. <a><b> 1 </b></a> gives b
                    // the value "1" and a "".
                    if (node.children.isEmpty()) {
                        node.value = text.toString().trim();
                    }
                    text.setLength(0);
                }
            }
            return document;
        } catch (Exception e) {
            // Any read or parse error is logged and ends in null, never a partial tree.
            CoreLogUtil.e(e);
            return null;
        }
    }
}
