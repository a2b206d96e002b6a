/*
 * Holds a mutable map of URL query parameters that callers fill through put and remove.
 */
package com.obrito.lib.core.info.url;

import java.util.HashMap;
import java.util.Map;

public class BaseUrlParam implements IURLParam {

    Map<String, String> map = new HashMap<>();

    public BaseUrlParam() {

    }

    public BaseUrlParam(String key, String value) {
        map.put(key, value);
    }


    @Override
    public Map<String, String> withUrlParamMap() {
        // Returns the live map, not a copy, so later put or remove calls show up in what callers
        // read.
        return map;
    }

    @Override
    public String withUseAgent() {
        // Empty, so URLParamManager.withUseAgent skips this source.
        return "";
    }

    public void put(String key, String value) {
        map.put(key, value);
    }


    public void remove(String key) {
        map.remove(key);
    }
}
