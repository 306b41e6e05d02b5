// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout:1.0.3): holds its content view, pull-down refreshes and pull-up loads more through the listeners.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private View mContent;
    private InternalClassics mHeader;
    private InternalClassics mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;

    private int mState = IDLE;
    private float mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX, mDownY, mDragStartY;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
        setClipChildren(true);
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) mHeader = (InternalClassics) child;
            else if (child instanceof ClassicsFooter) mFooter = (InternalClassics) child;
            else if (mContent == null) mContent = child;
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentW = 0, contentH = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentW = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentH = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentW + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentH + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge == null) continue;
            LayoutParams lp = edge.getLayoutParams();
            int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            edge.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), hSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin, ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int bottom = getMeasuredHeight() - getPaddingBottom();
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
        applySpinner();
    }

    // ---------------------------------------------------------------- dragging

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = mFooter == null ? 0 : mFooter.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setSpinner(float spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(mSpinner);
    }

    private void animateSpinner(float to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> setSpinner((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private static View scrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) continue;
                View found = scrollTarget(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        if (mContent == null) return false;
        if (mContent.canScrollVertically(direction)) return true;
        View target = scrollTarget(mContent);
        return target != null && target.canScrollVertically(direction);
    }

    /** Starts a pull if the finger moved far enough in a direction the content cannot scroll. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY, dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
        if (dy > 0 && mEnableRefresh && !contentCanScroll(-1)) {
            mState = PULL_DOWN;
        } else if (dy < 0 && mEnableLoadmore && !contentCanScroll(1)) {
            mState = PULL_UP;
        } else {
            return false;
        }
        mDragStartY = mDownY + (dy > 0 ? mTouchSlop : -mTouchSlop);
        if (mAnimator != null) mAnimator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return mState == IDLE && tryStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE && !tryStartDrag(ev)) return true;
                float offset = (ev.getY() - mDragStartY) * 0.5f;
                if (mState == PULL_DOWN) {
                    // The pull stops at three header heights here, whereas the library's default
                    // maximum drag rate is 2.5 header heights.
                    setSpinner(Math.max(0, Math.min(offset, headerHeight() * 3)));
                    mHeader.onStateChanged(mSpinner >= headerHeight() ? InternalClassics.STATE_RELEASE : InternalClassics.STATE_PULLING);
                } else if (mState == PULL_UP) {
                    setSpinner(Math.min(0, Math.max(offset, -footerHeight() * 3)));
                    mFooter.onStateChanged(-mSpinner >= footerHeight() ? InternalClassics.STATE_RELEASE : InternalClassics.STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN) {
                    if (mSpinner >= headerHeight()) startRefresh();
                    else resetIdle();
                } else if (mState == PULL_UP) {
                    if (-mSpinner >= footerHeight()) startLoadmore();
                    else resetIdle();
                }
                return true;
            default:
                return true;
        }
    }

    private void resetIdle() {
        mState = IDLE;
        mHeader.onStateChanged(InternalClassics.STATE_NONE);
        mFooter.onStateChanged(InternalClassics.STATE_NONE);
        animateSpinner(0);
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.onStateChanged(InternalClassics.STATE_WORKING);
        animateSpinner(headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else mHandler.post(this::finishRefresh);
    }

    private void startLoadmore() {
        mState = LOADING;
        mFooter.onStateChanged(InternalClassics.STATE_WORKING);
        animateSpinner(-footerHeight());
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
        else mHandler.post(this::finishLoadmore);
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Shows the header and calls the refresh listener, on the next main-loop turn. */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || !mEnableRefresh) return false;
        mState = REFRESHING;
        mHandler.post(() -> {
            if (mState == REFRESHING) startRefresh();
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.onStateChanged(InternalClassics.STATE_FINISHED);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == LOADING) {
            mState = IDLE;
            mFooter.onStateChanged(InternalClassics.STATE_FINISHED);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == LOADING;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also switches load-more on unless setEnableLoadmore was called before. */
    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || !mManualLoadmore;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadmoreListener(listener);
        return this;
    }
}
