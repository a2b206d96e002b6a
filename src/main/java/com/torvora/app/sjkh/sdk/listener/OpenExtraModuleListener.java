package com.torvora.app.sjkh.sdk.listener;

/**
 * Set on CRHModule by the app that embeds the SDK.
 */
public interface OpenExtraModuleListener {
}
