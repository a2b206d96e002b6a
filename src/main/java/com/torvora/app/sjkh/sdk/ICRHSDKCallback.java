package com.torvora.app.sjkh.sdk;

/**
 * What the app that embeds the SDK is told; set through CRHModule.setCrhsdkCallback.
 */
public interface ICRHSDKCallback {
}
