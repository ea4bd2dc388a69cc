/*
 * Shows the image of a chat message full screen, zooming in from the thumbnail rectangle whose
 * position and size the caller passes in the extras. If the message's local file exists it is
 * loaded with Glide; otherwise an in-memory cache is tried, and failing that a placeholder and
 * progress bar are shown while the chat SDK downloads the image. The download goes to a temporary
 * file beside the local path and is renamed to that path on success. Back starts a zoom-out
 * animation, and its completion listener finishes the activity.
 */
package com.sysanex.decoration.chat.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.widget.SmoothImageView;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.ImageCache;
import com.sysanex.decoration.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImagesDetailActivity extends AppCompatActivity {

	private SmoothImageView photoview;
	private int mLocationX;
	private int mLocationY;
	private int mWidth;
	private int mHeight;
	private GlideUtils glideUtils;
	public static final String INTENT_IMAGE_X_TAG = "INTENT_IMAGE_X_TAG";
	public static final String INTENT_IMAGE_Y_TAG = "INTENT_IMAGE_Y_TAG";
	public static final String INTENT_IMAGE_W_TAG = "INTENT_IMAGE_W_TAG";
	public static final String INTENT_IMAGE_H_TAG = "INTENT_IMAGE_H_TAG";
	public static final String INTENT_IMAGE_URL_TAG = "INTENT_IMAGE_URL_TAG";

	private EMMessage emmessage;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatimagesdetailactivity_layout);


		// Makes the status bar translucent and transparent on API 21 and later, where
		// setStatusBarColor is available.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(getResources().getColor(R.color.black));
		}
		
		// The caller must supply these extras and an "emmessage" parcelable; missing coordinates
		// read as 0.
		Bundle bundle = getIntent().getExtras();
		mLocationX = bundle.getInt(INTENT_IMAGE_X_TAG);
		mLocationY = bundle.getInt(INTENT_IMAGE_Y_TAG);
		mWidth = bundle.getInt(INTENT_IMAGE_W_TAG);
		mHeight = bundle.getInt(INTENT_IMAGE_H_TAG);
		emmessage = bundle.getParcelable("emmessage");

		initializeView();
		initializeLisenter();

		// The cast requires the message to carry an image body.
		EMImageMessageBody body = (EMImageMessageBody) emmessage.getBody();
		File file = new File(body.getLocalUrl());
		if (file.exists()) {
			//本地存在从本地加载
			initializeDataLocal(body);

		} else {
			//本地不存在，从网络加载

			//从缓存中获得数据
			Bitmap bitmap = ImageCache.getInstance().get(body.getLocalUrl());
			// A cache hit shows the bitmap directly, without the zoom-in animation or a download.
			if(bitmap !=null){
				photoview.setImageBitmap(bitmap);
			}else{
				photoview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);

				photoview.transformIn();

				progressBar.setVisibility(View.VISIBLE);
				photoview.setImageResource(R.drawable.default_pic);

				initializeDataServer(body);
			}

		}
	}

	private void initializeView() {
		glideUtils = GlideUtils.getInstance();
		photoview = (SmoothImageView) findViewById(R.id.photoview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	private void initializeLisenter() {
		photoview.setOnTransformListener(new SmoothImageView.TransformListener() {
			@Override
			public void onTransformComplete(int mode) {
				// Only completion mode 2 finishes the activity. Back presses call transformOut
				// rather than finish directly.
				if (mode == 2) {
					finish();
				}
			}
		});
	}

	private void initializeDataServer(final EMImageMessageBody body) {
		String secret = body.getSecret();
		final String localFilePath = body.getLocalUrl();
		final String remoteFilePath = body.getRemoteUrl();
		Map<String, String> maps = new HashMap<String, String>();
		// The secret is sent as a "share-secret" request header only when it is non-empty.
		if (!TextUtils.isEmpty(secret)) {
			maps.put("share-secret", secret);
		}
		downloadImage(remoteFilePath, maps, localFilePath);

	}





	private void initializeDataLocal(EMImageMessageBody body) {
		photoview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
		photoview.transformIn();
		// With no local path the zoom-in still runs, but no image is loaded.
		if(StringUtils.isNullOrEmpty(body.getLocalUrl()))
			return ;
		Uri localUri = Uri.fromFile(new File(body.getLocalUrl()));

		// The image is requested at 500 by 500 pixels; on failure the error placeholder is shown.
		glideUtils.displayImage(this, localUri, 500, 500, new SimpleTarget<Bitmap>() {
			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				photoview.setImageResource(R.drawable.default_picerror);
			}

			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				photoview.setImageBitmap(resource);
			}
		});
	}


	private void downloadImage(final String remoteFilePath, final Map<String, String> headers, final String localFilePath) {
		File temp = new File(localFilePath);
		// Downloads beside the final file under a "temp_" prefix; for example, /a/img.jpg becomes
		// /a/temp_img.jpg.
		final String tempPath = temp.getParent() + "/temp_" + temp.getName();
		EMCallBack callback = new EMCallBack() {

			@Override
			public void onSuccess() {

				// The view updates are posted to the main thread through runOnUiThread.
				ImagesDetailActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						// rename temp file
						(new File(tempPath)).renameTo(new File(localFilePath));
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						int width = dm.widthPixels;
						int height = dm.heightPixels;
						progressBar.setVisibility(View.GONE);
						// Decodes the image scaled to the screen size in pixels.
						Bitmap bitmap = ImageUtils.decodeScaleImage(localFilePath, width, height);
						photoview.setImageBitmap(bitmap);

						if (isFinishing()) {
							return;
						}
					}
				});

			}

			@Override
			public void onError(int error, String msg) {
				// Removes a partial temporary file so it is not left behind after a failed
				// download.
				File file = new File(tempPath);
				if (file.exists() && file.isFile()) {
					file.delete();
				}
				ImagesDetailActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						progressBar.setVisibility(View.GONE);
						photoview.setImageResource(R.drawable.default_picerror);
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}

		};

		EMClient.getInstance().chatManager().downloadFile(remoteFilePath, tempPath, headers, callback);
	}

	@Override
	public void onBackPressed() {
		// Starts the zoom-out animation instead of finishing at once; the transform listener
		// closes the activity.
		photoview.transformOut();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			// Turns off the system exit transition so that only the zoom-out animation is seen.
			overridePendingTransition(0, 0);
		}
	}
}
