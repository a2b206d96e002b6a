/*
 * Plain holder of app-supplied listeners: each setter replaces the previous value and accepts
 * null, and of the five fields only the progress listener can be read back here, so callers must
 * check it for null before use.
 */
package com.torvora.app.sjkh.interf;

import com.torvora.app.sjkh.sdk.listener.FindClientIdListener;
import com.torvora.app.sjkh.sdk.listener.OnOpenSDUrlListener;
import com.torvora.app.sjkh.sdk.listener.OpenExtraModuleListener;

/**
 * Holds the listeners the app sets on CRHModule.
 */
public class CRHInterfaceManager {
    private OnCRHWebViewProgressChangeListener onCRHWebViewProgressChangeListener;
    private FindClientIdListener findClientIdListener;
    private OnOpenSDUrlListener onOpenSDUrlListener;
    private OpenExtraModuleListener openExtraModuleListener;
    private Pay<String, String, String, Integer> pay;

    public OnCRHWebViewProgressChangeListener getOnCRHWebViewProgressChangeListener() {
        return onCRHWebViewProgressChangeListener;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnCRHWebViewProgressChangeListener(OnCRHWebViewProgressChangeListener listener) {
        this.onCRHWebViewProgressChangeListener = listener;
    }

    public void setFindClientIdListener(FindClientIdListener listener) {
        this.findClientIdListener = listener;
    }

    public void setOnOpenSDUrlListener(OnOpenSDUrlListener listener) {
        this.onOpenSDUrlListener = listener;
    }

    public void setOpenExtraModuleListener(OpenExtraModuleListener listener) {
        this.openExtraModuleListener = listener;
    }

    public void setPay(Pay<String, String, String, Integer> pay) {
        this.pay = pay;
    }
}
