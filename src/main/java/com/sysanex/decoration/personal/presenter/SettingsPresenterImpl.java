/*
 * Links a settings view to SettingsModelImpl for reading and clearing the image cache, passing
 * itself as the model's listener. Size results and the clear-start signal go straight to the view.
 * Because the model ends a clear by measuring again, ResultCacheSize is also how the view learns
 * that a clear finished.
 */
package com.sysanex.decoration.personal.presenter;

import com.sysanex.decoration.personal.model.SettingsModelImpl;
import com.sysanex.decoration.personal.view.SettingsView;

public class SettingsPresenterImpl implements SettingsPresenter, SettingsModelImpl.OnResultListener {

    private SettingsView settingsview;
    private SettingsModelImpl settingsmodelimpl;

    public SettingsPresenterImpl(SettingsView settingsview) {
        this.settingsview = settingsview;
        this.settingsmodelimpl = new SettingsModelImpl();
    }



    @Override
    public void onClearCacheStart() {
        settingsview.ShowClearCacheProgress();

    }

    @Override
    public void onGetCacheSizeSuccess(String cacheSize) {
        settingsview.ResultCacheSize(cacheSize);
    }

    @Override
    public void RequestGetCacheSize() {
        settingsmodelimpl.GetCacheSizeRequest(this);
    }

    @Override
    public void RequestClearCache() {
        settingsmodelimpl.ClearCacheSizeRequest(this);

    }


}
