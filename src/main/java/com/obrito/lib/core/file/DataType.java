package com.obrito.lib.core.file;

public enum DataType {
    Private
}
