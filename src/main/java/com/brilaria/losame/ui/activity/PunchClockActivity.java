/*
 * Runs a couple's monthly clock-in screen: a calendar that marks the days each partner clocked in,
 * counters for both, mine, Ta's and missed days, a seven-column strip of recent clock-in status, a
 * heartbeat button that clocks in today, and bottom dialogs for making up missed days with make-up
 * cards or buying more. initData sets up the strip and calendar, then calls getDailyTask (which
 * also calls getClockStatus) and getThisMonth; every successful month reply chains into
 * getSignQuery. Paging writes dateTime, isMouth and isDays, which getThisMonth reads. The make-up
 * dialogs read the cached signQueryBean, and clock-in or make-up success reloads the month so
 * marks and counters follow.
 */
package com.brilaria.losame.ui.activity;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.netease.nim.uikit.common.util.StatusBarUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.qiniu.android.utils.StringUtils;
import com.brilaria.losame.R;
import com.brilaria.losame.base.ThisMonthClockBean;
import com.brilaria.losame.bean.ClockLoveSucBean;
import com.brilaria.losame.bean.ClockStatusBean;
import com.brilaria.losame.bean.DailyTaskBean;
import com.brilaria.losame.bean.MendSignBean;
import com.brilaria.losame.bean.MendSignMealBean;
import com.brilaria.losame.bean.MendSignRecordBean;
import com.brilaria.losame.bean.PunchClockAwardBean;
import com.brilaria.losame.bean.SignQueryBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.dataModel.UserMember;
import com.brilaria.losame.entrance.ClockStatusApi;
import com.brilaria.losame.entrance.MendSignAPi;
import com.brilaria.losame.entrance.MendSignMealApi;
import com.brilaria.losame.entrance.MendSignOrderPayApi;
import com.brilaria.losame.entrance.MendSignRecordApi;
import com.brilaria.losame.entrance.SignQueryApi;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.adapter.PunchClockAwardAdapter;
import com.brilaria.losame.ui.adapter.RetroactiveRecordAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TMUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.GifView;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * @Description: 打卡界面
 */
public class PunchClockActivity extends BaseAllActivity {

