package com.sysanex.decoration.chat.widget.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.utils.UtilsToast;

import java.io.File;

/**
 * The overlay shown while the hold-to-talk button is pressed. Pressing starts recording with
 * the microphone; releasing on the button sends the recording, releasing after sliding up off
 * the button drops it.
 */
public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private TextView recordingHint;
    private MediaRecorder recorder;
    private String voiceFilePath;
    private long startTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.easevoicerecorderview_layout, this, true);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (recorder == null) {
                    return true;
                }
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFilePath, length);
                        }
                    } else {
                        new File(voiceFilePath).delete();
                        UtilsToast.getInstance(getContext()).toast("录音时间太短");
                    }
                }
                setVisibility(View.GONE);
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                setVisibility(View.GONE);
                return false;
        }
    }

    private void startRecording() {
        if (recorder != null) {
            return;
        }
        File base = MyApplication.getContext().getExternalFilesDir(null);
        File dir = new File(base != null ? base : MyApplication.getContext().getFilesDir(), ChatConstant.MM_VOICE_CACHE_DIR_PATH);
        dir.mkdirs();
        voiceFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recordingHint.setText("手指上滑，取消发送");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            setVisibility(View.GONE);
            UtilsToast.getInstance(getContext()).toast("录音失败，请重试！");
        }
    }

    /**
     * Returns the recording's length in whole seconds.
     */
    private int stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void discardRecording() {
        if (recorder != null) {
            stopRecording();
            new File(voiceFilePath).delete();
        }
    }
}
