/*
 * Hosts the couple-ranking screen: a header with both avatars, the month's intimacy and rank,
 * above two tabs holding the current and history lists. initView binds the views and the rule
 * link; initData subscribes to the sticky "10004" event, builds and initializes both child pagers,
 * starts loading only the first, ties the ViewPager to the tab strip and, on API 23 and above,
 * watches scrolling. The header is filled from the JSON that LoversNowListPager posts on "10004"
 * after a successful request, so header and current list share one response. Switching tabs loads
 * the selected child through onPageSelected, gated by the scroll state kept by
 * onPageScrollStateChanged, and large scrolls post 0 or 1 on "10001".
 */
package com.brilaria.losame.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversNowBean;
import com.brilaria.losame.ui.activity.LoversListRuleActivity;
import com.brilaria.losame.ui.adapter.LoversHotAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LoversHotPager extends BaseTsPager implements ViewPager.OnPageChangeListener,View.OnClickListener {
    private NestedScrollView mSlView;
    private SlidingTabLayout mTabLayout;
    private MyViewPager mViewPager;
    private LinearLayout mLlListRule;
    /**
     * Titles are in the same order as mBasePagers: index 0 is the current list, index 1 the
     * history list.
     */
    private String[] mTitles = { "当前榜单", "历史榜单"};
    private List<BaseTsPager> mBasePagers;
    private CircularImageView mHerHeader,mHisHeader;
    private TextView mTvMonthIntimacy,mTvMonthRanking;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> mFragments;
    private LoadingDialog mLoadingDialog;
    /**
     * Thirty level backgrounds in order, so index i holds img_level(i+1).
     */
    private int [] RankBg=new int[]{
            R.mipmap.img_level1,R.mipmap.img_level2,R.mipmap.img_level3,R.mipmap.img_level4,R.mipmap.img_level5,R.mipmap.img_level6,R.mipmap.img_level7,R.mipmap.img_level8,
            R.mipmap.img_level9,R.mipmap.img_level10,R.mipmap.img_level11,R.mipmap.img_level12,R.mipmap.img_level13,R.mipmap.img_level14,R.mipmap.img_level15,R.mipmap.img_level16,
            R.mipmap.img_level17,R.mipmap.img_level18,R.mipmap.img_level19,R.mipmap.img_level20,R.mipmap.img_level21,R.mipmap.img_level22,R.mipmap.img_level23,R.mipmap.img_level24,
            R.mipmap.img_level25,R.mipmap.img_level26,R.mipmap.img_level27,R.mipmap.img_level28,R.mipmap.img_level29,R.mipmap.img_level30
    };
    /**
     * Latest state from onPageScrollStateChanged; 1 is ViewPager.SCROLL_STATE_DRAGGING.
     */
    private int scrollState=0;
    /**
     * Position of the page most recently loaded by onPageSelected.
     */
    private int pos=0;


    public LoversHotPager(FragmentManager fragmentManager, Context context) {
        super(context);
        this.fragmentManager=fragmentManager;

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_lovers_hot, null);
        mSlView=(NestedScrollView)view.findViewById(R.id.sl_view);
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        mViewPager=(MyViewPager) view.findViewById(R.id.vp_lovers);
        mHerHeader=(CircularImageView)view.findViewById(R.id.her_iv_header);
        mHisHeader=(CircularImageView)view.findViewById(R.id.his_iv_header);
        mTvMonthIntimacy=(TextView)view.findViewById(R.id.tv_month_intimacy);
        mTvMonthRanking=(TextView)view.findViewById(R.id.tv_month_ranking);

        mLlListRule= (LinearLayout) view.findViewById(R.id.ll_list_rule);

        mLlListRule.setOnClickListener(this);

        return view;
    }

    @Override
    public <DATA> void initData(int childPosition, DATA data) {
        mBasePagers = new ArrayList<>();

        // Because the observation is sticky, a "10004" message posted before this subscription is
        // still delivered to the header.
        getLiveEventBus();
        mBasePagers.add(new LoversNowListPager(context));
        mBasePagers.add(new LoversHistoryListPager(context));

        // Both children get their adapters and lists before any startLoading, since their request
        // callbacks rely on them.
        mBasePagers.get(0).initData(0,"0000");
        mBasePagers.get(1).initData(0,"0000");

        // Only the current list loads here; the history list first loads when its tab is selected
        // through onPageSelected.
        mBasePagers.get(0).startLoading();




        LoversHotAdapter loversHotAdapter = new LoversHotAdapter(mBasePagers);


        // 绑定
        mViewPager.setAdapter(loversHotAdapter);
        //绑定
        mTabLayout.setViewPager(mViewPager,mTitles);
        // Registered after setViewPager so this pager also receives the page events that drive
        // loading.
        mViewPager.addOnPageChangeListener(this);

        // View.setOnScrollChangeListener needs API 23 (M); on older devices no "10001" events are
        // posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSlView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int t=scrollY;
                    int oldt=oldScrollY;

                    xLog.e("DailyTaskPager--"+"t-"+t+"-oldt-"+oldt);
                    // Posts 0 when scrollY grows by more than 15 px in one step and ends at 480 or
                    // more: oldt=470, t=490 gives a step of 20 and t≥480, so 0 is posted.
                    if (oldt<t && (t-oldt)>15){
                        if ((t-oldt)>15){

                            if (t>=480){
                                xLog.e("DailyTaskPager--","距离："+(oldt<t)+"-"+(t-oldt)+"-向上滑动");
                                LiveEventBus.get().with("10001").post(0);

                            }


                        }
                    }

                    // Posts 1 when scrollY drops by more than 15 px and lands within 15 px of the
                    // top: oldt=40, t=10 posts, while oldt=60, t=30 does not because t is above
                    // 15.
                    if (oldt>t&& (oldt-t)>15&&t<=15){
                        if ((oldt-t)>15){
                            xLog.e("DailyTaskPager--","距离："+(oldt>t)+"---"+(oldt-t)+"-向下滑动");
                            LiveEventBus.get().with("10001").post(1);

                        }
                    }


                }
            });
        }


    }

    private void getLiveEventBus() {
        LiveEventBus
                .get()
                .with("10004", String.class)
                .observeSticky((LifecycleOwner) context, s -> {
                    xLog.e("LiveDataBus----"+s);
                    // A parse that gives no bean, data or cp_info leaves the header as it was.
                    LoversNowBean loversNowBean = GsonUtils.jsonToBean(s, LoversNowBean.class);
                    if (loversNowBean!=null&&loversNowBean.data!=null&&loversNowBean.data.cp_info!=null){
                        // Avatar URLs are the stored upload_domain followed by the head path from
                        // the response.
                        String upload_domain = SpfUtils.getString("upload_domain");
                        // Circle-cropped, with both source and transformed images cached on disk.
                        RequestOptions options = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(App.getAppContext()).load(upload_domain+loversNowBean.data.cp_info.my_head).apply(options).into(mHerHeader);
                        Glide.with(App.getAppContext()).load(upload_domain+loversNowBean.data.cp_info.cp_head).apply(options).into(mHisHeader);

                        // A score of 0 shows "暂无" in grey; any other score gets a "+" prefix in
                        // pink, so 34 shows as "+34".
                        if (loversNowBean.data.cp_info.cp_score==0){
                            mTvMonthIntimacy.setText("暂无");
                            mTvMonthIntimacy.setTextColor(Color.parseColor("#FF9B9C9D"));
                        }else {
                            mTvMonthIntimacy.setText("+"+loversNowBean.data.cp_info.cp_score);
                            mTvMonthIntimacy.setTextColor(Color.parseColor("#FFF88FAB"));
                        }
                        // The rank text is shown unchanged in both branches; only its colour
                        // differs, grey for "暂无" and green otherwise.
                        if ("暂无".equals(loversNowBean.data.cp_info.rank)){
                            mTvMonthRanking.setText(loversNowBean.data.cp_info.rank);
                            mTvMonthRanking.setTextColor(Color.parseColor("#FF9B9C9D"));
                        }else {
                            mTvMonthRanking.setText(loversNowBean.data.cp_info.rank);
                            mTvMonthRanking.setTextColor(Color.parseColor("#FF40AC5F"));
                        }




                    }

                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Loads only when the last reported scroll state is not dragging; each qualifying
        // selection calls startLoading again, so the page requests fresh data every time it is
        // shown.
        if (scrollState !=1){
            pos=position;
            mBasePagers.get(position).startLoading();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState=state;

    }
    /**
     * FragmentPagerAdapter over a fixed fragment list; getItem indexes the list directly and
     * getCount is its size.
     */
    public  static  class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


    }

    @Override
    public void onClick(View view) {
        // Opens the ranking rules screen from the rule link.
        if (view.getId()==R.id.ll_list_rule){
            Intent intent=new Intent(context, LoversListRuleActivity.class);
            context.startActivity(intent);
        }
    }
}
