package com.dratelor.mix.retrofit.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body fields and header values of one request. Both keep the order in which they were put, so
 * the body serialises in the same key order as the JSON the header was signed over.
 */
public class BaseRequestParam {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, Object> headers = new LinkedHashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void putAll(Map<String, ?> map) {
        params.putAll(map);
    }

    public void putAllHeader(Map<String, ?> map) {
        headers.putAll(map);
    }

    public LinkedHashMap<String, Object> build() {
        return params;
    }

    public LinkedHashMap<String, Object> buildHeader() {
        return headers;
    }
}
