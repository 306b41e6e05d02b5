/*
 * Shows the couple's level screen. On each resume it fetches the current level and fills in both
 * avatars and names, the level badge, the background, the intimacy score and the progress toward
 * the next level, and it shows an upgrade dialog when the response has tuang set to 1. A
 * successful level response starts the daily-task request, and that response starts the
 * beginner-task request; both task responses are reposted on EventBus, and a task with status 1
 * puts a red dot on its tab. The last level seen is stored in SpfUtils under pre_level and sent
 * with the next level request.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.DailyTaskBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.LoversRankBean;
import com.brilaria.losame.bean.NewTaskBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.fragment.DailyTaskFragment;
import com.brilaria.losame.ui.fragment.NewTaskFragment;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseTsActivity;
import com.brilaria.losame.viewModel.LoversRankContract;
import com.brilaria.losame.viewModel.LoversRankPresenter;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * CP排行榜
 */

public class LoversRankActivity extends BaseTsActivity<LoversRankContract.LoversRankPresenter> implements LoversRankContract.LoversRankView {
    @BindView(R.id.pb_current_level)
    MyProgressBar mProgressBar;
    @BindView(R.id.tab_lovers_plan)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.vp_lovers_plan)
    ViewPager mViewPager;
    @BindView(R.id.her_iv_header)
    CircularImageView mHerHeader;
    @BindView(R.id.his_iv_header)
    CircularImageView mHisHeader;
    @BindView(R.id.tv_intimacy_num)
    TextView mIntimacyNum;
    @BindView(R.id.iv_current_level)
    ImageView mCurrentLevel;
    @BindView(R.id.tv_differ_intimacy)
    TextView mTvDifferIntimacy;
    @BindView(R.id.tv_herName)
    TextView mTvHerName;
    @BindView(R.id.tv_hisName)
    TextView mTvHisName;
    @BindView(R.id.rl_lovers_bg)
    RelativeLayout mLoversBg;
    @BindView(R.id.tv_lovers_rank)
    TextView mLoversRank;
    private Class[] aClass = {DailyTaskFragment.class,
            NewTaskFragment.class};
    /**
     * Holds the two pages in tab order: index 0 is the daily tasks and index 1 is the beginner
     * tasks. mTitles and the dot indices passed to mTabLayout rely on this same order.
     */
    private ArrayList<Fragment> mFragments;
    private List<BaseTsPager> mBasePagers;
    private int position = 0;
    private final String[] mTitles = {
            "每日任务", "新手任务"
    };
    private LoadingDialog mLoadingDialog;
    private NewTaskBean taskBean;
    /**
     * Holds profile JSON taken from the launching intent's UserInfo extra. It is parsed again on
     * every successful level response, and when it is empty the avatar and name views are left
     * untouched.
     */
    private String UserInfo;
    private DailyTaskBean dailyTaskBean;
    /**
     * Set when any daily or beginner task has status 1. getNewTask reads it to decide whether to
     * post Lovers_Dot_Flag.
     */
    private boolean isAward;
    /**
     * Holds badge images for levels 1 to 30, read at index level - 1. A level outside 1..30 has no
     * entry here.
     */
    private int[] RankBg = new int[]{R.mipmap.img_level1, R.mipmap.img_level2, R.mipmap.img_level3, R.mipmap.img_level4, R.mipmap.img_level5, R.mipmap.img_level6, R.mipmap.img_level7,
            R.mipmap.img_level8, R.mipmap.img_level9, R.mipmap.img_level10, R.mipmap.img_level11, R.mipmap.img_level12, R.mipmap.img_level13, R.mipmap.img_level14, R.mipmap.img_level15
            , R.mipmap.img_level16, R.mipmap.img_level17, R.mipmap.img_level18, R.mipmap.img_level19, R.mipmap.img_level20, R.mipmap.img_level21, R.mipmap.img_level22, R.mipmap.img_level23,
            R.mipmap.img_level24, R.mipmap.img_level25, R.mipmap.img_level26, R.mipmap.img_level27, R.mipmap.img_level28, R.mipmap.img_level29, R.mipmap.img_level30};

    @Override
    public void initViews() {
        super.initViews();
        mFragments = new ArrayList<>();
        mFragments.add(new DailyTaskFragment());
        mFragments.add(new NewTaskFragment());
        // The adapter hands out the fragments built just above, so the pager shows those two
        // instances rather than new ones.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTitles);
        UserInfo = getIntent().getStringExtra("UserInfo");
        mLoadingDialog = new LoadingDialog(this);
        // Together with the page listener below, this keeps the tab strip and the pager in step in
        // both directions. A tap on a tab moves the pager, and a swipe moves the selected tab.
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
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_rank;
    }

    @Override
    public LoversRankPresenter createPresenter() {
        return new LoversRankPresenter(this);
    }

    @OnClick({R.id.iv_break, R.id.iv_rank_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.iv_rank_rules:
                ActivityUtils.startActivity(LoversRulesActivity.class);
                break;
        }
    }

    /**
     * Refetches on every return to the screen, so the level, the progress and the task dots are
     * rebuilt each time the activity comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRankData();
    }

    /**
     * Shows the upgrade dialog for the level in bean, with the earned title, "Lv" plus the level,
     * and that level's badge. Tapping ll_got_it closes it through the helper passed to the
     * callback.
     */
    private void getLoversRankUpdate(LoversRankBean bean) {
        xLog.d("getClockLove--------");
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.lovers_rank_update,
                R.style.dialog_lhp, (view, utils) -> {
                    TextView tv_lovers_title = view.findViewById(R.id.tv_lovers_title);
                    TextView tv_lovers_rank = view.findViewById(R.id.tv_lovers_rank);
                    LinearLayout ll_got_it = view.findViewById(R.id.ll_got_it);
                    ImageView iv_vip_level = view.findViewById(R.id.iv_vip_level);
                    // The spans are put on the title text, and that text is what setText(style)
                    // ends up displaying. The middle span covers the earned title.
                    SpannableStringBuilder style = new SpannableStringBuilder("[获得“" + bean.data.title + "”称号]");
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    //设置字体颜色
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FACD91"));
                    ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                    //设置字体颜色
                    tv_lovers_title.setText("[获得“" + bean.data.title + "”称号]");
                    // Span bounds for a title "AB": the text "[获得“AB”称号]" has length 10, so spans
                    // cover 0–4 "[获得“", 4–6 "AB" and 6–10 "”称号]". An empty title leaves the middle
                    // span empty, at 4–4.
                    style.setSpan(foregroundColorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(foregroundColorSpan2, 4, style.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(foregroundColorSpan3, style.length() - 4, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_lovers_title.setText(style);
                    tv_lovers_rank.setText("Lv" + bean.data.level);
                    // Converts the 1-based level to an array index. For example, level 5 gives
                    // index 4, which is img_level5.
                    int max = bean.data.level - 1;
                    iv_vip_level.setImageResource(RankBg[max]);
                    ll_got_it.setOnClickListener(v -> utils.close());
                });
    }

    /**
     * Runs on the main thread because every branch touches views. A finished task refetches the
     * level, and the chain that follows also refreshes both task lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        switch (msg.getType()) {
            case EventMsgFlag.Lovers_Finish_Task_Flag:
                //更新级别
                getRankData();
                break;
            case EventMsgFlag.Lovers_Member_Flag:
                // Drives the tab dots from the message text: "1" shows the dot on tab 0, "2" shows
                // it on tab 1, "3" hides tab 0's and "4" hides tab 1's. Empty or other strings
                // change nothing.
                String strName = msg.getMsg();
                if (!TextUtils.isEmpty(strName)) {
                    switch (strName) {
                        case "1":
                            //发红点
                            mTabLayout.showDot(0);
                            break;
                        case "2":
                            mTabLayout.showDot(1);
                            break;
                        case "3":
                            mTabLayout.hideMsg(0);
                            break;
                        case "4":
                            mTabLayout.hideMsg(1);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Requests the couple level and renders it. On this path the loading dialog stays up until the
     * daily-task response arrives, or until the first failure or non-1 code, which dismisses it
     * and shows a toast.
     */
    private void getRankData() {
        mLoadingDialog.show();
        // The level saved after the previous successful response. It is sent as pre_level only
        // when one has been stored, so the first request goes out with the token alone.
        String strPreLevel = SpfUtils.getString("pre_level");
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        if (!TextUtils.isEmpty(strPreLevel)) {
            map.put("pre_level", strPreLevel);
        }
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/cp/level", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                xLog.e("getRankData---------" + result.toString());
                LoversRankBean bean = GsonUtils.jsonToBean(result.toString(), LoversRankBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        // Starting the daily-task request here is what dismisses the loading
                        // dialog on the success path, because this branch never dismisses it
                        // itself.
                        getDailyTask();
                        //成功
                        String strAvatar = SpfUtils.getString("upload_domain");
                        RequestOptions options = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                        //错误显示的头像
                        RequestOptions options1 = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).diskCacheStrategy(DiskCacheStrategy.ALL);
                        if (!TextUtils.isEmpty(UserInfo)) {
                            InfoBean.DataBean info = GsonUtils.jsonToBean(UserInfo, InfoBean.DataBean.class);
                            // Avatar URLs are formed by putting the stored upload_domain in front
                            // of the relative path from the profile.
                            Glide.with(App.getAppContext()).load(strAvatar + info.getHead_portrait()).apply(options1).into(mHerHeader);
                            xLog.e("getNickname----" + info.getNickname());
                            if (!TextUtils.isEmpty(info.getNickname())) {
                                // Names longer than 4 characters are cut. For example, "Rosalind"
                                // shows as "Rosa..&" and "Amy" as "Amy&". The user's name always
                                // ends with "&", while the partner's name below gets no "&".
                                if (info.getNickname().length() > 4) {
                                    String strName = info.getNickname().substring(0, 4) + "..";
                                    xLog.e("strName----" + strName);
                                    mTvHerName.setText(info.getNickname().substring(0, 4) + "..&");
                                } else {
                                    mTvHerName.setText(info.getNickname() + "&");
                                }
                            }
                            // The partner's avatar and name are filled in only when has_cp is 1.
                            // Otherwise those views keep whatever they already show.
                            if (info.getHas_cp() == 1) {
                                Glide.with(App.getAppContext()).load(strAvatar + info.getCp_head_portrait()).apply(options).into(mHisHeader);
                                if (!TextUtils.isEmpty(info.getCp_nickname())) {
                                    xLog.e("strName----" + info.getCp_nickname());
                                    if (info.getCp_nickname().length() > 4) {
                                        mTvHisName.setText(info.getCp_nickname().substring(0, 4) + "..");
                                    } else {
                                        mTvHisName.setText(info.getCp_nickname());
                                    }
                                }
                            }
                        }
                        // Picks the background by level band: 1–9 gives bg_1, 10–19 gives bg_2,
                        // 20–29 gives bg_3, and 30 or higher gives bg_4.
                        if (bean.data.level <= 9) {
                            mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_1);
                        } else if (bean.data.level < 20) {
                            mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_2);
                        } else if (bean.data.level < 30) {
                            mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_3);
                        } else {
                            mLoversBg.setBackgroundResource(R.mipmap.img_lovers_rank_bg_4);
                        }
                        //更新当前等级图标
                        int rank = bean.data.level - 1;
                        mCurrentLevel.setImageResource(RankBg[rank]);
                        // When tuang is 1 the upgrade dialog is shown, and it uses the same level
                        // index rule as the badge above.
                        if (bean.data.tuang == 1) {
                            getLoversRankUpdate(bean);
                        }
                        // Stores this level so the next request sends it as pre_level.
                        SpfUtils.saveString("pre_level", "" + bean.data.level);
                        mIntimacyNum.setText("亲密度：" + bean.data.score);
                        // The progress bar covers only the current level's band. For example, with
                        // min 100, max 199 and score 150, the bar max is 100, the progress is 50,
                        // and the text reads "距Lv(level+1)还差50亲密度", since 199 + 1 - 150 = 50.
                        int isProgress = bean.data.score - bean.data.min;
                        int isProgressMax = bean.data.max + 1 - bean.data.min;
                        xLog.d("isProgress---------" + isProgress + "---" + isProgressMax);
                        mProgressBar.setMax(isProgressMax);
                        mLoversRank.setText("Lv" + bean.data.level);
                        mProgressBar.setProgress(isProgress);
                        mTvDifferIntimacy.setText("距Lv" + (bean.data.level + 1) + "还差" + (bean.data.max + 1 - bean.data.score) + "亲密度");
                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(msg);
                    }
                } else {
                    mLoadingDialog.dismiss();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Loads the daily task list (tasks/0), dismisses the loading dialog, reposts the raw response,
     * starts the beginner-task request, and then dots tab 0 if any daily task has status 1.
     */
    private void getDailyTask() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/cp/tasks/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                xLog.e("getDailyTask---------" + result.toString());
                // A response that cannot be parsed dismisses the loading dialog and returns here
                // without asking for the beginner tasks.
                dailyTaskBean = GsonUtils.jsonToBean(result.toString(), DailyTaskBean.class);
                if (dailyTaskBean == null) {
                    mLoadingDialog.dismiss();
                    return;
                }
                mLoadingDialog.dismiss();
                // Reset on every daily load, so dots seen on an earlier load do not count toward
                // this round's Lovers_Dot_Flag decision.
                isAward = false;
                // Reposts the unparsed response body as the message text for any subscriber to
                // Lovers_Daily_Task_Flag.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Daily_Task_Flag, result.toString()));
                getNewTask();
                for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                    if (dataBean.status == 1) {
                        isAward = true;
                        //显示小红点
                        mTabLayout.showDot(0);
                    }
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Loads the beginner task list (tasks/1), dots tab 1 for any task with status 1, and reposts
     * the raw response under Lovers_New_Task_Flag.
     */
    private void getNewTask() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/cp/tasks/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                xLog.d("getNewTask---------" + result.toString());
                taskBean = GsonUtils.jsonToBean(result.toString(), NewTaskBean.class);
                if (taskBean == null)
                    return;
                for (NewTaskBean.DataBean newBean : taskBean.data) {
                    if (newBean.status == 1) {
                        isAward = true;
                        //显示新手小红点
                        mTabLayout.showDot(1);
                    }
                }
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_New_Task_Flag, result.toString()));
                // isAward is cleared on each daily task load, so 1004 is posted only when a task
                // in either list currently has status 1.
                if (isAward)
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Dot_Flag));
            }

            @Override
            public void requestFailure(int code, String errorMsg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Pages are served from the list given at construction. getItem returns the same instance for
     * a position rather than creating one, and the page count is the list size.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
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
    public void onDestroy() {
        // Unregisters only when this activity is registered with the default bus, so the call does
        // not run for an activity that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //Viewpager适配器类
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position); //mFragments为要填充的Fragment泛型集合
        }
    }

    /**
     * Opens the rules screen, the same target as the iv_rank_rules click.
     */
    @Override
    public void onRightImgClick() {
        ActivityUtils.startActivity(LoversRulesActivity.class);
    }
}
