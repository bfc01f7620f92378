// Stand-in for the Gensee SDK (not served by any registry).
package com.gensee.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more switches; the stand-in keeps the switches and a footer but draws no
 * pull header.
 */
public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private View footView;
    private String refreshTime;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void addFootView() {
        if (footView == null) {
            footView = new TextView(getContext());
            addFooterView(footView);
        }
    }

    public void removeFootView() {
        if (footView != null) {
            removeFooterView(footView);
            footView = null;
        }
    }

    /**
     * Does nothing in this stub, whereas XListView's own stopRefresh ends the pull-refresh state
     * and springs its header back.
     */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }
}
