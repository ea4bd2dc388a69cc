/*
 * Shows one chat conversation, single or group as the intent extras choose, and lets the user send
 * text, image, voice and video messages. onCreate reads the extras, builds the views and
 * listeners, then initializeData loads the newest 20 messages of the SDK conversation into
 * chatList, the list chatAdapter shows. Later changes also go through chatList followed by
 * notifyDataSetChanged: incoming EventBus messages and sent messages are appended, and older pages
 * from LoadMsgFromDb are put in front. The text, image and voice send methods tag the message with
 * sender attributes, append it with INPROGRESS or FAIL status depending on the network, then hand
 * it to the SDK, and messageSendCallback updates the status on the UI thread. On Android M and
 * later, voice recording waits for a PermissionGen request whose success handler replays the
 * stored touch.
 */
package com.sysanex.decoration.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.EventInfo;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.chat.ChatActivityAynchronizeTask;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.adapter.ChatActivityAdapter;
import com.sysanex.decoration.chat.widget.AutoHeightLayout;
import com.sysanex.decoration.chat.widget.FuncLayout;
import com.sysanex.decoration.chat.widget.MsgListView;
import com.sysanex.decoration.chat.widget.SimpleAppsGridView;
import com.sysanex.decoration.chat.widget.XhsEmoticonsKeyBoard;
import com.sysanex.decoration.chat.widget.voice.EaseVoiceRecorderView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.photopicker.PhotoPickerActivity;
import com.sysanex.decoration.photopicker.utils.PhotoPickerIntent;
import com.sysanex.decoration.utils.ActivityManager;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.KeyboardWatcher;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsLog;
import com.sysanex.decoration.utils.UtilsToast;

