package com.obrito.lib.core.sdk;

public interface CRHDVideoService {
    void showReson(boolean isShowReson);

    void showSwichCamera(boolean isNeedSwichCamera);
}
