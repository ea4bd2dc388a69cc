/*
 * Entry point the view uses to request a full-size picture by URL.
 */
package com.sysanex.decoration.photopicker.presenter;

import android.app.Activity;

public interface ImagesDetailFragmentPresenter {
    void RequestImagesDetail(Activity context, String PictUrl);
}
