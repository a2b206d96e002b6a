/*
 * Base for activities that host a WebView: it decides what the back key does and announces its own
 * creation and destruction on the RouteBus. onBackPressed calls a JavaScript function when
 * setBackFunction has stored a non-empty name, and otherwise falls to back(), which subclasses may
 * replace.
 */
package com.torvora.app.sjkh;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvora.app.sjkh.core.ActivityCollector;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteType;

public abstract class BaseActivity extends Activity {
    static final int REQUEST_CODE_FACE_DETECT = 1280;
    private long firstPressBackTime;
    private String mBackFunction;

    public abstract WebView getWebView();

    void back() {
        // firstPressBackTime starts at 0, so the first press always shows the toast and starts a
        // 2000 ms window, and a second press inside that window exits. Example: presses at t and
        // t+1500 exit, while presses at t and t+2500 only show the toast twice.
        if (System.currentTimeMillis() - firstPressBackTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出功能", Toast.LENGTH_SHORT).show();
            firstPressBackTime = System.currentTimeMillis();
        } else {
            onBackPressedSuper();
        }
    }

    @Override
    public final void onBackPressed() {
        if (TextUtils.isEmpty(mBackFunction)) {
            back();
        } else {
            JSUtil.callJSFunc(getWebView(), mBackFunction);
        }
    }

    public final void onBackPressedSuper() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);

        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.INIT_ENGINE, this);
        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.INIT_DOUBLE_VIDEO, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);

        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.RELEASE_ENGINE, "");
        RouteBus.route().post(Module.PUBLIC_EVENT, RouteType.UNINIT_DOUBLE_VIDEO, "");
    }

    public void setBackFunction(String mBackFunction) {
        this.mBackFunction = mBackFunction;
    }
}
