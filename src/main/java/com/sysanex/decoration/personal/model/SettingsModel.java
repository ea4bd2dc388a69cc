/*
 * Contract for measuring and clearing the image cache, with results reported to the given
 * listener.
 */
package com.sysanex.decoration.personal.model;

public interface SettingsModel {
    void GetCacheSizeRequest(SettingsModelImpl.OnResultListener listener);

    void ClearCacheSizeRequest(SettingsModelImpl.OnResultListener listener);
}
