/*
 * Puts a zero-height, non-selectable text header above the rows and sets its height from touch
 * moves in onTouchEvent. A downward drag at the top grows the header by half the finger's travel.
 * On release the header collapses, and onRefresh fires if the header had reached mRefreshHeight.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The message list. Pulling down while the first row is in view reveals a header, and letting go
 * after a long enough pull asks the listener for older messages.
 */
public class MsgListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private TextView mHeader;
    private float mLastY = -1;
    private final int mRefreshHeight;

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels; at density 3 this is 144.
        mRefreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉加载更多消息");
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Loading more from the bottom is not offered; the flag is accepted for the caller.
     */
    public void setPullLoadEnable(boolean enable) {
    }

    public void stopRefresh() {
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        // Clamped at 0, so pushing back up closes the header instead of giving it a negative
        // height.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 means no down was seen for this gesture, so the first move starts from its
                // own position and gives a zero delta.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Grows the header only while the first row is shown and the finger moves down or
                // the header is already open; consuming the event keeps the list from scrolling
                // meanwhile. Example: a 300 px drag adds 150 px.
                if (getFirstVisiblePosition() == 0 && (mHeader.getHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeader.getLayoutParams().height + deltaY / 2));
                    return true;
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && mHeader.getLayoutParams().height > 0) {
                    // Example: at density 3 a 150 px header passes the 144 px mark and refreshes;
                    // a 140 px header only collapses.
                    boolean refresh = mHeader.getLayoutParams().height >= mRefreshHeight;
                    setHeaderHeight(0);
                    if (refresh && mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
