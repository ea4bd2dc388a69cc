/*
 * Lists user search results by true name and opens a single chat when a row is tapped. getView
 * recycles rows through a ViewHolder kept in the view's tag. Each bind attaches a click listener
 * that first checks the entry against the logged-in user's IM account, then passes the account,
 * the display name and the CHAT_SINGLE type to ChatActivity in a Bundle.
 */
package com.sysanex.decoration.chat.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.List;

public class AddFriendActivityAdapter extends BaseAdapter{
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference, so changes to it show up once the adapter is
     * notified.
     */
    private List<SearchIMUserInfo.Users> mList;


    public AddFriendActivityAdapter(Activity context, List<SearchIMUserInfo.Users> list){
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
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

            // Inflating with a null parent means the layout params of the layout's root are not
            // applied.
            view = inflater.inflate(R.layout.addfriendactivityadapter_layout, null);

            viewHolder.tv_name = (TextView)view.findViewById(R.id.tv_name);

            //设置点击的背景颜色
            view.setBackgroundResource(R.drawable.white_gray_selector);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        final SearchIMUserInfo.Users users = mList.get(i);

        if (users != null){
            viewHolder.tv_name.setText(users.getTrueName());

            // The listener is replaced on every bind, so a recycled row always opens the user it
            // currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果搜索本人
                    if (MyApplication.getSelf().getUserInfo().getIMAccount().equals(users.getIMAccount())){
                        // Matching IM accounts means the user searched for themselves; a toast is
                        // shown and no chat opens.
                        UtilsToast.getInstance(mContext).toast("不能与本人聊天");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("chatName",users.getIMAccount());
                    // A null or empty true name falls back to the IM account as the chat title.
                    bundle.putString("chatTrueName", StringUtils.isNullOrEmpty(users.getTrueName()) ? users.getIMAccount():users.getTrueName());
                    bundle.putInt("chatIsGroup", ChatConstant.CHAT_SINGLE);
                    bundle.putString("headportrait", "");
                    IntentUtils.ToActivity(mContext,ChatActivity.class,bundle);
                }
            });
        }

        return view;
    }

    private class ViewHolder{
        private TextView tv_name;
    }
}
