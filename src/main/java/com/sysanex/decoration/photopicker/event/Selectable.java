/*
 * Selection contract over Photo objects: toggle one photo, clear all, test membership, and count
 * the selected photos.
 */
package com.sysanex.decoration.photopicker.event;

import com.sysanex.decoration.photopicker.entity.Photo;

public interface Selectable {
    void toggleSelection(Photo photo);

    void clearSelection();

    boolean isSelected(Photo photo);

    int getSelectedItemCount();//得到已经选择的图片数量
}
