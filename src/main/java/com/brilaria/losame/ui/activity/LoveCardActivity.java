/*
 * Shows two tabbed pages, the show pager and the document pager, in a ViewPager linked to a
 * SlidingTabLayout. The opening tab comes from the "love_type" extra. Each page selection calls
 * that pager's startLoading unless the last reported scroll state is dragging. The back view
 * closes the screen.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.ui.adapter.LoveCardAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.LoversDocumentPager;
import com.brilaria.losame.ui.pager.LoversShowPager;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.ArrayList;
import java.util.List;

public class LoveCardActivity extends BaseAllActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;

    /**
     * Tab titles are in the same order as the pagers added to mBasePagers.
     */
    String[] mTitles = {
            "秀恩爱",
            "恋爱证书"
    };

    private List<BaseTsPager> mBasePagers;
    private InfoBean.DataBean dataBean;
    /**
     * Updated by onPageScrollStateChanged and read in onPageSelected.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int pos = 0;
    private int isType = 0;


    @Override
    public void initViews() {
        super.initViews();
        // Index of the tab to open. It defaults to 0, the first page, when the extra is absent.
        isType = getIntent().getIntExtra("love_type",0);
        mBasePagers = new ArrayList<>();
        mBasePagers.add(new LoversShowPager(this));
        mBasePagers.add(new LoversDocumentPager(this,getSupportFragmentManager()));

        // Both pagers receive the same arguments before the adapter is attached.
        mBasePagers.get(0).initData(0,"0000");
        mBasePagers.get(1).initData(0,"0000");

        LoveCardAdapter mLoveCardAdapter = new LoveCardAdapter(mBasePagers);
        mViewPager.setAdapter(mLoveCardAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.addOnPageChangeListener(this);
        // Runs after this activity is registered as page listener, so switching to another page
        // reaches onPageSelected and starts that pager's loading.
        mTabLayout.setCurrentTab(isType);
        // Parsed from the JSON stored under "user_data".
        dataBean = GsonUtils.jsonToBean(SpfUtils.getString("user_data"),InfoBean.DataBean.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_love_card;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.iv_break})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_break:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions index mBasePagers directly, so they must stay in step with the two pagers
        // added above.
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            pos = position;
            mBasePagers.get(pos).startLoading();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

}
