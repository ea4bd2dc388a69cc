package com.sysanex.decoration.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Cuts a picture to the shape of a chat bubble.
 */
public class BubbleImageHelper {
    private static BubbleImageHelper instance;
    private Context context;

    private BubbleImageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BubbleImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BubbleImageHelper(context);
        }
        return instance;
    }

    /**
     * Returns a copy of bitmap drawn only where the bubble drawable bubbleRes is opaque, or null
     * when there is no bitmap.
     */
    public Bitmap getBubbleImageBitmap(Bitmap bitmap, int bubbleRes) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Drawable bubble = context.getResources().getDrawable(bubbleRes);
        bubble.setBounds(0, 0, width, height);
        bubble.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        return output;
    }
}
