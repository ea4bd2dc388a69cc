/*
 * A dialog with no title that lists ItemInfo names and colours the entry whose name equals
 * currentName. The constructor takes the activity as the listener. setDatas can be called before
 * or after the dialog is built; before onCreate the adapter does not exist yet, and it reads the
 * new list when onCreate creates it. Tapping a row dismisses the dialog and hands the anchor and
 * the chosen ItemInfo to the activity.
 */
package com.sysanex.decoration.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;

import java.util.ArrayList;

/**
 * A list of choices that passes the picked one to the hosting activity, together with the row
 * given to setDatas.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    private OnSelectListener lisenter;
    private ArrayList<ItemInfo> list;
    private String currentName;
    private View anchor;
    private SelectAdapter adapter;

    /**
     * The activity must implement OnSelectListener.
     */
    public SelectDialog(Activity context, ArrayList<ItemInfo> list) {
        super(context);
        // The cast throws ClassCastException if the activity does not implement OnSelectListener.
        this.lisenter = (OnSelectListener) context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selectdialog_layout);
        ListView lv_select = (ListView) findViewById(R.id.lv_select);
        adapter = new SelectAdapter();
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(this);
    }

    /**
     * Shows list with the entry named currentName marked; anchor is passed back to the listener.
     */
    public void setDatas(ArrayList<ItemInfo> list, String currentName, View anchor) {
        this.list = list;
        this.currentName = currentName;
        this.anchor = anchor;
        // Before onCreate there is no adapter to notify, and onCreate reads the new fields when it
        // builds one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // The position indexes list directly because the adapter maps rows to list entries one to
        // one.
        lisenter.onSelected(anchor, list.get(position));
    }

    private class SelectAdapter extends BaseAdapter {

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
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with the parent but without attaching gives the row correct layout
                // params and leaves it to the ListView to add the row.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dropdownadapter_layout, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setText(list.get(position).getName());
            // A row whose name equals currentName gets colorPrimary. A null currentName marks no
            // row, and rows with duplicate names are all marked.
            tv_name.setTextColor(ContextCompat.getColor(getContext(),
                    currentName != null && currentName.equals(list.get(position).getName()) ? R.color.colorPrimary : R.color.dropdownmenu_tab_text));
            return convertView;
        }
    }

    public interface OnSelectListener {
        void onSelected(View anchor, ItemInfo info);
    }

    /**
     * Only name is shown and compared. id is carried through to the listener with the chosen item.
     */
    public static class ItemInfo {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
