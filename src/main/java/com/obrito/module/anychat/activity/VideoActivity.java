/*
 * Hosts a video session screen: onCreate builds an empty white RelativeLayout as the content view,
 * reads connection settings from the launching Intent, and hands them with this activity to a
 * VideoManager that it starts. Every lifecycle callback is then forwarded to that manager, and the
 * back key reports a failed result through it before closing.
 */
package com.obrito.module.anychat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obrito.lib.core.statusbar.StatusBarCompat;
import com.obrito.lib.core.uti.DisplayUtil;
import com.obrito.module.anychat.AnychatConstant;
import com.obrito.module.anychat.VideoManager;

/**
 * 视频面签页面
 */

public class VideoActivity extends Activity {
	/** 本地视频显示 */
	public RelativeLayout relativeLayout;
	public VideoActivity viewActivity;
	public Context context;
	public static String TAG_STATUS="status";
	public VideoManager videoHandle;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 //保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The no-title feature has to be requested before setContentView adds content, because
		// Android throws if it is requested afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayUtil.init(VideoActivity.this);

		relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundColor(Color.WHITE);
		StatusBarCompat.setStatusBarColor(this, 0xFF909090);
		setContentView(relativeLayout);

		// 初始化视频模块
		context = this;
		viewActivity = this;


		Intent intent=getIntent();
		final int userId=intent.getIntExtra("userId",0);//用户id
		final int empId=intent.getIntExtra("empId",0);
		final String videoServer=intent.getStringExtra("videoServer");//视频服务器地址
		int videoPort=intent.getIntExtra("videoPort",0);//端口号
		int roomId=intent.getIntExtra("roomId",0);//房间号
		// 未指定房间号时使用用户id
		final int finalRoomId = (roomId==0?userId:roomId);
        final String appGuid = getIntent().getStringExtra("appGuid");

        // videoHandle is only assigned here, so the lifecycle methods below rely on onCreate
        // having completed.
        videoHandle = new VideoManager(this, viewActivity);
        videoHandle.start(appGuid, userId, empId, videoServer, videoPort, finalRoomId);

		relativeLayout.setSystemUiVisibility(0);
	}

	@Override
	public void onDestroy() {
		videoHandle.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports an empty payload with the FAILED status before finishing; false is returned
		// for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

            //返回无数据
            videoHandle.resultFinish("", AnychatConstant.FAILED);
			finish();
		}
		return false;
	}

	@Override
	public void onPause() {
        videoHandle.onPause();
		super.onPause();
	}

    @Override
    public void onRestart() {
        videoHandle.onRestart();
        super.onRestart();
    }

    @Override
	public void onResume() {
        videoHandle.onResume();
		super.onResume();
	}
}
