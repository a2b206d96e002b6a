package com.obrito.lib.core.route;

public enum Module {
    AnyChat, OCR, PUBLIC_EVENT
}
