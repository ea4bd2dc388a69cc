/*
 * Backs an AdapterView with a list of image URLs. Count and items come straight from the list and
 * item ids are positions. Each cell is an image view that gets its picture from GlideUtils.
 */
package com.sysanex.decoration.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.utils.GlideUtils;

import java.util.List;

/**
 * Grid of pictures, one cell per URL.
 */
public class BaseGridAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied, so edits to the caller's list appear on the next getCount and
     * getView.
     */
    private final List<String> mList;
    private final LayoutInflater inflater;

    public BaseGridAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as given, and the ImageView cast below requires
        // base_grid_item's root to be an ImageView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.base_grid_item, parent, false);
        }
        GlideUtils.getInstance().displayImage(mContext, mList.get(position), (ImageView) convertView);
        return convertView;
    }
}
