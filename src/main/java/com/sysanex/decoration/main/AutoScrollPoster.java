package com.sysanex.decoration.main;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sysanex.decoration.beans.AdvertiseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of advertisement images that turns to the next page at a fixed interval and wraps
 * around after the last one.
 */
public class AutoScrollPoster extends ViewPager {

    private List<AdvertiseInfo.AdvInfos> items = new ArrayList<>();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private boolean loadAnimation = true;
    private int interval;
    private Handler handler = new Handler();
    private PosterAdapter adapter = new PosterAdapter();

    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollPoster(Context context) {
        this(context, null);
    }

    public AutoScrollPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * false shows each image at once, without the fade-in.
     */
    public void needLoadAnimation(boolean loadAnimation) {
        this.loadAnimation = loadAnimation;
    }

    /**
     * Replaces the shown adverts with list.
     */
    public void addItems(List<AdvertiseInfo.AdvInfos> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns the page every intervalMillis, starting one interval from now.
     */
    public void startAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        resumeScroll();
    }

    public void stopScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Restarts the scrolling stopped by stopScroll; does nothing before startAutoScroll.
     */
    public void resumeScroll() {
        handler.removeCallbacks(scrollTask);
        if (interval > 0) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private class PosterAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(scaleType);
            DrawableRequestBuilder<String> request = Glide.with(container.getContext())
                    .load(items.get(position).getAdvimageurl());
            if (!loadAnimation) {
                request = request.dontAnimate();
            }
            request.into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page is rebuilt after addItems, as the list may have changed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
