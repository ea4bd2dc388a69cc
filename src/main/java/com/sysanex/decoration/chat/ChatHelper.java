/*
 * Singleton that sets up the Hyphenate chat client and holds its message and connection listeners.
 * initializeData builds options and calls initSDK, which initializes the client at most once and
 * only in the process named after the package. msgListener honours a receive switch, imports and
 * saves each incoming message, then hands it to ChatActivityAynchronizeTask under a conversation
 * key. MyConnectionListener clears the user and opens ExitDialogActivity when the account logs in
 * elsewhere; exit removes both listeners from the client.
 */
package com.sysanex.decoration.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.personal.ui.ExitDialogActivity;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.decoration.utils.UtilsLog;

import java.util.Iterator;
import java.util.List;

public class ChatHelper {

	/**
	 * Created lazily inside the synchronized getInstance, so concurrent first calls still share
	 * one instance.
	 */
	private static ChatHelper instance = null;

	/**
	 * Set only after a successful init in the main process, so a false return from another process
	 * leaves later calls free to try again.
	 */
	private boolean sdkInited = false;


	private ChatHelper() {
	}

	public synchronized static ChatHelper getInstance() {
		if (instance == null) {
			instance = new ChatHelper();
		}
		return instance;
	}




	/**
	 * 环信初始化SDK帮助函数，初始化成功后关闭调试模式
	 */
	public void initializeData(Context context) {
		// Debug mode is switched off only when initSDK reports success; in another process nothing
		// is initialized.
		EMOptions options = initChatOptions();
		boolean result = initSDK(context, options);
		if(result) {
			EMClient.getInstance().setDebugMode(false);
		}
	}


	/**
	 * init HyChat option定义一些操作，如是否自动接受加友
	 * 
	 * @return
	 */
	private EMOptions initChatOptions(){
		EMOptions options = new EMOptions();
		// 设置是否自动接受加友邀请
		options.setAcceptInvitationAlways(false);
		// 设置是否需要已读回执
		options.setRequireAck(true);
		// 设置是否需要接受方送达回执
		options.setRequireDeliveryAck(false);

		return options;
	}

	/**
	 * 初始化SDK
	 * @return true if init succeed, or false if failed
	 */
	private synchronized boolean initSDK(Context context,EMOptions options) {
		if(sdkInited) {
		    return true;
		}
        //获取当前进程 id 并取得进程名
        int pid = android.os.Process.myPid();
        // A pid with no running-process entry yields null, which takes the early false return
        // below.
        String processAppName = getAppName(pid);
        /**
         * 如果app启用了远程的service，此application:onCreate会被调用2次
         * 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
         * 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
         */
        if (processAppName == null ||!processAppName.equalsIgnoreCase(MyApplication.getContext().getPackageName())) {
            // 则此application的onCreate 是被service 调用的，直接返回
            return false;
        }

        // A null options argument falls back to fresh defaults; initializeData always passes a
        // built set.
        if(options == null){
			EMClient.getInstance().init(context, initChatOptions());
        }else{
			EMClient.getInstance().init(context, options);
        }
        sdkInited = true;
        return true;
	}

    /**
     * Scans the running app processes and returns the name of the first one whose pid matches, or
     * null if none does.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

	/**
	 * 退出登陆
	 */
	public void exit(){
		EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		//移除连接监听
		EMClient.getInstance().removeConnectionListener(MyConnectionListener);
	}

	EMMessageListener msgListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// When the sw_receiveMsg preference is false the whole batch is dropped; a null or
			// missing value counts as on.
			Boolean sw_receiveMsg = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "sw_receiveMsg", true);
			if (sw_receiveMsg != null && !sw_receiveMsg){
				return;
			}
			EMClient.getInstance().chatManager().importMessages(messages);
			//循环遍历当前收到的消息
			for(final EMMessage message : messages){
				UtilsLog.i("str",  "收到消息" + messages);
					//标记聊天记录到本地数据库
					EMClient.getInstance().chatManager().saveMessage(message);
					//分类处理
					String chatavatar = message.getStringAttribute(ChatConstant.CHATSOURCE_CHATAVATAR, "");
					String truename = message.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME,"");
					// For group chats the name is cut at the first "@", e.g. "Li@team" becomes
					// "Li"; chat rooms match neither branch, so they are saved but get no
					// conversation row or notification.
					if (message.getChatType() == EMMessage.ChatType.GroupChat){
						if (truename.contains("@")){
							String[] split = truename.split("@");
							if (split.length>0){
								truename = split[0];
							}
						}
						new ChatActivityAynchronizeTask(message,message.getTo(),ChatConstant.CHATSOURCE_RECEIVE,truename,chatavatar).execute();
					}else if (message.getChatType() == EMMessage.ChatType.Chat){
						new ChatActivityAynchronizeTask(message,message.getFrom(),ChatConstant.CHATSOURCE_RECEIVE,truename,chatavatar).execute();
					}
			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		//透传消息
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
	 * 监听连接状态的变化
	 */
	EMConnectionListener MyConnectionListener = new EMConnectionListener() {

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(int error) {
			// 206：账号在其他设备登录
			if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){
				//被人从服务挤掉
				MyApplication.getSelf().clearUserInfo();
				Intent i = new Intent(MyApplication.getContext(), ExitDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// setFlags replaces the NEW_TASK and SINGLE_TOP flags set just above with
				// CLEAR_TOP alone, and the next line restores NEW_TASK, which starting from an
				// application context requires.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.getContext().startActivity(i);
			}
		}
	};




}
