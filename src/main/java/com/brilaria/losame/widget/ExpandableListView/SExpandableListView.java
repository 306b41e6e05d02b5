/*
 * Adds pull-to-refresh and load-more to an ExpandableListView, with a header and a footer TextView
 * for status text. A downward drag of more than 120 px that starts while the first row is visible
 * calls refresh. Scrolling that stops with the last row visible calls loadMore. Both report to the
 * LoadingListener. One loading flag blocks both actions while either is running, so the owner must
 * call refreshComplete or setNoMore when data arrives; setNoMore(true) also stops further
 * load-more calls.
 */
package com.brilaria.losame.widget.ExpandableListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-to-refresh and load-more: pulling down from the top calls
 * onRefresh, reaching the last row calls onLoadMore, until refreshComplete / setNoMore.
 */
public class SExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Compared against raw touch pixels, not dp.
     */
    private static final float PULL_DISTANCE = 120;
    private final TextView header;
    private final TextView footer;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    /**
     * −1 means no pull is being tracked.
     */
    private float downY = -1;

    public SExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        footer = label(context);
        // Header and footer are added as non-selectable views, and both count in getCount and in
        // positions.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setPadding(0, 16, 0, 16);
        return view;
    }

    public void setmLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Also ends a running load, because the no-more answer is the result of that load.
        loading = false;
        footer.setText(noMore ? "没有更多了" : "");
    }

    public void refreshComplete() {
        // Ends either a refresh or a load-more, since both share the loading flag. The footer
        // keeps the no-more text if it is set.
        loading = false;
        header.setText("");
        footer.setText(noMore ? "没有更多了" : "");
    }

    /** Starts loading the next page, as reaching the last row does. */
    public void loadMore() {
        // Loading starts only if it is enabled, nothing is loading, more data remains and a
        // listener is set.
        if (loadingMoreEnabled && !loading && !noMore && loadingListener != null) {
            loading = true;
            footer.setText("正在加载...");
            loadingListener.onLoadMore();
        }
    }

    private void refresh() {
        // Refresh ignores noMore, so pulling down still works after the last page.
        if (pullRefreshEnabled && !loading && loadingListener != null) {
            loading = true;
            header.setText("正在刷新...");
            loadingListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only if it starts while position 0, the header, is the first
                // visible one.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Only the distance between down and up counts: down at 200 and up at 350 is 150,
                // which exceeds 120 and refreshes.
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE) {
                    refresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires once the footer is in view and
        // scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
