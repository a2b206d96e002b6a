package com.torvora.app.sjkh.sdk;

public interface ICRHSDKPrivateCallback extends ICRHSDKCallback {
    /**
     * The page asked to log out of the app's own account; fun is the page's callback.
     */
    void callOtherLogOut(String fun);
}
