/*
 * Singleton wrapper that loads pictures through Glide: into an ImageView without animation, as a
 * Bitmap of a forced size into a target, or cut to a circle by CircleTransform.
 */
package com.sysanex.decoration.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Picture loading through Glide.
 */
public class GlideUtils {
    private static GlideUtils mInstance;

    public static synchronized GlideUtils getInstance() {
        if (mInstance == null) {
            mInstance = new GlideUtils();
        }
        return mInstance;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        // dontAnimate skips Glide's fade-in, so the image just appears.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Loads the picture as a Bitmap of at most w x h (Target.SIZE_ORIGINAL keeps its size).
     */
    public void displayImage(Context context, String url, int w, int h, SimpleTarget<Bitmap> target) {
        // override sets the size Glide decodes the bitmap to before handing it to the target.
        Glide.with(context).load(url).asBitmap().override(w, h).into(target);
    }

    public void displayImage(Context context, Uri uri, int w, int h, SimpleTarget<Bitmap> target) {
        // Same as the URL overload but loads from a Uri.
        Glide.with(context).load(uri).asBitmap().override(w, h).into(target);
    }

    /**
     * The picture cut to a circle.
     */
    public void displayCircleImage(Context context, String url, ImageView imageView) {
        // asBitmap is needed because CircleTransform works on a Bitmap.
        Glide.with(context).load(url).asBitmap().transform(new CircleTransform(context)).into(imageView);
    }

    public void displayLocalImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).dontAnimate().into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The centred square is cut from the source; 400 x 300 gives size 300 with x 50 and y
            // 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A bitmap of the right size is reused from Glide's pool when there is one, otherwise
            // a new one is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP shader paints the squared source inside the drawn shape; anti-aliasing smooths
            // the circle's edge.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is half the side, so for size 300 a 150 px circle centred at 150,150
            // touches all four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so it must stay unique to this transformation
            // and unchanged between runs.
            return "GlideUtils.CircleTransform";
        }
    }
}
