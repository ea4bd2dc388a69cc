/*
 * Binds an order's follow-up progress records to rows showing the process name, author, formatted
 * time, content and a photo preview. The preview uses FollowUpGvAdapter in LISTTYPE mode, so at
 * most four thumbnails appear, plus a total-count label. Tapping a row opens the follow-up detail
 * screen for this order and that record. The constructor's context is passed directly to
 * IntentUtils.ToActivity, so it must be an Activity.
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
import com.sysanex.decoration.beans.FollowUpListBean;
import com.sysanex.decoration.client.ui.FollowUpDetailActivity;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;

public class FollowUpListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mContext;
    private ArrayList<FollowUpListBean.ProgressList> mList;
    /**
     * The order all these records belong to; it is sent with every tap, because the records
     * themselves are only identified by their progress ID here.
     */
    private String orderid;

    public FollowUpListAdapter(Activity c, ArrayList<FollowUpListBean.ProgressList> list, String orderid) {
        this.inflater = LayoutInflater.from(c);
        this.mContext = c;
        this.mList = list;
        this.orderid = orderid;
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
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.followuplistadapter_layout, null);
            holder.tv_followUpstate = (TextView) convertView.findViewById(R.id.tv_followUpstate);
            holder.tv_followUpname = (TextView) convertView.findViewById(R.id.tv_followUpname);
            holder.tv_followUptime = (TextView) convertView.findViewById(R.id.tv_followUptime);
            holder.tv_followUpContent = (TextView) convertView.findViewById(R.id.tv_followUpContent);
            holder.mgv_photo = (MyGridView) convertView.findViewById(R.id.mgv_photo);
            // Disabling the grid keeps thumbnail taps from being consumed, so they fall through to
            // the row's click listener.
            holder.mgv_photo.setClickable(false);
            holder.mgv_photo.setPressed(false);
            holder.mgv_photo.setEnabled(false);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final FollowUpListBean.ProgressList followUpListBean = mList.get(position);

        if (followUpListBean != null) {
            holder.tv_followUpstate.setText(followUpListBean.getProcessname());
            holder.tv_followUpname.setText(followUpListBean.getUsertruename());
            holder.tv_followUptime.setText(DateUtils.getDateNoSS(followUpListBean.getCreatetime()));
            holder.tv_followUpContent.setText(followUpListBean.getContent());
            // A non-empty URL field is split into a list by StringUtils.getListStr, and the grid
            // is shown. Otherwise, the grid is removed from layout with GONE, so rows without
            // photos take no extra space.
            if (!StringUtils.isNullOrEmpty(followUpListBean.getProgressimageurl())) {
                holder.mgv_photo.setVisibility(View.VISIBLE);
                holder.mgv_photo.setAdapter(new FollowUpGvAdapter(mContext,StringUtils.getListStr(followUpListBean.getProgressimageurl()),FollowUpGvAdapter.LISTTYPE));
            }else{
                holder.mgv_photo.setVisibility(View.GONE);
            }
        }

        // Attached on every bind, replacing the recycled row's previous listener, so a tap always
        // uses the record bound to the row at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderid",orderid);
                // The detail screen receives both IDs: the order from the adapter and the progress
                // record from the tapped row.
                bundle.putString("progressid",followUpListBean.getProgressid());
                IntentUtils.ToActivity(mContext, FollowUpDetailActivity.class,bundle);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_followUpstate;
        private TextView tv_followUpname;
        private TextView tv_followUptime;
        private TextView tv_followUpContent;
        private MyGridView mgv_photo;
    }


}
