/*
 * Callbacks the presenter drives: progress at download start, then a bitmap on success or a
 * message on failure.
 */
package com.sysanex.decoration.photopicker.view;

import android.graphics.Bitmap;

public interface ImagesDetailFragmentView {
    void ShowProgress();
    void ResultImagesDetailSuccess(Bitmap bitmap);
    void ResultImagesDetailFailure(String failureStr);
}
