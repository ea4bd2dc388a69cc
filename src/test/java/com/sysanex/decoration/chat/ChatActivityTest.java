package com.sysanex.decoration.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.chat.ui.ChatRecordVideoActivity;
import com.sysanex.decoration.chat.ui.ImagesDetailActivity;
import com.sysanex.decoration.chat.widget.MsgListView;
import com.sysanex.decoration.chat.widget.voice.EaseChatRowVoicePlayClickListener;
import com.sysanex.decoration.photopicker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static com.sysanex.decoration.chat.ChatTestSupport.PEER;
import static com.sysanex.decoration.chat.ChatTestSupport.PEER_NAME;
import static com.sysanex.decoration.chat.ChatTestSupport.deliver;
import static com.sysanex.decoration.chat.ChatTestSupport.messages;
import static com.sysanex.decoration.chat.ChatTestSupport.newCount;
import static com.sysanex.decoration.chat.ChatTestSupport.openChat;
import static com.sysanex.decoration.chat.ChatTestSupport.row;
import static com.sysanex.decoration.chat.ChatTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a chat, and sending text, pictures, voice and video. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ChatTestSupport.loginAndListen();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void opensAtTheNewestOfTwentyLoadsOlderOnPullAndAppendsIncoming() {
        ChatActivity activity = ChatTestSupport.openChatAfter(25);
        MsgListView list = (MsgListView) activity.findViewById(R.id.chat_List);
        assertEquals(20, rows(list));
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        TestSupport.waitUntil(() -> newCount(PEER) == 0);

        ChatTestSupport.pullDown(list);
        TestSupport.waitUntil(() -> rows(list) == 25);

        deliver(PEER, "新消息");
        TestSupport.waitUntil(() -> rows(list) == 26);
    }

    @Test
    public void aPullAfterNewMessagesStillLoadsTheOlderOnes() {
        ChatActivity activity = ChatTestSupport.openChatAfter(21);
        MsgListView list = (MsgListView) activity.findViewById(R.id.chat_List);
        deliver(PEER, "新消息");
        TestSupport.waitUntil(() -> rows(list) == 21);

        ChatTestSupport.pullDown(list);
        TestSupport.waitUntil(() -> rows(list) == 22);
    }

    @Test
    public void sendsTextButNotAnEmptyOne() {
        ChatActivity activity = openChat(PEER, PEER_NAME);
        Button send = (Button) activity.findViewById(R.id.btn_send);
        send.performClick();
        assertEquals("发送信息不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_chat)).setText("方案改好了");
        send.performClick();

        TestSupport.waitUntil(() -> row(PEER) != null && "方案改好了".equals(row(PEER).getTextMessage()));
        EMMessage sent = messages(PEER).get(0);
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
    }

    @Test
    public void sendsAPictureFromThePickerAndATapOpensIt() throws Exception {
        ChatActivity activity = openChat(PEER, PEER_NAME);
        activity.findViewById(R.id.btn_multimedia).performClick();
        GridView apps = (GridView) activity.findViewById(R.id.gv_apps);
        apps.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(108, picker.requestCode);

        File picture = new File(activity.getFilesDir(), "room.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(picture.getPath()))));

        TestSupport.waitUntil(() -> row(PEER) != null && "image".equals(row(PEER).getChatType()));
        assertEquals(EMMessage.Type.IMAGE, messages(PEER).get(0).getType());

        MsgListView list = (MsgListView) activity.findViewById(R.id.chat_List);
        View bubble = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        bubble.findViewById(R.id.iv_Rmessage).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertNotNull(viewer.getExtras().getParcelable("emmessage"));
    }

    @Test
    public void holdingTheTalkButtonSendsVoiceAndATapPlaysIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity activity = openChat(PEER, PEER_NAME);
        activity.findViewById(R.id.btn_voice_or_text).performClick();
        Button talk = (Button) activity.findViewById(R.id.btn_voice);
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 5, 5, 0));

        TestSupport.waitUntil(() -> row(PEER) != null && "voice".equals(row(PEER).getChatType()));
        EMMessage voice = messages(PEER).get(0);
        assertEquals(EMMessage.Type.VOICE, voice.getType());

        // The shadow recorder writes no file; give the recording some content to play.
        new File(((EMVoiceMessageBody) voice.getBody()).getLocalUrl()).createNewFile();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MsgListView list = (MsgListView) activity.findViewById(R.id.chat_List);
        View bubble = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        bubble.findViewById(R.id.rl_Rtextmessage).performClick();
        assertTrue(EaseChatRowVoicePlayClickListener.isPlaying);
        bubble.findViewById(R.id.rl_Rtextmessage).performClick();

        // A text sent next, bound into the voice row's recycled view, plays nothing when tapped.
        activity.findViewById(R.id.btn_voice_or_text).performClick();
        ((EditText) activity.findViewById(R.id.et_chat)).setText("听到了吗");
        activity.findViewById(R.id.btn_send).performClick();
        View text = list.getAdapter().getView(list.getHeaderViewsCount() + 1, bubble, list);
        text.findViewById(R.id.rl_Rtextmessage).performClick();
        assertFalse(EaseChatRowVoicePlayClickListener.isPlaying);
    }

    @Test
    public void theVideoItemOpensTheRecorderWhoseFileIsSent() throws Exception {
        ChatActivity activity = openChat(PEER, PEER_NAME);
        activity.findViewById(R.id.btn_multimedia).performClick();
        ((GridView) activity.findViewById(R.id.gv_apps)).performItemClick(null, 1, 1);
        TestSupport.idle(50);
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChatRecordVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        assertEquals(109, recorder.requestCode);

        File video = new File(activity.getFilesDir(), "clip.mp4");
        new FileOutputStream(video).close();
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1500000L, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent()
                .putExtra("videoFile", video.getPath()).putExtra("videoSize", 120).putExtra("videoTime", 3));

        List<EMMessage> sent = messages(PEER);
        assertEquals(1, sent.size());
        assertEquals(EMMessage.Type.VIDEO, sent.get(0).getType());
    }

    @Test
    public void aRecorderThatCannotStartStaysReadyToRecord() {
        // No camcorder profile is set up, so the recorder fails to start.
        ChatRecordVideoActivity recorder = Robolectric.buildActivity(ChatRecordVideoActivity.class).setup().get();
        recorder.findViewById(R.id.iv_video_record_center).performClick();
        TestSupport.idle(1500);
        assertTrue(recorder.findViewById(R.id.btn_video_record_left).isClickable());
        assertEquals("00:00", ((TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString());
    }

    @Test
    public void aRetakeWhilePlayingLetsTheNewVideoPlay() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 2, 1, 2, 1000000, 30, 176, 144, 3, 12200, 1, 8000));
        ChatRecordVideoActivity recorder = Robolectric.buildActivity(ChatRecordVideoActivity.class).setup().get();
        View center = recorder.findViewById(R.id.iv_video_record_center);
        center.performClick();
        center.performClick();
        center.performClick();
        recorder.findViewById(R.id.btn_video_record_left).performClick();
        center.performClick();
        center.performClick();

        center.performClick();
        VideoView player = (VideoView) recorder.findViewById(R.id.vv_video_play);
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }
}
