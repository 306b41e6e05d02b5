/*
 * Drives a menstrual-cycle status screen. It renders a MaternalDate either passed in the intent or
 * fetched from the menses endpoint. It lets the user post period start and end dates through date
 * pickers, change cycle length and period duration through wheel dialogs, and send a notification
 * message. initData hands off through the handler to setAuntData or getMaternalDates. setAuntData
 * then fills the fields the click handlers read (status, isAuntState, lastTime, beginTime,
 * isPeriod, isDay), so pickers opened before the first render see their defaults. Every successful
 * POST except postApiTalk calls getDate, which refetches, replaces mMaternalDate and re-renders
 * unless the returned sex is 1.
 */
package com.brilaria.losame.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.GreatAuntBean;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.maternal.HealthCommonActivity;
import com.brilaria.losame.ui.activity.maternal.MaterHelpActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalRecordActivity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.Wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The layout holds two alternative sections: setAuntData shows the woman controls and submit row
 * only for sex 2, and the man submit row for any other sex.
 */
public class GreatAuntActivity extends BaseAllActivity {

    @BindView(R.id.iv_aunt_status)
    ImageView mIvAuntStatus;
    @BindView(R.id.tv_aunt_state)
    TextView mAuntState;
    @BindView(R.id.tv_aunt_day)
    TextView mAuntDay;
    @BindView(R.id.iv_aunt_state)
    ImageView mIvState;
    @BindView(R.id.tv_begin_time)
    TextView mBeginTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.tv_super_period)
    TextView mSuperPeriod;
    @BindView(R.id.tv_super_day)
    TextView mSuperDay;
    @BindView(R.id.super_underway)
    SuperButton superUnderway;
    @BindView(R.id.super_end)
    SuperButton superEnd;
    @BindView(R.id.ll_man_submit)
    LinearLayout mManSex;
    @BindView(R.id.ll_woman_sex)
    LinearLayout mWomanSex;
    @BindView(R.id.ll_woman_submit)
    LinearLayout woManSubmit;
    /**
     * Filled only by getMaternalDate; no other code in this class reads it.
     */
    private GreatAuntBean greatAuntBean;
    /**
     * Current cycle state: set from the intent extra, then replaced by getMaternalDates or
     * getDate. talkSend, startTimePicker and both wheel dialogs read it.
     */
    private MaternalDate mMaternalDate;
    /**
     * True only after setAuntData saw status 1, 2 or 6; the status-icon click then posts to the
     * omg endpoint instead of bye.
     */
    private boolean isAuntState = false;
    /**
     * Last menses_param status seen by setAuntData, 0 until one arrives. A value of 0 disables the
     * underway button and routes the status-icon click to the bye endpoint.
     */
    private int status;
    private TimePickerView mTimePicker;
    /**
     * Last recorded period start, overwritten only with a non-empty value so an earlier one
     * survives an empty reply; used as the earliest date in startTimePicker type 1.
     */
    private String lastTime;
    /**
     * Predicted start date from the latest render; endTimePicker parses it as the earliest
     * selectable end date.
     */
    private String beginTime;
    /**
     * Replaced in initData by the intent extra; "1" means fetch from the server, any other value,
     * including null when the extra is absent, means render the passed bean.
     */
    private String im_type = "0";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is ever sent, from the thread started in initData.
            if(msg.what==1){
                if("1".equals(im_type)){
                    getMaternalDates();
                }else{
                    setAuntData(mMaternalDate);
                }

            }
        }
    };
    /**
     * Shared by all three date pickers to turn a selection into the year-month-day string posted
     * as "date", with month and day padded to two digits.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected int getContentResId() {
        return R.layout.activity_great_aunt;
    }

    @Override
    public void initViews() {
        // Configures the title bar with a back icon and a right icon; tapping the right icon opens
        // the help screen through onRightImgClick.
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.great_aunt_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.setRightImg(R.mipmap.rank_state);
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
        // getStringExtra returns null when the extra is missing, which falls through to reading
        // the serialized bean.
        im_type = getIntent().getStringExtra("im_type");
        if(!"1".equals(im_type)){
            mMaternalDate = (MaternalDate) getIntent().getSerializableExtra("bean");
        }

        // Posting through a background thread queues the first render as a separate message, so it
        // runs after the current main-thread work instead of inline in initData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Fetches the menses state and stores the Gson result in greatAuntBean; failure and completion
     * are ignored and nothing on screen changes.
     */
    private void getMaternalDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICEDATA(this, "https://api.service.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                greatAuntBean = GsonUtils.jsonToBean(object.toString(), GreatAuntBean.class);
            }

            @Override
            public void requestFailure(int code, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }
    /**
     * Renders a fresh server copy and stores it in mMaternalDate, which talkSend and the wheel
     * pickers read.
     */
    private void getMaternalDates() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // GET with only the token; the response body is parsed as a whole into MaternalDate.
        ApiService.GET_SERVICEDATA(this, "https://api.service.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                MaternalDate bean = new Gson().fromJson(object.toString(), MaternalDate.class);

                // A null parse leaves the previous mMaternalDate and the screen untouched.
                if (bean != null) {
                    mMaternalDate = bean;
                    setAuntData(bean);
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                // A failed fetch only shows the server message; the fields keep their previous
                // values.
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Maps the server state onto the screen. status selects the status text and images. The begin
     * dates are cached for the pickers, and sex picks which control section is visible. A null
     * bean does nothing, and a null menses_param leaves status and the cached dates at their
     * previous values.
     */
    private void setAuntData(MaternalDate bean) {
        if (bean != null) {
            int menses_status = bean.getMenses_status();
            if (bean.getMenses_param() != null) {
                status = bean.getMenses_param().getStatus();
                // Reset first so statuses 0, 3, 4 and 5 leave it false; a status outside 0–6
                // matches no case and keeps the previous texts and images.
                isAuntState = false;
                switch (status) {
                    case 1://预测生理期
                        isAuntState = true;
                        mAuntDay.setText("今日来临");
                        mAuntState.setText("预测大姨妈");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state2);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;
                    case 2://经期延迟
                        isAuntState = true;
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天");
                        mAuntState.setText("大姨妈已延迟");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state3);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;
                    case 3://距离经期还有
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天");
                        mAuntState.setText("距大姨妈还有");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state1);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;
                    case 4:
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天");
                        mAuntState.setText("距大姨妈还有" + bean.getMenses_param().getDays() + "天");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state5);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;
                    case 5:
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天");
                        mAuntState.setText("距大姨妈还有");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state6);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;
                    case 0://月经期
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天");
                        mAuntState.setText("大姨妈来的第");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state4);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_n);
                        break;
                    case 6://异常
                        isAuntState = true;
                        mAuntDay.setText(bean.getMenses_param().getDays() + "天无记录");
                        mAuntState.setText("大姨妈异常");
                        mIvAuntStatus.setImageResource(R.mipmap.img_aunt_state3);
                        mIvState.setImageResource(R.mipmap.img_whether_aunt_y);
                        break;

                }
            // Unlike the previous-date line below, the predicted date has no fallback and is shown
            // exactly as returned.
            mBeginTime.setText("预测经期日开始：" + bean.getMenses_param().getBegin_at());
            mEndTime.setText("上一次经期时间：" + (TextUtils.isEmpty(bean.getMenses_param().getLast_begin_at()) ? "--" : bean.getMenses_param().getLast_begin_at()));
            if (!TextUtils.isEmpty(bean.getMenses_param().getLast_begin_at())) {
                lastTime = bean.getMenses_param().getLast_begin_at();
            }
            xLog.e("mMaternalDate.getSex()---" + bean.getSex());

            beginTime = bean.getMenses_param().getBegin_at();
            }

            // Only sex 2 gets the cycle and duration controls; set_param is read here without a
            // null check.
            if (bean.getSex() == 2) {
                mManSex.setVisibility(View.GONE);
                mWomanSex.setVisibility(View.VISIBLE);
                woManSubmit.setVisibility(View.VISIBLE);
                // Seeds the wheel-dialog values from the server so a confirm in one dialog also
                // posts the stored value of the other.
                isPeriod = bean.getSet_param().getCycle();
                isDay = bean.getSet_param().getDuration();
                mSuperPeriod.setText(bean.getSet_param().getCycle()+"");
                mSuperDay.setText(bean.getSet_param().getDuration()+"");
                // During a period (status 0) only the end button is active; otherwise only the
                // start button is, so each state offers a single action.
                if(status==0){
                    superUnderway.setEnabled(false);
                    superUnderway.setTextColor(getResources().getColor(R.color.white));
                    superUnderway.setUseShape();
                    superEnd.setEnabled(true);
                    superEnd.setTextColor(getResources().getColor(R.color.color_999));;
                    superEnd.setUseShape();
                }else{
                    superEnd.setEnabled(false);
                    superEnd.setTextColor(getResources().getColor(R.color.white));;
                    superEnd.setUseShape();
                    superUnderway.setEnabled(true);
                    superUnderway.setTextColor(getResources().getColor(R.color.color_999));
                    superUnderway.setUseShape();
                }
            } else {
                mWomanSex.setVisibility(View.GONE);
                mManSex.setVisibility(View.VISIBLE);
                woManSubmit.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.iv_aunt_state, R.id.layout_health, R.id.super_underway, R.id.super_end, R.id.rl_super_period, R.id.rl_super_day, R.id.rl_super_record,R.id.ll_man_submit,R.id.ll_woman_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aunt_state:
                // Status 0 goes to the end endpoint; otherwise statuses 1, 2 and 6 (isAuntState)
                // post a start and the rest post an end, with type choosing the picker's range and
                // title.
                if (status == 0) {
                    //月经期
                    timePicker(2, "https://api.service.example/api/v1/menses/bye");
                } else {
                    if (isAuntState) {

                        //经期和异常的
                        timePicker(1, "https://api.service.example/api/v1/menses/omg");
                    } else {
                        //其他
                        timePicker(2, "https://api.service.example/api/v1/menses/bye");
                    }
                }
                break;
            case R.id.layout_health:
                //健康
                ActivityUtils.startActivity(HealthCommonActivity.class);
                break;
            case R.id.super_underway:
                // Repeats the disabled-button rule from setAuntData, so a start can't be posted
                // while status is 0.
                if (status != 0) {
                    startTimePicker(1, "https://api.service.example/api/v1/menses/omg");
                }
                break;
            case R.id.super_end:
                getPeriodAlter();
                break;
            case R.id.rl_super_period:
                getWeekPicker();
                break;
            case R.id.rl_super_day:
                getDayPicker();
                break;
            case R.id.rl_super_record:
                ActivityUtils.startActivity(MaternalRecordActivity.class);
                break;
            // Both submit rows call talkSend; the endpoint depends on the stored sex and
            // menses_status, not on which row was tapped.
            case R.id.ll_man_submit://提交
                talkSend();
                break;
            case R.id.ll_woman_submit://提交
                talkSend();
                break;
        }
    }

    /**
     * Bottom sheet with three choices. Each handler closes the sheet before opening a picker, so
     * the picker never appears on top of it.
     */
    private void getPeriodAlter() {
        xLog.d("getAlterPhoto---------");

        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_period_alter, R.style.dialog_lhp, (view, utils) -> {

            TextView dayAlterView = view.findViewById(R.id.tv_period_day_alter);
            TextView endPeriodView = view.findViewById(R.id.tv_end_period);
            TextView cancelView = view.findViewById(R.id.dialog_cancel);

            endPeriodView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    //结束月经期时间
                    endTimePicker("https://api.service.example/api/v1/menses/bye");
                }
            });

            dayAlterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    // Type 2 opens from 1900-01-01 so an earlier start date can be chosen as the
                    // correction.
                    startTimePicker(2, "https://api.service.example/api/v1/menses/edittime");
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    @Override
    public void onRightImgClick() {
        ActivityUtils.startActivity(MaterHelpActivity.class);
    }

    /**
     * Refetches after every successful POST. mMaternalDate is replaced unconditionally, but the
     * screen is re-rendered only when sex is not 1, so for sex 1 the fields set by setAuntData
     * keep their old values.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());

        ApiService.GET_SERVICEDATA(this, "https://api.service.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                mMaternalDate = new Gson().fromJson(object.toString(), MaternalDate.class);
                // Unlike getMaternalDates, the parsed object is used without a null check.
                if (mMaternalDate.getSex() != 1) {
                    setAuntData(mMaternalDate);
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }
        });
    }

    /**
     * 开始时间选择器
     */
    final void startTimePicker(int type, final String url) {

        // Both the default selection and the latest selectable date are today, so future dates
        // can't be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = null;
        Calendar endDate = Calendar.getInstance();

        if (type == 1) {

            // Type 1 limits the range to the last recorded start; the check is on mMaternalDate,
            // but the value parsed is the cached lastTime. Without a recorded start, startDate
            // stays null and is passed to setRangDate as is.
            if (mMaternalDate != null && mMaternalDate.getMenses_param() != null && !TextUtils.isEmpty(mMaternalDate.getMenses_param().getLast_begin_at())) {

                //字符串转Calendar
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date2 = null;
                try {
                    date2 = format.parse(lastTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startDate = new GregorianCalendar();
                startDate.setTime(date2);
            }
        } else {
            startDate = Calendar.getInstance();
            // Calendar months are zero-based, so this is January 1 of 1900; the time of day stays
            // at the current time.
            startDate.set(1900, 0, 1);
        }

        String titleText = "";
        if (type == 1) {
            titleText = "开始日期";
        } else {
            titleText = "修改开始日期";
        }
        //时间选择器
        new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            String time = sdf.format(date);
            // The chosen date goes straight to the endpoint passed in, with no confirmation step
            // beyond the picker's own submit.
            openSwitch(time, url);

        })

                .setContentTextSize(17)
                .setTitleSize(16)
                .setTitleText(titleText)
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)
                .setSubCalSize(16)
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .isCyclic(false)
                .setDividerColor(0xccccccff)
                .build()
                .show();
    }

    /**
     * 结束时间
     */
    final void endTimePicker(final String url) {
        //字符串转Calendar
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = new Date();
        try {
            // This reads the beginTime field, the predicted start set by setAuntData. The local
            // GregorianCalendar declared below shadows that field only from its declaration
            // onward. A start that doesn't parse leaves today as the earliest end date.
            date2 = format.parse(beginTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Declared after the parse, so the parse above still reads the field; this local is the
        // lower bound passed to setRangDate.
        GregorianCalendar beginTime = new GregorianCalendar();
        beginTime.setTime(date2);
        Calendar selectedDate = Calendar.getInstance();
        // The range ends today, so an end date can't be in the future.
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            String time = sdf.format(date);
            openSwitch(time, url);

        })

                .setContentTextSize(17)
                .setTitleSize(16)
                .setTitleText("姨妈结束日期")
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色

                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)
                .setSubCalSize(16)
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setRangDate(beginTime, endDate)
                .setDate(selectedDate)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .isCyclic(false)
                .setDividerColor(0xccccccff)
                .build()
                .show();
    }

    /**
     * Used by the status-icon click. Type 1 allows 1900-01-01 up to today. Type 2 lets the range
     * run up to the start of the year 2100, so a future date can be picked. The picker is kept in
     * mTimePicker.
     */
    private void timePicker(int type, final String url) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        if (type == 2) {
            endDate.set(2100, 0, 1);
        }

        String titleText = "";
        // Type selects only the title here; the endpoint alone decides whether a start or an end
        // is posted.
        if (type == 1) {
            titleText = "开始日期";
        } else {
            titleText = "修改开始日期";
        }
        //时间选择器
        mTimePicker = new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            String time = sdf.format(date);
            openSwitch(time, url);

        })
                .setContentTextSize(17)
                .setTitleSize(16)
                .setTitleText(titleText)
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)
                .setSubCalSize(16)
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .isCyclic(false)
                .setDividerColor(0xccccccff)
                .build();

        mTimePicker.show();
    }


    /**
     * Posts token and the formatted date to the given endpoint (omg, bye or edittime). On success
     * getDate reloads and re-renders, so the screen reflects the server's recalculated status
     * rather than a local guess.
     */
    private void openSwitch(String time, String url) {

        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("date", time);

        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {

                getDate();
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });


    }

    /**
     * Picks the message endpoint from the stored state: no data or sex 1 uses msg/1, otherwise
     * menses_status 0 uses msg/3 and any other value msg/2.
     */
    private void talkSend() {
        int sex = 1;
        if(mMaternalDate!=null){
            sex = mMaternalDate.getSex();
        }
        xLog.e("talkSend-------"+sex);
        if(sex == 1){

            postApiTalk("https://api.service.example/api/v1/menses/msg/1");

        }else{
            // Reads menses_status from the bean, not the status field that drives the rest of the
            // screen; the two come from different parts of the response.
            if(mMaternalDate.getMenses_status() == 0){
                postApiTalk("https://api.service.example/api/v1/menses/msg/3");
            }else{
                //其他
                postApiTalk("https://api.service.example/api/v1/menses/msg/2");
            }
        }

    }


    /**
     * Posts only the token; the endpoint path alone says which message is sent. Success shows a
     * fixed toast, and failure shows the server message.
     */
    private void postApiTalk(String url){
        Map<String,String> params = new HashMap<>();
        params.put("token",getToken());
        ApiService.POST_SERVICE(this, url, params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                toast("已通知对方");

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }
        });
    }


    /**
     * Cycle length in days; starts at 30, replaced by the server value in setAuntData for sex 2
     * and by the cycle wheel.
     */
    int isPeriod =30;//周期


    /**
     * 经期天数
     */
    int isDay =7;


    /**
     * 选择经期天数
     */
    private void getDayPicker() {
        // Wheel of durations 2 to 14 days (13 items); item index = days − 2.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_select_day_picker, R.style.dialog_lhp,
                (view, utils) -> {

                    WheelView wheelView = view.findViewById(R.id.wheel_view);
                    TextView confirmView = view.findViewById(R.id.iv_dialog_confirm);
                    TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
                    wheelView.setAdapter(new NumericWheelAdapter(2,14));

                    if(mMaternalDate!=null&&mMaternalDate.getMenses_param()!=null){
                        // A stored duration of 5 opens at index 3. The guard checks menses_param,
                        // but the value read comes from set_param.
                        wheelView.setCurrentItem(mMaternalDate.getSet_param().getDuration() - 2);
                    }else{
                        wheelView.setCurrentItem(7 - 2);
                    }

                    // Syncs isDay with the starting item; 7 days → index 5 → isDay 7.
                    isDay = wheelView.getCurrentItem() + 2;
                    // If the wheel is never scrolled, confirm posts the value the wheel opened at.
                    wheelView.setOnItemSelectedListener(wheelListener_day);

                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定按钮回调
                            mSuperDay.setText(""+isDay);

                            // The current cycle is posted with the new duration, because the
                            // server receives both together.
                            postSet(isPeriod,isDay);

                            utils.close();
                        }
                    });
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消按钮回调
                            utils.close();

                        }
                    });

                });
    }

    /**
     * Maps a wheel index back to days; index 0 → 2 days, index 12 → 14 days.
     */
    OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            xLog.e("wheelListener_day----" + index);

            isDay = index + 2;
        }
    };


    /**
     * Cycle and duration are always posted together as decimal strings. On success the state is
     * reloaded, and a failure shows the server's message.
     */
    final void postSet(int isPeriod1,int isDay1) {
        xLog.e("postSet----" + isDay1);
        // Values go in as decimal strings; cycle 28 and duration 5 post "28" and "5".
        Map params = new HashMap();
        params.put("token", getToken());
        params.put("cycle", isPeriod1 + "");
        params.put("duration", isDay1 + "");


        ApiService.POST_SERVICE(this,"https://api.service.example/api/v1/menses/set",params,new OnRequestDataListener(){

            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                getDate();
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });

    }
    /**
     * Maps a wheel index to cycle days; index 0 → 15, index 45 → 60.
     */
    OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            xLog.e("wheelListener_year----" + index);
            isPeriod = index + 15;

        }
    };
    /**
     * Wheel of cycle lengths 15 to 60 days (46 items); item index = days − 15. On confirm it posts
     * the new cycle together with the current duration.
     */
    private void getWeekPicker() {
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_select_day, R.style.dialog_lhp,
                (view, utils) -> {

                    WheelView wheelView = view.findViewById(R.id.wheel_view);
                    TextView confirmView = view.findViewById(R.id.iv_dialog_confirm);
                    TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
                    wheelView.setAdapter(new NumericWheelAdapter(15,60));

                    if(mMaternalDate!=null&&mMaternalDate.getMenses_param()!=null){
                        // A stored cycle of 28 opens at index 13.
                        wheelView.setCurrentItem(mMaternalDate.getSet_param().getCycle() - 15);
                    }else{
                        wheelView.setCurrentItem(30 - 15);
                    }

                    // Syncs isPeriod with the starting item; index 15 → 30 days.
                    isPeriod = wheelView.getCurrentItem() + 15;
                    // If the wheel is never scrolled, confirm posts the value the wheel opened at.
                    wheelView.setOnItemSelectedListener(wheelListener_year);

                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确定按钮回调
                            mSuperPeriod.setText(""+isPeriod);

                            // Both values are always posted, so the duration from the last render
                            // or day dialog goes along with the new cycle.
                            postSet(isPeriod,isDay);

                            utils.close();
                        }
                    });
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消按钮回调
                            utils.close();

                        }
                    });

                });
    }

}
