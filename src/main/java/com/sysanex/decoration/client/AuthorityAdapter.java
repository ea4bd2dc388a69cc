package com.sysanex.decoration.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.SubAuthS;

import com.sysanex.decoration.R;

import java.util.List;

/**
 * Grid of the order actions the user's sub-permissions allow; each cell shows the permission's
 * name.
 */
public class AuthorityAdapter extends BaseAdapter {
	private List<SubAuthS> mList;
	private LayoutInflater inflater;

	public AuthorityAdapter(Context context, List<SubAuthS> mList) {
		this.mList = mList;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.authorityadapter_layout, null);
			holder.tv_authName = (TextView) convertView.findViewById(R.id.tv_authName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_authName.setText(mList.get(position).getAuthName());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_authName;
	}
}
