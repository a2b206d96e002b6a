/*
 * Default Lifecycle: module init does nothing, and outside URLs open in a new MainActivity through
 * its INDEX_URL extra, which KernelHelper loads directly.
 */
package com.torvora.app.sjkh.flavors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.interf.Lifecycle;

public class LifecycleImp implements Lifecycle {

    @Override
    public void onCRHModuleInit(Context context) {
    }

    /**
     * Opens url as a new page.
     */
    @Override
    public void onOpenThirdWebView(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.CRHParam.INDEX_URL.getName(), url);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
