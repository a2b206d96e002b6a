package com.torvora.app.sjkh.sdk.service;

import com.obrito.lib.core.sdk.ILoginService;

/**
 * The SDK's login service; logins run through CRHService and LoginManager.
 */
public class LoginService implements ILoginService {
}