import helper.ChatInfoDaoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * MsgListView's pull-to-refresh calls onRefresh to page in older history, and the FuncLayout and
 * AutoHeightLayout callbacks keep the list scrolled to its newest row when the input area changes
 * size.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener, MsgListView.IXListViewListener ,FuncLayout.OnFuncKeyBoardListener, AutoHeightLayout.OnMaxParentHeightChangeListener{
    private Toolbar chat_toolbar;
    private FragmentManager fragmentManager;
    private XhsEmoticonsKeyBoard ekBar;
    private TextView tv_title;
    private SimpleAppsGridView simpleAppsGridView;
    private MsgListView mContentRyv;
    private UserInfo userInfo;
    /**
     * Set true in LoadMsgFromDb.onPreExecute and false in its onPostExecute.
     */
    private boolean isLoading;
    /**
     * Assigned in initializeData. onRefresh and LoadMsgFromDb both call into it.
     */
    private EMConversation conversation;
    public static final String CHAT_CHATNAME = "chatName";//用户JID
    public static final String CHAT_CHATTRUENAME = "chatTrueName";//用户真实姓名
    public static final String CHAT_CHATISGROUP = "chatIsGroup";//是否是群
    public static final String CHAT_HEADPORTRAIT = "headportrait";//群组或者用户头像
    private String chatName = "";
    private String chatTrueName = "";
    /**
     * Overwritten in onCreate, where getInt gives 0 if the extra is absent. It is compared against
     * ChatConstant.CHAT_GROUP and CHAT_SINGLE to pick the conversation type, the message chat type
     * and the filter for incoming messages.
     */
    private int chatIsGroup = -1;
    private String headportrait = "";
    private ChatActivityAdapter chatAdapter;
    /**
     * Ordered oldest first, newest last. The adapter holds this same list, so every change to it
     * must be followed by notifyDataSetChanged on the UI thread.
     */
    private ArrayList<EMMessage> chatList = new ArrayList<>();
    private int clickPosition = -1;

    private KeyboardWatcher keyboardWatcher;
    private boolean isShowKeyboard=false;
    private EaseVoiceRecorderView voice_recorder;
    /**
     * Page size for each LoadMsgFromDb request. The first load in initializeData uses its own
     * literal 20.
     */
    private int pagesize = 20;
    /**
     * The number of messages the conversation holds, set in initializeData and read again in
     * onRefresh, so messages sent or received since then count too. onRefresh compares chatList
     * against it.
     */
    private int MsgTotalCount;
    /**
     * Only calls super and never calls setIntent, so the extras of a new intent are not read and
     * the activity stays on its current chat.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatactivity_layout);
        ActivityManager.getActivityManager().pushActivity(ChatActivity.this);
        fragmentManager = getSupportFragmentManager();

        userInfo = MyApplication.getSelf().getUserInfo();
        // getExtras() must not be null here. All four extras are read before the initialize
        // methods because the header uses chatTrueName and initializeData uses chatName and
        // chatIsGroup.
        chatName = getIntent().getExtras().getString(CHAT_CHATNAME);
        chatTrueName = getIntent().getExtras().getString(CHAT_CHATTRUENAME);
        chatIsGroup = getIntent().getExtras().getInt(CHAT_CHATISGROUP);
        headportrait = getIntent().getExtras().getString(CHAT_HEADPORTRAIT);
        // initializeView must run first so the later steps find their views. EventBus registration
        // comes last, so incoming messages are appended only after the initial page is in
        // chatList.
        initializeView();
        initializeHeader();
        initializeLisenter();
        initializeData();
        EventBus.getDefault().register(ChatActivity.this);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no receiveChat events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(ChatActivity.this);
    }

    /**
     * 初始化控件
     */
    private void initializeView(){
        chat_toolbar = (Toolbar)findViewById(R.id.chat_toolbar);
        tv_title = (TextView)findViewById(R.id.tv_title);
        ekBar = (XhsEmoticonsKeyBoard)findViewById(R.id.ek_bar);
        mContentRyv = (MsgListView) findViewById(R.id.chat_List);
        voice_recorder = (EaseVoiceRecorderView)findViewById(R.id.voice_recorder);
        // Built in code, not from the layout. initializeLisenter adds it to ekBar as the function
        // panel.
        simpleAppsGridView = new SimpleAppsGridView(this);

    }
    /**
     * 初始化Header头信息
     */
    private void initializeHeader(){
        chat_toolbar.setTitle("");
        setSupportActionBar(chat_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText(chatTrueName);
    }
    /**
     * 初始化监听
     */
    private void initializeLisenter(){
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(simpleAppsGridView);
        ekBar.setOnMaxParentHeightChangeListener(this);
        // Loading at the bottom is switched off, and onLoadMore is empty. Older history comes only
        // through the refresh gesture and onRefresh.
        mContentRyv.setPullLoadEnable(false);
        mContentRyv.setXListViewListener(this);
        chat_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = ekBar.getEtChat().getText().toString();
                if(StringUtils.isNullOrEmpty(message)){
                    UtilsToast.getInstance(ChatActivity.this).toast("发送信息不能为空!");
                }else {
                    sendTextMesaage(message);
                }
            }
        });
        ekBar.getBtnVoice().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The view and touch event are kept in fields so doSomething can start recording
                // with them once the permission request succeeds.
                recordView = v;
                ChatActivity.this.event = event;
                // The returned value tells the view whether the touch was consumed. On Android M
                // and later it is always false, because recording starts later from doSomething.
                return PermissionRecord(v,event);
            }
        });
        simpleAppsGridView.SetLisenter(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 1 is the video recorder, which handle opens with request CHOOSE_TAKEVIDEO.
                if (position == 1) {
                    handle.sendEmptyMessage(0);
                    return;
                }
                Intent intent = new Intent(ChatActivity.this, PhotoPickerActivity.class);
                PhotoPickerIntent.setPhotoCount(intent, 1);
                PhotoPickerIntent.setColumn(intent, 3);
                // At most one photo can be picked, shown in 3 columns.
                startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
            }
        });

        mContentRyv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // A finger lifted on the message list resets the input bar. Returning
                        // false leaves scrolling and item clicks to the list itself.
                        ekBar.reset();
                        break;
                }
                return false;
            }
        });

    }
    /**
     * 初始化数据
     */
    private void initializeData(){
        chatAdapter = new ChatActivityAdapter(chatList, ChatActivity.this , chatIsGroup);
        mContentRyv.setAdapter(chatAdapter);
        // The third argument asks the SDK to create the conversation if none exists yet. A group
        // chat's conversation is of the group type.
        conversation = EMClient.getInstance().chatManager().getConversation(chatName, chatIsGroup == ChatConstant.CHAT_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        if(conversation!=null){
            //获取此会话的所有消息
            List<EMMessage> messages = conversation.getAllMessages();
            // Example: with 35 stored messages, indices 15 to 34 are added, which are the newest
            // 20. With 12 messages, all 12 are added. MsgTotalCount keeps 0 when the conversation
            // is empty.
            if(messages!=null && messages.size()>0){
                MsgTotalCount = messages.size();
                if(messages.size()>=20){
                    for(int i=messages.size()-20;i<messages.size();i++){
                        chatList.add(messages.get(i));
                    }
                    chatAdapter.notifyDataSetChanged();
                }else {
                    for(EMMessage m:messages){
                        chatList.add(m);
                    }
                    chatAdapter.notifyDataSetChanged();
                }
            }

        }
        // Jumps to the newest row.
        mContentRyv.setSelection(mContentRyv.getCount() - 1);
        //重置会话记录
        if(ChatInfoDaoHelper.getInstance().ResetNewCount(chatName)!=null){
            // The reset runs on the io scheduler. Its result and any error are ignored.
            ChatInfoDaoHelper.getInstance().ResetNewCount(chatName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Actions.empty(), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }


    }
    //语音控件的权限
    private View recordView;
    private MotionEvent event;
    /**
     * On Android M and later, every touch starts a request for RECORD_AUDIO with request code 100,
     * and nothing is recorded here. Below M the recorder is shown and the touch is passed straight
     * to StartRecord.
     */
    private boolean PermissionRecord(View v,final MotionEvent event){
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(ChatActivity.this)
                    .addRequestCode(100)
                    .permissions(
                            Manifest.permission.RECORD_AUDIO)
                    .request();
        } else {
            voice_recorder.setVisibility(View.VISIBLE);
            flag = StartRecord(v,event);
        }
        return flag;
    }
    private boolean StartRecord(View v,MotionEvent event){
        // The recorder view gets the raw touch event, and the returned value decides whether the
        // event is consumed. When a recording finishes, its file path and length go to
        // sendVoiceMessage.
        return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                UtilsLog.i("str","录音的路径=="+voiceFilePath);
                sendVoiceMessage(voiceFilePath,voiceTimeLength);
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // PermissionGen routes the result to the method annotated with the same request code, 100:
        // doSomething on grant, doFailSomething on refusal.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Replays the last stored touch on the voice button. If the voice button was never
        // touched, nothing happens.
        if(recordView!=null && event!=null){
            voice_recorder.setVisibility(View.VISIBLE);
            StartRecord(recordView,event);
        }
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Hides the recorder so it is not left visible after a refusal.
        voice_recorder.setVisibility(View.GONE);
        UtilsToast.getInstance(ChatActivity.this).toast("您已拒绝相应的权限,请在设置-授权管理中，赋予相应的权限");
    }
    /**
     * 控件的点击事件
     */
    @Override
    public void onClick(View v) {
        // The switch has no cases, so any click routed here does nothing.
        switch (v.getId()){

        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onRefresh() {
        // The refresh header is closed at once, before any page has loaded.
        mContentRyv.stopRefresh();
        // isLoading stops a second page load while one is running.
        if(isLoading==false){
            // Read again so that messages sent or received since the first load count. Example: 35
            // stored and 20 shown means 35 > 20, so a page is requested. When 35 are stored and 35
            // are shown, the no-more toast appears.
            MsgTotalCount = conversation.getAllMessages().size();
            if(chatList.size()<MsgTotalCount){
                // With one or no message shown, no page is requested and no toast is shown.
                if(chatList.size()>1){
                    // The oldest shown message is the anchor, so the page holds the messages
                    // stored before it.
                    new LoadMsgFromDb(chatList.get(0).getMsgId()).execute();
                }
            }else {
                UtilsToast.getInstance(ChatActivity.this).toast("无更多消息!");
            }
        }
    }

    @Override
    public void onLoadMore() {
    }
    /**
     * 接收的聊天数据
     * @param event
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(EventInfo event){
        // Only events with the "receiveChat" key are handled. Their payload must be an EMMessage.
        if("receiveChat".equals(event.getKey())){
            UtilsLog.i("str", "是否接收到消息=" + event.getObj().toString());
            EMMessage message = (EMMessage) event.getObj();
            // A single chat accepts only messages sent from chatName. A group chat accepts only
            // messages addressed to chatName, the group id.
            if (chatIsGroup == ChatConstant.CHAT_SINGLE && !chatName.equals(message.getFrom())){//单人聊天暂不处理
                return;
            }
            if (chatIsGroup == ChatConstant.CHAT_GROUP && !chatName.equals(message.getTo())){//群聊天暂不处理
                return;
            }
                // Appended at the end because chatList keeps the newest message last.
                chatList.add(message);
                chatAdapter.notifyDataSetChanged();
                if (chatList.size() > 0) {
                    mContentRyv.setSelection(mContentRyv.getCount() - 1);
                }
        }
    }
    /**
     * 发送文字聊天信息
     */
    private void sendTextMesaage(String content){
        // chatName is the recipient: a user in single chat or a group in group chat.
        EMMessage message = EMMessage.createTxtSendMessage(content, chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            // Example: chatTrueName "Team", an empty truename and passname "li" give "Team@li". In
            // single chat, only the user's own name is stored.
            String name = chatTrueName+"@"+(StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE) {
            message.setChatType(EMMessage.ChatType.Chat);
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
        }
        // An empty string is stored when the user has no logo, so the attribute is always present.
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getUserlogo())?"":userInfo.getUserlogo());
        // Only text messages get this CHATSOURCE attribute.
        message.setAttribute(ChatConstant.CHATSOURCE,ChatConstant.CHATSOURCE_SEND.intValue());

        // Offline, the message is marked FAIL and gets no status callback, but it is still added
        // to the list and passed to sendMessage below.
        if(NetUtils.netIsAvailable(ChatActivity.this)){
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        // The input box is cleared only when a message is built, so empty input keeps its text and
        // only shows the toast.
        ekBar.getEtChat().setText("");
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        // Sent after it is added to the list, so its row already exists when the callback changes
        // its status.
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * 发送图片信息
     */
    private void sendImageMesaage(String Imagepath){
        EMMessage message = EMMessage.createImageSendMessage(Imagepath, false, chatName);
        // Built the same way as a text message, minus the CHATSOURCE attribute and the clearing of
        // the input box.
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            String name = chatTrueName+"@"+(StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE) {
            message.setChatType(EMMessage.ChatType.Chat);
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
        }
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getUserlogo())?"":userInfo.getUserlogo());
        if(NetUtils.netIsAvailable(ChatActivity.this)){
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送语言消息
     */
    private void sendVoiceMessage(String filePath,int length){
        // length is the recording length passed in from the recorder callback.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath,length,chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            String name = chatTrueName+"@"+(StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,name);
        }else if (chatIsGroup == ChatConstant.CHAT_SINGLE) {
            message.setChatType(EMMessage.ChatType.Chat);
            message.setAttribute(ChatConstant.CHATSOURCE_TRUENAME,StringUtils.isNullOrEmpty(userInfo.getTruename())?userInfo.getPassname():userInfo.getTruename());
        }
        message.setAttribute(ChatConstant.CHATSOURCE_CHATAVATAR,StringUtils.isNullOrEmpty(userInfo.getUserlogo())?"":userInfo.getUserlogo());
        if(NetUtils.netIsAvailable(ChatActivity.this)){
            message.setStatus(EMMessage.Status.INPROGRESS);
            message.setMessageStatusCallback(new messageSendCallback(message));
        }else {
            message.setStatus(EMMessage.Status.FAIL);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送视频信息
     */
    private void sendVideoMessage(String videoPath,String thumbPath,int videoLength){
        // Only the chat type is set here: no sender attributes, no status and no status callback.
        // Any chatIsGroup value other than CHAT_GROUP is treated as a single chat.
        EMMessage message = EMMessage.createVideoSendMessage(videoPath,thumbPath,videoLength,chatName);
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        chatList.add(message);
        chatAdapter.notifyDataSetChanged();
        if (chatList.size() > 0) {
            mContentRyv.setSelection(mContentRyv.getCount() - 1);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    /**
     * 返回所选择的图片或录制的视频信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned path is sent as its own image message. The picker is opened with a limit
        // of one photo.
        if (resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_ALBUM) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for(String imagepath:photos){
                    sendImageMesaage(imagepath);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_TAKEVIDEO){
            Bundle b=data.getExtras(); //录制视频页面回传的数据
            if(b != null) {
                String videoPath = b.getString("videoFile");//视频地址
                int videoSize = b.getInt("videoSize");//视频大小
                int videoTime = b.getInt("videoTime");//视频时长
                // A size or length of 0 is treated as a bad result: it is only logged, and nothing
                // is sent.
                if(videoSize!=0&&videoTime!=0){
                    // The thumbnail file goes in the SDK's image directory. Its name carries the
                    // current time in milliseconds, so each video gets its own file.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);

                        // If creating or writing the thumbnail throws, the stream is closed, the
                        // video is not sent and the user is told so.
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                        // Written as JPEG at quality 100. The path of this file becomes the
                        // thumbnail of the video message.
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        sendVideoMessage(videoPath,file.getAbsolutePath(),videoTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilsToast.getInstance(ChatActivity.this).toast("视频发送失败");
                        try {
                            if (fos != null) fos.close();
                        } catch (Exception e1) {
                        }
                    }
                }else {
                    UtilsLog.e("str","录制视频，返回数据出现问题");
                }
            }

        }
    }

    /**
     * 消息发送回调
     */
    private class messageSendCallback implements EMCallBack{
        /**
         * The message whose status this callback updates in place. The adapter shows the new
         * status after notifyDataSetChanged.
         */
        private EMMessage message;
        private int uniqueKey;
        public messageSendCallback(EMMessage message){
            this.message = message;
        }
        @Override
        public void onSuccess() {
            // Both the status change and the adapter refresh are posted to the UI thread, where
            // the adapter reads chatList.
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    message.setStatus(EMMessage.Status.SUCCESS);
                    chatAdapter.notifyDataSetChanged();
                    // The same task runs on success and on failure, each time after the final
                    // status is set on the message.
                    new ChatActivityAynchronizeTask(message,chatName,ChatConstant.CHATSOURCE_SEND,chatTrueName,headportrait).execute();
                }
            });
        }

        @Override
        public void onError(int i, String s) {
            ChatActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message stays in chatList with its FAIL status.
                    message.setStatus(EMMessage.Status.FAIL);
                    chatAdapter.notifyDataSetChanged();
                    new ChatActivityAynchronizeTask(message,chatName,ChatConstant.CHATSOURCE_SEND,chatTrueName,headportrait).execute();
                }
            });
        }

        @Override
        public void onProgress(int i, String s) {

        }
    }
    /**
     * Message what 0 opens the video recorder with request code CHOOSE_TAKEVIDEO, which onActivityResult
     * handles.
     */
    Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // ChatRecordVideoActivity returns videoFile, videoSize and videoTime in its
                    // extras, which onActivityResult reads.
                    Intent videoIntent = new Intent(ChatActivity.this, ChatRecordVideoActivity.class);
                    startActivityForResult(videoIntent, ConstantValues.CHOOSE_TAKEVIDEO);
                    break;
            }
        }
    };

    /**
     * 功能面板弹出时滑动到底部
     */
    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }

    @Override
    public void OnFuncClose() {

    }
    /**
     * 滑动底部
     */
    private void scrollToBottom(){
        // Posted so the jump happens after the list has been laid out at its new height.
        mContentRyv.post(new Runnable() {
            @Override
            public void run() {
                mContentRyv.setSelection(mContentRyv.getCount() - 1);
            }
        });
    }
    /**
     * 布局最大高度变化时滑动到底部
     */
    @Override
    public void onMaxParentHeightChange(int height) {
        scrollToBottom();
    }

    /**
     * Fetches up to pagesize messages stored before startMsgId, then puts them in front of
     * chatList. isLoading is true while it runs.
     */
    private class LoadMsgFromDb extends AsyncTask<Void,Void,ArrayList<EMMessage>>{
        private String startMsgId;
        public LoadMsgFromDb(String id){
            this.startMsgId = id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the background work starts, so a second refresh during
            // the load is skipped.
            isLoading = true;
        }

        @Override
        protected ArrayList<EMMessage> doInBackground(Void... voids) {
            ArrayList<EMMessage> list = null;
            try{
                // The SDK's list is cast to ArrayList. Any exception here, a failed cast included,
                // leaves list null, and then onPostExecute changes nothing.
                list = (ArrayList<EMMessage>) conversation.loadMoreMsgFromDB(startMsgId,pagesize);
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<EMMessage> emMessages) {
            super.onPostExecute(emMessages);
            isLoading = false;
            if(emMessages!=null){
                // Older messages go first and the shown ones follow. Example: a page m1 to m20 and
                // a shown list m21 to m40 make chatList m1 to m40. The selection is not moved.
                emMessages.addAll(chatList);
                chatList.clear();
                chatList.addAll(emMessages);
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

}
