/*
 * Image view that draws an upload-state overlay over its image, driven by a single progress value.
 * From 1 to 99 a translucent black band covers the top of the image and shrinks as progress grows,
 * with a percentage label near the bottom-right corner. The values 0, 100 and -1 show fixed labels
 * instead (waiting, uploaded, failed), and -1 darkens the whole view. Every setter calls
 * postInvalidate, so it may be called from a background thread.
 */
package com.sysanex.decoration.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.utils.Utils;

public class ProgressImageView extends ImageView {
	private Context context = null;

	private Paint mPaint;

	/**
	 * -2 hides the overlay, -1 means failed, 0 means waiting, 1 to 99 is a percentage and 100
	 * means done; a new view starts at 0 and shows the waiting label.
	 */
	private int progress = 0;
	
	private int UPLOADSTATE = -1;

	private String localurl;

	public ProgressImageView(Context context) {
		super(context);
		this.context = context;
		mPaint = new Paint();
	}

	public ProgressImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		mPaint = new Paint();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// -2 hides the overlay entirely
		if(progress==-2){
			return;
		}

		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		
		if(progress==-1){
			mPaint.setColor(Color.parseColor("#70000000"));
			canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
		}else{
			mPaint.setColor(Color.parseColor("#70000000"));
			// The band shrinks as progress grows: with height 200 and progress 30 it covers 200 -
			// 60 = 140 pixels from the top.
			canvas.drawRect(0, 0, getWidth(), getHeight() - getHeight() * progress / 100, mPaint);
		}

		mPaint.setColor(Color.parseColor("#00000000"));
		// Paints the lower part with fully transparent colour, so the image shows through below
		// the band.
		canvas.drawRect(0, getHeight() - getHeight() * progress / 100, getWidth(), getHeight(), mPaint);

		mPaint.setTextSize(Utils.px2dip(getContext(),60));
		mPaint.setColor(getResources().getColor(R.color.colorPrimary));
		mPaint.setStrokeWidth(2);

		Rect rect = new Rect();
		
		if(progress==0){
			mPaint.getTextBounds("等待", 0, "等待".length(), rect);
			// Each label is inset from the bottom-right corner by a third of its text height.
			canvas.drawText("等待", getWidth() - rect.width() - rect.height() / 3, getHeight() - rect.height() / 3, mPaint);
		}else if(progress==100){
			mPaint.getTextBounds("上传成功", 0, "上传成功".length(), rect);
			canvas.drawText("上传成功", getWidth() - rect.width() - rect.height() / 3, getHeight() - rect.height() / 3, mPaint);
		}else if(progress==-1){
			mPaint.getTextBounds("上传失败", 0, "上传失败".length(), rect);
			canvas.drawText("上传失败", getWidth() - rect.width() - rect.height() / 3, getHeight() - rect.height() / 3, mPaint);
		}else{
			// The label's position is measured with the text 100%, so every percentage starts at
			// the same x whatever its digits.
			mPaint.getTextBounds("100%", 0, "100%".length(), rect);
			canvas.drawText(progress + "%", getWidth() - rect.width() - rect.height() / 3, getHeight() - rect.height() / 3, mPaint);
		}
		
		
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}
	
	public void Success(){
		this.progress = 100;
		postInvalidate();
	}
	public void Failure(){
		this.progress = -1;
		postInvalidate();
	}

	public void None(){
		this.progress = -2;
		postInvalidate();
	}
}
