/*
 * A FrameLayout that stacks an inner ListView with a floating copy of the current group's header
 * above it. WrapperAdapter feeds the list and puts a header view on top of each item whose header
 * id differs from the item before. On every scroll, updateHeader reads the header id of the first
 * visible item and swaps in a new floating header when that id changes. It then moves the header
 * up by however far the next group's first row has reached into it. The client adapter's observer
 * forwards data changes to the wrapper and drops the floating header so the next scroll rebuilds
 * it.
 */
package com.sysanex.decoration.widget.PinnedListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list that shows a header above each group of items (items sharing a header id) and keeps the
 * header of the topmost group pinned at the top while the list scrolls.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * Called each time the pinned header switches to a different group, with the first visible
     * position and its header id.
     */
    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    /**
     * Called whenever the pinned header's upward push changes, including when it returns to 0.
     */
    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private WrapperAdapter mWrapper;
    private View mHeader;
    /**
     * Boxed so that null can mean no group is pinned, leaving every long value free to be a real
     * id.
     */
    private Long mHeaderId;
    /**
     * The pinned header's current translationY, which is 0 or negative.
     */
    private int mHeaderOffset;
    private boolean mAreHeadersSticky = true;
    /**
     * When true the list scrolls underneath the pinned header. When false the list gets top
     * padding equal to the header's height.
     */
    private boolean mDrawingListUnderStickyHeader = true;
    private OnStickyHeaderChangedListener mHeaderChangedListener;
    private OnStickyHeaderOffsetChangedListener mHeaderOffsetListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Notifying the wrapper first makes the list re-read the data. Clearing the header
            // lets the next onScroll build it again from the new data.
            mWrapper.notifyDataSetChanged();
            clearHeader();
        }

        @Override
        public void onInvalidated() {
            mWrapper.notifyDataSetInvalidated();
            clearHeader();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        mList.setDivider(null);
        mList.setDividerHeight(0);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll step re-checks which group is at the top.
                updateHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // The observer is removed from the old adapter first so that adapter stops calling into
        // this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // Any pinned header came from the previous adapter's data.
        clearHeader();
        if (adapter == null) {
            mWrapper = null;
            mList.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(mObserver);
        mWrapper = new WrapperAdapter();
        mList.setAdapter(mWrapper);
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        mHeaderOffsetListener = listener;
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        updateListPadding();
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        if (!areHeadersSticky) {
            clearHeader();
        } else {
            // Turning stickiness back on rebuilds the header from the current first visible
            // position straight away, without waiting for a scroll.
            updateHeader(mList.getFirstVisiblePosition());
        }
    }

    private void clearHeader() {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = null;
        mHeaderId = null;
        mHeaderOffset = 0;
        updateListPadding();
    }

    private void updateListPadding() {
        // Top padding is applied only when the list must not draw under the header and a header
        // exists. It uses the height set by measureHeader.
        int top = (!mDrawingListUnderStickyHeader && mHeader != null) ? mHeader.getMeasuredHeight() : 0;
        mList.setPadding(mList.getPaddingLeft(), top, mList.getPaddingRight(), mList.getPaddingBottom());
    }

    private void updateHeader(int firstVisibleItem) {
        // There is no pinned header when there is no adapter, stickiness is off, the data is
        // empty, or the position is past the end.
        if (mAdapter == null || !mAreHeadersSticky || mAdapter.getCount() == 0 || firstVisibleItem >= mAdapter.getCount()) {
            if (mHeader != null) {
                clearHeader();
            }
            return;
        }
        long headerId = mAdapter.getHeaderId(firstVisibleItem);
        // mHeaderId is unboxed for the comparison, so ids are compared by value, not by object
        // identity.
        if (mHeaderId == null || mHeaderId != headerId) {
            // The current header is passed as convertView so the adapter can reuse it. If the same
            // object comes back it stays attached and is only rebound.
            View header = mAdapter.getHeaderView(firstVisibleItem, mHeader, this);
            if (header != mHeader) {
                if (mHeader != null) {
                    removeView(mHeader);
                }
                mHeader = header;
                // Added after mList, so it draws above the list.
                addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Measuring now makes getMeasuredHeight valid for the padding and the offset below,
            // before the next layout pass.
            measureHeader();
            mHeaderId = headerId;
            updateListPadding();
            if (mHeaderChangedListener != null) {
                mHeaderChangedListener.onStickyHeaderChanged(this, mHeader, firstVisibleItem, headerId);
            }
        }
        // The next group's header pushes the pinned one up as it reaches it.
        int offset = 0;
        int headerHeight = mHeader.getMeasuredHeight();
        // Starts at child 1 because child 0 is the first visible row, whose group is pinned. The
        // loop stops at the first row of a different group and assumes child i is position
        // firstVisibleItem + i. With a 40 px header and that row's top at 25, the offset is -15
        // and the header moves up 15 px. A top of 40 or more leaves the offset at 0.
        for (int i = 1; i < mList.getChildCount(); i++) {
            int position = firstVisibleItem + i;
            if (position >= mAdapter.getCount()) {
                break;
            }
            if (mAdapter.getHeaderId(position) != headerId) {
                // Subtracting the list's top padding measures the row from where the pinned header
                // sits.
                int top = mList.getChildAt(i).getTop() - mList.getPaddingTop();
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        // The translation is applied and the listener called only when the offset actually
        // changes, not on every scroll frame.
        if (offset != mHeaderOffset) {
            mHeaderOffset = offset;
            mHeader.setTranslationY(offset);
            if (mHeaderOffsetListener != null) {
                mHeaderOffsetListener.onStickyHeaderOffsetChanged(this, mHeader, offset);
            }
        }
    }

    private void measureHeader() {
        // getWidth() is 0 before the first layout, so the screen width is used instead. The height
        // is unconstrained, so the header takes its natural height.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Puts the group header above the first item of each group.
     */
    private class WrapperAdapter extends BaseAdapter {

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
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is an ItemWrapper. Its old header and item are
            // passed on as convertViews.
            ItemWrapper wrapper = convertView instanceof ItemWrapper ? (ItemWrapper) convertView
                    : new ItemWrapper(getContext());
            // Header ids 5, 5, 7 show headers at positions 0 and 2 only.
            boolean showHeader = position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
            View header = null;
            if (showHeader) {
                header = mAdapter.getHeaderView(position, wrapper.header, wrapper);
            }
            View item = mAdapter.getView(position, wrapper.item, wrapper);
            wrapper.set(header, item);
            return wrapper;
        }
    }

    /**
     * A vertical pair of an optional header above an item, reused by the list across positions.
     */
    private static class ItemWrapper extends LinearLayout {
        View header;
        View item;

        ItemWrapper(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View newHeader, View newItem) {
            // Views are changed only when the object differs. A null header removes the old one
            // for rows in the middle of a group.
            if (newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                if (newHeader != null) {
                    // The view is detached from any other parent first, because addView throws
                    // IllegalStateException for a child that already has a parent.
                    if (newHeader.getParent() instanceof ViewGroup) {
                        ((ViewGroup) newHeader.getParent()).removeView(newHeader);
                    }
                    // Index 0 keeps the header above the item.
                    addView(newHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                header = newHeader;
            }
            if (newItem != item) {
                if (item != null) {
                    removeView(item);
                }
                if (newItem.getParent() instanceof ViewGroup) {
                    ((ViewGroup) newItem.getParent()).removeView(newItem);
                }
                addView(newItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                item = newItem;
            }
        }
    }
}
