/*
 * Entry points for reading the image cache size and clearing that cache.
 */
package com.sysanex.decoration.personal.presenter;

public interface SettingsPresenter {
    void RequestGetCacheSize();

    void RequestClearCache();

}
