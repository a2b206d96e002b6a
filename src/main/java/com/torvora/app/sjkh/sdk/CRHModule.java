/*
 * Singleton entry point that sets up the SDK and holds the callbacks and services that host apps
 * supply. init() stores the context, creates the lifecycle extension, registers login and launcher
 * services, starts routing, and installs common request parameters. After that it notifies the
 * lifecycle. Listener setters pass their arguments to one shared CRHInterfaceManager.
 */
package com.torvora.app.sjkh.sdk;

import android.content.Context;

import com.torvora.app.sjkh.BuildConfig;
import com.torvora.app.sjkh.common.MResource;
import com.torvora.app.sjkh.flavors.LifecycleImp;
import com.torvora.app.sjkh.interf.CRHInterfaceManager;
import com.torvora.app.sjkh.interf.Lifecycle;
import com.torvora.app.sjkh.interf.OnCRHWebViewProgressChangeListener;
import com.torvora.app.sjkh.interf.Pay;
import com.torvora.app.sjkh.sdk.listener.FindClientIdListener;
import com.torvora.app.sjkh.sdk.listener.OnOpenSDUrlListener;
import com.torvora.app.sjkh.sdk.listener.OpenExtraModuleListener;
import com.torvora.app.sjkh.sdk.service.CommonLauncher;
import com.torvora.app.sjkh.sdk.service.LoginService;
import com.torvora.app.sjkh.util.LogUtil;
import com.obrito.lib.core.CRHAppCore;
import com.obrito.lib.core.http.ApiManager;
import com.obrito.lib.core.http.Parameter;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteBus;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.sdk.CRHServiceCore;

import java.util.ArrayList;
import java.util.List;

public class CRHModule {

    /**
     * Created eagerly, so every getInstance() call returns this same object.
     */
    private static CRHModule instance = new CRHModule();
    private ICRHSDKCallback crhsdkCallback;
    // 增加一个lifecycle实现类，用于扩展架构
    private Lifecycle mLifecycle;
    private CRHInterfaceManager mCRHInterfaceManager = new CRHInterfaceManager();

    /**
     * Starts as the built-in CRHService; setCrhService() can replace it.
     */
    private ICRHService crhService = new CRHService();

    public static CRHModule getInstance() {
        return instance;
    }

    private void initLifecycle() {
        // If creating LifecycleImp throws, the failure is logged and mLifecycle stays null, so
        // lifecycle calls are skipped.
        try {
            mLifecycle = new LifecycleImp();
        } catch (Exception e) {
            LogUtil.d("can't find lifecycle");
        }
    }

    public void finishSDK() {
    }

    public CRHInterfaceManager getCRHInterfaceManager() {
        return mCRHInterfaceManager;
    }

    public ICRHService getCrhService() {
        return crhService;
    }

    public ICRHSDKCallback getCrhsdkCallback() {
        return crhsdkCallback;
    }

    public Lifecycle getLifecycle() {
        // Creates the lifecycle lazily when init() has not run or earlier creation failed, which
        // may retry on every call.
        if (mLifecycle == null) {
            this.initLifecycle();
        }
        return mLifecycle;
    }

    //WebView进度条监听接口
    public OnCRHWebViewProgressChangeListener getOnCRHWebViewProgressChangeListener() {
        return mCRHInterfaceManager.getOnCRHWebViewProgressChangeListener();
    }

    public String getSDKVersion() {
        return BuildConfig.SDK_VERSION;
    }

    public void init(Context context, ICRHInitCB initCB) {
        // The context is stored before anything else so that the services and modules set up after
        // it can use it.
        MResource.setContext(context);
        CRHAppCore.setApplication(context.getApplicationContext());

        initLifecycle();
        CRHServiceCore.getInstance().registerLoginService(new LoginService());
        CRHServiceCore.getInstance().registerCRHLauncher(new CommonLauncher());

        // Routing must be initialised before setOcrPackage() posts to the OCR module.
        RouteBus.route().init();//激活计算支持Module

        ApiManager.ready().setCommonParamProvider(new ApiManager.ICommonParamProvider() {
            @Override
            public List<Parameter> getCommonParamList() {
                List<Parameter> parameters = new ArrayList<>();
                parameters.add(new Parameter("platform", "android"));
                parameters.add(new Parameter("version", "1.0.0"));
                return parameters;
            }
        });

        // Notified last, after the services, routing and parameters are in place; skipped when
        // lifecycle creation failed.
        if (mLifecycle != null) {
            mLifecycle.onCRHModuleInit(context);
        }
    }

    public void setCrhService(ICRHService crhService) {
        this.crhService = crhService;
    }

    public void setCrhsdkCallback(ICRHSDKCallback crhsdkCallback) {
        this.crhsdkCallback = crhsdkCallback;
    }

    public void setFindClientIdListener(FindClientIdListener mFindClientIdListener) {
        this.mCRHInterfaceManager.setFindClientIdListener(mFindClientIdListener);
    }

    public void setOcrPackage(String packageName) {
        // Fails fast unless init() has already set the application.
        if (CRHAppCore.get() == null) {
            throw new RuntimeException("please init CRHModule first");
        }
        RouteBus.route().post(Module.OCR, RouteType.SET_PACKAGE_NAME, packageName);
    }

    //支付宝支付接口
    public void setOnAliPayListener(Pay<String, String, String, Integer> mPay) {
        // Alipay and WeChat setters write the same pay slot, so whichever is called last is the
        // one kept.
        mCRHInterfaceManager.setPay(mPay);
    }

    //WebView进度条监听接口
    public void setOnCRHWebViewProgressChangeListener(OnCRHWebViewProgressChangeListener listener) {
        mCRHInterfaceManager.setOnCRHWebViewProgressChangeListener(listener);
    }

    public void setOnOpenSDUrlListener(OnOpenSDUrlListener listener) {
        mCRHInterfaceManager.setOnOpenSDUrlListener(listener);
    }

    //微信支付接口
    public void setOnWechatPayListener(Pay<String, String, String, Integer> mRemoteWechatPay) {
        mCRHInterfaceManager.setPay(mRemoteWechatPay);
    }

    //开通其他模块
    public void setOpenExtraModuleListener(OpenExtraModuleListener listener) {
        mCRHInterfaceManager.setOpenExtraModuleListener(listener);
    }
}
