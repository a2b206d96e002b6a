package com.obrito.lib.core.http;

public class Parameter {
    public final String name;
    public final String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
