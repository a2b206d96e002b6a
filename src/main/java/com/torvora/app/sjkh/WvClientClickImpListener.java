/*
 * Receives calls that pages in a WebView make through SafeJtoJHandle and carries out a handful of
 * them, each on the UI thread through CRHAppCore.runUIThread, except the logout hook. It starts
 * the video plug-in, opens third-party web views through the CRHModule lifecycle, redirects the
 * back key to a JavaScript callback, uploads the log file, returns the token to the page and saves
 * the login cookie. Every other interface method has an empty body, so those calls return without
 * any effect.
 */
package com.torvora.app.sjkh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.torvora.app.sjkh.common.WriteLogFile;
import com.torvora.app.sjkh.core.LoginManager;
import com.torvora.app.sjkh.handle.SafeJtoJHandle;
import com.torvora.app.sjkh.request.api.RequestApi;
import com.torvora.app.sjkh.sdk.CRHModule;
import com.torvora.app.sjkh.sdk.ICRHSDKCallback;
import com.torvora.app.sjkh.sdk.ICRHSDKPrivateCallback;
import com.torvora.app.sjkh.sdk.UserInfo;
import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteType;

import java.util.Map;

/**
 * 默认实现客户端接口
 */
public class WvClientClickImpListener implements SafeJtoJHandle.wvClientClickListener {
    /**
     * This is the WebView that getToken answers, whereas openNewWebview and interceptBack use the
     * WebView passed to them instead.
     */
    private WebView mWebView;
    private Context mContext;
    private Fragment mFragment;

    public WvClientClickImpListener(WebView mWebView, Context context) {
        this.mWebView = mWebView;
        this.mContext = context;
    }

    public void registerFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void aliPay(String body, String price, String schemeFun) {

    }

    @Override
    public void wvHasClickEnvent(int type) {

    }

    @Override
    public void wvHasClickEnvent(final Map<String, String> map) {
        // Only a "type" entry equal to the decimal string of SafeJtoJHandle.TYPE_STARTVIDEO
        // triggers anything. Because equals is called on the constant's side, a map without "type"
        // does nothing rather than throwing, and a value with a leading zero or spaces does not
        // match.
        if (String.valueOf(SafeJtoJHandle.TYPE_STARTVIDEO).equals(map.get("type"))) {
            CRHAppCore.runUIThread(new Runnable() {
                @Override
                public void run() {
                    // The whole map, not just the type, goes to the AnyChat module, so the page's
                    // other entries travel with it.
                    RouteBus.route().post(Module.AnyChat, RouteType.OPEN_ANYCHAT_PLUNGIN, map);
                }
            });
        }
    }

