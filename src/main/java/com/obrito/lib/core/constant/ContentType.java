package com.obrito.lib.core.constant;

public enum ContentType {
    REGISTER_ACCOUNT, MALL, ONLINE_BUSINESS, DEFAULT
}
