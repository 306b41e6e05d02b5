/*
 * Lays out a list row as content at full width with a menu placed just to its right. It moves
 * between the two by scrolling the whole layout horizontally. onInterceptTouchEvent takes over a
 * gesture only once it moves sideways past the touch slop; onTouchEvent then follows the finger
 * and snaps open or shut on release. The scroll offset, between 0 and the menu width, is the only
 * state shared with resetStatus.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单的行：第一个子 View 是内容，第二个是右侧菜单；向左滑动露出右侧菜单（可以关掉），resetStatus 收起菜单
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private boolean canRightSwipe = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    /**
     * Set by onInterceptTouchEvent and cleared on down and on release; while it is true, move
     * events are routed to onTouchEvent.
     */
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    /** Closes the menu. */
    public void resetStatus() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child is forced to the parent's full width, which pushes the menu past the
            // right edge until the layout scrolls.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // Only the first two children are placed, side by side from x=0; any further child is
        // measured but never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canRightSwipe) {
            float dx = ev.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event lets a gesture that starts on a part of the row nobody
                // handles still reach this view's move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canRightSwipe) {
                    // Scroll grows as the finger moves left. For example, with a 200 px menu,
                    // dragging 150 px left from closed gives x=150; the clamp keeps it between 0
                    // and 200.
                    int x = (int) (downScroll - (ev.getX() - downX));
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to whichever end is nearer: at 150 of 200 it opens fully, and at 80 it
                // closes.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
