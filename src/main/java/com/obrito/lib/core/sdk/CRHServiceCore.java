package com.obrito.lib.core.sdk;

/**
 * The services the SDK and its modules register for each other.
 */
public class CRHServiceCore {
    private static final CRHServiceCore instance = new CRHServiceCore();
    private CRHDVideoService videoService;
    private ILoginService loginService;
    private ICRHLauncher launcher;

    public static CRHServiceCore getInstance() {
        return instance;
    }

    public void registerCRHDVideoService(CRHDVideoService service) {
        this.videoService = service;
    }

    public CRHDVideoService getCRHDVideoService() {
        return videoService;
    }

    public void registerLoginService(ILoginService service) {
        this.loginService = service;
    }

    public void registerCRHLauncher(ICRHLauncher launcher) {
        this.launcher = launcher;
    }

    public ICRHLauncher getCRHLauncher() {
        return launcher;
    }
}
