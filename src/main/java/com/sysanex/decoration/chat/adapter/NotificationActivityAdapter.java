/*
 * Shows a list of text EMMessages in a RecyclerView, newest first, each as a card with its text
 * and a formatted time. Each card carries its EMMessage as a tag. A tap opens the client detail
 * screen when the message has an order id attribute, and a long press is forwarded to the hosting
 * Context, which must implement CardViewLongClickLisenter.
 */
package com.sysanex.decoration.chat.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;

import java.util.List;

public class NotificationActivityAdapter extends RecyclerView.Adapter<NotificationActivityAdapter.ViewHolder>{
    private List<EMMessage> mList;
    private LayoutInflater inflater;
    private Context mContext;
    private CardViewLongClickLisenter mLisenter;

    public NotificationActivityAdapter(Context context,List<EMMessage> list){
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        this.mContext = context;
        // This cast throws ClassCastException unless the context passed in implements
        // CardViewLongClickLisenter.
        this.mLisenter = (CardViewLongClickLisenter)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.notificationactivityadapter_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Indices are read in reverse, so the list's last element shows first: with 5 messages,
        // position 0 reads index 4 and position 4 reads index 0.
        EMMessage emMessage = mList.get(getItemCount() - (position+1));

        // Every message must carry an EMTextMessageBody, or this cast throws.
        holder.tv_content.setText(((EMTextMessageBody)emMessage.getBody()).getMessage());

        holder.tv_time.setText(DateUtils.getGeLinNiTime(emMessage.getMsgTime()));

        // Both click handlers read this tag to find the message shown on the card, even after the
        // card has been recycled.
        holder.notify_CardView.setTag(emMessage);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.notify_CardView)
        CardView notify_CardView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields and click handlers through the generated
            // ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }


        @OnClick(R.id.notify_CardView)
        public void OnClickView(CardView view){

            EMMessage emMessage = (EMMessage) view.getTag();
            //是否有订单ID
            if (!StringUtils.isNullOrEmpty(emMessage.getStringAttribute(ChatConstant.CHATSOURCE_ORDERID, ""))){
                //进入订单详情页面
                Bundle bundle = new Bundle();
                // The order id goes to the detail screen under the key "orderid"; a tap on a
                // message without one does nothing.
                bundle.putString("orderid",emMessage.getStringAttribute(ChatConstant.CHATSOURCE_ORDERID, ""));
                IntentUtils.ToActivity(mContext,ClientDetailActivity.class,bundle);
            }
        }

        @OnLongClick(R.id.notify_CardView)
        public boolean OnLongClickView(CardView view){
            EMMessage emMessage = (EMMessage) view.getTag();
                mLisenter.LongClickView(emMessage);
            // Returning true consumes the long press, so the tap handler does not also fire.
            return true;
        }
    }


    /**
     * The Context that creates this adapter implements this interface to act on a long-pressed
     * message.
     */
    public interface CardViewLongClickLisenter{
        void LongClickView(EMMessage emMessage);
    }

}
