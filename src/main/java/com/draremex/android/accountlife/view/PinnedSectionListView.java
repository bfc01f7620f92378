/*
 * ListView that paints a copy of the current section's header row over its top edge. Each scroll
 * and each layout pass call updatePinnedView, which finds the nearest header at or above the first
 * visible row, gets its view from the adapter and works out how far the next header pushes it up.
 * dispatchDraw then paints that view, and the optional shadow, after the list's own children. The
 * list's real scroll listener is always the internal one, which calls the caller's listener first.
 */
package com.draremex.android.accountlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows (the rows of a view type the adapter marks as pinned) stay at the
 * top while their section scrolls by; the next section row pushes the current one out. A thin
 * shadow under the pinned row can be switched off.
 */
public class PinnedSectionListView extends ListView {

    /** Adapter of a PinnedSectionListView: tells which view types are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener userScrollListener;
    private View pinnedView;
    /**
     * -1 means nothing is pinned; pinnedView and pinnedPosition are set and cleared together.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far above the top padding the pinned view is drawn while the next
     * header pushes it out.
     */
    private int pinnedOffset;
    private boolean shadowVisible = true;
    private GradientDrawable shadowDrawable;
    private int shadowHeight;

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // super is needed here because the overridden setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(scrollListener);
        // 4 dp in pixels, so on a density of 2.0 the shadow is 8 pixels tall.
        shadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x33000000, 0x00000000});
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old pinned view came from the old adapter, so it is dropped before the new adapter
        // is used.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || visibleItemCount == 0
                || firstVisibleItem >= adapter.getCount()) {
            clearPinnedView();
            return;
        }
        int section = -1;
        // Walks back from the first visible row to row 0; if there is no header at or above it,
        // section stays -1 and nothing is pinned.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        View firstChild = getChildAt(0);
        // When the header is itself the first visible row and its top is not above the top
        // padding, the real row already shows in full, so no copy is drawn.
        if (section == -1 || (section == firstVisibleItem && firstChild != null
                && firstChild.getTop() >= getPaddingTop())) {
            clearPinnedView();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // The old view goes back to the adapter as convertView only when the section is
            // unchanged.
            pinnedView = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = section;
            measurePinnedView();
        }
        pinnedOffset = 0;
        // Only the first header below the top row counts. If its top, measured from the top
        // padding, is above the pinned view's bottom, the pinned view is lifted by the overlap:
        // with a 48-pixel pinned view and the next header at 30, pinnedOffset is -18.
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position < adapter.getCount() && isPinned(adapter, position)) {
                View next = getChildAt(i);
                int nextTop = next.getTop() - getPaddingTop();
                if (nextTop < pinnedView.getHeight()) {
                    pinnedOffset = nextTop - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
    }

    private void measurePinnedView() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
        // A fixed positive layout height is used exactly; otherwise the view picks its own height.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
        pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
    }

    private void clearPinnedView() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (pinnedView != null) {
            // Layout may have rebound the rows, so the pinned view is rebuilt from the adapter
            // rather than kept.
            pinnedView = null;
            pinnedPosition = -1;
        }
        updatePinnedView(getFirstVisiblePosition(), getChildCount());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView == null) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        // The clip confines the copy to the pinned view and its shadow band.
        canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(),
                    pinnedView.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
