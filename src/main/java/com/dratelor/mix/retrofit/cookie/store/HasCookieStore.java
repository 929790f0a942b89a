/*
 * Implemented by objects that expose the CookieStore they use.
 */
package com.dratelor.mix.retrofit.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
