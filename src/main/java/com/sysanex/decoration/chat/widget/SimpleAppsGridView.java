/*
 * Inflates its layout into itself and shows two labels in a GridView; SetLisenter hands clicks
 * straight to that grid, so a listener tells the items apart by their position in the array.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.sysanex.decoration.R;

/**
 * The "+" panel's grid: item 0 is 图片, item 1 is 视频.
 */
public class SimpleAppsGridView extends RelativeLayout {
    private GridView gv_apps;

    public SimpleAppsGridView(Context context) {
        super(context);
        // attachToRoot true makes this view the parent of the inflated layout, so findViewById can
        // reach the grid.
        LayoutInflater.from(context).inflate(R.layout.simpleappsgridview_layout, this, true);
        gv_apps = (GridView) findViewById(R.id.gv_apps);
        gv_apps.setAdapter(new ArrayAdapter<String>(context, R.layout.simpleappsgridview_item,
                new String[]{"图片", "视频"}));
    }

    public void SetLisenter(AdapterView.OnItemClickListener listener) {
        gv_apps.setOnItemClickListener(listener);
    }
}
