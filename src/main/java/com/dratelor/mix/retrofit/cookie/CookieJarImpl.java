/*
 * Implements OkHttp's CookieJar by handing saving and loading to a CookieStore, and exposes that
 * store through HasCookieStore.
 */
package com.dratelor.mix.retrofit.cookie;

import com.dratelor.mix.retrofit.cookie.store.CookieStore;
import com.dratelor.mix.retrofit.cookie.store.HasCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Hands OkHttp's cookies to a CookieStore and back, per host.
 */
public class CookieJarImpl implements CookieJar, HasCookieStore {
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Both methods synchronize on this jar, so a save and a load never run at once through it;
     * using the returned store directly bypasses that lock.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Whatever list the store returns is sent with the request.
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStore;
    }
}
