package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

import java.util.HashMap;
import java.util.Map;

public class OnlineBusinessFactory extends CommonFactory {

    /**
     * This field shadows CommonFactory.map. withUrlParamMap returns this empty map, not the ext
     * and channel entries the parent collected.
     */
    private Map<String, String> map;

    public OnlineBusinessFactory(Context context, CRHParams crhParams) {
        super(context, crhParams);
        map = new HashMap<>();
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
