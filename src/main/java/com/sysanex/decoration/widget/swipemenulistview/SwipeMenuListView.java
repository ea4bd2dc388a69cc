/*
 * Wraps the caller's adapter so every row is a SwipeRow holding the caller's view with a button
 * strip laid out past its right edge. Each DOWN records the row under the finger. A mostly
 * horizontal drag past the touch slop becomes a swipe that scrolls that row, and on release the
 * row settles fully open or closed. At most one row is tracked as open in mOpenRow; a DOWN on
 * another row, a menu tap or rebinding the row closes it. Listeners hear when a swipe starts and
 * ends, and which button of which position was tapped.
 */
package com.sysanex.decoration.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under a horizontal swipe to show the buttons the menu creator
 * made. Swiping past half the menu's width leaves the row open; a tap on a button reports the
 * row position and button index and closes the row.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    /**
     * Pixels a finger must move sideways before a drag counts as a swipe.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchPosition;
    /**
     * Row's scroll offset at DOWN, so dragging an open row continues from its open position
     * instead of jumping back.
     */
    private int mStartScroll;
    private boolean mSwiping;
    /**
     * Row under the current gesture; null when the DOWN missed every SwipeRow.
     */
    private SwipeRow mTouchRow;
    /**
     * The row left open by the last settle, or null.
     */
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever sees the wrapper, so every adapter row it asks for comes back as a
        // SwipeRow.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is recorded here as well because when a child inside a row handles the touch, the
        // list's onTouchEvent never receives it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || startSwipe(ev)) {
                    // Moving the finger left raises the scroll, and swipeTo clamps it to the menu.
                    // With a 200 px menu, a closed row dragged 80 px left scrolls 80, dragged 300
                    // px left stops at 200, and dragged right stays at 0.
                    mTouchRow.swipeTo((int) (mStartScroll + mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // settle snaps to the nearer end: with a 200 px menu, scroll 120 opens fully
                    // and 90 closes. A row swiped shut is no longer the open one.
                    if (mTouchRow.settle()) {
                        mOpenRow = mTouchRow;
                    } else if (mOpenRow == mTouchRow) {
                        mOpenRow = null;
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    // Consuming the release keeps the list from treating the swipe as an item
                    // click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        // pointToPosition gives INVALID_POSITION when no row is hit; the child index then falls
        // out of range and getChildAt returns null.
        mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        View child = getChildAt(mTouchPosition - getFirstVisiblePosition());
        mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        // Touching any other row, or empty space, closes the open row; touching the open row
        // itself leaves it for dragging or a button tap.
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            mOpenRow.close();
            mOpenRow = null;
        }
        mStartScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
    }

    private boolean startSwipe(MotionEvent ev) {
        // A missed row or a row with no menu width never starts a swipe; once swiping, the answer
        // stays true until the release.
        if (mSwiping || mTouchRow == null || mTouchRow.menuWidth() == 0) {
            return mSwiping;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Horizontal travel must pass the slop and exceed vertical travel, so vertical scrolling
        // keeps priority. With a slop of 8, dx 20 and dy 5 start a swipe, but dx 20 and dy 30 do
        // not.
        if (dx > mTouchSlop && dx > dy) {
            mSwiping = true;
            // The list forgets the press, so the swipe gives no item click or long press.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeStart(mTouchPosition);
            }
        }
        return mSwiping;
    }

    /**
     * A row: the adapter's view at full width with the menu laid out just past its right edge,
     * shown by scrolling the row.
     */
    private class SwipeRow extends ViewGroup {
        private View mContent;
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        private int mPosition;

        SwipeRow(Context context) {
            super(context);
            // Each row asks the creator once, when it is built; rows built while no creator is set
            // have an empty menu and never swipe.
            mMenu = new SwipeMenu(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                SwipeMenuItem item = mMenu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                button.setBackgroundDrawable(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes and leaves mOpenRow before the listener runs, and it
                        // reports the position from the row's latest bind.
                        close();
                        if (mOpenRow == SwipeRow.this) {
                            mOpenRow = null;
                        }
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView);
        }

        void setContent(View content, int position) {
            mPosition = position;
            // When the wrapped adapter hands back the view it was given, the row keeps it;
            // otherwise the old view is replaced. The width is forced to the row's, while a height
            // from the view's own params is kept.
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                LayoutParams lp = content.getLayoutParams();
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            }
        }

        View getContent() {
            return mContent;
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void swipeTo(int x) {
            // Clamped to 0..menuWidth so the row neither scrolls right of its content nor past the
            // menu's far edge.
            scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
        }

        /**
         * Leaves the row fully open or closed, whichever is nearer; returns whether it is open.
         */
        boolean settle() {
            boolean open = getScrollX() > menuWidth() / 2;
            scrollTo(open ? menuWidth() : 0, 0);
            return open;
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContent != null) {
                int lpHeight = mContent.getLayoutParams().height;
                // Content gets exactly the row width. A fixed height is exact, and anything else,
                // including MATCH_PARENT, is measured unconstrained. The menu then takes the
                // content's height.
                mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = mContent.getMeasuredHeight();
            }
            mMenuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // Only the list's width is claimed, so the menu sits outside the row until it scrolls
            // in.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContent != null) {
                mContent.layout(0, 0, width, height);
            }
            // Because the menu starts at the right edge and ends one menu width past it, a scroll
            // of menuWidth brings the whole strip into view.
            mMenuView.layout(width, 0, width + menuWidth(), height);
        }
    }

    /**
     * Hands the caller's rows out wrapped in SwipeRows; everything else goes to the caller's
     * adapter.
     */
    private class SwipeAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only SwipeRows are reused; the row's current content goes to the wrapped adapter as
            // its convert view.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            View content = mAdapter.getView(position, row.getContent(), parent);
            row.setContent(content, position);
            // A recycled row may have been left open for another position, so it is closed and no
            // longer counts as open.
            row.close();
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers attach to the wrapped adapter, so its notifyDataSetChanged refreshes this
            // list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
