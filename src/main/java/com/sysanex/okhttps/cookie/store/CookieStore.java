/*
 * Cookie store contract: it adds cookies per URL, looks them up by URL or all together, and
 * removes one cookie or every cookie.
 */
package com.sysanex.okhttps.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);

    List<Cookie> getCookies();

    boolean remove(HttpUrl url, Cookie cookie);

    boolean removeAll();
}
