/*
 * Binds a list of Hyphenate chat messages to ListView rows. Each row uses a received or a sent
 * layout chosen by message direction, and the looked-up child views are kept in a holder stored as
 * the row's tag. getView picks the holder and passes it to handleDataLeft or handleDataRight.
 * These fill in the sender name, a time header, the avatar and, on sent rows, the send status,
 * then a text, image or voice body. Both bind methods share timeStr, the last time header shown,
 * so whether a header appears depends on the order rows get bound. Image thumbnails are looked up
 * in the shared ImageCache before Glide is asked to load them.
 */
package com.sysanex.decoration.chat.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.utils.BubbleImageHelper;
import com.sysanex.decoration.chat.widget.GifTextView;
import com.sysanex.decoration.chat.widget.voice.EaseChatRowVoicePlayClickListener;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.ImageCache;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ChatActivityAdapter extends BaseAdapter{

	/**
	 * Held by reference, not copied. The owner adds messages to this list and calls
	 * notifyDataSetChanged for them to appear, and getCount, getItem and getView all read it
	 * directly.
	 */
	private List<EMMessage> mList ;
	private Activity mContext;
	private GlideUtils glideUtils;
	private LayoutInflater inflater;
	private ImageCache imageCache;
	/**
	 * Formatted time of the last header made visible. It starts empty and is reseeded whenever
	 * position 0 is bound. Both bind methods read and write it, so it carries state from one bound
	 * row to the next.
	 */
	private String timeStr = "";
	/**
	 * Compared with ChatConstant.CHAT_GROUP and CHAT_SINGLE to decide whether name labels are
	 * shown. A value matching neither leaves the name views as the recycled row had them.
	 */
	private int chatIsGroup;
	public ChatActivityAdapter(List<EMMessage> list,Activity context,int chatIsGroup){
		mList = list;
		mContext =context;
		glideUtils = GlideUtils.getInstance();
		inflater = LayoutInflater.from(context);
		imageCache = ImageCache.getInstance();
		this.chatIsGroup = chatIsGroup;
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
		// The position doubles as the id, so an item's id changes when messages are inserted ahead
		// of it.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Sent and received rows use different layouts, so the type comes from message direction.
		// Any direction other than RECEIVE falls back to the sent layout.
		EMMessage message = (EMMessage) getItem(position);
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			return ChatConstant.CHATSOURCE_RECEIVE;
		} else if (message.direct() == EMMessage.Direct.SEND) {
			return ChatConstant.CHATSOURCE_SEND;
		}
		return ChatConstant.CHATSOURCE_SEND;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycle pool per type and needs each value from getItemViewType to
		// lie between 0 and this count minus one.
		return 2;
	}
	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		ViewHolderLeft leftViewHolder;
		ViewHolderRight rightViewHolder;
		int viewType = getItemViewType(position);
		leftViewHolder = null;
		rightViewHolder = null;
		// A fresh row inflates the layout for its type and looks up each child once. It stores the
		// holder as the tag so later binds skip findViewById.
		if (convertView == null) {
            if (viewType == ChatConstant.CHATSOURCE_RECEIVE) {
                leftViewHolder = new ViewHolderLeft();
                convertView = inflater.inflate(R.layout.chat_received_layout_new, null);
                leftViewHolder.tv_Ldatetime = (TextView)convertView.findViewById(R.id.tv_Ldatetime);
                leftViewHolder.tv_Lvoice_time = (TextView)convertView.findViewById(R.id.tv_Lvoice_time);
                leftViewHolder.iv_Lheader = (ImageView) convertView.findViewById(R.id.iv_Lheader);
                leftViewHolder.gtv_Lmessage = (GifTextView) convertView.findViewById(R.id.gtv_Lmessage);
                leftViewHolder.iv_Lvoice = (ImageView) convertView.findViewById(R.id.iv_Lvoice);
                leftViewHolder.rl_LImage = (RelativeLayout) convertView.findViewById(R.id.rl_LImage);
                leftViewHolder.tv_LimagText = (TextView)convertView.findViewById(R.id.tv_LimagText);
                leftViewHolder.iv_Lmessage = (ImageView) convertView.findViewById(R.id.iv_Lmessage);
                leftViewHolder.rl_Ltextmessage = (RelativeLayout) convertView.findViewById(R.id.rl_Ltextmessage);
                leftViewHolder.tv_Lname = (TextView)convertView.findViewById(R.id.tv_Lname);
                convertView.setTag(leftViewHolder);
            } else if(viewType == ChatConstant.CHATSOURCE_SEND) {
                rightViewHolder = new ViewHolderRight();
                convertView = inflater.inflate(R.layout.chat_sent_layout_new, null);
                rightViewHolder.tv_Rdatetime = (TextView)convertView.findViewById(R.id.tv_Rdatetime);
                rightViewHolder.tv_Rvoice_time = (TextView)convertView.findViewById(R.id.tv_Rvoice_time);
                rightViewHolder.iv_Rheader = (ImageView) convertView.findViewById(R.id.iv_Rheader);
                rightViewHolder.gtv_Rmessage = (GifTextView) convertView.findViewById(R.id.gtv_Rmessage);
                rightViewHolder.iv_Rvoice = (ImageView) convertView.findViewById(R.id.iv_Rvoice);
                rightViewHolder.rl_RImage = (RelativeLayout) convertView.findViewById(R.id.rl_RImage);
                rightViewHolder.tv_RimagText = (TextView)convertView.findViewById(R.id.tv_RimagText);
                rightViewHolder.iv_Rmessage = (ImageView) convertView.findViewById(R.id.iv_Rmessage);
                rightViewHolder.rl_Rtextmessage = (RelativeLayout) convertView.findViewById(R.id.rl_Rtextmessage);
                rightViewHolder.tv_Rname = (TextView)convertView.findViewById(R.id.tv_Rname);
                rightViewHolder.iv_idSend = (ImageView) convertView.findViewById(R.id.iv_idSend);
                rightViewHolder.pb_sending = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                convertView.setTag(rightViewHolder);
            }
        } else if (viewType == ChatConstant.CHATSOURCE_RECEIVE) {
            leftViewHolder = (ViewHolderLeft) convertView.getTag();
        } else if (viewType == ChatConstant.CHATSOURCE_SEND) {
            rightViewHolder = (ViewHolderRight) convertView.getTag();
        }
	final	EMMessage info = mList.get(position);
		// A null message returns the row unbound, still showing whatever it held before.
		if (info==null){
			return convertView;
		}else{
			// Cases 0 and 1 must match the values getItemViewType returns. A type matching neither
			// case binds nothing.
			switch (viewType) {
			case 0:
				handleDataLeft(leftViewHolder, info, position);
				break;
			case 1:
				handleDataRight(rightViewHolder, info, position);
				break;
			default:
				break;
			}
		}
		return convertView;
	}

	/**
	 * Fills a received row: the name in group chats, the time header and the sender avatar from
	 * message attributes, then the body for a text, image or voice message. Other types leave the
	 * body views untouched.
	 */
	private void handleDataLeft(final ViewHolderLeft leftViewHolder,final EMMessage info,int position) {

		// Group rows show a name taken from the message's truename attribute. Any exception here,
		// for instance from reading the attribute, is swallowed and leaves the views as they were.
		try {
			//群聊与单聊的区别
			if (chatIsGroup == ChatConstant.CHAT_GROUP){ //群聊
				leftViewHolder.tv_Lname.setVisibility(View.VISIBLE);
				leftViewHolder.tv_LimagText.setVisibility(View.VISIBLE);

				String truename = info.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME);
				// Only the second piece of the split is shown: "id@Name" shows "Name". A value
				// without @, or with nothing after it, sets no text, so a recycled row keeps its
				// earlier name.
				if (truename.contains("@")){
					String[] lastName = truename.split("@");
					if (lastName.length> 1){
						leftViewHolder.tv_Lname.setText(lastName[1]);
						leftViewHolder.tv_LimagText.setText(lastName[1]);
					}
				}
			}else if (chatIsGroup == ChatConstant.CHAT_SINGLE){ //单聊

				leftViewHolder.tv_Lname.setVisibility(View.GONE);
				leftViewHolder.tv_LimagText.setVisibility(View.GONE);
			}
		}catch (Exception e){
		}
		//时间显示
		try {
			String timeD = DateUtils.getGeLinNiTime(info.getMsgTime());
			// Position 0 always shows its time and seeds timeStr. Later rows show the header only
			// when DateUtils.TimeDiff from the stored time parses above 20. A diff of "25" shows
			// it and stores the new time, while "20" or null hides it. A parse failure jumps to
			// the catch and leaves the recycled visibility.
			if (position == 0){
				leftViewHolder.tv_Ldatetime.setVisibility(View.VISIBLE);
				leftViewHolder.tv_Ldatetime.setText(timeD);
				timeStr = timeD;
			}else {
				String diff = DateUtils.TimeDiff(timeStr,timeD);
				if (diff != null && Integer.parseInt(diff) > 20){
					leftViewHolder.tv_Ldatetime.setVisibility(View.VISIBLE);
					leftViewHolder.tv_Ldatetime.setText(timeD);
					timeStr = timeD;
				}else {
					// INVISIBLE rather than GONE keeps the header's space, so rows keep a steady
					// height whether or not the time shows.
					leftViewHolder.tv_Ldatetime.setVisibility(View.INVISIBLE);
				}

			}
		}catch (Exception e){
		}
		//对方的头像
		try {
			// The avatar URL comes from a message attribute and is passed through
			// StringUtils.getZoom with 100 by 100. An empty value or any exception falls back to
			// the default circle picture.
			String photoAddress = info.getStringAttribute(ChatConstant.CHATSOURCE_CHATAVATAR);
			if (StringUtils.isNullOrEmpty(photoAddress)) {
				leftViewHolder.iv_Lheader.setImageResource(R.drawable.pic_cirheader);
			} else {
				glideUtils.displayCircleImage(mContext, StringUtils.getZoom(photoAddress, 100, 100), leftViewHolder.iv_Lheader);
			}
		}catch (Exception e){
			leftViewHolder.iv_Lheader.setImageResource(R.drawable.pic_cirheader);
			e.printStackTrace();
		}

		//判断消息类型
		if (info.getType() == EMMessage.Type.TXT) {
			//文本消息
			EMTextMessageBody textBody = (EMTextMessageBody)info.getBody();

			// Each branch sets the visibility of every body container it relies on, because the
			// row may have been recycled from another message type.
			leftViewHolder.rl_Ltextmessage.setVisibility(View.VISIBLE);
			leftViewHolder.rl_LImage.setVisibility(View.GONE);
			leftViewHolder.iv_Lvoice.setVisibility(View.GONE);

			leftViewHolder.gtv_Lmessage.setVisibility(View.VISIBLE);
			// A recycled voice row's play listener must not stay on a text bubble.
			leftViewHolder.rl_Ltextmessage.setOnClickListener(null);
			// Empty text sets nothing, so the recycled text stays.
			if (!StringUtils.isNullOrEmpty(textBody.getMessage())){
				leftViewHolder.gtv_Lmessage.setText(textBody.getMessage());
			}

		}else if(info.getType() == EMMessage.Type.IMAGE){
			final EMImageMessageBody imageBody = (EMImageMessageBody) info.getBody();
			leftViewHolder.rl_Ltextmessage.setVisibility(View.GONE);
			leftViewHolder.rl_LImage.setVisibility(View.VISIBLE);

			// Tapping the thumbnail passes its on-screen position and size, plus the message
			// itself, to the image detail screen.
			leftViewHolder.iv_Lmessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					int width = v.getWidth();
					int height = v.getHeight();
					Bundle b = new Bundle();
					b.putInt("INTENT_IMAGE_X_TAG", location[0]);
					b.putInt("INTENT_IMAGE_Y_TAG", location[1]);
					b.putInt("INTENT_IMAGE_W_TAG", width);
					b.putInt("INTENT_IMAGE_H_TAG", height);
					b.putParcelable("emmessage", info);
					IntentUtils.ToChatImagesDetailActivity(mContext,b);
				}
			});

			Uri uri ;
			// A thumbnail URL starting with http is loaded from the network. Anything else is
			// treated as a local file path.
			if (imageBody.getThumbnailUrl().startsWith("http")) {
				uri = Uri.parse(imageBody.getThumbnailUrl());
			}else {
				uri = Uri.fromFile(new File(imageBody.getThumbnailUrl()));
			}

			// The tag records which thumbnail this view should show. The checks below compare
			// against it, so a bitmap arriving after the view was reused for another message is
			// dropped.
			leftViewHolder.iv_Lmessage.setTag(imageBody.getThumbnailUrl());
			Bitmap chcheBitmap = imageCache.get(imageBody.getThumbnailUrl());

			// A cache hit is shaped into the bubble at once. A miss asks Glide for a 200 by 300
			// bitmap and shows the default bubble while loading or on failure. On success it
			// caches the raw bitmap under the thumbnail URL before shaping it.
			if (chcheBitmap != null) {
				Bitmap bitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(chcheBitmap, R.drawable.zf_other_image_default_bk);
				if (bitmap != null && leftViewHolder.iv_Lmessage.getTag() != null && imageBody.getThumbnailUrl().equals(leftViewHolder.iv_Lmessage.getTag())) {
					leftViewHolder.iv_Lmessage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					leftViewHolder.iv_Lmessage.setImageBitmap(bitmap);
				}
			}else {

				glideUtils.displayImage(mContext, uri,200,300,new SimpleTarget<Bitmap>() {

					@Override
					public void onStart() {
						super.onStart();
						leftViewHolder.iv_Lmessage.setImageResource(R.drawable.zf_other_image_default_bk);
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						super.onLoadFailed(e, errorDrawable);
						leftViewHolder.iv_Lmessage.setImageResource(R.drawable.zf_other_image_default_bk);
					}

					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						// The cache stores the unshaped bitmap, so a later hit runs it through
						// BubbleImageHelper again, as the branch above does.
						imageCache.put(imageBody.getThumbnailUrl(), resource);

						Bitmap bitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(resource, R.drawable.zf_other_image_default_bk);
						if (bitmap != null && leftViewHolder.iv_Lmessage.getTag() != null && imageBody.getThumbnailUrl().equals(leftViewHolder.iv_Lmessage.getTag())) {
							leftViewHolder.iv_Lmessage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							leftViewHolder.iv_Lmessage.setImageBitmap(bitmap);
						}
					}
				});
			}
		}else if (info.getType() == EMMessage.Type.VOICE){
			//语音消息
			EMVoiceMessageBody body = (EMVoiceMessageBody) info.getBody();
			leftViewHolder.rl_Ltextmessage.setVisibility(View.VISIBLE);
			leftViewHolder.rl_LImage.setVisibility(View.GONE);

			leftViewHolder.gtv_Lmessage.setVisibility(View.GONE);
			leftViewHolder.iv_Lvoice.setVisibility(View.VISIBLE);
			// Voice rows reuse the text container as the tap target and hide the text view. The
			// icon starts with the playing drawable.
			leftViewHolder.iv_Lvoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);

			// Each tap builds a new EaseChatRowVoicePlayClickListener with the message, the voice
			// icon, the image view and this adapter, then forwards the click to it.
			leftViewHolder.rl_Ltextmessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info.getType() == EMMessage.Type.VOICE){
						EaseChatRowVoicePlayClickListener voice = new EaseChatRowVoicePlayClickListener(info,
								leftViewHolder.iv_Lvoice, leftViewHolder.iv_Lmessage, ChatActivityAdapter.this, mContext);
						voice.onClick(v);
					}
				}
			});
		}
	}

	/**
	 * Fills a sent row: the avatar and name come from the logged-in user's profile in
	 * MyApplication, not from message attributes. It then sets the time header, the send status
	 * and the body.
	 */
	private void handleDataRight(final ViewHolderRight rightViewHolder, final EMMessage info, int position){

		//头像
		String userLogo = MyApplication.getSelf().getUserInfo().getUserlogo();
		if (StringUtils.isNullOrEmpty(userLogo)){
			rightViewHolder.iv_Rheader.setImageResource(R.drawable.pic_cirheader);
		}else {
			glideUtils.displayCircleImage(mContext, StringUtils.getZoom(userLogo, 100, 100), rightViewHolder.iv_Rheader);
		}
		// 设置用户名称和图片文字
		if (chatIsGroup == ChatConstant.CHAT_GROUP){ //群聊
			rightViewHolder.tv_Rname.setVisibility(View.VISIBLE);
			rightViewHolder.tv_RimagText.setVisibility(View.VISIBLE);

			// Group chats label the row with the user's truename, falling back to passname when
			// truename is empty.
			if (!StringUtils.isNullOrEmpty(MyApplication.getSelf().getUserInfo().getTruename())) {
				rightViewHolder.tv_Rname.setText(MyApplication.getSelf().getUserInfo().getTruename());
				rightViewHolder.tv_RimagText.setText(MyApplication.getSelf().getUserInfo().getTruename());
			} else {
				rightViewHolder.tv_Rname.setText(MyApplication.getSelf().getUserInfo().getPassname());
				rightViewHolder.tv_RimagText.setText(MyApplication.getSelf().getUserInfo().getPassname());
			}
		}else if (chatIsGroup == ChatConstant.CHAT_SINGLE){ //单聊

			rightViewHolder.tv_Rname.setVisibility(View.GONE);
			rightViewHolder.tv_RimagText.setVisibility(View.GONE);
		}

		// Same time-header rule as handleDataLeft, with the same shared timeStr, so sent and
		// received rows compare against each other's headers.
		try {
			String timeD = DateUtils.getGeLinNiTime(info.getMsgTime());
			if (position == 0){
				rightViewHolder.tv_Rdatetime.setVisibility(View.VISIBLE);
				rightViewHolder.tv_Rdatetime.setText(timeD);
				timeStr = timeD;
			}else {
				String diff = DateUtils.TimeDiff(timeStr,timeD);
				if (diff != null && Integer.parseInt(diff) > 20){
					rightViewHolder.tv_Rdatetime.setVisibility(View.VISIBLE);
					rightViewHolder.tv_Rdatetime.setText(timeD);
					timeStr = timeD;
				}else {
					rightViewHolder.tv_Rdatetime.setVisibility(View.INVISIBLE);
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

		//更新发送状态
		EMMessage.Status s = info.status();
		// SUCCESS hides both indicators, FAIL shows the failure icon and INPROGRESS shows the
		// spinner. Any other status leaves both as the recycled row had them.
		if (s == EMMessage.Status.SUCCESS){      //发送成功
			rightViewHolder.iv_idSend.setVisibility(View.GONE);
			rightViewHolder.pb_sending.setVisibility(View.GONE);
		}else if (s == EMMessage.Status.FAIL){   //发送失败
			rightViewHolder.iv_idSend.setVisibility(View.VISIBLE);
			rightViewHolder.pb_sending.setVisibility(View.GONE);
		}else if (s == EMMessage.Status.INPROGRESS){  //发送进行中
			rightViewHolder.iv_idSend.setVisibility(View.GONE);
			rightViewHolder.pb_sending.setVisibility(View.VISIBLE);
		}

		//判断消息类型
		if (info.getType() == EMMessage.Type.TXT) {
			//文本消息
			EMTextMessageBody textBody = (EMTextMessageBody)info.getBody();

			rightViewHolder.rl_Rtextmessage.setVisibility(View.VISIBLE);
			rightViewHolder.rl_RImage.setVisibility(View.GONE);

			rightViewHolder.gtv_Rmessage.setVisibility(View.VISIBLE);
			rightViewHolder.iv_Rvoice.setVisibility(View.GONE);
			rightViewHolder.rl_Rtextmessage.setOnClickListener(null);

			if (!StringUtils.isNullOrEmpty(textBody.getMessage())){
				rightViewHolder.gtv_Rmessage.setText(textBody.getMessage());
			}

		}else if(info.getType() == EMMessage.Type.IMAGE){
			// Any exception in the image branch, including one from reading the localurl
			// attribute, is printed, and the row keeps whatever had been set before it.
			try {
				final EMImageMessageBody imageBody = (EMImageMessageBody) info.getBody();
				rightViewHolder.rl_Rtextmessage.setVisibility(View.GONE);
				rightViewHolder.rl_RImage.setVisibility(View.VISIBLE);

				rightViewHolder.iv_Rmessage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						int width = v.getWidth();
						int height = v.getHeight();
						Bundle b = new Bundle();
						b.putInt("INTENT_IMAGE_X_TAG", location[0]);
						b.putInt("INTENT_IMAGE_Y_TAG", location[1]);
						b.putInt("INTENT_IMAGE_W_TAG", width);
						b.putInt("INTENT_IMAGE_H_TAG", height);
						b.putParcelable("emmessage",info);
						IntentUtils.ToChatImagesDetailActivity(mContext,b);
					}
				});
				Uri uri ;

				// When the local thumbnail path starts with http, the uri comes from the message's
				// localurl attribute instead. The tag and the cache key still use
				// thumbnailLocalPath.
				if (imageBody.thumbnailLocalPath().startsWith("http")){
					uri = Uri.parse(info.getStringAttribute("localurl"));
				}else {
					uri = Uri.fromFile(new File(imageBody.thumbnailLocalPath()));
				}

				rightViewHolder.iv_Rmessage.setTag(imageBody.thumbnailLocalPath());

				Bitmap chcheBitmap = imageCache.get(imageBody.thumbnailLocalPath());

				if (chcheBitmap != null){
					Bitmap bitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(chcheBitmap, R.drawable.zf_mine_image_default_bk);
					// Shaped with the sent-side bubble drawable. The path check drops the bitmap
					// if the view now belongs to another message.
					if ((bitmap != null & rightViewHolder.iv_Rmessage.getTag() != null) && imageBody.thumbnailLocalPath().equals(rightViewHolder.iv_Rmessage.getTag())) {
						rightViewHolder.iv_Rmessage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

						rightViewHolder.iv_Rmessage.setImageBitmap(bitmap);
					}
				}else {
					// Same load flow as on received rows: a 200 by 300 request, the sent-side
					// default bubble while loading or on failure, and the raw bitmap cached under
					// the local path.
					glideUtils.displayImage(mContext, uri, 200, 300, new SimpleTarget<Bitmap>() {

						@Override
						public void onStart() {
							super.onStart();
							rightViewHolder.iv_Rmessage.setImageResource(R.drawable.zf_mine_image_default_bk);
						}

						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							super.onLoadFailed(e, errorDrawable);
							rightViewHolder.iv_Rmessage.setImageResource(R.drawable.zf_mine_image_default_bk);
						}

						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

							imageCache.put(imageBody.thumbnailLocalPath(), resource);

							Bitmap bitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(resource, R.drawable.zf_mine_image_default_bk);
							if ((bitmap != null & rightViewHolder.iv_Rmessage.getTag() != null) && imageBody.thumbnailLocalPath().equals(rightViewHolder.iv_Rmessage.getTag())) {
								rightViewHolder.iv_Rmessage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

								rightViewHolder.iv_Rmessage.setImageBitmap(bitmap);
							}
						}
					});
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}else if (info.getType() == EMMessage.Type.VOICE){
			//语音消息
			rightViewHolder.rl_Rtextmessage.setVisibility(View.VISIBLE);
			rightViewHolder.rl_RImage.setVisibility(View.GONE);

			rightViewHolder.gtv_Rmessage.setVisibility(View.GONE);
			rightViewHolder.iv_Rvoice.setVisibility(View.VISIBLE);
			rightViewHolder.iv_Rvoice.setBackgroundResource(R.drawable.chatto_voice_playing);

			// As on received rows, each tap creates a fresh play listener bound to this message
			// and the sent row's voice icon.
			rightViewHolder.rl_Rtextmessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info.getType() == EMMessage.Type.VOICE){
						EaseChatRowVoicePlayClickListener voice = new EaseChatRowVoicePlayClickListener(info,
								rightViewHolder.iv_Rvoice, rightViewHolder.iv_Rmessage, ChatActivityAdapter.this, mContext);
						voice.onClick(v);
					}
				}
			});
		}
	}

	/**
	 * Child views of the sent layout, looked up once in getView and kept as the row's tag. It adds
	 * the send-failure icon and the sending spinner that received rows lack.
	 */
	private class ViewHolderRight {
		private TextView tv_Rvoice_time;
		private ImageView iv_Rheader;
		private GifTextView gtv_Rmessage;
		private ImageView iv_Rvoice;
		private RelativeLayout rl_RImage;
		private TextView tv_RimagText;
		private ImageView iv_Rmessage;
		private RelativeLayout rl_Rtextmessage;
		private TextView tv_Rname;
		private TextView tv_Rdatetime;
		private ImageView iv_idSend;
		private ProgressBar pb_sending;
	}

	/**
	 * Child views of the received layout, looked up once in getView and kept as the row's tag for
	 * reuse.
	 */
	private class ViewHolderLeft {
		private TextView tv_Lvoice_time;
		private ImageView iv_Lheader;
		private GifTextView gtv_Lmessage;
		private ImageView iv_Lvoice;
		private RelativeLayout rl_LImage;
		private TextView tv_LimagText;
		private ImageView iv_Lmessage;
		private RelativeLayout rl_Ltextmessage;
		private TextView tv_Lname;
		private TextView tv_Ldatetime;
	}
}
