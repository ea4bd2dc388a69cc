/*
 * Extends ListView with a header that grows as the first row is dragged down, and a footer row for
 * paging. Touch moves at the top of the list resize the header through setHeaderHeight, which also
 * picks its label. Releasing far enough sets refreshing and calls the listener's onRefresh. When
 * the list goes idle with its last position on screen, or the footer is tapped, startLoadMore
 * calls onLoadMore. The refreshing and loadingMore flags block new requests until the caller ends
 * each phase with stopRefresh, onLoadMoreComplete or onLoadMoreFailure.
 */
package com.sysanex.decoration.widget.pulltolistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanex.decoration.R;

/**
 * ListView with pull-to-refresh above the first row and a load-more footer below the last one.
 * Pulling the first row down past the header's height asks for a refresh; scrolling to the end,
 * or tapping the footer, asks for the next page.
 */
public class WListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    private TextView headerView;
    private TextView footerView;
    /**
     * Threshold in pixels, 48dp scaled by density (96 at a density of 2). It is the pull needed to
     * refresh, the header's height while refreshing, and the footer's minimum height.
     */
    private int headerHeight;
    /**
     * Current header height in pixels; setHeaderHeight keeps it at zero or above.
     */
    private int pulledHeight;
    private boolean pullRefreshEnable;
    private boolean canLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Raw Y of the previous touch event; -1 means none is recorded for the current gesture.
     */
    private float lastY = -1;
    private OnLoadMoreListener onLoadMoreListener;

    public WListView(Context context) {
        this(context, null);
    }

    public WListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, 0, 0, 0);
        headerView.setHeight(0);
        // Starts at height 0 so nothing shows until a pull; the false flag keeps the header from
        // being selectable as a list item.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setMinHeight(headerHeight);
        footerView.setText(R.string.wlistview_loadmore);
        footerView.setOnClickListener(this);
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);
        // Loading on scroll relies on this widget staying its own scroll listener.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Shows or hides the load-more footer.
     */
    public void setCanLoadMore(boolean enable) {
        canLoadMore = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Ends a refresh and hides the header.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /**
     * Ends a load-more; the footer offers the next page again.
     */
    public void onLoadMoreComplete() {
        loadingMore = false;
        footerView.setText(R.string.wlistview_loadmore);
    }

    /**
     * Ends a failed load-more; tapping the footer tries again.
     */
    public void onLoadMoreFailure() {
        loadingMore = false;
        footerView.setText(R.string.wlistview_loadfailure);
    }

    private void setHeaderHeight(int height) {
        pulledHeight = Math.max(height, 0);
        headerView.setHeight(pulledHeight);
        // Checked first so the refreshing label wins over the pull and release labels while a
        // refresh runs.
        if (refreshing) {
            headerView.setText(R.string.wlistview_refreshing);
        } else if (height >= headerHeight) {
            headerView.setText(R.string.wlistview_release);
        } else {
            headerView.setText(R.string.wlistview_pull);
        }
    }

    private void startLoadMore() {
        if (canLoadMore && !loadingMore && !refreshing && onLoadMoreListener != null) {
            loadingMore = true;
            footerView.setText(R.string.wlistview_loading);
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnable && !refreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no recorded DOWN starts from its own position, giving a delta of
                    // 0.
                    if (lastY < 0) {
                        lastY = ev.getRawY();
                    }
                    float deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    // Only a list scrolled to the top pulls, and once the header is out, upward
                    // moves shrink it. Returning true keeps the list from scrolling on the same
                    // move. With a 96 px threshold the finger must travel 192 px down.
                    if (getFirstVisiblePosition() == 0 && (pulledHeight > 0 || deltaY > 0)) {
                        // Half of the finger's travel, so the header follows more slowly.
                        setHeaderHeight((int) (pulledHeight + deltaY / 2));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    // Setting refreshing before setHeaderHeight makes the header show the
                    // refreshing label at the threshold height. Without a listener, a long pull
                    // just collapses.
                    if (pulledHeight >= headerHeight && onLoadMoreListener != null) {
                        refreshing = true;
                        setHeaderHeight(headerHeight);
                        onLoadMoreListener.onRefresh();
                    } else if (pulledHeight > 0) {
                        setHeaderHeight(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so the last position is the footer.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    public interface OnLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
