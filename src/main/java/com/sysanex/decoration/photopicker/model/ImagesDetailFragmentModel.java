/*
 * Contract for fetching a full-size bitmap for a URL and reporting the result through
 * OnResultListener.
 */
package com.sysanex.decoration.photopicker.model;

import android.app.Activity;

public interface ImagesDetailFragmentModel {
    void ImagesDetailRequest(Activity context, String PictUrl, ImagesDetailFragmentModelImpl.OnResultListener lisenter);
}
