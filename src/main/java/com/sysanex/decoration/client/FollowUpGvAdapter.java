/*
 * Feeds a grid of image URLs, loading each one into a ProgressImageView through GlideUtils. In the
 * default mode, every image is shown with no label. In LISTTYPE mode, at most four cells are
 * shown, and the fourth carries a label with the total image count.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysanex.decoration.R;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.widget.LabelView;
import com.sysanex.decoration.widget.ProgressImageView;

import java.util.List;

public class FollowUpGvAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater inflater;
    private List<String> mList;
    private GlideUtils glideUtils;

    /**
     * The value that selects the capped preview mode; -1 is the default show-all mode.
     */
    public static final int LISTTYPE = 1;
    private int type = -1;

    public FollowUpGvAdapter(Activity context, List<String> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        mList = list;
        type = -1;
    }

    public FollowUpGvAdapter(Activity context, List<String> list, int type) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        glideUtils = GlideUtils.getInstance();
        mList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        int count=0;
        // Only -1 and LISTTYPE are handled; any other type leaves count at 0, so the grid stays
        // empty.
        if (type == -1) {
            count = mList.size();
        }else if (type == LISTTYPE) {
            // LISTTYPE caps the cell count at four. For 7 URLs, getCount returns 4; for 3 URLs, it
            // returns 3.
            if (mList.size() > 4) {
                count = 4;
            }else {
                count = mList.size();
            }
        }
        return count;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.uploadcontractsadapter_layout, null);
            holder.iv_photo = (ProgressImageView) convertView.findViewById(R.id.iv_photo);
            holder.labelView = (LabelView) convertView.findViewById(R.id.labelView);
            // The progress display is switched off once per inflated cell, since these images are
            // displayed rather than uploaded.
            holder.iv_photo.None();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        glideUtils.displayImage(mContext, mList.get(position), holder.iv_photo);
        // The label is explicitly hidden or shown on every bind, because recycled cells may carry
        // the previous state.
        if (type == -1) {
            holder.labelView.setVisibility(View.GONE);
        }else if (type == LISTTYPE) {
            // Only the fourth cell, the last one visible under the cap, gets the picNum label,
            // filled with the full list size. With 7 URLs, cell 3 is labelled with "7"; with 3
            // URLs, no cell reaches position 3, so no label appears.
            if (position == 3) {
                holder.labelView.setText(mContext.getString(R.string.picNum, String.valueOf(mList.size())));
                holder.labelView.setVisibility(View.VISIBLE);
            }else{
                holder.labelView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private ProgressImageView iv_photo;
        private LabelView labelView;
    }

}
