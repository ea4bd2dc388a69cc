/*
 * Adapter showing Auths menu entries as rows with an icon, a title, a red-dot marker and an
 * unread-count badge. setmData swaps in a new list and asks the attached view to redraw. getView
 * reuses row views by caching their children in a viewHolder stored as the row's tag. Four known
 * window IDs get fixed titles, and any other entry shows its own name.
 */
package com.sysanex.decoration.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.Auths;

import com.sysanex.decoration.R;
import com.sysanex.decoration.configuration.IWindow;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends BaseAdapter {
    private Context c;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getCount returns 0 before setmData is first called.
     */
    private List<Auths> list = new ArrayList<>();
    public IconAdapter(Context c){
        this.c=c;
        mInflater = LayoutInflater.from(c);
    }

    /**
     * Keeps the caller's list object itself, then calls notifyDataSetChanged so the attached view
     * redraws from it.
     */
    public void setmData(List<Auths> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        // Child views are looked up only when a row is first inflated; recycled rows get their
        // holder back from the tag.
        if (convertView==null){
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.iconadapter_layout,null);
            holder.iv_item_client = (ImageView) convertView.findViewById(R.id.iv_item_client);
            holder.notity_item_client = (ImageView) convertView.findViewById(R.id.notity_item_client);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.notity_message_icon_client = (TextView) convertView.findViewById(R.id.notity_message_icon_client);
            convertView.setTag(holder);
        }else {
            holder = (viewHolder) convertView.getTag();
        }
        Auths detail = list.get(position);
        // Null entries are skipped, leaving the row's views as they were.
        if(detail!=null){
            holder.iv_item_client.setImageResource(detail.getMenuLogo());
            holder.notity_item_client.setImageResource(R.drawable.reddot_small);
             // Titles for these four window IDs are fixed strings; any other window ID falls
             // through to detail.getName().
             if(detail.getWindowID()==IWindow.WINDOW_ZDONGTAI){
                holder.tv_item_name.setText("装修日记");
            }else if(detail.getWindowID()==IWindow.WINDOW_PERSONAL){
                holder.tv_item_name.setText("个人中心");
            }else if(detail.getWindowID()==IWindow.WINDOW_YANSHOU){
                holder.tv_item_name.setText("验收管理");
            }else if(detail .getWindowID()==IWindow.WINDOW_FEEDBACK){
                holder.tv_item_name.setText("问题反馈");
            }else{
                holder.tv_item_name.setText(detail.getName());
            }

            // The red dot shows only for a positive isRedDone value; zero or a negative value
            // hides it.
            if(detail.getIsRedDone()>0){
                holder.notity_item_client.setVisibility(View.VISIBLE);
            }else{
                holder.notity_item_client.setVisibility(View.GONE);
            }
            //设置未读消息的个数
            if(detail.getMessageCount()>99){
                holder.notity_message_icon_client.setText("99+");
            }else{
                holder.notity_message_icon_client.setText(detail.getMessageCount()+"");
            }
            // A count of zero or less hides the badge even though its text was set, so 0 leaves a
            // hidden "0".
            if(detail.getMessageCount()>0){
                holder.notity_message_icon_client.setVisibility(View.VISIBLE);
            }else{
                holder.notity_message_icon_client.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * Holds one row's looked-up child views, saved as that row view's tag.
     */
    public class viewHolder{
        private ImageView iv_item_client,notity_item_client;
        private TextView tv_item_name,notity_message_icon_client;
    }
}
