/*
 * Collects a first-time cycle setup (the last period's start date, the cycle length and the period
 * length), shows each in a TextView and posts all three with the user's token. Taps reach
 * onViewClicked, which opens a date picker or one of two bottom wheel dialogs. Scrolling a wheel
 * stores the selected index as text in isPeriod or isDay through the listener fields, and the
 * dialog's confirm button copies that text into the matching TextView. submitSet reads only the
 * TextViews, so what is visible is what is sent, and on success the flow moves on to
 * MaternalSetActivity.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.Wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MaternalFirstActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    /**
     * Holds the start date as yyyy-MM-dd text; submitSet sends it as last_begin_at.
     */
    @BindView(R.id.tv_aunt_time)
    TextView superFirst;
    /**
     * Cycle length as text; sent as cycle.
     */
    @BindView(R.id.tv_super_period)
    TextView superPeriod;
    /**
     * Period length as text; sent as duration.
     */
    @BindView(R.id.tv_super_day)
    TextView superDay;

    /**
     * Rebuilt on each timePicker call, so it only ever holds the latest picker.
     */
    private TimePickerView mTimePicker;//时间
    /**
     * Pattern with a four-digit year and zero-padded month and day, matching the text onUIReady
     * seeds from TimeUtil.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts at 30, which is both the first value shown and the position the cycle wheel opens at.
     */
    String isPeriod = "30";//周期
    /**
     * Serves the cycle wheel in getWeekPicker and stores the selected index i as text, so index 28
     * becomes "28".
     */
    OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            xLog.e("wheelListener_year----" + i);
            isPeriod = "" + i;
        }
    };
    /**
     * Starts at 7, which is both the first value shown and the duration wheel's opening position.
     */
    String isDay = "7";//天数
    /**
     * Serves the duration wheel in getDayPicker; index 5 becomes "5".
     */
    OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int i) {
            xLog.e("wheelListener_day----" + i);
            isDay = "" + i;
        }
    };


    /**
     * Fills all three fields so submit can work without opening any picker: today's date from
     * TimeUtil, then 7 and 30 from the field defaults.
     */
    @Override
    protected void onUIReady() {
        mTitle.setText("姨妈设置");

        superFirst.setText(TimeUtil.getCurrentDayTime());
        superDay.setText(isDay);
        superPeriod.setText(isPeriod);
    }

    /**
     * One handler for five ids, and the tapped view's id picks the action. The cycle row opens
     * getWeekPicker and the duration row opens getDayPicker.
     */
    @OnClick({R.id.iv_back, R.id.rl_aunt_time, R.id.rl_super_day, R.id.rl_super_period, R.id.super_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_aunt_time:
                timePicker();
                break;
            case R.id.rl_super_period:
                getWeekPicker();
                break;
            case R.id.rl_super_day:
                getDayPicker();
                break;
            case R.id.super_submit:
                submitSet();
                break;
        }
    }

    /**
     * 首次设置
     */
    private void submitSet() {
        // Reads the TextViews rather than isDay or isPeriod, so a wheel scrolled in a cancelled
        // dialog never reaches the request.
        String nowTime = superFirst.getText().toString();
        String timeCycle = superPeriod.getText().toString();
        String timeDay = superDay.getText().toString();
        // Any blank field stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(nowTime) || TextUtils.isEmpty(timeCycle) || TextUtils.isEmpty(timeDay)) {
            toast("请先完善资料");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("last_begin_at", nowTime);
        // replace strips a 天 suffix if there is one: "28天" becomes "28", while the wheel dialogs'
        // plain numbers such as "30" pass through unchanged.
        map.put("cycle", timeCycle.replace("天", ""));
        map.put("duration", timeDay.replace("天", ""));
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/menses/init", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                // Finishing after the start means pressing back on the next screen doesn't return
                // to this setup form.
                ActivityUtils.startActivity(MaternalSetActivity.class);
                finish();
            }

            @Override
            public void requestFailure(int code, String message) {
                // The form keeps its values, so the user can submit again.
                toast(message);
            }

            // Nothing to clean up after either outcome.
            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 选择时间
     */
    private void timePicker() {
        // The picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance();
        // The boolean flags in setType show only the year, month and day columns, which matches
        // the yyyy-MM-dd text written into superFirst.
        mTimePicker = new TimePickerBuilder(MaternalFirstActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                superFirst.setText(sdf.format(date));
            }
        }).setDate(selectedDate).setContentTextSize(17)
                .setTitleSize(16).setTitleText("请选择日期")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))
                .setSubCalSize(16).setSubCalSize(16)
                .setCancelColor(getResources().getColor(R.color.color_cc))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .isCenterLabel(false).isDialog(false).isCyclic(false)
                .setDividerColor(0xccccccff).build();
        // Each call builds a new picker and replaces the one held in mTimePicker.
        mTimePicker.show();
    }

    /**
     * 大姨妈周期
     */
    private void setWeekPicker() {
        final ArrayList<Object> list = new ArrayList<>();
        for (int p = 15; p <= 60; p++) {
            list.add(p + "天");
        }
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                superPeriod.setText((CharSequence) list.get(options1));
            }
        }).setTitleSize(16).setTitleText("大姨妈多久来一次")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setSubmitColor(getResources().getColor(R.color.color_8a))
                .setSubCalSize(16).setSubCalSize(16)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.color_cc))
                .setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(17).setLineSpacingMultiplier(2.0f)
                .isDialog(false).build();
        build.setPicker(list);
        build.show();
    }

    /**
     * 大姨妈每次时间
     */
    private void setDayPicker() {
        final ArrayList<Object> list = new ArrayList<>();
        for (int p = 2; p <= 14; p++)
            list.add(p + "天");
        OptionsPickerView<Object> build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                superDay.setText((CharSequence) list.get(options1));
            }
        }).setContentTextSize(17).setTitleSize(16)
                .setTitleText("大姨妈每次大概几天")
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setSubmitColor(getResources().getColor(R.color.color_8a))
                .setSubCalSize(16).setSubCalSize(16)
                .setCancelColor(getResources().getColor(R.color.color_cc))
                .setCancelText("取消").setSubmitText("确定").setContentTextSize(17)
                .setLineSpacingMultiplier(2.0f).isDialog(false).build();
        build.setPicker(list);
        build.show();
    }

    /**
     * Opens a bottom dialog with a wheel; scrolling updates isDay through wheelListener_day, and
     * confirm copies isDay into superDay.
     */
    private void getDayPicker() {
        DialogUtils.getInstance()
                .showBottomDialog(this, R.layout.dialog_select_day_picker, R.style.dialog_lhp, (view, utils) -> {
                    WheelView wheelView = view.findViewById(R.id.wheel_view);  //天数
                    TextView iv_dialog_confirm = view.findViewById(R.id.iv_dialog_confirm);  //确定
                    TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);  //取消
                    // Wheel items cover 0 to 14.
                    wheelView.setAdapter(new NumericWheelAdapter(0, 14));
                    wheelView.setCurrentItem(7);
                    // Resetting isDay to match the wheel's opening position stops a value scrolled
                    // in an earlier, cancelled dialog from being written on confirm.
                    isDay = "7";
                    wheelView.setOnItemSelectedListener(wheelListener_day);
                    iv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no scroll in this dialog, this writes the 7 the wheel opened
                            // at.
                            superDay.setText(isDay);
                            utils.close();
                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel leaves superDay unchanged; isDay may still hold a scrolled
                            // value, but submitSet never reads it.
                            utils.close();
                        }
                    });
                });
    }

    /**
     * Same flow as getDayPicker, but for cycle length: wheelListener_year feeds isPeriod, and
     * confirm writes it into superPeriod.
     */
    private void getWeekPicker() {
        DialogUtils.getInstance()
                .showBottomDialog(this, R.layout.dialog_select_day, R.style.dialog_lhp, (view, utils) -> {
                    WheelView wheelView = view.findViewById(R.id.wheel_view);  //天数
                    TextView iv_dialog_confirm = view.findViewById(R.id.iv_dialog_confirm);  //确定
                    TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);  //取消
                    // Wheel items cover 0 to 60.
                    wheelView.setAdapter(new NumericWheelAdapter(0, 60));
                    wheelView.setCurrentItem(30);
                    // Realigns isPeriod with the opening position so a cancelled scroll from an
                    // earlier dialog doesn't carry over.
                    isPeriod = "30";
                    wheelView.setOnItemSelectedListener(wheelListener_year);
                    iv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With no scroll in this dialog, this writes the 30 the wheel opened
                            // at.
                            superPeriod.setText(isPeriod);
                            utils.close();
                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes without touching superPeriod.
                            utils.close();
                        }
                    });
                });
    }

    /**
     * Layout whose ids the binding class looks up; each must exist or binding fails.
     */
    @Override
    protected int getContentResId() {
        return R.layout.activity_first_maternal;
    }
}
