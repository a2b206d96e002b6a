/*
 * Full-screen activity that hosts the kernel page: it builds a KernelHelper from the launching
 * intent's extras, lets the helper set up the decor view, and colors the status bar. Back presses,
 * activity results, pause and destroy are forwarded to the helper, and the CRHParam enum lists the
 * string keys under which launch parameters are read.
 */
package com.torvora.app.sjkh;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import com.torvora.app.sjkh.common.MResource;
import com.obrito.lib.core.statusbar.StatusBarCompat;

public class MainActivity extends BaseActivity implements IActivityStarter {

    private KernelHelper mKernelHelper;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This must come before setContentView, because Android refuses window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MResource.setContext(this.getApplicationContext());
        setContentView(R.layout.crh_main_activity);

        // getExtras returns null when the intent carries no extras, and the activity itself is
        // passed both as the IActivityStarter and as the Context.
        mKernelHelper = new KernelHelper(getIntent().getExtras(), this, this);
        mKernelHelper.onCreate(this.getWindow().getDecorView());

        // an int color extra takes precedence over the string color
        int statusBarColorInt = getIntent().getIntExtra("statusBarColorInt", -1);
        String statusBarColor = getIntent().getStringExtra(CRHParam.STATUS_BAR_COLOR.getName());
        // Without the int extra, the string extra is parsed, falling back to "#ff3b30" when it is
        // missing or empty. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (!getIntent().hasExtra("statusBarColorInt")) {
            statusBarColorInt = Color.parseColor(TextUtils.isEmpty(statusBarColor) ? "#ff3b30" : statusBarColor);
        }
        StatusBarCompat.setStatusBarColor(this, statusBarColorInt);

    }


    public enum CRHParam {
        TYPE("type"),
        EXT("ext"),
        SOURCE_NO("sourceNo"),
        CONFIG_URL("configUrl"),
        APP_GUID("appGuid"),
        MOBILE_NO("mobileNo"),
        CHANNEL("channel"),
        USERNAME("username"),
        PASSWORD("password"),
        ACCOUNT_TYPE("accountType"),
        ACCESS_KEY("accessKey"),
        PROD_CODE("prodCode"),
        APPID("appId"),
        LCS_UID("lcs_uid"),
        IS_ONLY_SUPPORT_TAKE_PICTURE("isOnlySupportTakePicture"),
        IS_SHOW_CLOSE_TIP("isShowCloseTip"),
        INDEX_URL("indexUrl"),
        COOKIE_NAME("cookiename"),
        COOKIE_PATH("cookiePath"),
        UPLOAD_PICTURE_URL("uploadPicUrl"),
        OPEN_TYPE_FLAG("openTypeFlag"),
        HIDE_DOWNLOAD("hideDownload"),
        TOKEN("token"),
        TRUST_WAY("trustWay"),
        REACT_ZT_MODULE("reactZtModule"),
        STATUS_BAR_COLOR("statusBarColor");
        private String name;

        CRHParam(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public WebView getWebView() {
        return mKernelHelper.getWebView();
    }

    @Override
    void back() {
        mKernelHelper.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mKernelHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mKernelHelper.onPause();
    }


    @Override
    protected void onDestroy() {
        // The helper is torn down before BaseActivity removes this activity from ActivityCollector
        // and posts the release events.
        mKernelHelper.onDestroy();

        super.onDestroy();
    }

}
