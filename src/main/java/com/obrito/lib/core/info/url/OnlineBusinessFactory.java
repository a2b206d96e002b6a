package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

import java.util.Map;

public class OnlineBusinessFactory extends CommonFactory {

    /**
     * The same map as CommonFactory.map, so withUrlParamMap gives the ext and channel entries the
     * parent collected.
     */
    private Map<String, String> map;

    public OnlineBusinessFactory(Context context, CRHParams crhParams) {
        super(context, crhParams);
        map = super.map;
    }


    @Override
    public IURLParam withParam() {
        return this;
    }


    @Override
    public Map<String, String> withUrlParamMap() {
        return map;
    }


    @Override
    public String withUseAgent() {
        return "";
    }
}
