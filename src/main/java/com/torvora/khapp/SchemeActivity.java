/*
 * Reads query parameters from the Intent data string that launched it and copies them as extras
 * onto an Intent for MainActivity. It then starts that activity and finishes itself at once. Each
 * value is found by plain string search, not by URI parsing.
 */
package com.torvora.khapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvora.app.sjkh.MainActivity;

/**
 * 由 scheme 链接拉起的中间页面，把链接参数转交给开户主页面
 */
public class SchemeActivity extends Activity {
	private String uri;// 字符串
	private String getParameter(String name){
		 String value;
		int index = uri.indexOf("?" + name + "=");
		if (index == -1) {
			index = uri.indexOf("&" + name + "=");
		}
		if (index == -1) {
			return null;
		} else {
			String rest = uri.substring(index + name.length() + 2);
			int end = rest.indexOf("&");
			if (end == -1) {
				value = rest;
			} else {
				value = rest.substring(0, end);
			}
		}
		return value;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, MainActivity.class);
		uri = getIntent().getDataString();
		//缺少type或不是整数时按-1处理，不传给主页面
		String type = getParameter("type")==null? "-1" :getParameter("type");
		String mobileNo = getParameter("mobileNo");
		String channel = getParameter("channel");
		String username = getParameter("username");
		String password = getParameter("password");
		String prodCode = getParameter("prodCode");
		String indexUrl = getParameter("indexUrl");
		String cookiename = getParameter("cookiename");
		String cookiePath = getParameter("cookiePath");
		String uploadPicUrl = getParameter("uploadPicUrl");
		String openTypeFlag = getParameter("openTypeFlag");
		// At most nine digits keeps parseInt within int range. Only values above zero are passed
		// as an int extra, so "0" and "-1" leave it unset.
		if(type.matches("\\d{1,9}") && Integer.parseInt(type)>0){
			intent.putExtra("type", Integer.parseInt(type));
		}
		intent.putExtra("mobileNo", mobileNo);
		intent.putExtra("channel", channel);
		intent.putExtra("username", username);
		intent.putExtra("password", password);
		intent.putExtra("prodCode", prodCode);
		intent.putExtra("indexUrl", indexUrl);
		intent.putExtra("cookiePath", cookiePath);
		intent.putExtra("cookiename", cookiename);
		intent.putExtra("uploadPicUrl", uploadPicUrl);
		intent.putExtra("openTypeFlag", openTypeFlag);
		startActivity(intent);
		finish();
	}
	
}
