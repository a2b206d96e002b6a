/*
 * Self-contained view that inflates the crh_main_activity layout into itself and hands its work to
 * a KernelHelper created on demand. Hosts call initView once with parameters and an
 * IActivityStarter, then forward back presses, activity results and destruction to it.
 */
package com.torvora.app.sjkh;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obrito.lib.core.sdk.CRHParams;

/**
 * Crh PKG Layout
 */
public class CRHLayout extends FrameLayout {

    private KernelHelper mKernelHelper;

    public CRHLayout(Context context) {
        super(context);
        init();
    }

    public CRHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CRHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.crh_main_activity, this);
    }

    void back() {
        mKernelHelper.back();
    }

    public void initView(CRHParams args, IActivityStarter mActivityStarter) {
        // Only the first call builds the helper, so later calls with different parameters are
        // ignored.
        if (mKernelHelper == null) {
            mKernelHelper = new KernelHelper(args, mActivityStarter, getContext());
            mKernelHelper.onCreate(this);
        }
    }

    public boolean isInit() {
        return mKernelHelper != null;
    }

    /**
     * Like back, onDestroy and setLocalizationIndexUrl, this needs initView to have run first,
     * whereas refresh and isInit check for that themselves.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mKernelHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        mKernelHelper.onDestroy();
    }

    public void refresh() {
        if (mKernelHelper != null) {
            mKernelHelper.refresh();
        }
    }

    @Deprecated
    public void setLocalizationIndexUrl(String localizationIndexUrl) {
        mKernelHelper.loadLocalUrl(localizationIndexUrl);
    }

}
