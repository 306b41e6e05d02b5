/*
 * Builds a couples' task page. It has a two-tab pager of daily and novice task fragments below a
 * header that shows both partners' avatars and names, a level badge, the intimacy score and the
 * progress to the next level. initView binds the views, initData attaches the fragments and tab
 * titles, and startLoading wires tab/pager syncing, scroll events and an event-bus observer, then
 * requests level data. The later calls use the views bound by initView. Each level response fills
 * the header, stores the level as pre_level for the next request and may open a level-up dialog.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.LoversRankBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.fragment.DailyTask1Fragment;
import com.brilaria.losame.ui.fragment.NewTask1Fragment;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.MyProgressBar;
import com.brilaria.losame.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The context passed in must be an Activity that is also a LifecycleOwner, because it is cast to
 * both for the loading dialog, the level request, the level-up dialog and the event observer.
 */
public class LoversTaskPager extends BaseTsPager {

    private SegmentTabLayout mTabLayout;
    private MyViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    /**
     * Tab labels, in the same order as the fragments added in initData, so a tab index always
     * equals its page index.
     */
    private String[] mTitles = {"每日任务", "新手任务"};
    private CircularImageView mHerHeader;
    private CircularImageView mHisHeader;
    private TextView mTvHerName;
    private TextView mTvHisName;
    private ImageView mCurrentLevel;
    private TextView mIntimacyNum;
    private TextView mTvDifferIntimacy;
    /**
     * Supplied by the host and used only to build the pager adapter.
     */
    private FragmentManager fragmentManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Level badge images indexed by level minus one, so levels 1 through 30 map to entries 0
     * through 29; both the header and the level-up dialog read it this way.
     */
    private int[] RankBg = {R.mipmap.img_level1,R.mipmap.img_level2,R.mipmap.img_level3,R.mipmap.img_level4,
            R.mipmap.img_level5,R.mipmap.img_level6,R.mipmap.img_level7,R.mipmap.img_level8,
            R.mipmap.img_level9,R.mipmap.img_level10,R.mipmap.img_level11,R.mipmap.img_level12,
            R.mipmap.img_level13,R.mipmap.img_level14,R.mipmap.img_level15,R.mipmap.img_level16,
            R.mipmap.img_level17,R.mipmap.img_level18,R.mipmap.img_level19,R.mipmap.img_level20,
            R.mipmap.img_level21,R.mipmap.img_level22,R.mipmap.img_level23,R.mipmap.img_level24,
            R.mipmap.img_level25,R.mipmap.img_level26,R.mipmap.img_level27,R.mipmap.img_level28,
            R.mipmap.img_level29,R.mipmap.img_level30};
    private RelativeLayout mLoversBg;
    private TextView mLoversRank;
    private MyProgressBar mProgressBar;
    private NestedScrollView mSlView;

