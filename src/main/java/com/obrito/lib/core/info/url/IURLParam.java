package com.obrito.lib.core.info.url;

import java.util.Map;

public interface IURLParam {
    Map<String, String> withUrlParamMap();

    String withUseAgent();
}
