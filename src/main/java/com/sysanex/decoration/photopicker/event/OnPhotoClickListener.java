/*
 * Callback for a click on a grid cell, with the showCamera flag passed along.
 */
package com.sysanex.decoration.photopicker.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
