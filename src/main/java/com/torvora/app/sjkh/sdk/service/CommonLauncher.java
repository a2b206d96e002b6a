/*
 * Starts MainActivity, copying the bundle that CRHParams builds into the intent's extras.
 */
package com.torvora.app.sjkh.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.obrito.lib.core.sdk.CRHParams;
import com.obrito.lib.core.sdk.ICRHLauncher;
import com.torvora.app.sjkh.MainActivity;

/**
 * Opens MainActivity with the params' extras and the given flags.
 */
public class CommonLauncher implements ICRHLauncher {

    @Override
    public void startActivity(Context context, CRHParams params, int flags) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(params.builderBundle());
        // The given flags are added to the intent's flags. A non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK among them.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
