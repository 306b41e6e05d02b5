/*
 * Shows the user's own topics in three tabs (posts, comments, likes), each backed by its own pager
 * in a ViewPager driven by a SlidingTabLayout. getContentResId also hides the soft keyboard and
 * colors the status bar before returning the layout. initViews builds the pagers, loads the first
 * one, and opens the tab given by the "pager_flag" extra. The activity is its own page-change
 * listener: it records the scroll state and reloads a page when it is selected outside a drag.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.ui.adapter.MyAttendGambitAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.MyCommentGambitPager;
import com.brilaria.losame.ui.pager.MyGiveLikeGambitPager;
import com.brilaria.losame.ui.pager.MyIssueGambitPager;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 我参与的话题
 */
public class MyAttendGambitActivity extends BaseAllActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_my_attend)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_my_attend)
    ViewPager mViewPager;
    private List<BaseTsPager> mBasePagers;
    /**
     * SlidingTabLayout pairs these titles with the pagers added in initViews by index, so both
     * must keep the same order and length of three.
     */
    String[] mTitles = new String[]{"帖子", "评论", "点赞"};
    private int scrollState = 0;
    private int pos = 0;
    private int type = 0;
    /**
     * Index of the tab to open first, read from the "pager_flag" extra; it is 0 when the extra is
     * absent.
     */
    private int isPagerFlag = 0;

    @Override
    protected int getContentResId() {
        /**
         *   SOFT_INPUT_ADJUST_RESIZE             android:windowSoftInputMode="adjustResize"
         *   SOFT_INPUT_STATE_ALWAYS_HIDDEN       android:windowSoftInputMode="stateAlwaysHidden"
         *   SOFT_INPUT_STATE_ALWAYS_VISIBLE      android:windowSoftInputMode="stateAlwaysVisible"
         *   SOFT_INPUT_STATE_HIDDEN              android:windowSoftInputMode="stateHidden"
         *   SOFT_INPUT_ADJUST_PAN                android:windowSoftInputMode="adjustPan"
         *   SOFT_INPUT_STATE_VISIBLE             android:windowSoftInputMode="stateVisible"
         *   SOFT_INPUT_ADJUST_UNSPECIFIED        android:windowSoftInputMode="adjustUnspecified"
         *   SOFT_INPUT_STATE_UNSPECIFIED         android:windowSoftInputMode="stateUnspecified"
         */
        MyAttendGambitActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //设置状态栏背景颜色
        setStatusBars();
        return R.layout.activity_my_attend_gambit;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        super.initViews();

        tb.showTitleBar(tb);                               //标题栏显示标题时，标题和分割线是否显示
        tb.setContent(getString(R.string.Gambit_add_Title));
        tb.showTitleContent();                             //标题栏显示标题文字
        tb.showBackImg();                 //标题内容位置的图片（返回）
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        tb.setToolBarColorContent(Color.parseColor("#F9FAFB"));
        tb.setToolBarColor(Color.parseColor("#F9FAFB"));


        isPagerFlag = getIntent().getIntExtra("pager_flag",0);
        mBasePagers = new ArrayList<>();
        mBasePagers.add(new MyIssueGambitPager(this));//我发布的话题
        mBasePagers.add(new MyCommentGambitPager(this));//我评论的话题
        mBasePagers.add(new MyGiveLikeGambitPager(this));//我点赞的话题

        // pos and type are both 0 here, so only the posts pager loads up front, with initData(0,
        // "0").
        mBasePagers.get(pos).initData(type, "" + pos);
        MyAttendGambitAdapter myAdapter = new MyAttendGambitAdapter(mBasePagers);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);

        // The listener is registered before setCurrentTab, so a non-zero pager_flag fires
        // onPageSelected and loads that tab. A flag of 0 changes nothing, and page 0 is already
        // loaded.
        mViewPager.addOnPageChangeListener(this);

        mTabLayout.setCurrentTab(isPagerFlag);
    }

    //设置状态栏背景颜色
    protected void setStatusBars() {
        // Uses the same #F9FAFB as the title bar so the status bar blends with it.
        StatusUtil.setUseStatusBarColor(this,Color.parseColor("#F9FAFB"));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {
        xLog.e("当前选中的item:" + pos);
        // State 1 means the user is still dragging; selections reported then do not load data.
        if (scrollState != 1) {
            this.pos = pos;
            // Unlike MobileSetDetailActivity, the first argument is the page index, so the posts,
            // comments and likes pagers receive 0, 1 and 2 as both the number and the string.
            mBasePagers.get(pos).initData(pos, "" + pos);
        }
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        xLog.e("当前滚动状态:" + scrollState);
        this.scrollState = scrollState;
    }
}
