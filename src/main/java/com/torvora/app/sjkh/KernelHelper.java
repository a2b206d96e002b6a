/*
 * Hosts one SDK page for a screen: the constructors settle the launch extras and CRHParams,
 * onCreate sets up the WebView, registers it with WebViewManager and KernelManager, resolves the
 * page content and loads it, and onDestroy undoes both registrations. The login domain and upload
 * URL are process-wide, so makeCurrent sets them from this page and a destroyed page hands them
 * back to the last kernel still registered. onCreate must run before the other instance methods,
 * which use webView and content.
 */
package com.torvora.app.sjkh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrito.lib.core.constant.ContentType;
import com.obrito.lib.core.info.IServerContent;
import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.info.xml.UrlContent;
import com.obrito.lib.core.info.xml.XmlContent;
import com.obrito.lib.core.jsbridge.JsBridgeChromeClient;
import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.webview.WebViewManager;
import com.obrito.module.zxing.decoding.FinishListener;
import com.torvora.app.sjkh.MainActivity.CRHParam;
import com.torvora.app.sjkh.common.WriteLogFile;
import com.torvora.app.sjkh.core.KernelManager;
import com.torvora.app.sjkh.core.LoginManager;
import com.torvora.app.sjkh.handle.SafeJtoJHandle;
import com.torvora.app.sjkh.interf.OnCRHWebViewProgressChangeListener;
import com.torvora.app.sjkh.request.api.RequestApi;
import com.torvora.app.sjkh.sdk.CRHModule;
import com.torvora.app.sjkh.sdk.UserInfo;
import com.torvora.app.sjkh.xml.config.ConfigXmlHandle;

import java.util.List;

/**
 * Shows the SDK's page in the WebView of crh_main_activity, for MainActivity, both fragments and
 * CRHLayout. The page is the "indexUrl" extra, else the servers.xml entry of the "type" extra.
 */
public class KernelHelper {
    /**
     * Launch extras keyed by CRHParam names; never null, since an absent bundle is replaced by an
     * empty one.
     */
    private final Bundle args;
    private final CRHParams params;
    private final Context context;
    private WebView webView;
    private IServerContent content;
    private String serverDomain;
    private String uploadUrl;

    public KernelHelper(Bundle bundle, IActivityStarter starter, Context context) {
        this(bundle == null ? new Bundle() : bundle, (CRHParams) null, context);
    }

    public KernelHelper(CRHParams params, IActivityStarter starter, Context context) {
        this(params.builderBundle(), params, context);
    }

    private KernelHelper(Bundle args, CRHParams params, Context context) {
        this.args = args;
        // Without explicit params, channel and ext are taken from the bundle, so both constructor
        // paths leave params non-null.
        this.params = params != null ? params : CRHParams.create()
                .setChannel(args.getString(CRHParam.CHANNEL.getName()))
                .setExt(args.getString(CRHParam.EXT.getName()));
        this.context = context;
    }

    public void onCreate(View root) {
        webView = (WebView) root.findViewById(R.id.crh_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The chrome client routes JS bridge calls through SafeJtoJHandle and reports load
        // progress to the listener set on CRHModule, when one is set.
        webView.setWebChromeClient(new JsBridgeChromeClient(new SafeJtoJHandle(new WvClientClickImpListener(webView, context))) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                OnCRHWebViewProgressChangeListener listener = CRHModule.getInstance().getOnCRHWebViewProgressChangeListener();
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }
        });
        // onDestroy takes the last entry of KernelManager's list as the next current page, so
        // registration happens here once per page.
        WebViewManager.getInstance().add(webView);
        KernelManager.getInstance().registerKernel(this);

        String indexUrl = args.getString(CRHParam.INDEX_URL.getName());
        ContentType from = null;
        // A non-empty indexUrl wins and leaves from null; otherwise the integer "type" extra,
        // default 0, becomes a string such as "0" and is looked up through XmlContent, whose
        // origin feeds the URL parameters.
        if (!TextUtils.isEmpty(indexUrl)) {
            content = new UrlContent(indexUrl);
        } else {
            XmlContent xmlContent = new XmlContent(String.valueOf(args.getInt(CRHParam.TYPE.getName(), 0)));
            from = xmlContent.getFrom();
            content = xmlContent;
        }
        String cookieName = args.getString(CRHParam.COOKIE_NAME.getName());
        // An explicit cookie name overrides the content's domain as the login domain.
        serverDomain = TextUtils.isEmpty(cookieName) ? content.getDomain() : cookieName;
        // Credentials and the mobile number are stored only when the extras carry them, so a
        // launch without them leaves stored values untouched by this code.
        if (args.getString(CRHParam.USERNAME.getName()) != null) {
            UserInfo.setUsername(args.getString(CRHParam.USERNAME.getName()));
        }
        if (args.getString(CRHParam.PASSWORD.getName()) != null) {
            UserInfo.setPassword(args.getString(CRHParam.PASSWORD.getName()));
        }
        if (args.getString(CRHParam.MOBILE_NO.getName()) != null) {
            WriteLogFile.saveMobile(args.getString(CRHParam.MOBILE_NO.getName()));
        }
        String uploadUrl = args.getString(CRHParam.UPLOAD_PICTURE_URL.getName());
        this.uploadUrl = TextUtils.isEmpty(uploadUrl) ? content.getUploadUrl() : uploadUrl;
        // Runs before loading, so the domain and upload URL are set by the time the page starts.
        makeCurrent();

        webView.loadUrl(URLParamManager.createManager(context, from, params).withParam(content.getBaseUrl()));
    }

    /**
     * Back in the page's history; on its first page, close it (after the exit tip when
     * "isShowCloseTip" is set).
     */
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (args.getBoolean(CRHParam.IS_SHOW_CLOSE_TIP.getName())) {
            // The exit prompt uses the content's message, or the default tip when empty; OK
            // finishes through FinishListener and the negative button only dismisses.
            String message = content.getMessage();
            new AlertDialog.Builder(activity)
                    .setMessage(TextUtils.isEmpty(message) ? ConfigXmlHandle.DEFAULT_EXIT_TIP : message)
                    .setPositiveButton("确定", new FinishListener(activity))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            activity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the page's own screens report through its JS callbacks
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        WebViewManager.getInstance().remove(webView);
        KernelManager.getInstance().unRegisterKernel(this);
        webView.destroy();
        // After this page unregisters, the last remaining kernel restores its domain and upload
        // URL; with none left, the values stay those of the destroyed page.
        List<KernelHelper> kernels = KernelManager.getInstance().getKernels();
        if (!kernels.isEmpty()) {
            kernels.get(kernels.size() - 1).makeCurrent();
        }
    }

    /**
     * This page's login domain and upload URL are the ones the SDK uses, as when it is in front.
     */
    private void makeCurrent() {
        LoginManager.getInstance().setServerDomain(serverDomain);
        RequestApi.ready.setUploadUrl(uploadUrl);
    }

    public void refresh() {
        webView.reload();
    }

    public void loadLocalUrl(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
