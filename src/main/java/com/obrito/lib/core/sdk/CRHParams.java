package com.obrito.lib.core.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What a caller hands the SDK's page. builderBundle gives the extras MainActivity reads.
 */
public class CRHParams {
    private String channel;
    private String ext;
    private Integer statusBarColorInt;
    private boolean openAccount;
    private boolean showCloseTip;
    private boolean showMarkerOpt;
    private final Map<String, String> urlParams = new HashMap<>();

    public static CRHParams create() {
        return new CRHParams();
    }

    public CRHParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public CRHParams setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public CRHParams setStatusBackColorInt(int color) {
        this.statusBarColorInt = color;
        return this;
    }

    public CRHParams setOpenAccount(boolean openAccount) {
        this.openAccount = openAccount;
        return this;
    }

    public CRHParams setShowCloseTip(boolean showCloseTip) {
        this.showCloseTip = showCloseTip;
        return this;
    }

    public CRHParams setShowMarkerOpt(boolean showMarkerOpt) {
        this.showMarkerOpt = showMarkerOpt;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Further query parameters for the page's URL.
     */
    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Bundle builderBundle() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(channel)) {
            bundle.putString("channel", channel);
        }
        if (!TextUtils.isEmpty(ext)) {
            bundle.putString("ext", ext);
        }
        if (statusBarColorInt != null) {
            bundle.putInt("statusBarColorInt", statusBarColorInt);
        }
        bundle.putBoolean("isShowCloseTip", showCloseTip);
        return bundle;
    }
}
