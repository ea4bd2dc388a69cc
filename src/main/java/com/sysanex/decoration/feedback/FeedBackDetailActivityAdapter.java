package com.sysanex.decoration.feedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.QuestionDetailInfo;
import com.sysanex.decoration.utils.DateUtils;

import java.util.List;

/**
 * The answers to a feedback question: who answered, when, and what.
 */
public class FeedBackDetailActivityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<QuestionDetailInfo.Answers> mList;

	public FeedBackDetailActivityAdapter(Activity context, List<QuestionDetailInfo.Answers> list) {
		inflater = LayoutInflater.from(context);
		mList = list;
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
			convertView = inflater.inflate(R.layout.feedbackdetailactivityadapter_layout, parent, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuestionDetailInfo.Answers answer = mList.get(position);
		holder.tv_name.setText(answer.getUserTrueName());
		holder.tv_time.setText(DateUtils.getDateNoSS(answer.getCreateTime()));
		holder.tv_content.setText(answer.getContent());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_content;
	}
}
