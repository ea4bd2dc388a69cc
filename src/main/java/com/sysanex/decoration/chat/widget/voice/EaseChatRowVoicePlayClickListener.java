package com.sysanex.decoration.chat.widget.voice;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsToast;

import java.io.File;

/**
 * Plays a voice bubble's recording; a tap on the bubble that is playing stops it, and starting
 * one stops any other.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    public static boolean isPlaying = false;
    public static String playMsgId;
    private static EaseChatRowVoicePlayClickListener currentPlayListener;

    private EMMessage message;
    private ImageView voiceIconView;
    private ImageView iv_read_status;
    private BaseAdapter adapter;
    private Activity activity;
    private MediaPlayer mediaPlayer;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status, BaseAdapter adapter, Activity context) {
        this.message = message;
        this.voiceIconView = v;
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = message.getMsgId() != null && message.getMsgId().equals(playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        String path = body.getLocalUrl();
        if (StringUtils.isNullOrEmpty(path) || !new File(path).exists()) {
            path = body.getRemoteUrl();
        }
        if (StringUtils.isNullOrEmpty(path)) {
            UtilsToast.getInstance(activity).toast("语音文件不存在");
            return;
        }
        playVoice(path);
    }

    private void playVoice(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            isPlaying = true;
            playMsgId = message.getMsgId();
            currentPlayListener = this;
            voiceIconView.setSelected(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            UtilsToast.getInstance(activity).toast("语音播放失败");
        }
    }

    public void stopPlayVoice() {
        voiceIconView.setSelected(false);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        adapter.notifyDataSetChanged();
    }
}
