/*
 * Callback for a change in a photo's check state, carrying its position, the new state and the
 * current selected count.
 */
package com.sysanex.decoration.photopicker.event;

import com.sysanex.decoration.photopicker.entity.Photo;

public interface OnItemCheckListener {
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
