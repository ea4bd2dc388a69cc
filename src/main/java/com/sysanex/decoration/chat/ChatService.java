/*
 * Keeps the app logged in to the Hyphenate chat SDK and stores incoming chat messages while the
 * service runs. onCreate reads a persisted login flag and posts SUCCESS or FAILURE to the handler.
 * SUCCESS loads groups and conversations and registers the message and connection listeners;
 * FAILURE calls LoginIM with credentials built from the current user's passid. LoginIM's callbacks
 * rewrite the flag, then post SUCCESS at once or FAILURE after 5000 ms, so failed logins keep
 * repeating through the handler. onDestroy drops queued handler messages and unregisters both
 * listeners.
 */
package com.sysanex.decoration.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.personal.ui.ExitDialogActivity;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.UtilsLog;

import java.util.List;

public class ChatService extends Service {
    /**
     * Handler message codes: SUCCESS leads to listener registration and FAILURE to a new login
     * attempt.
     */
    private int START=-1;
    private int SUCCESS=1;
    private int FAILURE=0;
    public static final String ACTION = "com.sysanex.decoration.chatservice";
    /**
     *  是否登录成功
     */
    public static String ChatIsLogInSuccess="chatisloginsuccess";

    /**
     * Built without a Looper argument, so it runs on the main thread where Android constructs
     * services; the SDK login callbacks post here, which moves listener registration and retries
     * onto that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what==START){

            }

            // 登录成功后加载群组和会话
            if (msg.what==SUCCESS){
                // After a fresh login onSuccess has already made these two loads, so they run a
                // second time; when onCreate found the stored flag, this is their only call.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                //注册连接监听类
                // Added even while the client is still reconnecting, so a later disconnect is heard.
                EMClient.getInstance().addConnectionListener( MyConnectionListener);

                //注册消息监听类
                EMClient.getInstance().chatManager().addMessageListener(msgListener);
            }

            // 登录失败时重新登录
            if (msg.what==FAILURE){
                // Without user info no login runs and no FAILURE is queued again, so the retry
                // chain stops here.
                UserInfo info = MyApplication.getSelf().getUserInfo();
                if (info != null){
                    try{
                        // The chat account name and the password are both derived from the same
                        // passid. An exception is only printed, and since no FAILURE is queued
                        // after it, retrying ends too.
                        LoginIM(ChatUtils.getChatName(info.getPassid()),ChatUtils.getChatPassWord(info.getPassid()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    };



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The flag defaults to false, so a first run or a start after a failed login goes through
        // login. A true value left by an earlier successful login skips login and goes straight to
        // listener setup.
        boolean isLogInSuccess = (boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(),
                ChatIsLogInSuccess, false);
        if (isLogInSuccess){
            // A zero delay still queues the message, so the handler work runs only after onCreate
            // has returned.
            handler.sendEmptyMessageDelayed(SUCCESS,0L);
        }else {
            handler.sendEmptyMessageDelayed(FAILURE,0L);
        }
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending login retry or SUCCESS must not run for a destroyed service.
        handler.removeCallbacksAndMessages(null);

        // An SDK exception during teardown is printed here instead of escaping onDestroy.
        try {
            //移除消息监听类
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);

            //移除通道监听类
            EMClient.getInstance().removeConnectionListener(MyConnectionListener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * ---------------------------------------------消息处理---------------------------------------
     */

    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //如果关闭了接收消息，不处理
            Boolean sw_receiveMsg = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "sw_receiveMsg", true);
            // The "sw_receiveMsg" setting defaults to true, and a null read also counts as on;
            // only an explicit false drops the whole batch without storing it.
            if (sw_receiveMsg == null || sw_receiveMsg == true) {
                // The batch is imported into the SDK store first, and each message is then saved
                // one by one below.
                EMClient.getInstance().chatManager().importMessages(messages);
                 /* -----------------保存消息-------------------*/
                for (EMMessage message : messages) {

                    UtilsLog.i("str","收到消息"+messages);
                    //保存消息
                    EMClient.getInstance().chatManager().saveMessage(message);
                    /*-----------------读取消息附带的头像和昵称-------------------*/
                    String chatavatar = message.getStringAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,"");
                    // Both attributes fall back to "" when a message lacks them.
                    String truename = message.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME,"");

                    if (message.getChatType() == EMMessage.ChatType.GroupChat){
                        //存储群消息
                        if (truename.contains("@")){
                            // Keeps the text before the first "@": "ab@cd" becomes "ab" and "@cd"
                            // becomes "". For "@" alone split returns an empty array, which the
                            // length check catches, so the name stays "@".
                            String[] split = truename.split("@");
                            if (split.length>0){
                                truename = split[0];
                            }
                        }
                        // Group messages are filed under the group id from getTo() and single-chat
                        // messages under the sender from getFrom(); other chat types are not
                        // handed to this task.
                        new ChatActivityAynchronizeTask(message,message.getTo(),ChatConstant.CHATSOURCE_RECEIVE,truename,chatavatar).execute();
                    }else if (message.getChatType() == EMMessage.ChatType.Chat){
                        //存储单聊消息
                        new ChatActivityAynchronizeTask(message,message.getFrom(),ChatConstant.CHATSOURCE_RECEIVE,truename,chatavatar).execute();
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * -----------------通道监听类---------------------
     */
    EMConnectionListener MyConnectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 帐号在其他设备登录时清除用户信息并提示退出
            if (error != 207 && error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                MyApplication.getSelf().clearUserInfo();
                Intent intent = new Intent(MyApplication.getContext(), ExitDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // setFlags replaces the NEW_TASK and SINGLE_TOP set just above with CLEAR_TOP
                // alone, and the next line adds NEW_TASK back, so the dialog starts with CLEAR_TOP
                // | NEW_TASK. NEW_TASK is required because the start comes from the application
                // context, not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        }

        @Override
        public void onConnected() {
        }
    };

    /**
     * 登录IM
     */
    public void LoginIM(String imname, String password) {

        // Both outcomes end by posting to the handler. On error another login runs after 5000 ms,
        // and this repeats as long as login fails, user info exists and the service lives.
        EMClient.getInstance().login(imname,password,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Persisting true lets the next onCreate skip login and post SUCCESS directly.
                SharedPreferencesUtils.setParam(getApplicationContext(), ChatIsLogInSuccess, true);
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                handler.sendEmptyMessageDelayed(SUCCESS, 0);
            }
            @Override
            public void onProgress(int progress, String status) {}
            @Override
            public void onError(int code, String message) {
                // Clearing the flag makes a later service start log in again instead of going
                // straight to SUCCESS.
                SharedPreferencesUtils.setParam(getApplicationContext(), ChatIsLogInSuccess, false);

                // Each retry re-reads the current user info in the FAILURE branch before logging
                // in again.
                handler.sendEmptyMessageDelayed(FAILURE, 5000);
            }
        });
    }

}
