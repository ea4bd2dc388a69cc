/*
 * Binds a list of question records to rows that show status, type, time, content and an optional
 * photo grid, and opens a detail screen when a row is tapped. getView reuses recycled rows through
 * a ViewHolder stored as the view tag. The click handler writes the record's id, status and image
 * string into one Bundle owned by the adapter, then starts FeedBackDetailActivity through
 * IntentUtils.
 */
package com.sysanex.decoration.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.MyFeedBackBean.QuestionList;
import com.sysanex.decoration.client.FollowUpGvAdapter;
import com.sysanex.decoration.feedback.ui.FeedBackDetailActivity;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;

public class MyFBFragmentAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private ArrayList<QuestionList> mList;
	/**
	 * Shared by all row clicks; it is cleared on each click so extras from an earlier row never
	 * carry over.
	 */
	private Bundle bundle;
	private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();

	public MyFBFragmentAdapter(Activity context,
			ArrayList<QuestionList> list) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		// The list is held by reference, so later changes to it show up once notifyDataSetChanged
		// is called; getCount reads its size directly.
		mList = list;
		bundle = new Bundle();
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
		// A null convertView means there is no recycled row to reuse, so the layout is inflated
		// and its views are looked up once and cached in a holder set as the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.myfbfragmentadapter_layout, null);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_questionType = (TextView) convertView
					.findViewById(R.id.tv_questionType);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.mgv_photo = (MyGridView) convertView
					.findViewById(R.id.mgv_photo);
			
			//解决GridView与item事件的冲突
			convertView.setBackgroundResource(R.drawable.white_gray_selector);
			// With the grid neither clickable, pressed nor enabled, taps on the photos pass
			// through to the row's own click listener.
			holder.mgv_photo.setClickable(false);
			holder.mgv_photo.setPressed(false);
			holder.mgv_photo.setEnabled(false);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QuestionList questionInfo = mList.get(position);
		if (questionInfo != null) {
			holder.tv_status.setText(questionInfo.getStatusname());
			holder.tv_questionType.setText(questionInfo.getQuestiontypename());
			holder.tv_time.setText(DateUtils.getDateNoSS(questionInfo
					.getCreatetime()));
			holder.tv_content.setText(questionInfo.getContent());
			
			// 判断是否存在图片
			if (!StringUtils.isNullOrEmpty(questionInfo.getImageurls())) {
				holder.mgv_photo.setVisibility(View.VISIBLE);
				holder.mgv_photo.setAdapter(new FollowUpGvAdapter(mContext,
						StringUtils.getListStr(questionInfo.getImageurls()),1));
			} else {
				holder.mgv_photo.setVisibility(View.GONE);
			}
			// The listener is set again on each bind because rows are recycled. It captures this
			// position's record, so a tap opens the question that is currently shown.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					bundle.clear();
					bundle.putString("QuestionId", questionInfo.getQuestionid());
					bundle.putString("Status", questionInfo.getStatus());
					bundle.putString("ImageUrls", questionInfo.getImageurls());
					IntentUtils.ToActivity(mContext,
							FeedBackDetailActivity.class, bundle);

				}
			});
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_status;
		private TextView tv_questionType;
		private TextView tv_time;
		private TextView tv_content;
		private MyGridView mgv_photo;
	}
	
	/**
	 * GridView 的 item点击事件
	 */
	private class GridItemClick implements AdapterView.OnItemClickListener {

		private ArrayList<String> photoPaths = new ArrayList<String>();

		public GridItemClick(String photo) {
			photoPaths = StringUtils.getListStr(photo);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			IntentUtils.ToImagesDetailActivityNew(mContext, photoPaths,
					position);
		}

	}

}
