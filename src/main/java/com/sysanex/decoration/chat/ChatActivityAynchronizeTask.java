/*
 * Records one chat message in the local conversation list and then, for received messages, alerts
 * whichever screen is showing or posts a system notification. The constructor fields are set once
 * and read by both phases: doInBackground either updates an existing conversation row through
 * ChatInfoDaoHelper or builds and inserts a new ChatInfo. onPostExecute runs afterwards on the
 * main thread and picks exactly one signal: an EventBus event for the open chat, the conversation
 * list or the main tabs, or a notification. ChatHelper creates and executes one such task for each
 * received message.
 */
package com.sysanex.decoration.chat;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;

import bean.ChatInfo;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.EventInfo;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.NotifyUtils;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsLog;

import helper.ChatInfoDaoHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 处理环信聊天记录的线程
 */
public class ChatActivityAynchronizeTask extends AsyncTask<Void, Void, Void> {
    /**
     * The message being recorded; its time, type and body are read in the background, and the
     * object itself travels in the "receiveChat" event.
     */
    private EMMessage emmessage;
    /**
     * Conversation key for every DAO lookup and update; ChatHelper passes the recipient id for
     * group messages and the sender id for single chats.
     */
    private String chatName;
    /**
     * Holds ChatConstant.CHATSOURCE_RECEIVE (0) or CHATSOURCE_SEND (1); those Integer constants
     * are unboxed for the == comparisons below.
     */
    private int SendOrReceive;
    private String chatTrueName;
    private String headportrait;

