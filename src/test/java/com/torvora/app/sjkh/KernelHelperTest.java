/*
 * Drives the SDK's MainActivity page and its JavaScript bridge under Robolectric. It checks what
 * each intent extra and bridge call does to the loaded URL, the status bar, login state, stored
 * values, permissions, started activities and the JavaScript evaluated back into the page. Tests
 * open pages with Pages.open and send bridge calls as prompt messages with Pages.call. They read
 * answers from the WebView shadow's last evaluated script once the main looper has been idled.
 * State held in singletons outlives a test, so setUp resets the user and login callback, and tests
 * that set listeners or RSA config restore them themselves.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrito.lib.core.jsbridge.JsBridgeChromeClient;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.sdk.CRHServiceCore;
import com.obrito.lib.core.webview.WebViewManager;
import com.obrito.module.anychat.CRHAnyChatService;
import com.torvora.app.sjkh.core.CRHConfig;
import com.torvora.app.sjkh.core.KernelManager;
import com.torvora.app.sjkh.core.LoginManager;
import com.torvora.app.sjkh.flavors.LifecycleImp;
import com.torvora.app.sjkh.handle.SafeJtoJHandle;
import com.torvora.app.sjkh.sdk.CRHModule;
import com.torvora.app.sjkh.sdk.ICRHSDKPrivateCallback;
import com.torvora.app.sjkh.sdk.UserInfo;
import com.torvora.app.sjkh.sdk.WindowMatcher;
import com.torvora.app.sjkh.sdk.service.CommonLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import uploadserver.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class KernelHelperTest {
    /**
     * Page loaded when the extras give neither a type nor an indexUrl; its host is also what
     * LoginManager reports as server domain when no cookiename is given.
     */
    private static final String KH_URL = "https://kh.broker.example/m/open/index.html";

    @Before
    public void setUp() {
        // UserInfo and the login callback sit in singletons, so without this a username or
        // callback set by one test would still be there in the next.
        UserInfo.reset();
        LoginManager.getInstance().setLoginCallBack(null);
    }

    /**
     * Builds a Bundle from alternating key and value strings, e.g. extras("channel", "c1", "ext",
     * "e1") gives channel=c1 and ext=e1; an odd count throws ArrayIndexOutOfBoundsException at
     * pairs[i + 1].
     */
    private static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /**
     * Parsing the last loaded URL lets tests compare the base URL and single query parameters,
     * without depending on parameter order.
     */
    private static Uri loaded(WebView webView) {
        return Uri.parse(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageIsTheEntryOfTypeOrTheIndexUrlWithExtAndChannel() {
        // Type 2 selects the mall entry and channel and ext are appended as query parameters, so
        // the query is cleared before the base URL is compared.
        Bundle mall = extras("channel", "c1", "ext", "e1");
        mall.putInt("type", 2);
        Uri page = loaded(Pages.open(mall).get().getWebView());
        assertEquals("https://mall.broker.example/m/mall/index.html", page.buildUpon().clearQuery().toString());
        assertEquals("c1", page.getQueryParameter("channel"));
        assertEquals("e1", page.getQueryParameter("ext"));

        // With no extras the default page loads with no query at all.
        assertEquals(KH_URL, loaded(Pages.open(new Bundle()).get().getWebView()).toString());

        // An explicit indexUrl keeps its own query, from=app, and still gets channel added.
        Uri bare = loaded(Pages.open(extras("indexUrl", "http://broker.example/h5/index?from=app", "channel", "c2")).get().getWebView());
        assertEquals("app", bare.getQueryParameter("from"));
        assertEquals("c2", bare.getQueryParameter("channel"));
    }

    @Test
    public void crhLayoutShowsThePageOfItsParams() {
        // The page is opened only to have an Activity to host the layout.
        MainActivity host = Pages.open(new Bundle()).get();
        CRHLayout layout = new CRHLayout(host);
        layout.initView(CRHParams.create().setChannel("c3"), new IActivityStarter() { });
        WebView webView = (WebView) layout.findViewById(R.id.crh_webview);
        // The channel set on CRHParams becomes the only query parameter of the default page.
        assertEquals(KH_URL + "?channel=c3", shadowOf(webView).getLastLoadedUrl());
        // refresh is checked through the reload counter, not through the last loaded URL.
        layout.refresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // A localization URL replaces the page outright, with no query added.
        layout.setLocalizationIndexUrl("file:///android_asset/local/index.html");
        assertEquals("file:///android_asset/local/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bothFragmentsShowThePageOfTheirArguments() {
        // MainFragment needs the support fragment manager and MainAppFragment the framework one,
        // so each gets its own host activity.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // newInstance(2) gives the same mall entry as type 2 in the first test, here with no
        // channel and so no query.
        MainFragment fragment = MainFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit at once so the fragment's view exists before it is read.
        host.getSupportFragmentManager().executePendingTransactions();
        WebView webView = (WebView) fragment.getView().findViewById(R.id.crh_webview);
        assertEquals("https://mall.broker.example/m/mall/index.html", shadowOf(webView).getLastLoadedUrl());

        android.app.Activity appHost = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MainAppFragment appFragment = MainAppFragment.newInstance(extras("indexUrl", "http://broker.example/h5/index"));
        appHost.getFragmentManager().beginTransaction().add(android.R.id.content, appFragment).commitNow();
        assertEquals("http://broker.example/h5/index",
                shadowOf((WebView) appFragment.getView().findViewById(R.id.crh_webview)).getLastLoadedUrl());
    }

    @Test
    public void statusBarTakesTheColourExtrasAndPausingPausesThePage() {
        // The colour string is read as #RRGGBB with full alpha, giving 0xff00ff00.
        Bundle colour = extras("statusBarColor", "#00ff00");
        ActivityController<MainActivity> page = Pages.open(colour);
        assertEquals(0xff00ff00, page.get().getWindow().getStatusBarColor());
        // With both extras present the int one wins.
        colour.putInt("statusBarColorInt", 0xff123456);
        assertEquals(0xff123456, Pages.open(colour).get().getWindow().getStatusBarColor());
        // With neither extra the status bar falls back to 0xffff3b30.
        assertEquals(0xffff3b30, Pages.open(new Bundle()).get().getWindow().getStatusBarColor());

        // Pausing the activity must also pause the WebView.
        page.pause();
        assertTrue(shadowOf(page.get().getWebView()).wasOnPauseCalled());
    }

    @Test
    public void webViewIsRegisteredWhileOpenAndReportsProgress() {
        List<Integer> progress = new ArrayList<>();
        // The listener is held by the CRHModule singleton, so the test clears it at the end.
        CRHModule.getInstance().setOnCRHWebViewProgressChangeListener((view, p) -> progress.add(p));
        ActivityController<MainActivity> page = Pages.open(new Bundle());
        WebView webView = page.get().getWebView();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The open page's WebView is the top WebView of WebViewManager and has exactly one kernel
        // in KernelManager.
        assertEquals(webView, WebViewManager.getInstance().getTopWebView());
        assertEquals(1, KernelManager.getInstance().getKernels().stream().filter(k -> k.getWebView() == webView).count());

        // Progress reaches the listener through the chrome client the page installs.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals(List.of(42), progress);

        // Destroying the activity removes the WebView from both managers.
        page.pause().stop().destroy();
        assertFalse(WebViewManager.getInstance().getWebViews().contains(webView));
        assertEquals(0, KernelManager.getInstance().getKernels().stream().filter(k -> k.getWebView() == webView).count());
        CRHModule.getInstance().setOnCRHWebViewProgressChangeListener(null);
    }

    @Test
    public void extrasSetLoginDomainUserMobileAndTheUploadUrl() throws Exception {
        // Opened without cookiename, the server domain is the host of KH_URL.
        Pages.open(new Bundle());
        assertEquals("kh.broker.example", LoginManager.getInstance().getServerDomain());

        // The local UploadServer is used as uploadPicUrl and is stopped in finally, so a failing
        // assertion does not leave it running.
        UploadServer server = new UploadServer();
        try {
            // cookiename overrides the server domain, username and password go to UserInfo, and
            // mobileNo and uploadPicUrl feed the log upload below.
            WebView webView = Pages.open(extras("cookiename", "login.example", "username", "u1", "password", "pw",
                    "mobileNo", "13800000000", "uploadPicUrl", server.url())).get().getWebView();
            assertEquals("login.example", LoginManager.getInstance().getServerDomain());
            assertEquals("u1", UserInfo.getUsername());
            assertEquals("pw", UserInfo.getRawPassword());

            // Branch info is saved first because the upload body is checked for
            // branchNo=B001,chnlSrc=app.
            Pages.call(webView, "saveBranchInfo", "B001", "app");
            Pages.call(webView, "uploadLog");
            // awaitUpload waits up to 10000 ms; null means no body reached the server.
            String upload = server.awaitUpload(10000);
            assertNotNull("the log reached the upload server", upload);
            assertTrue(upload.startsWith("multipart/form-data"));
            // The multipart body must carry the mobile number, the platform and version form
            // fields, and the saved branch info.
            for (String part : new String[]{"13800000000", "name=\"platform\"\r\n\r\nandroid", "name=\"version\"\r\n\r\n1.0.0", "branchNo=B001,chnlSrc=app"}) {
                assertTrue(part, upload.contains(part));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterAPageItOpenedClosesThePageInFrontUploadsAndLogsOutAtItsOwnServer() throws Exception {
        UploadServer server = new UploadServer();
        try {
            MainActivity kh = Pages.open(extras("uploadPicUrl", server.url())).get();
            // openNewWebview starts a new page for the URL; its intent is built into a second
            // MainActivity.
            Pages.call(kh.getWebView(), "openNewWebview", "https://third.example/p");
            ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class, shadowOf(kh).getNextStartedActivity()).setup();
            // While the third page is open its host is the login domain; destroying it brings back
            // the host of the page behind it.
            assertEquals("third.example", LoginManager.getInstance().getServerDomain());
            third.pause().stop().destroy();
            assertEquals("kh.broker.example", LoginManager.getInstance().getServerDomain());

            // The upload still goes to the server given as uploadPicUrl to the first page.
            Pages.call(kh.getWebView(), "saveBranchInfo", "B001", "app");
            Pages.call(kh.getWebView(), "uploadLog");
            assertNotNull("the log reached the kh page's upload server", server.awaitUpload(10000));
        } finally {
            server.stop();
        }
    }

    @Test
    public void backOnTheFirstPageShowsTheExitTipWhoseConfirmClosesThePage() {
        Bundle tip = new Bundle();
        // isShowCloseTip asks for a confirmation dialog when back would leave the page.
        tip.putBoolean("isShowCloseTip", true);
        MainActivity page = Pages.open(tip).get();
        // While the WebView has history, back goes back inside the page, counted once.
        shadowOf(page.getWebView()).setCanGoBack(true);
        page.onBackPressed();
        assertEquals("back in the page first", 1, shadowOf(page.getWebView()).getGoBackInvocations());
        shadowOf(page.getWebView()).setCanGoBack(false);
        // With no history left, back shows the default page's tip and leaves the activity open
        // until it is confirmed.
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的开户申请尚未完成，确定退出吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(page.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before isFinishing is checked.
        Pages.idle();
        assertTrue(page.isFinishing());

        // A page opened from an explicit indexUrl shows a different tip text.
        Bundle bare = extras("indexUrl", "http://broker.example/h5/index");
        bare.putBoolean("isShowCloseTip", true);
        Pages.open(bare).get().onBackPressed();
        assertEquals("尊敬的用户,您是否退出此功能?",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

        // Without isShowCloseTip, back on a page with no history finishes at once.
        MainActivity noTip = Pages.open(new Bundle()).get();
        noTip.onBackPressed();
        assertTrue(noTip.isFinishing());
    }

    @Test
    public void interceptBackHandsTheBackKeyToThePage() throws Exception {
        MainActivity page = Pages.open(new Bundle()).get();
        // interceptBack registers the page function onBack; back then evaluates onBack() instead
        // of closing the activity.
        Pages.call(page.getWebView(), "interceptBack", "onBack");
        page.onBackPressed();
        assertEquals("onBack()", Pages.lastJs(page.getWebView()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void storedValuesAndTheShortUrlComeBackToThePage() throws Exception {
        WebView webView = Pages.open(new Bundle()).get().getWebView();
        // saveTo stores step=3, and getFrom answers by calling the named callback with the value
        // quoted, as onStep('3').
        Pages.call(webView, "saveTo", "step", "3");
        Pages.call(webView, "getFrom", "step", "onStep");
        assertEquals("onStep('3')", Pages.lastJs(webView));
        // getShortUrl answers through the fixed function getShortUrlCallback, not a callback
        // passed in.
        Pages.call(webView, "saveShortUrl", "https://s.example/x");
        Pages.call(webView, "getShortUrl");
        assertEquals("getShortUrlCallback('https://s.example/x')", Pages.lastJs(webView));
    }

    @Test
    public void permissionChecksAnswerGrantedOrDenied() throws Exception {
        MainActivity page = Pages.open(new Bundle()).get();
        WebView webView = page.getWebView();
        // CAMERA is already granted, so the answer '0' comes back without a permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Pages.call(webView, "checkCameraPermission", "onCamera");
        assertEquals("onCamera('0')", Pages.lastJs(webView));

        Pages.call(webView, "checkRecordAudioPermission", "onAudio");
        // RECORD_AUDIO is not granted, so a permission screen starts; denying it answers '-1'.
        Pages.answerPermission(page, false);
        assertEquals("onAudio('-1')", Pages.lastJs(webView));

        Pages.call(webView, "checkAccessFineLocation", "onLocation");
        // Granting on the permission screen answers '0'.
        Pages.answerPermission(page, true);
        assertEquals("onLocation('0')", Pages.lastJs(webView));
    }

    @Test
    public void quickDialOpensTheDialerOrSaysItIsForbidden() throws Exception {
        MainActivity page = Pages.open(new Bundle()).get();
        // CALL_PHONE is not yet granted, so a permission screen starts, and denying it shows a
        // toast instead of dialling.
        Pages.call(page.getWebView(), "quickDial", "95500");
        Pages.answerPermission(page, false);
        assertEquals("打电话权限被禁止,请开启后使用！", ShadowToast.getTextOfLatestToast());

        // Once granted, quickDial starts ACTION_DIAL with a tel: URI for the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Pages.call(page.getWebView(), "quickDial", "95500");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95500", dial.getDataString());
    }

    @Test
    public void tokenLoginReachesThePageAndGetTokenAnswersIt() throws Exception {
        WebView webView = Pages.open(new Bundle()).get().getWebView();
        // Token login evaluates tokenLogin with both values in the open page; getToken then
        // returns the same pair through the named callback.
        CRHModule.getInstance().getCrhService().callCRHTokenLogin("tk", "b01");
        assertEquals("tokenLogin('tk','b01')", Pages.lastJs(webView));
        Pages.call(webView, "getToken", "onToken");
        assertEquals("onToken('tk','b01')", Pages.lastJs(webView));
    }

    @Test
    public void loginRunsTheLoginCallbackWithTheRsaEncodedPasswordWhenAsked() throws Exception {
        WebView webView = Pages.open(new Bundle()).get().getWebView();
        // Names the page function that callCRHLogin evaluates.
        LoginManager.getInstance().setLoginCallBack("login");
        CRHModule.getInstance().getCrhService().callCRHLogin("u1", "pw");
        // Without RSA the password is passed as it is.
        assertEquals("login('u1','pw')", Pages.lastJs(webView));

        // A fresh 1024-bit RSA pair is made, and only its X.509-encoded public key, as Base64
        // without line breaks, goes to CRHConfig.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        CRHConfig.RSA_PUBLIC_KEY = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // Both fields are static, so finally restores them; otherwise later logins in the same JVM
        // would be encrypted.
        CRHConfig.IS_NEED_PASSWORD_RSA = true;
        try {
            CRHModule.getInstance().getCrhService().callCRHLogin("u1", "pw");
            String js = Pages.lastJs(webView);
            assertTrue(js, js.startsWith("login('u1','"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            // The encrypted password is the text after login('u1',' with the closing two
            // characters ') trimmed, and decrypting it with PKCS#1 padding must give back pw.
            String encoded = js.substring("login('u1','".length(), js.length() - 2);
            assertEquals("pw", new String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), "UTF-8"));
        } finally {
            CRHConfig.IS_NEED_PASSWORD_RSA = false;
            CRHConfig.RSA_PUBLIC_KEY = "";
        }
    }

    @Test
    public void loginSuccessCachesThePageCookieAndLogoutClearsIt() throws Exception {
        // Here cookiename is a full URL, the same one the cookie is set on.
        WebView webView = Pages.open(extras("cookiename", "https://kh.broker.example")).get().getWebView();
        // Logging in first means a username and password are known when the cookie is cached.
        CRHModule.getInstance().getCrhService().callCRHLogin("u1", "pw");
        CookieManager.getInstance().setCookie("https://kh.broker.example", "sid=abc");
        // loginSuccess copies the cookie for that URL from CookieManager into LoginManager's
        // current cookie.
        Pages.call(webView, "loginSuccess");
        assertEquals("sid=abc", LoginManager.getInstance().getCurrentCookie());

        // Logout empties the username and the cached cookie, looked up here under u1pw, the
        // username and password joined.
        CRHModule.getInstance().getCrhService().callCRHLogOut(RuntimeEnvironment.getApplication());
        assertEquals("", UserInfo.getUsername());
        assertNull(LoginManager.getInstance().getCookie("u1pw"));
        // the WebView's store itself: Robolectric's cookie store ignores the expired cookie that
        // replaces sid, so only the SDK's own cache can be checked here
    }

    @Test
    public void crhLoginOutWithACallbackReachesThePrivateCallback() throws Exception {
        List<String> asked = new ArrayList<>();
        // The cast turns the method reference into an ICRHSDKPrivateCallback whose single method
        // adds what it receives to asked.
        CRHModule.getInstance().setCrhsdkCallback((ICRHSDKPrivateCallback) asked::add);
        // crhLoginOut must pass its one argument, afterLogout, to the private callback exactly
        // once.
        Pages.call(Pages.open(new Bundle()).get().getWebView(), "crhLoginOut", "afterLogout");
        assertEquals(List.of("afterLogout"), asked);
        CRHModule.getInstance().setCrhsdkCallback(null);
    }

    @Test
    public void openNewWebviewOpensTheUrlAsANewPage() throws Exception {
        MainActivity page = Pages.open(new Bundle()).get();
        // openNewWebview starts another MainActivity with the URL as its indexUrl extra.
        Pages.call(page.getWebView(), "openNewWebview", "https://third.example/p");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://third.example/p", next.getStringExtra("indexUrl"));
    }

    /**
     * A page whose bridge reaches a listener that records each call and its first argument.
     */
    private static WebView bridgeRecordingInto(List<String> calls) {
        // A dynamic proxy implements the listener interface; each invoked method's name is added
        // to calls, with its first argument in parentheses when there are any arguments, so
        // takePictures with five arguments is recorded as takePictures(2).
        SafeJtoJHandle.wvClientClickListener listener = (SafeJtoJHandle.wvClientClickListener) Proxy.newProxyInstance(
                KernelHelperTest.class.getClassLoader(), new Class<?>[]{SafeJtoJHandle.wvClientClickListener.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : "(" + args[0] + ")")));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The WebView only gets the bridge's chrome client, with no activity around it, so the
        // listener sees exactly what the bridge dispatches.
        webView.setWebChromeClient(new JsBridgeChromeClient(new SafeJtoJHandle(listener)));
        return webView;
    }

    @Test
    public void theBridgeTakesTheOverloadForTheArgumentsAndIgnoresWhatItCannotCall() throws Exception {
        List<String> calls = new ArrayList<>();
        WebView webView = bridgeRecordingInto(calls);
        // A numeric string reaches wvHasClickEnvent as 7.
        Pages.call(webView, "callFunction", "7");
        Pages.call(webView, "takePictures", "2", "onPicture", "p.jpg", "https://u.example", "jpg");
        // Neither this non-numeric argument, the unknown method, nor download with no arguments
        // adds anything to calls.
        Pages.call(webView, "callFunction", "seven");
        Pages.call(webView, "noSuchCall", "x");
        Pages.call(webView, "download");
        // reloadWebView with 2 is recorded as toggle(2).
        Pages.call(webView, "reloadWebView", "2");
        assertEquals(List.of("wvHasClickEnvent(7)", "takePictures(2)", "toggle(2)"), calls);
        // A prompt whose text is not a JSON call returns false, so the WebView shows its own
        // prompt.
        assertFalse("a prompt that is no call is left to the page",
                shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "", "Your name?", "", new android.webkit.JsPromptResult(r -> { })));
    }

    @Test
    public void jsCallNativeHandsEachActionToTheListener() throws Exception {
        List<String> calls = new ArrayList<>();
        WebView webView = bridgeRecordingInto(calls);
        // jsCallNative takes a JSON array of actions; 1001, 1003 and 1005 map to listener methods,
        // with the callback passed when given, and action 9 adds no call.
        Pages.call(webView, "jsCallNative", "[{\"action\":1001},{\"action\":1003,\"callback\":\"onExt\"},{\"action\":1005,\"callback\":\"onVer\"},{\"action\":9}]");
        assertEquals(List.of("getRegistMobileNo", "getChnlExtInfo(onExt)", "checkAppVersion(onVer)"), calls);
    }

    @Test
    public void finishSdkClosesEveryPage() {
        MainActivity first = Pages.open(new Bundle()).get();
        MainActivity second = Pages.open(new Bundle()).get();
        // finishSDK finishes both open pages, not only the top one.
        CRHModule.getInstance().getCrhService().finishSDK();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void innerModuleAndScreenIdsOpenMainActivity() {
        MainActivity page = Pages.open(new Bundle()).get();
        // openInnerModule starts MainActivity with the module number as type and the string as
        // ext.
        CRHModule.getInstance().getCrhService().openInnerModule(page, 1, "x=1");
        Intent inner = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inner.getComponent().getClassName());
        assertEquals(1, inner.getIntExtra("type", -1));
        assertEquals("x=1", inner.getStringExtra("ext"));

        // ACTIVITY_INDEX_ID starts its screen for result with request code 7.
        CRHModule.getInstance().getCrhService().startActivityForResult(page, WindowMatcher.ActivityId.ACTIVITY_INDEX_ID, null, 7);
        assertEquals(7, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // Cleared so the next assertion sees only what the unknown id starts.
        shadowOf(page).clearNextStartedActivities();
        // -5 matches no screen, so nothing is started.
        CRHModule.getInstance().getCrhService().startActivity(page, -5, null);
        assertNull("an unknown id starts nothing", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void moduleInitRegistersTheServicesAndTheLifecycle() {
        // No page is opened first, so these registrations must already exist once the test
        // application has started.
        assertTrue(CRHServiceCore.getInstance().getCRHLauncher() instanceof CommonLauncher);
        assertTrue(CRHServiceCore.getInstance().getCRHDVideoService() instanceof CRHAnyChatService);
        assertTrue(CRHModule.getInstance().getLifecycle() instanceof LifecycleImp);
    }
}
