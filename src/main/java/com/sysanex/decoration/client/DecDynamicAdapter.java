/*
 * Binds owner dynamic entries to rows showing the customer name, process name, a formatted
 * creation time, text content and an optional photo grid. Tapping a row opens the order's detail
 * screen with its order ID. The photo grid is disabled so that taps reach the row instead. The
 * context must be an Activity, because it is passed directly to IntentUtils.ToActivity.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.DynamicListBean;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;

public class DecDynamicAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater inflater;
    private ArrayList<DynamicListBean.OwnerDynamicList> mList;
    /**
     * A single Bundle shared by all rows and reused on every tap. It is cleared before each use,
     * so only the tapped row's order ID is sent.
     */
    private Bundle bundle;

    public DecDynamicAdapter(Activity context, ArrayList<DynamicListBean.OwnerDynamicList> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mList = list;
        bundle = new Bundle();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.decdynamicadapter_layout, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mgv_photo = (MyGridView) convertView.findViewById(R.id.mgv_photo);
            // Disabling the grid keeps it from consuming touches, so a tap on a photo still
            // reaches the row's click listener.
            holder.mgv_photo.setClickable(false);
            holder.mgv_photo.setPressed(false);
            holder.mgv_photo.setEnabled(false);
            // The selector background is set once when the row is inflated, so recycled rows keep
            // it.
            convertView.setBackgroundResource(R.drawable.white_gray_selector);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DynamicListBean.OwnerDynamicList ownerDynamicList = mList.get(position);
        if (ownerDynamicList != null) {
            // Falls back to the customer ID when the true name is empty.
            holder.tv_name.setText(StringUtils.isNullOrEmpty(ownerDynamicList.getCustomerTrueName())?ownerDynamicList.getCustomerID():ownerDynamicList.getCustomerTrueName());
            holder.tv_state.setText(ownerDynamicList.getProcessName());
            holder.tv_time.setText(DateUtils.getDateNoSS(ownerDynamicList.getCreateTime()));
            holder.tv_content.setText(ownerDynamicList.getContent());
            // A non-empty image field is split by StringUtils.getListStr into a list of URLs, one
            // per cell. FollowUpGvAdapter's two-argument constructor shows every image, with no
            // cap and no count label.
            if (!StringUtils.isNullOrEmpty(ownerDynamicList.getProgressImageUrl())) {
                holder.mgv_photo.setAdapter(new FollowUpGvAdapter(mContext,StringUtils.getListStr(ownerDynamicList.getProgressImageUrl())));
            } else {
                // A null adapter clears the grid, so a recycled row does not keep the previous
                // entry's photos.
                holder.mgv_photo.setAdapter(null);
            }
            // The listener captures this entry's final reference, so each tap uses the order ID of
            // the row as it was last bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.clear();
                    bundle.putString("orderid",ownerDynamicList.getOrderID());
                    IntentUtils.ToActivity(mContext, ClientDetailActivity.class,bundle);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_state;
        private TextView tv_time;
        private TextView tv_content;
        private MyGridView mgv_photo;
    }
}
