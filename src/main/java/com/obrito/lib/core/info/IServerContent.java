package com.obrito.lib.core.info;

public interface IServerContent {
    String getBaseUrl();

    String getCookie();

    String getDomain();

    String getMessage();

    String getUploadUrl();
}
