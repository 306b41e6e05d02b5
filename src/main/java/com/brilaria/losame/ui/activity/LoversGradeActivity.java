/*
 * Hosts a two-tab screen. It builds a task pager and a hot pager on the shared fragment manager,
 * gives both the same initial arguments, and starts loading only the first. Both go into a
 * ViewPager labelled by a SlidingTabLayout. Other pages load when they are selected, unless the
 * selection happens while the user is still dragging. A sticky LiveEventBus observer on key
 * "10001" switches the app bar background, onResume posts 0 on key "10003", and two click targets
 * either close the screen or open LoversListRecordActivity.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brilaria.losame.R;
import com.brilaria.losame.ui.adapter.LoversGradeAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.LoversHotPager;
import com.brilaria.losame.ui.pager.LoversTaskPager;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.ArrayList;
import java.util.List;

public class LoversGradeActivity extends BaseAllActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_my_pages_appbar)
    AppBarLayout mAppBarLayout;
    /**
     * The tab layout labels adapter positions by index, so this order must match the order pagers
     * are added to mBasePagers.
     */
    String[] mTitles = {"情侣等级", "恩爱榜单"};

    private List<BaseTsPager> mBasePagers;
    //页面滚动状态 0 空闲 1 拖动 2 惯性滑动
    private int scrollState = 0;
    /**
     * Index of the last page started from onPageSelected; it begins at 0 because initViews loads
     * page 0 itself.
     */
    private int pos = 0;

    @Override
    public void initViews() {
        super.initViews();
        mBasePagers = new ArrayList<>();
        // Registered before the pagers exist. Because the observer is sticky, the most recent
        // value posted on "10001" is delivered once this activity's lifecycle is active.
        getLiveEventBus();
        mBasePagers.add(new LoversTaskPager(getSupportFragmentManager(), LoversGradeActivity.this));
        mBasePagers.add(new LoversHotPager(getSupportFragmentManager(), LoversGradeActivity.this));
        // Both pagers get identical arguments, but only page 0 starts loading here because it is
        // the page shown first. Page 1 loads through onPageSelected.
        mBasePagers.get(0).initData(0, "0000");
        mBasePagers.get(1).initData(0, "0000");
        mBasePagers.get(0).startLoading();
        LoversGradeAdapter adapter = new LoversGradeAdapter(mBasePagers);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        // Added after setAdapter, so the listener receives only user-driven page changes made
        // after setup.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveEventBus.get()
                .with("10003").post(0);
    }

    private void getLiveEventBus() {
        LiveEventBus.get()
                .with("10001", Integer.class)
                .observeSticky(this, (integer) -> {
                    xLog.e("LiveDataBus----" + String.valueOf(integer));
                    // Only 0 (white) and 1 (transparent) change the background; any other value is
                    // logged and ignored.
                    switch (integer) {
                        case 0: {
                            mAppBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            break;
                        }
                        case 1: {
                            mAppBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            break;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_break, R.id.iv_hot_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_hot_record:
                startActivity(new Intent(LoversGradeActivity.this, LoversListRecordActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_grade;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //position :当前View的位置
        //positionOffset :当前View的偏移量比例.[0,1)
        //positionOffsetPixels :当前View的偏移像素位置
        xLog.e("onPageScrolled--" + positionOffset + "-positionOffsetPixels-" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int pos) {
        //拖动过程中选中的页面不加载
        if (scrollState == 1) {
            return;
        }
        // Skipped by the early return above, so a page selected mid-drag changes neither pos nor
        // loading.
        this.pos = pos;
        // pos indexes mBasePagers directly, which relies on the adapter's page count equalling
        // this list's size.
        mBasePagers.get(pos).startLoading();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Stores the latest state so onPageSelected, which can fire before the drag ends, can tell
        // whether a drag is in progress.
        this.scrollState = state;

    }


    /**
     * @describe : 改变透明度转换颜色
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps RGB and scales only alpha, truncating. For example, 0xFF336699 with fraction 0.5
        // gives alpha (int)(255*0.5)=127, which yields 0x7F336699.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

}
