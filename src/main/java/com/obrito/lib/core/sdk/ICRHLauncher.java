package com.obrito.lib.core.sdk;

import android.content.Context;

/**
 * Opens the SDK's page for the given params.
 */
public interface ICRHLauncher {
    void startActivity(Context context, CRHParams params, int flags);
}
