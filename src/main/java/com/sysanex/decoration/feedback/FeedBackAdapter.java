package com.sysanex.decoration.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.QuestionType;

import com.sysanex.decoration.R;
import com.sysanex.decoration.feedback.ui.IssueCommitActivity;
import com.sysanex.decoration.utils.IntentUtils;

import java.util.List;

/**
 * One row per question type. Tapping a row opens IssueCommitActivity for that type.
 */
public class FeedBackAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private List<QuestionType> mList;

	public FeedBackAdapter(Activity context, List<QuestionType> list) {
		mContext = context;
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
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.feedbackadapter_layout, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		final QuestionType questionType = mList.get(position);
		tv_name.setText(questionType.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("typename", questionType.getName());
				bundle.putString("typeid", questionType.getID());
				IntentUtils.ToActivity(mContext, IssueCommitActivity.class, bundle);
			}
		});
		return convertView;
	}
}
