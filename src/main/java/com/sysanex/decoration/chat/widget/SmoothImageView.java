/*
 * While a transform runs, onDraw draws the picture itself. Each frame it interpolates a clip
 * rectangle and a scale between the thumbnail rectangle from setOriginalInfo and the view's
 * centered fit. The fraction it uses is animated by runTransform from 0 to 1 over 300 ms, so
 * setOriginalInfo must be called before a transform. After transformIn ends the view draws
 * normally again; after transformOut it stays on the thumbnail frame and the listener is told.
 */
package com.sysanex.decoration.chat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can zoom its picture from a thumbnail's screen rectangle to the whole view
 * (transformIn) and back (transformOut), fading a black background in and out. Outside a
 * transform it draws like a plain fitCenter ImageView.
 */
public class SmoothImageView extends ImageView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_IN = 1;
    private static final int STATE_OUT = 2;

    /**
     * Thumbnail width, height and on-screen position, read on every transform frame.
     */
    private int mOriginalWidth, mOriginalHeight, mOriginalLocationX, mOriginalLocationY;
    private int mState = STATE_NORMAL;
    private float mFraction;
    private TransformListener mTransformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The thumbnail's size and its position on the screen.
     */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    public void transformIn() {
        startTransform(STATE_IN);
    }

    public void transformOut() {
        startTransform(STATE_OUT);
    }

    public void setOnTransformListener(TransformListener listener) {
        mTransformListener = listener;
    }

    /**
     * mode 1: transformIn finished; mode 2: transformOut finished.
     */
    public interface TransformListener {
        void onTransformComplete(int mode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_NORMAL) {
            super.onDraw(canvas);
            return;
        }
        // 0 = the thumbnail, 1 = the full view.
        float f = mState == STATE_IN ? mFraction : 1 - mFraction;
        // Background alpha follows f: 0 at the thumbnail, 255 at full view.
        canvas.drawColor(Color.argb((int) (255 * f), 0, 0, 0));
        Drawable d = getDrawable();
        // A drawable with no intrinsic size, such as a plain color, cannot be scaled this way, so
        // only the background is drawn.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Subtracting this view's screen position turns the thumbnail's screen coordinates into
        // view coordinates.
        RectF start = new RectF(mOriginalLocationX - location[0], mOriginalLocationY - location[1],
                mOriginalLocationX - location[0] + mOriginalWidth, mOriginalLocationY - location[1] + mOriginalHeight);
        // max covers the thumbnail rectangle fully and crops the overflow, while min at the end
        // fits the whole picture in the view. Example: a 1000x500 picture, a 100x100 thumbnail at
        // (50,200) and a 1080x1920 view at (0,0) give startScale 0.2 and endScale 1.08, so end is
        // (0,690,1080,1230).
        float startScale = Math.max(mOriginalWidth / dw, mOriginalHeight / dh);
        float endScale = Math.min(getWidth() / dw, getHeight() / dh);
        float endW = dw * endScale;
        float endH = dh * endScale;
        RectF end = new RectF((getWidth() - endW) / 2, (getHeight() - endH) / 2,
                (getWidth() + endW) / 2, (getHeight() + endH) / 2);
        // At f 0.5 in that example, the clip is (25,445,615,765) and the scale is 0.64.
        RectF clip = new RectF(start.left + (end.left - start.left) * f, start.top + (end.top - start.top) * f,
                start.right + (end.right - start.right) * f, start.bottom + (end.bottom - start.bottom) * f);
        float scale = startScale + (endScale - startScale) * f;
        int save = canvas.save();
        canvas.clipRect(clip);
        // Centers the scaled picture on the clip's center; the clip cuts off whatever spills past
        // it.
        canvas.translate(clip.centerX() - dw * scale / 2, clip.centerY() - dh * scale / 2);
        canvas.scale(scale, scale);
        // Bounds are set at the intrinsic size because the canvas scale already sizes the picture.
        d.setBounds(0, 0, (int) dw, (int) dh);
        d.draw(canvas);
        // Drops the clip and transform so they do not affect later drawing.
        canvas.restoreToCount(save);
    }

    private void startTransform(final int state) {
        mState = state;
        // Starting at 0 and redrawing now shows the first frame at once: the thumbnail for in, the
        // full view for out.
        mFraction = 0;
        invalidate();
        // Posted, so a call made before the view is attached (from onCreate) waits for it.
        post(new Runnable() {
            @Override
            public void run() {
                runTransform(state);
            }
        });
    }

    private void runTransform(final int state) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == STATE_IN) {
                    // Only in returns to normal drawing; after out, mState stays STATE_OUT with f
                    // at 0, so the picture remains in the thumbnail rectangle over a clear
                    // background.
                    mState = STATE_NORMAL;
                }
                invalidate();
                if (mTransformListener != null) {
                    mTransformListener.onTransformComplete(state);
                }
            }
        });
        animator.start();
    }
}