    public LoversTaskPager(FragmentManager fragmentManager, Context context) {
        super(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        String[] titles = {"每日任务", "新手任务"};
        View view = inflater.inflate(R.layout.pager_daily_task, null);
        mSlView = (NestedScrollView) view.findViewById(R.id.sl_view);
        mTabLayout = (SegmentTabLayout) view.findViewById(R.id.tab_lovers);
        mViewPager = (MyViewPager) view.findViewById(R.id.vp_lovers);
        mHerHeader = (CircularImageView) view.findViewById(R.id.her_iv_header);
        mHisHeader = (CircularImageView) view.findViewById(R.id.his_iv_header);
        mIntimacyNum = (TextView) view.findViewById(R.id.tv_intimacy_num);
        mCurrentLevel = (ImageView) view.findViewById(R.id.iv_current_level);
        mTvDifferIntimacy = (TextView) view.findViewById(R.id.tv_differ_intimacy);
        mTvHerName = (TextView) view.findViewById(R.id.tv_herName);
        mTvHisName = (TextView) view.findViewById(R.id.tv_hisName);
        mLoversBg = (RelativeLayout) view.findViewById(R.id.rl_lovers_bg);
        mLoversRank = (TextView) view.findViewById(R.id.tv_lovers_rank);
        mProgressBar = (MyProgressBar) view.findViewById(R.id.pb_current_level);
        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {
        mFragments = new ArrayList<>();
        mLoadingDialog = new LoadingDialog((Activity) context);
        // Adding order fixes page 0 as daily tasks and page 1 as novice tasks, matching mTitles
        // and the tab indices used by the event-bus dot handling.
        mFragments.add(new DailyTask1Fragment());
        mFragments.add(new NewTask1Fragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTitles);
    }

    @Override
    public void startLoading() {
        super.startLoading();
        // These calls use mTabLayout, mViewPager and mSlView, so initView must have run first; the
        // pager syncing also expects the adapter from initData.
        setListener();
        getLiveEventBus();
        // First fetch of level data; later fetches come from the event-bus observer.
        getRankData();
    }

    /**
     * Observes key "10002" as a sticky event, so a value posted before registration is delivered
     * at once on registering, and delivery follows the context's lifecycle. The first switch turns
     * "1" to "4" into 0 to 3; any other string leaves -1, and then no tab badge changes.
     */
    private void getLiveEventBus() {
        LiveEventBus
                .get()
                .with("10002", String.class)
                .observeSticky((LifecycleOwner) context, s -> {
                    xLog.e("LiveDataBus--DailyTask1Fragment--" + s);
                    int i = -1;
                    switch (s) {
                        case "1":
                            i = 0;
                            break;
                        case "2":
                            i = 1;
                            break;
                        case "3":
                            i = 2;
                            break;
                        case "4":
                            i = 3;
                            break;
                    }
                    // 0 and 1 show a dot on the daily or novice tab; 2 and 3 hide the message
                    // badge on those same tabs. For example "3" gives i = 2, which hides the badge
                    // on tab 0.
                    switch (i) {

                        case 0:
                            mTabLayout.showDot(0);
                            break;
                        case 1:
                            mTabLayout.showDot(1);
                            break;
                        case 2:
                            mTabLayout.hideMsg(0);
                            break;
                        case 3:
                            mTabLayout.hideMsg(1);
                            break;
                    }
                    // Every notification, including an unrecognized value, refreshes the level
                    // header.
                    getRankData();
                });
    }

    private void setListener() {

        // Tab and pager keep each other in step: a tab tap moves the pager, and a page change
        // selects the matching tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so below that this page posts no
        // scroll events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSlView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int t, int oldScrollX, int oldt) {
                    xLog.e("DailyTaskPager--t-" + t + "-oldt-" + oldt);
                    // When the vertical offset grows by more than 15 px between callbacks, 0 is
                    // posted on key "10001"; when it shrinks by more than 15 px, 1 is posted. From
                    // 100 to 110 posts nothing, while from 100 to 120 posts 0.
                    if (oldt < t && (t - oldt) > 15) {
                        xLog.e("DailyTaskPager--", "距离：" + (oldt >= t ? false : true) + "-" + ((t - oldt)) + "-向上滑动");
                        LiveEventBus.get().with("10001").post(0);
                    }
                    if (oldt > t && (oldt - t) > 15) {
                        xLog.e("DailyTaskPager--", "距离：" + (oldt > t ? true : false) + "---" + ((oldt - t)) + "-向下滑动");
                        LiveEventBus.get().with("10001").post(1);
                    }
                }
            });
        }
    }

    /**
     * 排行
     */
    private void getRankData() {
        // pre_level holds the level saved from the last successful response, and it is sent only
        // when non-empty, so the very first request goes without it.
        String preLevel = SpfUtils.getString("pre_level");
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        if (!TextUtils.isEmpty(preLevel)) {
            map.put("pre_level", preLevel);
        }
        ApiService.GET_SERVICE((Activity) context, "https://app.example/api/v1/cp/level", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String response) {
                xLog.e("getRankData---------" + object.toString());
                LoversRankBean loversRankBean = GsonUtils.jsonToBean(object.toString(), LoversRankBean.class);
                // Only a parsed body with code 1 updates the views; any other code shows the raw
                // response text as a toast.
                if (loversRankBean != null && loversRankBean.code == 1) {
                    String upLoadUrl = SpfUtils.getString("upload_domain");
                    // The partner's avatar options carry no error image, while the user's own
                    // avatar falls back to normal_header when loading fails.
                    RequestOptions mRequestOptions = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                    RequestOptions error = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).diskCacheStrategy(DiskCacheStrategy.ALL);
                    //设置头像
                    String userInfo = SpfUtils.getString("UserInfo");
                    // Avatars and names come from the cached UserInfo JSON, not from the level
                    // response, and image paths are appended to the stored upload_domain prefix.
                    // When UserInfo is empty, the avatars and names are left unchanged.
                    if (!TextUtils.isEmpty(userInfo)) {
                        InfoBean infoBean = GsonUtils.jsonToBean(userInfo, InfoBean.class);
                        Glide.with(App.getAppContext()).load(upLoadUrl + infoBean.getData().getHead_portrait()).apply(error).into(mHerHeader);
                        xLog.e("getNickname----" + infoBean.getData().getNickname());
                        if (!TextUtils.isEmpty(infoBean.getData().getNickname())) {
                            // Names longer than 4 characters are cut to their first 4 plus "..",
                            // and the user's own name always ends with "&". For example
                            // "Sunflower" shows as "Sunf..&" and "Ann" as "Ann&".
                            if (infoBean.getData().getNickname().length() > 4) {
                                String strName = infoBean.getData().getNickname().substring(0, 4) + "..";
                                xLog.e("strName----" + strName);
                                mTvHerName.setText(infoBean.getData().getNickname().substring(0, 4) + "..&");
                            } else {
                                mTvHerName.setText(infoBean.getData().getNickname() + "&");
                            }
                        }
                        //设置CP的头像，没有就不显示了
                        if (infoBean.getData().getHas_cp() == 1) {
                            Glide.with(App.getAppContext()).load(upLoadUrl + infoBean.getData().getCp_head_portrait()).apply(mRequestOptions).into(mHisHeader);
                            if (!TextUtils.isEmpty(infoBean.getData().getCp_nickname())) {
                                xLog.e("strName----" + infoBean.getData().getCp_nickname());
                                if (infoBean.getData().getCp_nickname().length() > 4) {
                                    mTvHisName.setText(infoBean.getData().getCp_nickname().substring(0, 4) + "..");
                                } else {
                                    mTvHisName.setText(infoBean.getData().getCp_nickname());
                                }
                            }
                        }
                    }
                    // Background bands: levels up to 9 use background 1, 10 to 19 use 2, 20 to 29
                    // use 3, and 30 or above use 4.
                    if (loversRankBean.data.level <= 9) {
                        mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_1);
                    } else if (loversRankBean.data.level < 20) {
                        mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_2);
                    } else if (loversRankBean.data.level < 30) {
                        mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_3);
                    } else {
                        mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_4);
                    }
                    // The level must be between 1 and 30 to index RankBg; level 12 shows
                    // img_level12 from index 11.
                    mCurrentLevel.setImageResource(RankBg[loversRankBean.data.level - 1]);
                    // A tuang value of 1 opens the level-up dialog for this response's level.
                    if (loversRankBean.data.tuang == 1) {
                        getLoversRankUpdate(loversRankBean);
                    }

                    // Saved after each successful response, so the next request sends this level
                    // as pre_level.
                    SpfUtils.saveString("pre_level", loversRankBean.data.level + "");
                    mIntimacyNum.setText("亲密度：" + loversRankBean.data.score);
                    // The bar spans the level's score range including max. With min 100, max 199
                    // and score 150, progress is 50 of a max of 100, and the text reports 200 -
                    // 150 = 50 points left to the next level.
                    int isProgress = loversRankBean.data.score - loversRankBean.data.min;
                    int isMax = loversRankBean.data.max + 1 - loversRankBean.data.min;
                    xLog.d("isProgress---------" + isProgress + "---" + isMax);
                    mProgressBar.setMax(isMax);
                    mLoversRank.setText("Lv" + loversRankBean.data.level);
                    mProgressBar.setProgress(isProgress);
                    mTvDifferIntimacy.setText("距Lv" + (loversRankBean.data.level + 1) + "还差" + (loversRankBean.data.max + 1 - loversRankBean.data.score) + "亲密度");

                } else {
                    //返回成功，code错误
                    ToastUtils.showToast(response);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // Request failures only show the message; the header keeps its previous values.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    /**
     * Shows the lovers_rank_update dialog with the earned title, the level text and the level
     * badge. Tapping the got-it area closes the dialog through the utils handle that the callback
     * receives.
     */
    private void getLoversRankUpdate(LoversRankBean loversRankBean) {
        xLog.d("getClockLove--------");
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.lovers_rank_update, R.style.dialog_lhp, (mView, utils) -> {
            TextView tvLoversTitle = mView.findViewById(R.id.tv_lovers_title);
            TextView tvLoversRank = mView.findViewById(R.id.tv_lovers_rank);
            LinearLayout llGotIt = mView.findViewById(R.id.ll_got_it);
            ImageView ivVipLevel = mView.findViewById(R.id.iv_vip_level);
            SpannableStringBuilder builder = new SpannableStringBuilder("[获得“" + loversRankBean.data.title + "”称号]");
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor("#FACD91"));
            ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            tvLoversTitle.setText("[获得“" + loversRankBean.data.title + "”称号]");
            // Spans cover the opening 4 characters, the earned title and the closing 4 characters.
            builder.setSpan(blueSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With a two-character title the text is 10 characters long, so this span covers
            // indices 4 to 6, which is exactly the title.
            builder.setSpan(blueSpan1, 4, builder.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(blueSpan2, builder.length() - 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain text set just above with the colored version.
            tvLoversTitle.setText(builder);
            tvLoversRank.setText("Lv" + loversRankBean.data.level);
            int Html = loversRankBean.data.level - 1;
            // Same level-minus-one indexing as the header, so the level again must be 1 to 30.
            ivVipLevel.setImageResource(RankBg[Html]);
            llGotIt.setOnClickListener(v -> utils.close());
        });
    }


    /**
     * Serves pages from the given list by position. The list is kept by reference, so its size
     * when queried is the page count.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be within the list. FragmentPagerAdapter calls this only when the
            // fragment manager has no fragment for that position yet.
            return list.get(position);

        }


        @Override
        public int getCount() {
            return list.size();
        }


    }
}