    /**
     * Month calendar; its marks come from the mine and ob date lists in getThisMonth.
     */
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.iv_break)
    ImageView mBreak;
    @BindView(R.id.activity_mall_new_details_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_calendar_title)
    TextView mCalendarTitle;
    @BindView(R.id.iv_clock_rules)
    ImageView mRules;
    /**
     * Days both partners clocked in this month, filled from both_count.
     */
    @BindView(R.id.tv_mutual_miss_num)
    TextView mMutualMissNum;
    @BindView(R.id.tv_my_miss_num)
    TextView mMyMissNum;
    @BindView(R.id.tv_none_miss_num)
    TextView mNoneMissNum;
    /**
     * Text inside the make-up banner mShadowLayout, showing how many days this month have no
     * clock-in.
     */
    @BindView(R.id.tv_un_sign_day)
    TextView mTvUnSignDay;
    @BindView(R.id.tv_ta_miss_num)
    TextView mTaMissNum;
    @BindView(R.id.iv_issue_miss_ta)
    ImageView mIvMissTa;
    /**
     * Animated heartbeat shown while today's clock-in is still open; tapping it clocks in unless
     * isMissTa is 2.
     */
    @BindView(R.id.gif_miss_ta)
    GifView mGifMissTa;
    /**
     * Make-up banner; getSignQuery shows or hides it, and the dismiss button hides it for the rest
     * of the day.
     */
    @BindView(R.id.rl_mend_sign)
    RelativeLayout mShadowLayout;
    /**
     * Seven-column grid bound to mAdapter and filled by getClockStatus.
     */
    @BindView(R.id.punch_clock_award_list)
    RecyclerView mRvPunchClockAward;


    /**
     * Adapter for the status strip; receives the raw status list from getClockStatus.
     */
    private PunchClockAwardAdapter mAdapter;
    /**
     * Cleared after a successful clock-in; never filled in the code here.
     */
    private List<PunchClockAwardBean> awardBeanList;
    private PunchClockAwardBean awardBean;
    private DailyTaskBean dailyTaskBean;
    private AnimatorSet animatorSet;
    private AnimationSet swellAnimationSet;
    /**
     * Today's date from the calendar utility, read as year, month and day at indexes 0, 1 and 2.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private int isAs = 0;
    /**
     * Set to 2 when today's love clock-in task reports status 2, which blocks further clock-in
     * taps on the heartbeat.
     */
    private int isMissTa = 0;
    /**
     * Month sent as the date parameter of getThisMonth; starts as the current month and is
     * rewritten when the calendar pages or a day is picked.
     */
    private String dateTime = TimeUtil.getCurrentMonth();
    /**
     * 0 until the user pages the calendar; afterwards getThisMonth only updates marks on the built
     * calendar instead of calling init again.
     */
    private int isMouth = 0;
    /**
     * Day count of the month on screen, used to derive the missed-day counter as isDays minus my
     * clock-in count.
     */
    private int isDays = 30;
    /**
     * Score of the love clock-in task, taken from the daily task reply.
     */
    private int cp_score = 5;
    private LoadingDialog mLoadingDialog;
    /**
     * Incremented once for every status-1 entry in each getClockStatus reply; the success dialog
     * derives both its reward and streak text from it.
     */
    private int isContinueNum = 0;
    /**
     * Picks the purchase-success title: true after the VIP button in the card dialog, false after
     * buying a card or closing that dialog.
     */
    boolean isGetPay = false;
    /**
     * Latest make-up status from getSignQuery; both make-up dialogs open only once it and its data
     * are non-null.
     */
    SignQueryBean signQueryBean;
    private List<String> stringList = new ArrayList<>();

    /**
     * Called by the base activity for the layout id; the keyboard is kept hidden and the status
     * bar made translucent before the layout is returned.
     */
    @Override
    protected int getContentResId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setStatusBars();
        return R.layout.activity_punch_clock;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Seeds the day count with the current month so the missed-day counter is right before any
        // paging.
        isDays = getMonthOfDay(cDate[0], cDate[1]);
        mLoadingDialog = new LoadingDialog(this);
        // Recolours the toolbar as the header collapses: past 90 percent collapse the title turns
        // dark and the back icon switches, below that they stay light for the header image.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Collapse percentage, e.g. app bar 600 px and toolbar 150 px give a range of 450; an
            // offset of -420 is about 93 percent, so the dark variant is used.
            int scrollRange = mAppBarLayout.getHeight() - mToolbar.getHeight();
            float percentage = (float) Math.abs(verticalOffset) / scrollRange * 100;
            if (percentage > (float) 90) {
                mToolbarTitle.setText("打卡");
                mToolbarTitle.setTextColor(getResources().getColor(R.color.color_333333));
                mBreak.setImageResource(R.mipmap.img_back_bt);
            } else {
                mToolbarTitle.setText("打卡");
                mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
                mBreak.setImageResource(R.mipmap.img_lovers_break);
            }
            // Toolbar alpha grows with the collapse: an offset of -225 over a total range of 450
            // gives fraction 0.5, so the primary colour is drawn at half its alpha.
            mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });
        mCalendarTitle.setText(cDate[0] + "年" + cDate[1] + "月");
        if (calendarView != null) {
            calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
                @Override
                public void onPagerChanged(int[] date, int state) {
                    // Fires when the calendar moves to another month; date holds year at index 0
                    // and month at index 1.
                    mCalendarTitle.setText(date[0] + "年" + date[1] + "月");
                    xLog.e(date[0] + "年" + date[1] + "月");
                    // Pads single-digit months so dateTime stays year-MM, e.g. month 9 becomes
                    // "-09" while month 11 stays "-11".
                    if (date[1] >= 10) {
                        dateTime = date[0] + "-" + date[1];
                    } else {
                        dateTime = date[0] + "-0" + date[1];
                    }
                    // Marks that the calendar is already built, so the reload below only refreshes
                    // its marks.
                    isMouth = 1;
                    isDays = getMonthOfDay(date[0], date[1]);
                    getThisMonth();
                    xLog.e("calendarView---onPagerChanged---" + dateTime + "--isDays--" + isDays);
                }
            });
            calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
                @Override
                public void onSingleChoose(View view, DateBean date) {
                    xLog.e("calendarView---onSingleChoose---" + date.getSolar()[0] + "-" + date.getSolar()[1]);
                    mCalendarTitle.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                    dateTime = date.getSolar()[0] + "-" + date.getSolar()[1];
                    // Only days whose bean type is 1 open the make-up dialog for that date; other
                    // taps just update the title and dateTime.
                    if (date.getType() == 1) {
                        xLog.e("当前选中的日期：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");
                        getSelectRetroactive(date);
                    }
                }
            });
        }
    }

    /**
     * Last day of a month through Calendar: the 1-based month is turned into the 0-based MONTH
     * field, the date set to the 1st, and rolling DATE back by one wraps inside the same month to
     * its last day, e.g. month 4 gives 30.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    @Override
    public void initData() {
        super.initData();
        getLiveEventBus();
        awardBeanList = new ArrayList<>();
        mAdapter = new PunchClockAwardAdapter(this);
        // Seven columns so the status strip lays out one row per week.
        mRvPunchClockAward.setLayoutManager(new GridLayoutManager(this, 7));
        mRvPunchClockAward.setAdapter(mAdapter);
        calendarView.setStartEndDate("2021.5", "2028.12")
                .setDisableStartEndDate("2021.4.30", "2021.12.30")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]);
        // Type 0 is the first load, which shows the loading dialog.
        getDailyTask(0);
        getThisMonth();
    }

    /**
     * Loads the recent clock-in status list, counts its status-1 entries into isContinueNum and
     * hands the list to the strip; an empty or missing list leaves the strip unchanged and
     * failures are ignored.
     */
    private void getClockStatus() {
        ClockStatusApi.init(this).getClockStatus().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int type, String msg) {
                ClockStatusBean statusBeans = GsonUtils.jsonToBean(msg, ClockStatusBean.class);
                if (statusBeans != null && statusBeans.data != null && statusBeans.data.size() != 0) {
                    for (ClockStatusBean.DataBean dataBean : statusBeans.data) {
                        if (dataBean.status == 1) {
                            isContinueNum++;
                        }
                    }
                    mAdapter.setData(statusBeans.data);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reqFailure(int type, String msg) {

            }
        });
    }

    /**
     * Loads the daily tasks and updates the heartbeat button; type 0 wraps the call in the loading
     * dialog, type 1 is the silent refresh after a clock-in. Each call also reloads the status
     * strip.
     */
    private void getDailyTask(int type) {
        if (type == 0) {
            mLoadingDialog.show();
        }
        getClockStatus();
        xLog.e("cp_score " + cp_score / 5);
        Map<String, String> map = new HashMap<>();
        // The task request is authenticated only by the saved token.
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.service.example/api/v1/cp/tasks/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                xLog.e("getDailyTask---------" + result.toString());
                dailyTaskBean = GsonUtils.jsonToBean(result.toString(), DailyTaskBean.class);
                if (type == 0) {
                    mLoadingDialog.dismiss();
                }
                // Only the task whose alt matches the love clock-in label changes the screen;
                // other tasks are skipped.
                if (dailyTaskBean != null) {
                    for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                        if ("恋爱打卡".equals(dataBean.alt)) {
                            isAs = 0;
                            cp_score = dataBean.cp_score;
                            // Status 2 shows the static already-done image and hides the
                            // animation; any other status shows both views with the heartbeat
                            // animation.
                            if (dataBean.status == 2) {
                                isMissTa = 2;
                                mIvMissTa.setVisibility(View.VISIBLE);
                                mIvMissTa.setImageResource(R.mipmap.img_al_miss_ta);
                                mGifMissTa.setVisibility(View.GONE);
                            } else {
                                mIvMissTa.setVisibility(View.VISIBLE);
                                mGifMissTa.setVisibility(View.VISIBLE);
                                mGifMissTa.setMovieResource(R.raw.miss_ta);
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // The loading dialog is dismissed on failure too, so the first load never leaves
                // it spinning.
                if (type == 0) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Waits 100 ms, then restarts the heartbeat on the miss-Ta image every 1500 ms in an endless
     * loop; interruptions are printed and do not end the loop.
     */
    private class HeatThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (true) {
                playHeartbeatAnimation(mIvMissTa);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * One heartbeat: the view swells from 88 to 100 percent around its centre over 1350 ms,
     * accelerating, and holds that size; when the swell ends it shrinks back to 88 percent over
     * 1500 ms, decelerating, and without fill it returns to its natural size afterwards.
     */
    private void playHeartbeatAnimation(View heartbeatView) {
        swellAnimationSet = new AnimationSet(true);
        ScaleAnimation swellAnimation = new ScaleAnimation(0.88f, 1f, 0.88f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        swellAnimationSet.addAnimation(swellAnimation);
        swellAnimationSet.setDuration(1350);
        swellAnimationSet.setInterpolator(new AccelerateInterpolator());
        swellAnimationSet.setFillAfter(true);
        swellAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet shrinkAnimationSet = new AnimationSet(true);
                ScaleAnimation shrinkAnimation = new ScaleAnimation(
                        1f, 0.88f, 1f, 0.88f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                shrinkAnimationSet.addAnimation(shrinkAnimation);
                shrinkAnimationSet.setDuration(1500);
                shrinkAnimationSet.setInterpolator(new DecelerateInterpolator());
                shrinkAnimationSet.setFillAfter(false);
                shrinkAnimationSet.setRepeatMode(Animation.REVERSE);
                heartbeatView.startAnimation(shrinkAnimationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        heartbeatView.startAnimation(swellAnimationSet);
    }

    /**
     * Sticky observer on key "10006" bound to this activity's lifecycle, so an event posted before
     * the screen opened is delivered when it registers; each event re-queries the make-up status
     * and shows the purchase-success dialog.
     */
    private void getLiveEventBus() {
        LiveEventBus
                .get()
                .with("10006", Integer.class)
                .observeSticky(this, s -> {
                    xLog.e("LiveDataBus--PunchClockActivity--" + String.valueOf(s));
                    getSignQuery();
                    getBuySuccess();
                });
    }

    /**
     * Loads the clock-in summary for the month in dateTime, updates counters and calendar marks,
     * and on any successful response chains into getSignQuery; failures change nothing.
     */
    private void getThisMonth() {
        xLog.e("getThisMonth---" + dateTime);
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("date", dateTime);
        ApiService.GET_SERVICE(this, "https://api.service.example/api/v1/say/getclockinfo", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                ThisMonthClockBean thisMonthClockBean = new Gson().fromJson(result.toString(), ThisMonthClockBean.class);
                // Only code 1 replies update the screen; other replies still go on to the make-up
                // query below.
                if (thisMonthClockBean != null && thisMonthClockBean.code == 1) {
                    xLog.e("ThisMonthClockBean-----" + result.toString());
                    mMutualMissNum.setText("" + thisMonthClockBean.data.both_count);
                    if (thisMonthClockBean.data.mine != null) {
                        mMyMissNum.setText("" + thisMonthClockBean.data.mine.count);
                        // The first load calls init so the calendar is built with the marks; after
                        // paging, setClockLove just replaces the marks for the month now shown.
                        if (isMouth != 1) {
                            calendarView.setStartEndDate("2021.5", "2028.12")
                                    .setDisableStartEndDate("2021.4.30", "2022.06.30")
                                    .setClockLoveDate(thisMonthClockBean.data.mine.date, thisMonthClockBean.data.ob.date)
                                    .init();
                        } else {
                            calendarView.setStartEndDate("2021.5", "2028.12")
                                    .setDisableStartEndDate("2021.4.30", "2022.06.30")
                                    .setClockLove(thisMonthClockBean.data.mine.date, thisMonthClockBean.data.ob.date);
                        }
                        int count = Objects.requireNonNull(thisMonthClockBean.data.mine).count;
                        int count1 = Objects.requireNonNull(thisMonthClockBean.data.ob).count;
                        int both_count = thisMonthClockBean.data.both_count;
                        // Missed days are counted against the whole month, e.g. a 30-day month
                        // with 12 clock-ins shows 18.
                        mNoneMissNum.setText("" + (isDays - thisMonthClockBean.data.mine.count));
                        if (thisMonthClockBean.data.ob != null) {
                            mTaMissNum.setText("" + thisMonthClockBean.data.ob.count);
                        }
                    }
                }
                xLog.e("getThisMonth----" + result.toString());
                // Runs after every successful reply so the make-up banner always follows the month
                // just loaded.
                getSignQuery();
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }


    /**
     * Fetches the make-up status into signQueryBean and sets the banner: sign_days holds the time
     * the banner was last dismissed, and when TMUtils.isSameData matches it with now the banner
     * stays hidden; otherwise it is shown with the number of unsigned days.
     */
    private void getSignQuery() {
        SignQueryApi.init(this).getSignQuery().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int type, String msg) {
                signQueryBean = GsonUtils.jsonToBean(msg, SignQueryBean.class);
                String signDays = SpfUtils.getString("sign_days");
                if (!TextUtils.isEmpty(signDays)) {
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    xLog.e("getSignQuery--currentTime--" + currentTime + "--signDel--" + signDays);
                    if (TMUtils.isSameData(currentTime, signDays)) {
                        mShadowLayout.setVisibility(View.INVISIBLE);
                    } else {
                        // With no data the banner is left as it was.
                        if (signQueryBean != null && signQueryBean.data != null) {
                            if (signQueryBean.data.no_sign_num != 0) {
                                mShadowLayout.setVisibility(View.VISIBLE);
                                mTvUnSignDay.setText("本月未打卡：" + signQueryBean.data.no_sign_num + "天");
                            } else {
                                mShadowLayout.setVisibility(View.VISIBLE);
                                mTvUnSignDay.setText("本月未打卡：" + "0天");
                            }
                        }
                    }
                } else {
                    if (signQueryBean != null && signQueryBean.data != null) {
                        if (signQueryBean.data.no_sign_num != 0) {
                            mShadowLayout.setVisibility(View.VISIBLE);
                            mTvUnSignDay.setText("本月未打卡：" + signQueryBean.data.no_sign_num + "天");
                        } else {
                            mShadowLayout.setVisibility(View.VISIBLE);
                            mTvUnSignDay.setText("本月未打卡：" + "0天");
                        }
                    }
                }
            }

            @Override
            public void reqFailure(int type, String msg) {

            }
        });
    }


    /**
     * Days in a month by the Gregorian rule: leap when divisible by 4 but not by 100, or divisible
     * by 400, so a year divisible by 100 but not by 400 gets a 28-day February. A month outside 1
     * to 12 gives 0.
     */
    public static int getMonthOfDay(int year, int moth) {
        int day = 0;
        boolean leayyear;
        //判断是否闰年
        leayyear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (moth) {
            case 2:
                day = leayyear ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
        }
        return day;
    }

    /**
     * Clock-in success dialog; it is opened before the status strip is reloaded, so it uses the
     * streak counted from earlier replies.
     */
    private void getClockLoveSuccess() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_clock_love_success, R.style.dialog_lhp
                , (dialogView, utils) -> {
                    LinearLayout llGotIt = dialogView.findViewById(R.id.ll_got_it);
                    TextView tvClockTotal = dialogView.findViewById(R.id.tv_clock_total);
                    TextView tvMissTa = dialogView.findViewById(R.id.tv_miss_ta);
                    // Reward is 5 when no streak has been counted, otherwise 5 per counted day,
                    // e.g. isContinueNum 3 shows "+15" and a streak of 4 days.
                    if (isContinueNum == 0) {
                        tvClockTotal.setText("+" + 5);
                    } else {
                        tvClockTotal.setText("+" + isContinueNum * 5);
                    }
                    tvMissTa.setText("已连续想Ta " + (isContinueNum + 1) + "天，继续坚持吧");
                    llGotIt.setOnClickListener(view -> {
                        utils.close();
                    });
                });
    }

    /**
     * Shows the clock-in rules dialog, which only closes.
     */
    private void getClockLoveRules() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_clock_love_rules, R.style.dialog_lhp
                , (dialogView, utils) -> {
                    LinearLayout llGotIt = dialogView.findViewById(R.id.ll_got_it);
                    llGotIt.setOnClickListener(view -> {
                        utils.close();
                    });
                });
    }

    /**
     * Shows the purchase result from the event bus; "go make-up" opens the make-up dialog with
     * whatever signQueryBean is cached, which may still be the previous reply while the fresh
     * query runs.
     */
    private void getBuySuccess() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_buy_success, R.style.dialog_lhp
                , (dialogView, utils) -> {
                    TextView tvPaySuccess = dialogView.findViewById(R.id.tv_pay_success);
                    LinearLayout llGoRetroactive = dialogView.findViewById(R.id.ll_go_retroactive);
                    LinearLayout llGotIt = dialogView.findViewById(R.id.ll_got_it);
                    if (isGetPay) {
                        tvPaySuccess.setText("会员开通成功");
                    } else {
                        tvPaySuccess.setText("购买成功");
                    }
                    llGoRetroactive.setOnClickListener(view -> {
                        utils.close();
                        getClockRetroactive();
                    });
                    llGotIt.setOnClickListener(view -> {
                        utils.close();
                    });
                });
    }


    /**
     * Shows the make-up result with the intimacy score and the made-up dates joined by the Chinese
     * list separator; an empty date list leaves the layout's own text.
     */
    private void getRetroactiveSuccess(MendSignBean mendSignBean) {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_retroactive_success, R.style.dialog_lhp
                , (dialogView, utils) -> {
                    TextView tvAddIntimacy = dialogView.findViewById(R.id.tv_add_intimacy);
                    TextView tvMendSignDay = dialogView.findViewById(R.id.tv_mend_sign_day);
                    LinearLayout llGotIt = dialogView.findViewById(R.id.ll_got_it);
                    LinearLayout llClockClose = dialogView.findViewById(R.id.ll_clock_close);
                    tvAddIntimacy.setText("+" + mendSignBean.data.score);
                    if (mendSignBean.data.list != null && mendSignBean.data.list.size() != 0) {
                        tvMendSignDay.setText("补签日期为：" + StringUtils.join(mendSignBean.data.list.toArray(new String[0]), "、"));
                    }
                    llClockClose.setOnClickListener(view -> {
                        utils.close();
                    });
                    llGotIt.setOnClickListener(view -> {
                        utils.close();
                    });
                });
    }

    /**
     * Bottom dialog for making up days in bulk, showing the card count and unsigned days; both
     * actions close the dialog first and, with zero cards, open the card purchase dialog instead.
     */
    private void getClockRetroactive() {
        if (signQueryBean != null && signQueryBean.data != null) {
            DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_clock_in_retroactive, R.style.dialog_lhp
                    , (dialogView, utils) -> {
                        ImageView ivMendSignState = dialogView.findViewById(R.id.iv_mend_sign_state);
                        TextView tvMendSignNum = dialogView.findViewById(R.id.tv_mend_sign_num);
                        TextView tvMendSignDay = dialogView.findViewById(R.id.tv_mend_sign_day);
                        ImageView ivCloseDialog = dialogView.findViewById(R.id.iv_close_dialog);
                        ImageView ivClockRecord = dialogView.findViewById(R.id.iv_clock_record);

                        ImageView ivRetroactiveOne = dialogView.findViewById(R.id.iv_retroactive_one);
                        ImageView ivOneKeyClock = dialogView.findViewById(R.id.iv_one_key_clock);
                        tvMendSignNum.setText("x" + signQueryBean.data.num);
                        tvMendSignDay.setText(signQueryBean.data.no_sign_num + "天");
                        // Zero cards and any other count use different state images.
                        if (signQueryBean.data.num == 0) {
                            ivMendSignState.setImageResource(R.mipmap.img_clock_in_retroactive_7);
                        } else {
                            ivMendSignState.setImageResource(R.mipmap.img_clock_in_retroactive_3);
                        }
                        ivOneKeyClock.setOnClickListener(view -> {
                            utils.close();
                            // One-key make-up sends type 1 and no date.
                            if (signQueryBean.data.num != 0) {
                                getMendSign(1, "");
                            } else {
                                getBuyRetroactiveCard();
                            }
                        });
                        ivRetroactiveOne.setOnClickListener(view -> {
                            utils.close();
                            // Single make-up sends type 2 and no date.
                            if (signQueryBean.data.num != 0) {
                                getMendSign(2, "");
                            } else {
                                getBuyRetroactiveCard();
                            }
                        });
                        ivClockRecord.setOnClickListener(view -> {
                            utils.close();
                            getRetroactiveRecord();
                        });
                        ivCloseDialog.setOnClickListener(view -> {
                            utils.close();
                        });
                    });
        }
    }

    /**
     * Bottom dialog for making up one picked day; the tap on the make-up button sends type 3 with
     * that date, or opens the card purchase when no cards are left.
     */
    private void getSelectRetroactive(DateBean date) {
        if (signQueryBean != null && signQueryBean.data != null) {
            DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_select_retroactive, R.style.dialog_lhp
                    , (dialogView, utils) -> {
                        ImageView ivMendSignState = dialogView.findViewById(R.id.iv_mend_sign_state);
                        TextView tvMendSignNum = dialogView.findViewById(R.id.tv_mend_sign_num);
                        TextView tvMendSignDay = dialogView.findViewById(R.id.tv_mend_sign_day);
                        ImageView ivCloseDialog = dialogView.findViewById(R.id.iv_close_dialog);
                        ImageView ivClockRecord = dialogView.findViewById(R.id.iv_clock_record);

                        LinearLayout llGetSign = dialogView.findViewById(R.id.ll_get_sign);
                        tvMendSignNum.setText("x" + signQueryBean.data.num);
                        // Label in month-day form for the dialog, using the solar date parts.
                        String dateMonth = date.getSolar()[1] + "月" + date.getSolar()[2] + "号";
                        // Date sent to the server as year-month-day without padding, e.g. month 5
                        // day 7 gives "-5-7".
                        String selectClock =
                                date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2];
                        tvMendSignDay.setText(dateMonth);
                        if (signQueryBean.data.num == 0) {
                            ivMendSignState.setImageResource(R.mipmap.img_clock_in_retroactive_7);
                        } else {
                            ivMendSignState.setImageResource(R.mipmap.img_clock_in_retroactive_3);
                        }
                        llGetSign.setOnClickListener(view -> {
                            utils.close();
                            if (signQueryBean.data.num != 0) {
                                getMendSign(3, selectClock);
                            } else {
                                getBuyRetroactiveCard();
                            }
                        });
                        ivClockRecord.setOnClickListener(view -> {
                            utils.close();
                            getRetroactiveRecord();
                        });
                        ivCloseDialog.setOnClickListener(view -> {
                            utils.close();
                        });
                    });
        }
    }

    /**
     * Loads the make-up record and shows it in a bottom dialog; nothing is shown when the reply or
     * its data is null, and failures are ignored.
     */
    final void getRetroactiveRecord() {
        stringList.add("1号");
        MendSignRecordApi.init(this).getMendSignRecord().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int type, String msg) {
                MendSignRecordBean recordBean = GsonUtils.jsonToBean(msg, MendSignRecordBean.class);

                if (recordBean != null && recordBean.data != null) {
                    DialogUtils.getInstance().showBottomDialog(PunchClockActivity.this, R.layout.dialog_retroactive_record, R.style.dialog_lhp
                            , (dialogView, utils) -> {
                                LinearLayout llEmptyData = dialogView.findViewById(R.id.ll_empty_data);
                                RecyclerView rlList = dialogView.findViewById(R.id.rl_list);
                                ImageView ivCloseDialog = dialogView.findViewById(R.id.iv_close_dialog);
                                LinearLayout llListData = dialogView.findViewById(R.id.ll_list_data);

                                LinearLayout llGetSign = dialogView.findViewById(R.id.ll_get_sign);
                                // A non-empty list fills a six-column grid with 5 dp spacing,
                                // edges included; otherwise the empty view is shown.
                                if (recordBean.data.list != null && recordBean.data.list.size() != 0) {
                                    llListData.setVisibility(View.VISIBLE);
                                    llEmptyData.setVisibility(View.GONE);
                                    RetroactiveRecordAdapter adapter = new RetroactiveRecordAdapter(PunchClockActivity.this, recordBean.data.list);
                                    rlList.setLayoutManager(new GridLayoutManager(PunchClockActivity.this, 6));
                                    rlList.addItemDecoration(new GridSpacingItemDecoration(6, ScreenUtil.dip2px(5), true));
                                    rlList.setAdapter(adapter);
                                } else {
                                    llEmptyData.setVisibility(View.VISIBLE);
                                    llListData.setVisibility(View.GONE);
                                }
                                llGetSign.setOnClickListener(view -> {
                                    utils.close();
                                });
                                ivCloseDialog.setOnClickListener(view -> {
                                    utils.close();
                                });
                            });
                }
            }

            @Override
            public void reqFailure(int type, String msg) {

            }
        });
    }

    /**
     * Sends a make-up request; callers pass 1 from the one-key button, 2 from the single button
     * and 3 with a chosen date. Success shows the result dialog and reloads the month so marks and
     * counters change; failure shows the server message.
     */
    final void getMendSign(int signType, String signDate) {
        MendSignAPi.init(this).setParam(signType, signDate).getMendSign().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int type, String msg) {
                MendSignBean mendSignBean = GsonUtils.jsonToBean(msg, MendSignBean.class);
                if (mendSignBean != null && mendSignBean.data != null) {
                    getRetroactiveSuccess(mendSignBean);
                    getThisMonth();
                }
            }

            @Override
            public void reqFailure(int type, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Loads the card package and shows the purchase dialog; a null reply shows nothing and
     * failures are ignored.
     */
    final void getBuyRetroactiveCard() {
        MendSignMealApi.init(this).getMendSignMeal().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int type, String msg) {
                MendSignMealBean mendSignMealBean = GsonUtils.jsonToBean(msg, MendSignMealBean.class);
                if (mendSignMealBean != null) {
                    DialogUtils.getInstance().showBottomDialog(PunchClockActivity.this, R.layout.dialog_buy_retroactive_card, R.style.dialog_lhp
                            , (dialogView, utils) -> {
                                LinearLayout llConfirmBuy = dialogView.findViewById(R.id.ll_confirm_buy);
                                ImageView ivCloseDialog = dialogView.findViewById(R.id.iv_close_dialog);
                                TextView tvStartVip = dialogView.findViewById(R.id.tv_start_vip);
                                // The VIP offer is visible unless the saved bg_loves_rank value is
                                // 1.
                                if (SpfUtils.getInt("bg_loves_rank") != 1) {
                                    tvStartVip.setVisibility(View.VISIBLE);
                                } else {
                                    tvStartVip.setVisibility(View.INVISIBLE);
                                }
                                tvStartVip.setOnClickListener(view -> {
                                    utils.close();
                                    // Recorded before opening the VIP dialog so a later purchase
                                    // event shows the membership text.
                                    isGetPay = true;
                                    UserMember.init(PunchClockActivity.this).openVipDialog();
                                });
                                llConfirmBuy.setOnClickListener(view -> {
                                    utils.close();
                                    isGetPay = false;
                                    // Orders the loaded package with its id and quantity argument
                                    // 1.
                                    MendSignOrderPayApi.init(PunchClockActivity.this).setParam(mendSignMealBean.data.id, 1).getMendSignOrderPay();
                                });
                                ivCloseDialog.setOnClickListener(view -> {
                                    isGetPay = false;
                                    utils.close();
                                });
                            });
                }
            }

            @Override
            public void reqFailure(int type, String msg) {

            }
        });
    }

    /**
     * Clocks in today by posting the token and a fixed message; on code 1 it shows the success
     * dialog, refreshes tasks silently with type 1 and reloads the month, otherwise it shows the
     * message.
     */
    private void getClockLove() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("content", "风吹起如花般破碎的流年，而你的笑容摇摇晃晃，成为我命途中最美的点缀。");
        ApiService.POST_SERVICE(PunchClockActivity.this, "https://api.service.example/api/v1/say/clock", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                ClockLoveSucBean clockLoveSucBean = GsonUtils.jsonToBean(result.toString(), ClockLoveSucBean.class);
                if (clockLoveSucBean != null && clockLoveSucBean.code == 1) {
                    if (awardBeanList != null) {
                        awardBeanList.clear();
                    }
                    getClockLoveSuccess();
                    getDailyTask(1);
                    getThisMonth();
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @OnClick({R.id.iv_last_month, R.id.iv_next_month, R.id.iv_break, R.id.iv_clock_rules,
            R.id.iv_go_retroactive, R.id.iv_del_retroactive, R.id.gif_miss_ta, R.id.iv_start_retroactive})
    public void onViewClicked(View view) {
        // Handles the toolbar, month arrows, rules, heartbeat and make-up buttons bound by
        // ButterKnife.
        switch (view.getId()) {
            case R.id.iv_last_month:
                // Steps the calendar back, reloads the summary with the current dateTime and then
                // marks the calendar as already built.
                calendarView.lastMonth();
                getThisMonth();
                isMouth = 1;
                break;
            case R.id.gif_miss_ta:
                // No clock-in request once today's task is done.
                if (isMissTa != 2) {
                    getClockLove();
                }
                break;
            case R.id.iv_clock_rules:
                getClockLoveRules();
                break;
            case R.id.iv_next_month:
                calendarView.nextMonth();
                getThisMonth();
                break;
            case R.id.iv_start_retroactive:
            // Both the banner button and the start button open the bulk make-up dialog.
            case R.id.iv_go_retroactive:
                getClockRetroactive();
                break;
            case R.id.iv_del_retroactive:
                // Saves the dismissal time in milliseconds so getSignQuery keeps the banner hidden
                // for the rest of that day.
                SpfUtils.saveString("sign_days", System.currentTimeMillis() + "");
                mShadowLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_break:
                finish();
                break;
        }
    }

    /**
     * 根据值, 改变颜色的透明度
     *
     * @param color
     * @param fraction
     * @return
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Alpha is scaled and truncated, e.g. an opaque 255 with fraction 0.5 gives 127, while the
        // colour channels stay unchanged.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    protected void setStatusBars() {
        // Alpha 0 makes the status bar fully transparent so the header draws behind it.
        StatusBarUtil.setTranslucent(this, 0);
    }

}
