/*
 * Lists a site's acceptance stages as text buttons, each coloured by its status string and by the
 * selected index. select is public and read on every getView call, so changing it and redrawing
 * the list moves the highlight. Rows are recycled through a tagged ViewHolder.
 */
package com.sysanex.decoration.client;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.SiteStageBean;

import java.util.List;

public class SiteFolStateAdapter extends BaseAdapter {
	private Context context;
	private List<SiteStageBean.StageList> mlist;
	private LayoutInflater inflater;
	/**
	 * Index of the highlighted stage. The constructor always overwrites this default, and a value
	 * that matches no position, such as -1, highlights nothing.
	 */
	public int select = -1;

	public SiteFolStateAdapter(Context context, List<SiteStageBean.StageList> mlist, int select) {
		this.context = context;
		this.mlist = mlist;
		this.select = select;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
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
			convertView = inflater.inflate(R.layout.folstateadapter_layout, null);
			holder.screen_btn = (TextView) convertView.findViewById(R.id.screen_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SiteStageBean.StageList bean = mlist.get(position);
		holder.screen_btn.setText(bean.getAcceptancestagename());
		// A status of "1" draws a grey button that select never highlights, and "0" gets the on or
		// off follow-up background depending on select. Any other value, null included, sets no
		// colours, so a recycled row keeps its last styling.
		if ("1".equals(bean.getIsacceptanced())) {
			holder.screen_btn.setTextColor(context.getResources().getColor(R.color.client_text));
			holder.screen_btn.setBackgroundResource(R.color.gray);
		} else if ("0".equals(bean.getIsacceptanced())) {
			if (select == position) {
				holder.screen_btn.setTextColor(Color.parseColor("#4b95f2"));
				holder.screen_btn.setBackgroundResource(R.drawable.followup_on);
			} else {
				holder.screen_btn.setTextColor(Color.parseColor("#000000"));
				holder.screen_btn.setBackgroundResource(R.drawable.followup_off);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		TextView screen_btn;
	}
}