    @Override
    public void openNewWebview(WebView webView, final String url) {
        //执行UI线程操作
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                // This uses the context of the WebView that made the call, not mContext, and
                // leaves opening the page to whatever lifecycle CRHModule.getInstance() returns.
                CRHModule.getInstance().getLifecycle().onOpenThirdWebView(webView.getContext(), url);
            }
        });
    }

    @Override
    public void wechatPay(String body, String price, String schemeFun) {

    }

    @Override
    public void doEnter(String moduleTag) {

    }

    @Override
    public void openOwnPage(int type, String params) {

    }

    @Override
    public void download(String url) {

    }

    @Override
    public void witeMobile(String callback) {

    }

    @Override
    public void clearSessionCookie() {

    }

    @Override
    public void closeSJKH(String msg) {

    }

    @Override
    public void closeSJKH() {

    }

    @Override
    public void clearCookie() {

    }

    @Override
    public void goServiceHall() {

    }

    @Override
    public void getMacAddress() {

    }

    @Override
    public void closeBg() {

    }

    @Override
    public void callOtherLogin(String param) {

    }

    @Override
    public void copy(String content) {

    }

    @Override
    public void startSVideo(String appGuid, String custom, String loginMas, int videotype, String callback) {
    }

    @Override
    public void takePictures(int quantity, String idcard) {
    }

    @Override
    public void takePictures(int quality, String idCard, String callback) {
    }

    @Override
    public void takePictures(int type, String callback, String imgPath, String uploadAddr, String uploadType) {
    }

    @Override
    public void takePictures2(int quality, String idCard, String callback) {
    }

    @Override
    public void getProd(String callback) {

    }

    @Override
    public void crhLogin() {

    }

    @Override
    public void crhLoginOutTime() {

    }

    @Override
    public void crhLoginOut() {

    }

    @Override
    public void crhLoginOut(WebView webView, String callback) {
        ICRHSDKCallback sdkCallback = CRHModule.getInstance().getCrhsdkCallback();
        // This runs on the calling thread, unlike the other handlers. When no SDK callback is set,
        // or the callback lacks the private interface, the logout request is dropped and the
        // page's callback is not invoked here.
        if (sdkCallback != null && sdkCallback instanceof ICRHSDKPrivateCallback) {
            ((ICRHSDKPrivateCallback) sdkCallback).callOtherLogOut(callback);
        }
    }

    @Override
    public void takeIdCard(WebView webView, String callback) {

    }

    @Override
    public void updateApp(String downloadAddress, String md5) {

    }


    @Override
    public void interceptBack(WebView webView, final String callBack) {
        // The name is stored on the UI thread, so this write and the read in onBackPressed both
        // happen on the main thread.
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                // Only an activity derived from BaseActivity can store the callback, and with any
                // other context, such as a wrapped one, the request has no effect. Once stored,
                // BaseActivity.onBackPressed calls that JavaScript function instead of its own
                // back handling until another name is set, and an empty or null name restores the
                // default.
                Context context = webView.getContext();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).setBackFunction(callBack);
                }
            }
        });
    }

    @Override
    public void getRegistMobileNo() {

    }

    @Override
    public void saveUser(String key, String val) {

    }

    @Override
    public void getStatusBarColor(String fun) {

    }

    @Override
    public void getAccountInfo(String paramCallback) {

    }

    @Override
    public void closeAndClearCookie() {

    }

    @Override
    public void uploadLog() {
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                // This passes WriteLogFile's logFile and the result of readMobile() to
                // RequestApi.ready.uploadLog. Both are read when the runnable executes on the UI
                // thread, not when the page made the request.
                RequestApi.ready.uploadLog(WriteLogFile.logFile, WriteLogFile.readMobile());
            }
        });
    }

    @Override
    public void startSVideo(String custom, int width, int height, String mobile, String accountNo, String account, String param1, String param2, Object callback) {

    }

    @Override
    public void startSVideo2(String uuid, int width, int height, String mobile, String accountNo, String account, String param1, String param2, Object callback) {

    }

    @Override
    public void openSDZKModule() {

    }

    @Override
    public void callOtherLogin() {

    }

    @Override
    public void reloadModelView(int type) {

    }

    @Override
    public void openInnerModule(int moduleId) {

    }

    @Override
    public void switchPicture(int index, String accounts, String imgheadIndex) {

    }

    @Override
    public void checkSJKHSDKVersion(String callback) {

    }

    /**
     * 将 token 传给 H5 回调
     */
    @Override
    public void getToken(final String callback) {
        // This calls the page's callback in mWebView, not in any other WebView, with two
        // arguments: first the token, then the code from UserInfo, both read at the moment the
        // runnable runs.
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                //获取token
                JSUtil.callJSFunc(mWebView, callback, UserInfo.getToken(), UserInfo.getCode());
            }
        });
    }

    @Override
    public void getBrokerCode(String callback) {

    }

    @Override
    public void getUser(String callback) {

    }

    @Override
    public void getPicture(String callback) {

    }

    @Override
    public void getChnlExtInfo(String callback) {

    }

    @Override
    public void toggle(int type) {

    }

    @Override
    public void openCamera(int type, String idCard, String callback) {

    }

    @Override
    public void loginSuccess(WebView webView) {
        //执行UI线程操作
        CRHAppCore.runUIThread(new Runnable() {
            @Override
            public void run() {
                // This reads the cookie string that CookieManager holds for LoginManager's server
                // domain and stores it under LoginManager's current key. CookieManager.getCookie
                // returns null when no cookie exists for that domain, and that null is what gets
                // passed to setCookie.
                String cookie = CookieManager.getInstance().getCookie(LoginManager.getInstance().getServerDomain());
                LoginManager.getInstance().setCookie(LoginManager.getInstance().getCurrentKey(), cookie);
            }
        });
    }

    @Override
    public void checkAppVersion(String callback) {

    }

    @Override
    public void openWebNatrue(String jsonData) {

    }

    @Override
    public void bankCardManagement() {

    }

    @Override
    public void share(String url, String title, String icon, String content) {

    }

    @Override
    public void openExtraModule(Context context, String moduleId) {

    }

    @Override
    public void getNetworkDelay(String domain, int count, String callback) {

    }

    @Override
    public void openExtraModule(String moduleId, String customUrl, String token) {

    }

    @Override
    public void getNetInfo(String callback) {

    }

    @Override
    public void getNetworkSpeed(int mode, String callback) {

    }

    @Override
    public void stopGetNetwork(String callback) {

    }

    @Override
    public void getDeviceInfo(String callback) {

    }

    @Override
    public void location(String callback) {

    }

    @Override
    public void findClientId(String callback) {

    }

    @Override
    public void takeIdCard(int quality, String type) {

    }

    @Override
    public void openSDURL(String url, String type) {

    }

    @Override
    public void openPassGuard(String mobilisy, String custName, String idNum) {

    }

    @Override
    public void openPreviewVideo(String callback) {

    }

    @Override
    public void openSDURL(String url) {

    }

    @Override
    public void pushUploadAddr(String uploadAddr, String uploadType, String params, String callback) {

    }

    @Override
    public void getType(String params) {

    }

    @Override
    public void syncOpenInfo(String userId, String sysUserPI, String brocode, String loginMas, String nickname, String clientGuid, String baseUrl) {

    }

    @Override
    public void openYMBankCardOCR(String callBackId, String ymUid) {

    }
}
