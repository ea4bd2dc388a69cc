/*
 * Fills a ListView with service-team members, each row showing a photo, a role-and-name label and
 * two actions, call and chat. getView reuses convertView through a tagged ViewHolder, so the
 * findViewById lookups run only when a row is first inflated. Each bind attaches new click
 * listeners that capture that row's PersonList, so a recycled row acts on the member it now shows.
 * Before opening ChatActivity, the chat action compares the member's user id with the logged-in
 * user's id from MyApplication.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.ServiceTeamBean;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.List;

public class ServiceTeamAdapter extends BaseAdapter {
	private GlideUtils glideUtils=GlideUtils.getInstance();
	private Activity mContext;
	private List<ServiceTeamBean.PersonList> mList;
	private LayoutInflater Inflater;

	public ServiceTeamAdapter(Activity context,
			List<ServiceTeamBean.PersonList> mList) {
		Inflater = LayoutInflater.from(context);
		this.mList = mList;
		mContext = context;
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row root's layout params are not resolved
			// against the list.
			convertView = Inflater.inflate(R.layout.serviceteamadapter_layout,
					null);
			holder.iv_Team = (ImageView) convertView.findViewById(R.id.iv_Team);
			holder.tv_TeamName = (TextView) convertView
					.findViewById(R.id.tv_TeamName);
			holder.tv_toPhone = (TextView) convertView
					.findViewById(R.id.tv_toPhone);
			holder.tv_toChat = (TextView) convertView
					.findViewById(R.id.tv_toChat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ServiceTeamBean.PersonList personList = mList.get(position);
		if (personList != null) {

			// Without a photo URL the row falls back to the default agent drawable, which also
			// replaces any image left on a recycled row.
			if (!StringUtils.isNullOrEmpty(personList.getPhotoUrl())) {
				glideUtils.displayImage(mContext, personList.getPhotoUrl(), holder.iv_Team);
			}else{
				holder.iv_Team.setImageResource(R.drawable.default_logo_agent);
			}

			// The colon string resource takes two arguments: the role name, and the true name or,
			// when that is null or empty, the user name.
			holder.tv_TeamName.setText(mContext.getString(R.string.colon,
					personList.getRoleName(), StringUtils
							.isNullOrEmpty(personList.getTrueName()) ? personList
							.getUserName() : personList.getTrueName()));

			holder.tv_toPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentUtils.CallPhone(mContext, personList.getMobile());
				}
			});

			holder.tv_toChat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Tapping chat on one's own entry shows a toast saying you cannot chat with
					// yourself, instead of opening a chat.
					if (personList.getUserId().equals(
							MyApplication.getSelf().getUserInfo().getUserId())) {
						UtilsToast.getInstance(mContext).toast("不能与本人聊天呦");
					} else {
						/**
						 * 与客服聊天
						 */
						Bundle chatbundle = new Bundle();
						// These keys go to ChatActivity: chatName gets the member's IM account,
						// chatTrueName uses the same true-name-then-user-name rule as the row
						// label, and chatIsGroup is set to ChatConstant.CHAT_SINGLE.
						chatbundle.putString("chatName",personList.getIMAccount());
						chatbundle.putString("chatTrueName",
								StringUtils.isNullOrEmpty(personList.getTrueName()) ? personList.getUserName():personList.getTrueName());
						chatbundle.putInt("chatIsGroup",ChatConstant.CHAT_SINGLE);
						chatbundle.putString("headportrait", personList.getPhotoUrl());
						IntentUtils.ToActivity(mContext, ChatActivity.class,chatbundle);
					}
				}
			});

		}

		return convertView;
	}

	private class ViewHolder {
		private TextView tv_TeamName, tv_toPhone, tv_toChat;
		private ImageView iv_Team;
	}
}
