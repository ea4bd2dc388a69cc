/*
 * Plain holder of one menu button's title, background, text size, text colour and width, read by
 * SwipeMenuListView when it builds each row's buttons.
 */
package com.sysanex.decoration.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: a titled block of a given width and background.
 */
public class SwipeMenuItem {
    private Context mContext;
    private String title;
    private Drawable background;
    /**
     * Applied with TypedValue.COMPLEX_UNIT_SP, so 14 gives 14sp text; if never set it stays 0.
     */
    private int titleSize;
    private int titleColor;
    /**
     * Each button is laid out this wide, and the row's menu width is the sum over its items; an
     * item left at 0 takes no room.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * Size in sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Width in pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
