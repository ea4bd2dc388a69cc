/*
 * Draws one row per ChatInfo for the conversation list: an avatar chosen by chat type, a display
 * name, the last text, a time and an unread badge. Rows are recycled through a ViewHolder stored
 * in the view tag. Name, content, time and badge are set from the current entry on each bind.
 */
package com.sysanex.decoration.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ChatInfo;

import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.widget.CircleImageView;

import java.util.ArrayList;

public class ChatListActivityAdapter extends BaseAdapter{
    private ArrayList<ChatInfo> mList;
    private LayoutInflater inflater;
    private GlideUtils glideUtils;
    private Context mContext;


    public ChatListActivityAdapter(Context context, ArrayList<ChatInfo> list){
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        // GlideUtils is fetched once through getInstance and reused for every avatar load.
        this.glideUtils = GlideUtils.getInstance();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (view == null){
            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.chatlistactivityadapter_layout, null);

            viewHolder.civ_header = (CircleImageView)view.findViewById(R.id.civ_header);
            viewHolder.tv_chatName = (TextView)view.findViewById(R.id.tv_chatName);
            viewHolder.tv_chatContent = (TextView)view.findViewById(R.id.tv_chatContent);
            viewHolder.tv_chatTime = (TextView)view.findViewById(R.id.tv_chatTime);
            viewHolder.tv_newCount = (TextView)view.findViewById(R.id.tv_newCount);

            //设置点击的背景颜色
            view.setBackgroundResource(R.drawable.white_gray_selector);


            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        ChatInfo chatInfo = mList.get(i);
        if (chatInfo != null){
            // Group, system-message and admin-notice chats each get a fixed drawable. Only single
            // chats load a remote avatar, and they use pic_cirheader when the avatar string is
            // null or empty.
            if (chatInfo.getIsGroupChat() == ChatConstant.CHAT_GROUP){
                //群聊
                viewHolder.civ_header.setImageResource(R.drawable.pic_chatgroup);
            }else if (chatInfo.getIsGroupChat() == ChatConstant.CHAT_SINGLE){
                //单聊
                if (!StringUtils.isNullOrEmpty(chatInfo.getChatAvatar())){
                    // The context passed to the constructor is handed to the image loader here.
                    glideUtils.displayCircleImage(mContext,chatInfo.getChatAvatar(),viewHolder.civ_header);
                }else {
                    viewHolder.civ_header.setImageResource(R.drawable.pic_cirheader);
                }
            }else if (chatInfo.getIsGroupChat() == ChatConstant.CHAT_SYSTEM_MESSAGE){
                viewHolder.civ_header.setImageResource(R.drawable.pic_system);
            }else if (chatInfo.getIsGroupChat() == ChatConstant.CHAT_ADMIN_NOTICE){
                viewHolder.civ_header.setImageResource(R.drawable.pic_notice);
            }

            //处理用户名称
            viewHolder.tv_chatName.setText(StringUtils.isNullOrEmpty(chatInfo.getChatTruename()) ? chatInfo.getChatUsername(): chatInfo.getChatTruename());

            //处理聊天内容
            if (!StringUtils.isNullOrEmpty(chatInfo.getTextMessage())){
                // An empty last text hides its line with GONE, so the row takes no space for it.
                viewHolder.tv_chatContent.setVisibility(View.VISIBLE);
                viewHolder.tv_chatContent.setText(chatInfo.getTextMessage());
            }else {
                viewHolder.tv_chatContent.setVisibility(View.GONE);
            }

            //处理聊天时间
            viewHolder.tv_chatTime.setText(chatInfo.getChatTime());

            //处理新消息个数
            if (chatInfo.getNewCount()>0){
                // With a newCount of 3 the badge reads "3". Zero or a negative count hides the
                // badge with INVISIBLE, which, unlike the GONE used for the content, keeps its
                // layout space.
                viewHolder.tv_newCount.setVisibility(View.VISIBLE);
                viewHolder.tv_newCount.setText(String.valueOf(chatInfo.getNewCount()));
            }else {
                viewHolder.tv_newCount.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    /**
     * Holds the five row views found once at inflation, so rebinding skips findViewById.
     */
    private class ViewHolder {
        private CircleImageView civ_header;
        private TextView tv_chatName;
        private TextView tv_chatContent;
        private TextView tv_chatTime;
        private TextView tv_newCount;

    }


}
