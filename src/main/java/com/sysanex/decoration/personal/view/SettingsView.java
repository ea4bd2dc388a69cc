/*
 * Callbacks for cache-clearing progress and the cache size as text.
 */
package com.sysanex.decoration.personal.view;

public interface   SettingsView {
    public void ShowClearCacheProgress();

    void ResultCacheSize(String size);
}
