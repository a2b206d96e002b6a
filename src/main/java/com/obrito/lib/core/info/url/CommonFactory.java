/*
 * Builds the default URL parameter source from CRHParams, adding ext and channel only when they
 * are non-empty, and hands itself out as the IURLParam.
 */
package com.obrito.lib.core.info.url;

import android.content.Context;
import android.text.TextUtils;

import com.obrito.lib.core.sdk.CRHParams;

import java.util.HashMap;
import java.util.Map;

public class CommonFactory implements IParamFactory, IURLParam {
    /**
     * Public so OnlineBusinessFactory can reuse this same map instance.
     */
    public Map<String, String> map;

    public CommonFactory(Context context, CRHParams crhParams) {
        map = new HashMap<>();
        if (!TextUtils.isEmpty(crhParams.getExt())) {
            map.put("ext", crhParams.getExt());
        }

        if (!TextUtils.isEmpty(crhParams.getChannel())) {
            map.put("channel", crhParams.getChannel());
        }
    }


    @Override
    public IURLParam withParam() {
        // Returns itself, so URLParamManager reads this live map.
        return this;
    }


    @Override
    public Map<String, String> withUrlParamMap() {
        return map;
    }

    @Override
    public String withUseAgent() {
        // Empty, so URLParamManager.withUseAgent adds nothing for this source.
        return "";
    }
}
