package com.obrito.lib.core.info.url;

import android.content.Context;

import com.obrito.lib.core.sdk.CRHParams;

public class MallFactory extends CommonFactory {

    public MallFactory(Context context, CRHParams crhParams) {
        super(context, crhParams);
    }
}
