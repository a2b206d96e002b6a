package com.obrito.lib.core.info.url;

public interface IParamFactory {
    IURLParam withParam();
}
