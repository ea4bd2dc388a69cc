package com.sysanex.decoration.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.StatisticsDataInfo;

import java.util.List;

/**
 * 类描述：统计页面的项目表格，每格显示一个项目名称和数量
 */
public class GridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<StatisticsDataInfo.Data> list;

    public GridAdapter(Context c, List<StatisticsDataInfo.Data> list) {
        this.list = list;
        mInflater = LayoutInflater.from(c);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.gridadapter_layout, parent, false);
            holder.tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
            holder.tv_itemCount = (TextView) convertView.findViewById(R.id.tv_itemCount);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        StatisticsDataInfo.Data data = list.get(position);
        holder.tv_itemName.setText(data.getItemName());
        holder.tv_itemCount.setText(data.getItemCount());
        return convertView;
    }

    public class viewHolder {
        private TextView tv_itemName, tv_itemCount;
    }
}
