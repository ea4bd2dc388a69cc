package com.sysanex.decoration.client;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;

import java.util.List;

/**
 * Rows of a DropDownMenu popup; the checked row is highlighted.
 */
public class DropDownAdapter extends BaseAdapter {

    private Context mContext;
    private List<Item> list;
    private int checkItemPosition = 0;

    public DropDownAdapter(Context context, List<Item> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dropdownadapter_layout, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getName());
        tv_name.setTextColor(ContextCompat.getColor(mContext,
                position == checkItemPosition ? R.color.colorPrimary : R.color.dropdownmenu_tab_text));
        return convertView;
    }

    public static class Item {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
