/*
 * Connects OkHttp's cookie hooks to a CookieStore. Cookies from each response are added to the
 * store, and the store's list for a url becomes that request's cookies. getCookieStore returns the
 * same store so callers can inspect or clear it.
 */
package com.sysanex.okhttps.cookie;

import com.sysanex.okhttps.cookie.store.CookieStore;
import com.sysanex.okhttps.cookie.store.HasCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets in a CookieStore and sends them back with later requests.
 */
public class CookieJarImpl implements CookieJar, HasCookieStore {
    /**
     * One store serves both directions, so matching, replacement and expiry are all decided there.
     */
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStore;
    }
}
