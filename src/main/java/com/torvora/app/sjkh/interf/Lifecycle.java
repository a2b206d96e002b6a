package com.torvora.app.sjkh.interf;

import android.content.Context;

/**
 * Hooks for module start-up and for opening an outside URL as a page.
 */
public interface Lifecycle {
    void onCRHModuleInit(Context context);

    void onOpenThirdWebView(Context context, String url);
}
