/*
 * Declares what an embedding app can ask of the SDK: log in by username and password or by token,
 * with or without a branch code; log out or switch accounts; open screens or inner modules; and
 * close the SDK.
 */
package com.torvora.app.sjkh.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The SDK's calls for the app that embeds it.
 */
public interface ICRHService {
    void callCRHLogOut(Context context);

    void callCRHLogin(String username, String password);

    void callCRHTokenLogin(String token);

    void callCRHTokenLogin(String token, String branchCode);

    void changeLogin(Context context, String username, String password);

    void finishSDK();

    void openInnerModule(Context context, int indexType, String ext);

    void startActivity(Context context, int requestCode, Bundle bundle);

    void startActivity(Context context, int requestCode, Bundle bundle, int flag);

    /**
     * Unlike the two startActivity overloads, this one takes an Activity, so a result can come
     * back to it.
     */
    void startActivityForResult(Activity activity, int requestCode, Bundle bundle, int resultCode);
}
