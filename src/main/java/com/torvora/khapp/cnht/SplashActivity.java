/*
 * Shows a full-screen splash and, after 2000 ms, opens either the guide or MainActivity, finishing
 * itself either way. The guide is chosen when the stored first-launch flag is still true or when
 * the installed version code differs from the one stored last time.
 */
package com.torvora.khapp.cnht;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.common.MResource;
import com.obrito.lib.core.uti.SPUtil;

/* *
 * 功能：欢迎页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 去除TitleBar
        MResource.setContext(this); //初始化MResource工具类
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏显示
        setContentView(MResource.getIdByName("layout", "activity_splash")); //设置视图xml
        // Defaults to true when the key is missing, so a fresh install starts on the guide.
        boolean fisrtLunch = (Boolean) SPUtil.get(this, "is_first_luncher", true);
        try {
            int now = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            // The stored code defaults to 0. E.g. stored 5 and installed 6 forces the guide and
            // stores 6 right away, so the next launch goes straight to MainActivity. If the
            // package info lookup fails, the flag is left as read.
            int history = Integer.parseInt(SPUtil.get(this, "versionCode", 0).toString());
            if (now != history) {
                fisrtLunch = true;
                SPUtil.put(this, "versionCode", now);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (fisrtLunch) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent mIntent = new Intent(SplashActivity.this, GuideActivity.class);
                    // The flag is cleared only once the guide route actually runs.
                    SPUtil.put(SplashActivity.this, "is_first_luncher", false);
                    startActivity(mIntent);
                    SplashActivity.this.finish();
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent mIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mIntent);
                    SplashActivity.this.finish();
                }
            }, 2000);
        }
    }
}
