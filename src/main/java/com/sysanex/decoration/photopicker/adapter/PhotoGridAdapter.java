/*
 * Binds the picker grid's square cells to the caller's photo list and keeps the selection here.
 * Each cell's click reports the photo's current state and the selection count to the
 * OnItemCheckListener. If there is no listener, or the listener returns true, the photo is toggled
 * and the whole grid is redrawn to refresh its check boxes. getSelectedPhotoPaths turns the
 * selection into the result.
 */
package com.sysanex.decoration.photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.photopicker.entity.Photo;
import com.sysanex.decoration.photopicker.event.OnItemCheckListener;
import com.sysanex.decoration.photopicker.event.Selectable;
import com.sysanex.decoration.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of the picker's grid. A tap selects or unselects a photo once the check listener
 * agrees.
 */
public class PhotoGridAdapter extends BaseAdapter implements Selectable {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Photo> mList;
    /**
     * Kept in pick order. contains and remove go through Photo.equals, which compares ids, so a
     * reloaded Photo with the same id counts as selected.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    private int itemSize;
    private OnItemCheckListener onItemCheckListener;

    public PhotoGridAdapter(Context context, List<Photo> list, int itemSize) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mList = list;
        // Pixel size used for both width and height of every cell.
        this.itemSize = itemSize;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * The paths of the selected photos, in the order they were picked.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public void toggleSelection(Photo photo) {
        // Adds at the end and removes by equality, which keeps the pick order of the remaining
        // photos.
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            selectedPhotos.add(photo);
        }
    }

    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated and sized only when no recycled view is given; recycled cells
        // already carry the size and the holder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photopickeradapter_layout, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            holder = new ViewHolder();
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Photo photo = mList.get(position);
        // The image is reloaded on every bind because a recycled cell may still show another
        // photo.
        GlideUtils.getInstance().displayLocalImage(mContext, Uri.fromFile(new File(photo.getPath())), holder.iv_photo);
        // The check icon is set on every bind for the same reason, so a recycled cell never keeps
        // another photo's mark.
        holder.iv_selected.setImageResource(isSelected(photo)
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // The click listener is replaced on each bind so a recycled cell acts on its current
        // position and photo.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State and count are read before the toggle; with 3 selected and this photo
                // unselected, the listener sees isCheck false and count 3.
                boolean isCheck = isSelected(photo);
                if (onItemCheckListener == null
                        || onItemCheckListener.OnItemCheck(position, photo, isCheck, getSelectedItemCount())) {
                    toggleSelection(photo);
                    // Redraws all cells because only getView updates the check icons.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_photo;
        private ImageView iv_selected;
    }
}