    public ChatActivityAynchronizeTask(EMMessage emmessage, String chatName, int SendOrReceive, String chatTrueName, String headportrait) {
        this.emmessage = emmessage;
        this.chatName = chatName;
        this.SendOrReceive = SendOrReceive;
        this.chatTrueName = chatTrueName;
        this.headportrait = headportrait;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (ChatInfoDaoHelper.getInstance().IsChatexist(chatName)) {
            //更新未读消息数
            if (SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE && !ChatUtils.isChating()) {
                ChatInfoDaoHelper.getInstance().UpdataNewCount(chatName);
            }
            //更新truename
            ChatInfoDaoHelper.getInstance().UpdataChatTrueName(chatName, chatTrueName);
            //更新时间
            ChatInfoDaoHelper.getInstance().UpdataChatTime(chatName, DateUtils.getGeLinNiTime(emmessage.getMsgTime()));
            //更新头像
            try {
                // Only received messages overwrite the stored avatar; a failure here is caught so
                // the content updates below still run.
                if (SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE) {
                    ChatInfoDaoHelper.getInstance().UpdataAvatar(chatName, headportrait);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //查询该条消息是否为订单消息
            String Orderid = emmessage.getStringAttribute(ChatConstant.CHATSOURCE_ORDERID, "");
            //更新最后一条消息内容
            if (emmessage.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody chatBody = (EMTextMessageBody) emmessage.getBody();
                // Text arriving in the system-message or admin-notice conversations keeps the
                // stored chat type; only the preview text changes.
                if (!chatName.equals(ChatConstant.SYSTEM_MESSAGE) && !chatName.equals(ChatConstant.ADMIN_NOTICE)) {
                    ChatInfoDaoHelper.getInstance().UpdataChatType(chatName, ChatConstant.CHAT_TEXT);
                }
                ChatInfoDaoHelper.getInstance().UpdataContent(chatName, chatBody.getMessage());
            } else if (emmessage.getType() == EMMessage.Type.IMAGE) {
                // Non-text messages store a fixed placeholder as preview, e.g. an image shows
                // "【图片】"; message types not listed here change neither type nor preview.
                ChatInfoDaoHelper.getInstance().UpdataChatType(chatName, ChatConstant.CHAT_IMAGE);
                ChatInfoDaoHelper.getInstance().UpdataContent(chatName, "【图片】");
            } else if (emmessage.getType() == EMMessage.Type.VIDEO) {
                ChatInfoDaoHelper.getInstance().UpdataChatType(chatName, ChatConstant.CHAT_VIDEO);
                ChatInfoDaoHelper.getInstance().UpdataContent(chatName, "【小视频】");
            } else if (emmessage.getType() == EMMessage.Type.VOICE) {
                ChatInfoDaoHelper.getInstance().UpdataChatType(chatName, ChatConstant.CHAT_VOICE);
                ChatInfoDaoHelper.getInstance().UpdataContent(chatName, "【语音】");
            }
        } else {
            UtilsLog.i("str", "消息新建");
            //新建对话模型
            ChatInfo chatInfo = new ChatInfo();
            // A new conversation starts with one unread for a received message and zero for a sent
            // one; any other source value leaves newCount unset.
            if (SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE) {
                chatInfo.setNewCount(1);
            } else if (SendOrReceive == ChatConstant.CHATSOURCE_SEND) {
                chatInfo.setNewCount(0);
            }
            chatInfo.setChatSource(SendOrReceive);
            chatInfo.setChatNickname("");
            // The login name falls back to the pass name when the true name is null or empty.
            chatInfo.setChatLoginName(StringUtils.isNullOrEmpty(MyApplication.getSelf().getUserInfo().getTruename())?MyApplication.getSelf().getUserInfo().getPassname():MyApplication.getSelf().getUserInfo().getTruename());
            chatInfo.setChatLoginId(MyApplication.getSelf().getUserInfo().getPassid());
            chatInfo.setChatTruename(chatTrueName);
            chatInfo.setChatAvatar(headportrait);
            chatInfo.setPriority(0);
            // If time conversion throws, the row is still inserted, just without a chat time.
            try {
                chatInfo.setChatTime(DateUtils.getGeLinNiTime(emmessage.getMsgTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            chatInfo.setChatUsername(chatName);
            // Group chats and chat rooms are both marked CHAT_GROUP; every other chat type counts
            // as single.
            if (emmessage.getChatType() == EMMessage.ChatType.GroupChat || emmessage.getChatType() == EMMessage.ChatType.ChatRoom) {
                chatInfo.setIsGroupChat(ChatConstant.CHAT_GROUP);
            } else {
                chatInfo.setIsGroupChat(ChatConstant.CHAT_SINGLE);
            }
            // Unlike the update path, preview text is set only for text messages, and the type is
            // set even for system or admin conversations.
            if (emmessage.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody chatBody = (EMTextMessageBody) emmessage.getBody();
                chatInfo.setChatType(ChatConstant.CHAT_TEXT);
                chatInfo.setTextMessage(chatBody.getMessage());
            } else if (emmessage.getType() == EMMessage.Type.IMAGE) {
                chatInfo.setChatType(ChatConstant.CHAT_IMAGE);
            } else if (emmessage.getType() == EMMessage.Type.VIDEO) {
                chatInfo.setChatType(ChatConstant.CHAT_VIDEO);
            } else if (emmessage.getType() == EMMessage.Type.VOICE) {
                chatInfo.setChatType(ChatConstant.CHAT_VOICE);
            }
            //新建对话
            ChatInfoDaoHelper.getInstance().InsertChatInfo(chatInfo);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only received messages give any signal, and the checks run in order so the first match
        // wins: open chat, then conversation list, then main tabs.
        if (SendOrReceive == ChatConstant.CHATSOURCE_RECEIVE) {
            //访问正在聊天的页面
            if (ChatUtils.isChating()) {
                //刷新聊天页面，重新设置未读状态
                EventBus.getDefault().post(new EventInfo("receiveChat", emmessage));
            } else if (ChatUtils.isRefreshActivity()) {
                //刷新对话列表
                EventBus.getDefault().post(new EventInfo("refreshChatList"));
            } else
                // 刷新任意界面的tab小红点
                if (ChatUtils.isRefreshMainActivity()) {
                    EventBus.getDefault().post(new EventInfo("refreshMainActivity"));
                } else {
                    // A notification is shown only when the foremost activity's name does not
                    // contain the chat package.
                    if (!ChatUtils.getForemostActivity().contains("com.sysanex.decoration.chat")) {
                        NotifyText(emmessage);
                    }
                }
        }
    }

    // 在通知栏提示收到的新消息
    private void NotifyText(EMMessage message) {
        int id = (int) SystemClock.uptimeMillis();
        Intent intent = new Intent(MyApplication.getContext(), NotificationReceiver.class);
        // Tapping the notification sends a broadcast to NotificationReceiver; with request code 0
        // and FLAG_UPDATE_CURRENT every notification shares one PendingIntent updated in place,
        // and newer Android versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pIntent = PendingIntent.getBroadcast(MyApplication.getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int icon = R.mipmap.c_winicon;
        int smallicon = R.drawable.pic_notifysmall;
        String sticker = "您有一条新通知";
        // The title is the sender's trueName attribute, or empty if the message lacks it.
        String title = message.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME, "");
        String content = "";
        if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody chatBody = (EMTextMessageBody) message.getBody();
            content = chatBody.getMessage();
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            content = "【图片】";
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            content = "【小视频】";
        } else if (message.getType() == EMMessage.Type.VOICE) {
            content = "【语音】";
        }
        NotifyUtils notifytext = new NotifyUtils(MyApplication.getContext(), 3);
        // Sound and vibration settings default to on, and a null read also counts as on.
        Boolean sw_msgSound = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "sw_msgSound", true);
        Boolean sw_msgShock = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "sw_msgShock", true);
        notifytext.notify_mailbox(pIntent, smallicon, icon, sticker, title, content, sw_msgSound == null ? true : sw_msgSound, sw_msgShock == null ? true : sw_msgShock, false);
    }


}
