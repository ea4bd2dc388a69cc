/*
 * Lays children out top to bottom and tells one listener the new height each time its height
 * changes after the first layout.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout that reports when its height changes, as it does when the soft keyboard
 * opens or closes.
 */
public class AutoHeightLayout extends LinearLayout {

    public interface OnMaxParentHeightChangeListener {
        void onMaxParentHeightChange(int height);
    }

    private OnMaxParentHeightChangeListener maxParentHeightChangeListener;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMaxParentHeightChangeListener(OnMaxParentHeightChangeListener listener) {
        this.maxParentHeightChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first sizing, so that sizing is not reported, and changes to width
        // alone are ignored. Example: a change from 1600 to 900 reports 900.
        if (oldh != 0 && h != oldh && maxParentHeightChangeListener != null) {
            maxParentHeightChangeListener.onMaxParentHeightChange(h);
        }
    }
}
