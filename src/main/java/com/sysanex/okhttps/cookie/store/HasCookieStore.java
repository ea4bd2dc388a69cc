/*
 * Interface for objects that expose their CookieStore through one getter.
 */
package com.sysanex.okhttps.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();
}
