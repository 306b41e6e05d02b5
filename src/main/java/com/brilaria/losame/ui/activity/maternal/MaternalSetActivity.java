/*
 * Shows a menstrual-cycle status screen built from a MaternalDate, which is either passed in the
 * intent under "bean" or fetched from the server with the user's token. filldate turns that bean
 * into status text, colours and the two period dates. Unless sex is 1, it also shows the cycle and
 * duration rows and the start/end buttons; for sex 1 those controls are hidden. Date pickers,
 * option pickers and the message button each post a token-carrying form to the server, and
 * successful start/end and setting posts call getDate again so the screen is redrawn from fresh
 * data. mMaternalDate is the shared state the click handlers read.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MaternalSetActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.tv_maternal_status)
    TextView tvMaternalStatus;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.maternal_title)
    TextView maternalTitle;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_health)
    LinearLayout layoutHealth;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.super_period)
    SuperTextView superPeriod;
    @BindView(R.id.super_day)
    SuperTextView superDay;
    @BindView(R.id.layout_have)
    LinearLayout layoutHave;
    @BindView(R.id.super_yes)
    SuperButton superYes;
    @BindView(R.id.super_no)
    SuperButton superNo;
    @BindView(R.id.super_record)
    SuperTextView superRecord;
    @BindView(R.id.super_talk)
    SuperButton super_talk;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.tv_timeStatus)
    TextView tvTimeStatus;
    /**
     * The data currently shown. It is null until the intent supplies it or the first fetch
     * succeeds, and talkSend does nothing while it is null.
     */
    private MaternalDate mMaternalDate;
    /**
     * A new picker is built on every start or end tap; only the latest one is kept here.
     */
    private TimePickerView mTimePicker;
    /**
     * Produces a four-digit year and a two-digit month and day joined by hyphens, the form sent as
     * the date parameter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getContentResId() {
        return R.layout.activity_maternal_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick ids; those fields stay null before
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("姨妈设置");
    }

    @Override
    public void initViews() {
        // A bean passed by the caller is rendered without a request; without one, the data is
        // loaded from the server.
        mMaternalDate = (MaternalDate) getIntent().getSerializableExtra("bean");
        if (mMaternalDate == null) {
            getDate();
        } else {
            filldate(mMaternalDate);
        }
    }

    /**
     * Renders one MaternalDate. The status switch sets the label, colour and headline from
     * menses_param's status, and the two time fields take the begin dates. sex and menses_status
     * then decide which controls show. menses_param must be non-null; set_param is read only when
     * sex is not 1.
     */
    private void filldate(MaternalDate maternalDate) {
        int menses_status = maternalDate.getMenses_status();
        tvText.setVisibility(View.VISIBLE);
        // Status values outside 0 to 6 match no case, which leaves the label, colour and headline
        // from any earlier render unchanged.
        switch (maternalDate.getMenses_param().getStatus()) {
            case 0:
                tvMaternalStatus.setText("月经期");
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_8a));
                maternalTitle.setText("大姨妈来的第" + maternalDate.getMenses_param().getDays() + "天");
                break;
            case 1:
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_afc7));
                tvMaternalStatus.setText("预测期");
                maternalTitle.setText("预测大姨妈今日来临");
                break;
            case 2:
                // tvText is hidden for statuses 2 and 6, and shown again for the others.
                tvText.setVisibility(View.GONE);
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_33));
                maternalTitle.setText("大姨妈已迟到" + maternalDate.getMenses_param().getDays() + "天");
                tvMaternalStatus.setText("姨妈异常");
                break;
            case 3:
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_80ff));
                // For status 3 with days 5, the headline becomes the countdown phrase followed by
                // 5天.
                maternalTitle.setText("距大姨妈还有" + maternalDate.getMenses_param().getDays() + "天");
                tvMaternalStatus.setText("安全期");
                break;
            case 4:
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_bbff));
                maternalTitle.setText("大姨妈来的第" + maternalDate.getMenses_param().getDays() + "天");
                tvMaternalStatus.setText("排卵期");
                break;
            case 5:
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_7afo));
                maternalTitle.setText("大姨妈来的第" + maternalDate.getMenses_param().getDays() + "天");
                tvMaternalStatus.setText("排卵日");
                break;
            case 6:
                tvText.setVisibility(View.GONE);
                tvMaternalStatus.setTextColor(getResources().getColor(R.color.color_33));
                maternalTitle.setText("姨妈已超过" + maternalDate.getMenses_param().getDays() + "天无记录");
                tvMaternalStatus.setText("姨妈异常");
                break;
        }
        tvBeginTime.setText(maternalDate.getMenses_param().getBegin_at());
        // TextUtils.isEmpty treats null and an empty string alike, so both show "--" instead of a
        // blank.
        tvEndTime.setText(TextUtils.isEmpty(maternalDate.getMenses_param().getLast_begin_at()) ? "--" : maternalDate.getMenses_param().getLast_begin_at());

        // Any sex other than 1 shows the cycle and duration rows and the toggle buttons. sex 1
        // hides the have and description layouts and leaves only the care-message button.
        if (maternalDate.getSex() != 1) {
            layoutEmpty.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.VISIBLE);
            superPeriod.setRightString(maternalDate.getSet_param().getCycle() + "天");
            superDay.setRightString(maternalDate.getSet_param().getDuration() + "天");
            // menses_status 0 disables the start button and enables only the end button, with the
            // message text matching an ending period. Any other value flips both buttons and
            // relabels the start-time field.
            if (menses_status == 0) {
                superYes.setEnabled(false);
                superYes.setTextColor(getResources().getColor(R.color.white));
                superYes.setUseShape();
                superNo.setEnabled(true);
                superNo.setTextColor(getResources().getColor(R.color.color_999));
                superNo.setUseShape();
                super_talk.setText("告诉她，姨妈走了");
            } else {
                tvTimeStatus.setText("本次经期日开始：");
                superNo.setEnabled(false);
                superNo.setTextColor(getResources().getColor(R.color.white));
                superNo.setUseShape();
                superYes.setEnabled(true);
                superYes.setTextColor(getResources().getColor(R.color.color_999));
                superYes.setUseShape();
                super_talk.setText("告诉她，姨妈来了");
            }
        } else {
            layoutHave.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
            super_talk.setText("关心她");

        }
    }

    private void getDate() {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICEDATA(this, "https://api.example/api/v1/menses", map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int num, JSONObject result, String url) {
                // Gson maps the whole response object onto a new bean, replacing the one that
                // talkSend and postSet read.
                mMaternalDate = new Gson().fromJson(result.toString(), MaternalDate.class);
                // Every sex value is rendered, and filldate hides the controls for a value of 1.
                if (mMaternalDate.getSex() != 1) {
                    layoutDesc.setVisibility(View.VISIBLE);
                }
                filldate(mMaternalDate);
            }

            @Override
            public void requestFailure(int num, String msg) {
                // On failure the message is toasted and the screen keeps whatever it showed
                // before.
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * One handler serves every listed id, and the switch dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_explain, R.id.layout_health, R.id.super_no, R.id.super_yes, R.id.super_period, R.id.super_day, R.id.super_record, R.id.super_talk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both toggles open the same date picker. Type 2 marks an end and type 1 a start, and
            // the url is the endpoint that is posted to once a date is confirmed.
            case R.id.super_no:
                //姨妈走了
                timePicker(2, "https://api.example/api/v1/menses/bye");
                break;
            case R.id.super_yes:
                //姨妈开始
                timePicker(1, "https://api.example/api/v1/menses/omg");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_explain:
                ActivityUtils.startActivity(MaterHelpActivity.class);
                break;
            case R.id.layout_health:
                ActivityUtils.startActivity(HealthCommonActivity.class);
                break;
            case R.id.super_period:
                setWeekPicker();
                break;
            case R.id.super_day:
                setDayPicker();
                break;
            case R.id.super_record:
                ActivityUtils.startActivity(MaternalRecordActivity.class);
                break;
            case R.id.super_talk:
                talkSend();
                break;
        }
    }

    /**
     * Builds a year-month-day picker whose range begins where startDat is set; Calendar months are
     * zero-based, so 0 there is January. For type 1, endDate stays at the current moment, so a
     * start date cannot be later than today; type 2 pushes the end of the range out to the year
     * set on endDate. Today is preselected, and confirming formats the date and passes it to
     * openSwitch.
     */
    private void timePicker(int type, String url) {
        //日期控制器获取
        Calendar calendar = Calendar.getInstance();
        Calendar startDat = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置起始和结束时间
        startDat.set(1900, 0, 1);
        if (type == 2) {
            endDate.set(2100, 0, 1);
        }
        /*设置监听*/
        mTimePicker = new TimePickerBuilder(this, (date, v) -> openSwitch(sdf.format(date), url, type))
                .setContentTextSize(17)
                .setTitleSize(16)//标题字号
                .setTitleText(type == 1 ? "姨妈开始日期" : "姨妈结束日期")//标题文字
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setRangDate(startDat, endDate)//起始终止年月日设定
                .setDate(calendar)//默认日期
                .setContentTextSize(16)
                .setLineSpacingMultiplier((float) 2.0)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")  //默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间的label,默认显示三个
                .isDialog(false)//是否显示为对话框样式
                .isCyclic(false)//是否循环滚动
                .setDividerColor(0xCCCCCCFF)
                .build();
        // Nothing is posted until the user confirms a date in the picker.
        mTimePicker.show();
    }

    /**
     * Posts the chosen date with the token to the given start or end endpoint. On success getDate
     * refetches, so the status, buttons and message text reflect the change. Finish is empty here,
     * so no loading indicator is tied to this request.
     */
    private void openSwitch(String date, String url, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("date", date);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int num, JSONObject result, String url) {
                getDate();
            }

            @Override
            public void requestFailure(int num, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Chooses one of three message endpoints by the same rules filldate uses for the button text.
     * sex 1 sends message 1; otherwise menses_status 0 sends message 3 and any other status sends
     * message 2.
     */
    private void talkSend() {
        if (mMaternalDate == null) {
            return;
        }
        if (mMaternalDate.getSex() == 1) {
            String url = "https://api.example/api/v1/menses/msg/1";
            postApiTalk(url);
        } else {
            if (mMaternalDate.getMenses_status() == 0) {
                //结束
                String url = "https://api.example/api/v1/menses/msg/3";
                postApiTalk(url);
            } else {
                String url = "https://api.example/api/v1/menses/msg/2";
                postApiTalk(url);
            }
        }

    }

    /**
     * Posts only the token. Inside the listener, the url parameter of requestSuccess shadows this
     * method's url, so the toast shows the value passed to requestSuccess.
     */
    private void postApiTalk(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int num, JSONObject result, String url) {
                toast(url);
            }

            @Override
            public void requestFailure(int num, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Offers cycle lengths from 15 to 60 days, 46 entries, so index 0 is "15天" and index 45 is
     * "60天". The chosen label, suffix included, appears on superPeriod at once and is sent as
     * cycle.
     */
    private void setWeekPicker() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 15; i <= 60; i++) {
            list.add(i + "天");
        }
        OptionsPickerView pvOptionsview = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                superPeriod.setRightString(list.get(options1));
                // Passing null for duration lets postSet know which row to restore if the request
                // fails.
                postSet(list.get(options1), null);
            }
        })
                .setTitleSize(16)
                .setTitleText("大姨妈多久来一次")//标题文字
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(17)
                .setLineSpacingMultiplier((float) 2.0)
                .isDialog(false)
                .build();

        pvOptionsview.setPicker(list);
        pvOptionsview.show();
    }

    /**
     * Offers durations from 2 to 14 days, 13 entries, so index 3 is "5天". Works like
     * setWeekPicker, but it fills superDay and sends only duration.
     */
    private void setDayPicker() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 2; i <= 14; i++) {
            list.add(i + "天");
        }
        OptionsPickerView pvOptionsview = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                superDay.setRightString(list.get(options1));
                postSet(null, list.get(options1));
            }
        })
                .setContentTextSize(17)
                .setTitleSize(16)
                .setTitleText("大姨妈每次大概几天")//标题文字
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setTitleColor(getResources().getColor(R.color.color_33))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setCancelColor(getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(17)
                .setLineSpacingMultiplier((float) 2.0)
                .isDialog(false)
                .build();

        pvOptionsview.setPicker(list);
        pvOptionsview.show();
    }

    /**
     * From the shown callers, exactly one of cycle or duration is non-null; the other is still put
     * into the map with a null value. On success getDate reloads everything; on failure the row
     * updated before the request is restored.
     */
    private void postSet(String cycle, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("cycle", cycle);
        map.put("duration", duration);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/menses/set", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int num, JSONObject result, String url) {
                getDate();
            }

            @Override
            public void requestFailure(int num, String msg) {
                toast(msg);
                // Only the row whose value was sent is restored, and only if data has been loaded,
                // since the server's values live in mMaternalDate.
                if (mMaternalDate != null) {
                    if (cycle != null) {
                        superPeriod.setRightString(mMaternalDate.getSet_param().getCycle() + "天");
                    }
                    if (duration != null) {
                        superDay.setRightString(mMaternalDate.getSet_param().getDuration() + "天");
                    }
                }
            }

            @Override
            public void Finish() {

            }
        });
    }
}
