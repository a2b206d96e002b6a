package com.obrito.lib.core.http.converter;

public interface Converter<F, T> {
    T convert(F value);
}
