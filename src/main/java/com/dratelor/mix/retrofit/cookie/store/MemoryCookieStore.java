/*
 * Keeps OkHttp cookies in memory, grouped by URL host, in a HashMap. get returns the live per-host
 * list, and add edits that list in place. getCookies flattens all hosts into a new list. remove
 * and removeAll change the map directly.
 */
package com.dratelor.mix.retrofit.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Description:自定义内存存储cookie类
 *
 */
public class MemoryCookieStore implements CookieStore {
    /**
     * Maps a host name to its cookie list; path, scheme and port are not part of the key.
     */
    private final HashMap<String, List<Cookie>> allCookies;

    public MemoryCookieStore() {
        this.allCookies = new HashMap<>();
    }

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        // The host's list is obtained through get, which creates it when missing. A new cookie
        // replaces any stored cookie with the same name, so storing sid=2 drops sid=1.
        List<Cookie> cookies1 = get(uri);
        List removeCookies = new ArrayList();
        for (Cookie cookie : cookies) {
            for (Cookie cookie2 : cookies1) {
                if (cookie.name().equals(cookie2.name())) {
                    removeCookies.add(cookie2);
                }
            }
        }
        // Matches are collected first and removed after both loops, so the list being iterated is
        // never changed during iteration.
        cookies1.removeAll(removeCookies);
        cookies1.addAll(cookies);
    }
    @Override
    public List<Cookie> get(HttpUrl uri) {
        // A lookup for an unseen host stores a new empty list, so reading alone adds a map entry,
        // and callers receive the stored list itself.
        List<Cookie> cookies = this.allCookies.get(uri.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(uri.host(), cookies);
        }
        return cookies;
    }
    @Override
    public boolean removeAll() {
        this.allCookies.clear();
        return true;
    }
    @Override
    public List<Cookie> getCookies() {
        // Builds a new list on each call, so changing the result does not change the store.
        List<Cookie> cookies = new ArrayList<>();
        for (String host : allCookies.keySet()) {
            cookies.addAll(allCookies.get(host));
        }
        return cookies;
    }
    @Override
    public boolean remove(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = this.allCookies.get(url.host());
        // Returns false when the cookie is null or the host has no list; otherwise it reports
        // whether Cookie equality found a match.
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }
}
