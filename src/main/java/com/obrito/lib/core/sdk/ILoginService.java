package com.obrito.lib.core.sdk;

/**
 * The SDK's login service, registered with CRHServiceCore.
 */
public interface ILoginService {
}
