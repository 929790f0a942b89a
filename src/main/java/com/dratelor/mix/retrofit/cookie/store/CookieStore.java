/*
 * Contract for OkHttp cookie storage: add or look up cookies for a URL, list all stored cookies,
 * remove one cookie, or clear everything.
 */
package com.dratelor.mix.retrofit.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Description: 自定义通用cookie功能实现接口
 *
 */
public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
