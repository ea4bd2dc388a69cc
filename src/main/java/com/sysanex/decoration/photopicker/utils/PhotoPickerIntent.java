/*
 * Writes picker options as Intent extras under fixed keys. The reading side must use the same key
 * strings, including the lowercase "column".
 */
package com.sysanex.decoration.photopicker.utils;

import android.content.Intent;

public class PhotoPickerIntent {
    public static void setPhotoCount(Intent i, int photoCount) {
        i.putExtra("MAX_COUNT", photoCount);
    }

    public static void setShowCamera(Intent i, boolean showCamera) {
        i.putExtra("SHOW_CAMERA", showCamera);
    }

    public static void setShowGif(Intent i, boolean showGif) {
        i.putExtra("SHOW_GIF", showGif);
    }

    public static void setColumn(Intent i, int column) {
        i.putExtra("column", column);
    }
}
