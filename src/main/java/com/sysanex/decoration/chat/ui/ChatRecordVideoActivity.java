/*
 * Records a short portrait video through a custom surface view, then lets the user replay it,
 * retake it or send it back to the calling screen. The field recordState (0 start, 1 recording, 2
 * finished) drives everything: click handlers set it first and then call switchState, which
 * redraws the buttons, preview and player for that state. While recording, a background thread
 * counts seconds and posts each count to mHandler, which updates the time label and stops
 * recording at the limit. onPause stops an ongoing recording and pauses playback. A screen
 * broadcast receiver and onResume restart playback from the saved position once the screen is
 * unlocked.
 */
package com.sysanex.decoration.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.utils.ChatFileCacheManager;
import com.sysanex.decoration.chat.widget.SoufunSurfaceView;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsLog;

import java.io.File;

public class ChatRecordVideoActivity extends AppCompatActivity {
	private static String TAG = "ChatRecordVideoActivity";
	private SoufunSurfaceView sv_surfaceview;
	private TextView tv_record_time;
	private Button btn_video_record_left;
	private Button btn_video_record_right;
	private ImageView iv_video_record_center;
	private VideoView vv_video_play;
	private View ll_video_recordtime;
	/**
	 * Read by switchState and by the click handler; callers always assign it before calling
	 * switchState or stopRecord.
	 */
	private int recordState;//描述Activity当前状态$0为录像开始状态，1为录像中状态 , 2为录像结束状态；
	/**
	 * Shared with the timer thread: setting it to false ends the counting loop, and onPause checks
	 * it to stop a recording in progress.
	 */
	private boolean isRun;
	private String videoFile;
	private String videoFilePath;
	/**
	 * Upper limit in whole seconds, filled in initView from the surface view.
	 */
	private int MAX_RECORD_SECOND = 0;
	private boolean isPlaying = false;
	/**
	 * Seconds counted by the timer thread; sent to the caller as the video duration.
	 */
	private int videoTime = 0;
	/**
	 * File size in KB, computed in stopRecord and shown in the send dialog.
	 */
	private int videoSize = 0;
	private boolean isOpenScreenGard = true;//用来判断是否开启了屏幕锁屏，div播放视频使用该字段。  false为屏幕锁屏状态，Ture为屏幕非锁屏状态；
	private int currentPosition; //播放器暂停时获取当前播放的位置；
	private ScreenGardReceiver screenGardReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity();
		initView();
		registerListener();
		registerReceiver();
	}

	private void initView() {
		sv_surfaceview = (SoufunSurfaceView) findViewById(R.id.sv_surfaceview);
		tv_record_time = (TextView) findViewById(R.id.tv_record_time);
		btn_video_record_left = (Button) findViewById(R.id.btn_video_record_left);
		btn_video_record_right = (Button) findViewById(R.id.btn_video_record_right);
		iv_video_record_center = (ImageView) findViewById(R.id.iv_video_record_center);
		vv_video_play = (VideoView) findViewById(R.id.vv_video_play);
		ll_video_recordtime = findViewById(R.id.ll_video_recordtime);
		
		// Divided by 1000 to match the one-second ticks of the timer thread; for example, 10500
		// gives 10.
		MAX_RECORD_SECOND = sv_surfaceview.getMaxRecrodTime()/1000;
	}

	private void initActivity() {
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);   //translucent 半透明
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //portrait 肖像
		this.setContentView(R.layout.chatrecordvideoactivity_layout);
	}

	private void registerListener() {
		RecordListener recordListener = new RecordListener();
		this.btn_video_record_left.setOnClickListener(recordListener);
		this.btn_video_record_right.setOnClickListener(recordListener);
		this.iv_video_record_center.setOnClickListener(recordListener);
		vv_video_play.setOnCompletionListener(recordListener);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		// Playback resumes only when there is a saved position and the screen is not locked. After
		// a lock, the USER_PRESENT broadcast resumes it instead.
		if(currentPosition != 0 && isOpenScreenGard){
			startPlay();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isRun){
			// State 2 is set before stopRecord so that its switchState shows the playback controls
			// for what was recorded.
			recordState = 2;
			stopRecord();
		}
		if(isPlaying){
			pausePlay();
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration made in onCreate.
		unRegisterReceiver();
		super.onDestroy();
	}

	/***
	 * 动态注册屏幕开关的广播，接收屏幕开启、关闭和解锁的消息，用于控制视频播放；
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		if(screenGardReceiver == null){
			screenGardReceiver = new ScreenGardReceiver();
		}
		registerReceiver(screenGardReceiver, filter);
	}

	private void unRegisterReceiver() {
		unregisterReceiver(screenGardReceiver);
	}

	/***
	 * 点击录像，获取视频文件路径，调用方法开始录像，不断检查读秒
	 */
	private void startRecord() {
		//##逻辑判断，如果是第一次打开录像，将自动生成一个视频路径，重新录像不再生成；
		if(StringUtils.isNullOrEmpty(videoFile)){
			videoFile = ChatFileCacheManager.getInstance().createVideoFile();
			videoFilePath = ChatFileCacheManager.getInstance().getVideoPath() + File.separator + videoFile;
		}
		File tempFile = new File(ChatFileCacheManager.getInstance().getVideoPath(), videoFile);
		// Creates the video directory if it is missing, so the recorder can write the file.
		if(!tempFile.getParentFile().exists()){
			tempFile.getParentFile().mkdirs();
		}
		//##设置文件路径，开始录像；
		sv_surfaceview.setFileName(videoFilePath);
		try{
			sv_surfaceview.startRecord();
		}catch(Exception e){
			e.printStackTrace();
			// The recorder did not start, e.g. the camera is busy: back to the start state.
			recordState = 0;
			// Returning here leaves isRun false, so no timer thread starts. The switchState that
			// follows in onClick then draws the start screen.
			return;
		}
		//##创建时间监听线程，记录并展示录像时间
		try {
			// Set before the thread starts so its loop runs; stopRecord clears it to end the
			// thread.
			isRun = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					videoTime = 0;  //每次重新录像都需要重置
					while (isRun) {
						try {
							// The count goes one step past the limit at most. If the handler has
							// not stopped recording by then, the else branch ends the loop on its
							// own.
							if (videoTime <= MAX_RECORD_SECOND) {
								videoTime++;
								Thread.sleep(1000);
								// msg.what carries the elapsed seconds, for example 3 after the
								// third sleep.
								mHandler.sendEmptyMessage(videoTime);
							} else {
								isRun = false;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	/****
	 * 根据时间秒数来录制时间；
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what < 10) {
				// Pads one-digit counts: 7 shows as "00:07", 42 as "00:42".
				tv_record_time.setText("00:0" + msg.what);
			} else {
				tv_record_time.setText("00:" + msg.what);
			}
			if (msg.what == MAX_RECORD_SECOND) {
				recordState = 2;
				stopRecord();
				//当本次录的视频超过最大时长，修改本次视频的时间长度，并弹出一条信息，展示本次录像停止了；
				if(videoTime > MAX_RECORD_SECOND){
					videoTime --;
					createTimeReminder();
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 停止录像
	 */
	private void stopRecord() {
		// Clears the flag first so the timer thread stops counting even if stopping the recorder
		// throws.
		isRun = false;
		try {
			sv_surfaceview.stopRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//通知系统扫描视频文件
		if (!StringUtils.isNullOrEmpty(videoFilePath)) {
			UtilsLog.e("ChatRecordVideoActivity", "开始扫描视频文件");
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(videoFilePath);
			// Integer division gives whole KB; for example, 1,536,000 bytes gives 1500.
			videoSize = (int) (f.length()/1024);
			scanIntent.setData(Uri.fromFile(f));
			// Asks the media scanner to index the new file.
			sendBroadcast(scanIntent);
		}
		
		//录制完成之后根据当前状态切换界面
		switchState();
	}
	
	/**
	 * 0为录像开始状态，1为录像中状态 , 2为录像结束状态
	 */
	private void switchState() {
		switch (recordState) {
		case 0:
			btn_video_record_left.setText("取消");
			btn_video_record_left.setClickable(true);
			btn_video_record_left.setTextColor(getResources().getColor(R.color.white));
			btn_video_record_right.setVisibility(View.INVISIBLE);
			ll_video_recordtime.setVisibility(View.VISIBLE);
			tv_record_time.setText("00:00");
			iv_video_record_center.setImageResource(R.drawable.zxchat_chat_video_record_n);
			vv_video_play.setVisibility(View.GONE);
			sv_surfaceview.setVisibility(View.VISIBLE);
			try {
				// Prepares the surface view to record again after a retake or a failed start.
				sv_surfaceview.reStartRecrod();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			// Cancel/retake is disabled while recording is in progress.
			btn_video_record_left.setClickable(false);
			btn_video_record_left.setTextColor(getResources().getColor(R.color.light_gray1));
			iv_video_record_center.setImageResource(R.drawable.zxchat_chat_video_record_s);
			break;
		case 2:
			btn_video_record_left.setText("重拍");
			btn_video_record_left.setClickable(true);
			btn_video_record_left.setTextColor(getResources().getColor(R.color.white));
			btn_video_record_right.setVisibility(View.VISIBLE);
			iv_video_record_center.setImageResource(R.drawable.zxchat_chat_video_play_icon_small);
			sv_surfaceview.setVisibility(View.INVISIBLE);
			// ThumbnailUtils needs API level 8. On older devices the player gets a black
			// background instead of a frame of the video.
			if(Integer.valueOf(Build.VERSION.SDK).intValue() >= 8){
				Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, Images.Thumbnails.MINI_KIND);
				BitmapDrawable bd = new BitmapDrawable(videoThumbnail);
				vv_video_play.setBackgroundDrawable(bd);
			}else{
				vv_video_play.setBackgroundColor(getResources().getColor(R.color.black));
			}
			vv_video_play.setVisibility(View.VISIBLE);
			ll_video_recordtime.setVisibility(View.GONE);
			if(!StringUtils.isNullOrEmpty(videoFilePath)){
				// Loads the recorded file into the player so the center button can start playback.
				vv_video_play.setVideoPath(videoFilePath);
				vv_video_play.requestFocus();
			}
			break;
		}
	}

	/**
	 * 当录的时长到了最大值时弹出自动停止的提示框
	 */
	private void createTimeReminder(){
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("已停止录像")
		.setMessage("已达到此视频的长度限制")
		.setNegativeButton("好", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				UtilsLog.i("dialogclick", "dialogclick");
				dialog.dismiss();
			}
			
		}).create();
		dialog.show();
		// When the limit stops recording, stopRecord has already switched the UI to state 2, the
		// playback controls; switching again keeps them.
		recordState = 2;
		// Redraws state 2 again after the dialog is shown.
		switchState();
	}
	
	/**
	 * 按钮事件
	 */
	private class RecordListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_video_record_left:
				if(recordState == 0){
					// In the start state the left button cancels, closing the activity without
					// setting a result.
					finish();
				} else {
					// Retake goes back to the start state and deletes the recording. startRecord
					// reuses the same file name. The new video plays from its start.
					recordState = 0;
					isPlaying = false;
					currentPosition = 0;
					switchState();
					ChatFileCacheManager.getInstance().deleteFile(videoFilePath);
				}
				break;
			case R.id.iv_video_record_center:
				if(recordState == 0){
					recordState = 1;
					// startRecord runs before switchState, so a failed start, which resets the
					// state to 0, is drawn as the start screen.
					startRecord();
					switchState();
				} else if(recordState == 1){
					recordState = 2;
					stopRecord();
				} else if(recordState == 2){
					// In state 2 the center image toggles between play and pause.
					if(isPlaying){
						pausePlay();
					} else {
						startPlay();
					}
				}
				break;
			case R.id.btn_video_record_right:
				createVideoTimeSizeDialog();
				break;
			default:
				break;
			}
		}

		/**
		 * 播放完成后的监听事件
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			pausePlay();
			// Resetting the position makes the next play start from the beginning. It also stops
			// onResume and the unlock broadcast from restarting playback.
			isPlaying = false;
			currentPosition = 0;
		}
		
	}
	
	/***
	 * 当录制完成后，展示视频大小和发送提示
	 */
	private void createVideoTimeSizeDialog(){
		// The dialog cannot be cancelled, so the user must pick a button. The positive button only
		// dismisses it, and the negative button returns the video.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
			.setMessage("视频压缩后大小为"+ videoSize +"Kb,确定要发送吗？")
			.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.setNegativeButton("发送", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//通知聊天界面，视频已录制完成
					Intent dataIntent = new Intent();
					// The caller receives the file path, the size in KB, the duration in seconds
					// and fixed "0.0" strings for lan and lng.
					dataIntent.putExtra("videoFile", videoFilePath);
					dataIntent.putExtra("videoSize", videoSize);
					dataIntent.putExtra("videoTime", videoTime);
					UtilsLog.e("str", "准备返回视频数据~~videoSize="+videoSize + "~~videoTime="+videoTime);
					dataIntent.putExtra("lan", "0.0");
					dataIntent.putExtra("lng", "0.0");
					setResult(RESULT_OK, dataIntent);
					finish();
				}
			})
			.setCancelable(false).create();
		dialog.show();
	}

	/**
	 * 进行视频播放
	 */
	private void startPlay() {
		isPlaying = true;
		UtilsLog.e("ChatRecordVideoActivity", "startPlay方法中");
		iv_video_record_center.setImageResource(R.drawable.zxchat_chat_video_pause_icon_small);
		// Removes the thumbnail background so the video frames are visible.
		vv_video_play.setBackgroundDrawable(null);
		// Continues from the position saved by pausePlay, or from the start when it is 0.
		vv_video_play.seekTo(currentPosition);
		vv_video_play.start();
	}
	
	/**
	 * 暂停视频播放
	 */
	private void pausePlay(){
		isPlaying = false;
		iv_video_record_center.setImageResource(R.drawable.zxchat_chat_video_play_icon_small);
		vv_video_play.pause();
		// Saved so that startPlay, onResume and the unlock broadcast can resume from here.
		currentPosition = vv_video_play.getCurrentPosition();
	}
	

	/**
	 * 监听屏幕的开启和锁屏，锁屏时记录状态，解锁后继续播放
	 * */
	private class ScreenGardReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				UtilsLog.e(TAG, "ACTION_SCREEN_ON~~~~~~~~~~~~~~");
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				// Marks the screen as locked so onResume does not start playback before the user
				// unlocks.
				isOpenScreenGard = false;
				UtilsLog.e(TAG, "ACTION_SCREEN_OFF~~~~~~~~~~~~~~");
			} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
				isOpenScreenGard = true;
				if(currentPosition != 0){
					startPlay();
				}
				UtilsLog.e(TAG, "ACTION_USER_PRESENT~~~~~~~~~~~~~~");
			}
		}	
	}
	
}
