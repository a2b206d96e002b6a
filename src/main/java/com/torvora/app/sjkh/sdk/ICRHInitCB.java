package com.torvora.app.sjkh.sdk;

/**
 * Handed to CRHModule.init.
 */
public interface ICRHInitCB {
}
