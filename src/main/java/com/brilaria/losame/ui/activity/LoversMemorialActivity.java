/*
 * Lets the user create or edit one couple's memorial day and send it to the server. An intent
 * extra "memorial_date" holding a JSON memorial puts the screen in edit mode: initViews parses it
 * into dataBean and fills the name, date and title, and initData sets the type label from it.
 * Tapping the date row opens a CalendarSelector whose transmitPeriod callback stores the picked
 * dates in dateTime and dateLunarTime. Tapping the type row opens a two-item wheel dialog whose
 * position is kept in isPosWheel. The title bar's right text calls submitDate, which posts the
 * name, stored dates and type label, and on success broadcasts an EventBus message and closes.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.MemorialBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.ChineseEraUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;
import com.brilaria.losame.widget.Wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @ClassName LoversMemorialActivity
 * @Description 情侣纪念日
 */

public class LoversMemorialActivity extends BaseAllActivity implements CalendarSelector.ICalendarSelectorCallBack {

    /**
     * Memorial name; submitDate trims it, refuses an empty value and sends it as "title".
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Date row; its right text only displays the pick, while the value sent comes from dateTime.
     */
    @BindView(R.id.super_date)
    SuperTextView superDate;
    /**
     * Type row; its right text is the source of the "type" parameter, so every label set on it
     * must match the "累计天数" check in submitDate exactly.
     */
    @BindView(R.id.super_type)
    SuperTextView superType;


    /**
     * Built anew on every date tap with this activity as its callback, so each pick arrives in
     * transmitPeriod.
     */
    private CalendarSelector mCalendarSelector;
    private static final String ARG_PARAM1 = "param1";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//格式化时间
    /**
     * JSON of the memorial being edited, read from the intent in initViews. Every edit-mode branch
     * tests it with TextUtils.isEmpty, which also treats a missing extra (null) as a new memorial.
     */
    private String memorial_date = "";
    /**
     * Parsed from memorial_date only in edit mode and null otherwise, so every read of it sits
     * behind the same non-empty check.
     */
    private MemorialBean.DataBean dataBean;
    /**
     * Gregorian date as year-month-day from the last picker result. In edit mode it starts as the
     * stored date; otherwise it stays null until a date is picked, and submitDate then sends
     * today's date instead.
     */
    private String dateTime;//公历日期
    /**
     * Lunar label built in transmitPeriod; submitDate sends it as "lunar_date" only while the
     * selector reports lunar mode.
     */
    private String dateLunarTime;//农历日期
    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_memorial;
    }

    /**
     * In edit mode the stored date goes both to the date row and to dateTime, so saving without a
     * new pick keeps it. A new memorial shows the current day from TimeUtil but leaves dateTime
     * null. The right text shown last is the save trigger handled by onRightTxtClick.
     */
    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        memorial_date = getIntent().getStringExtra("memorial_date");
        if (!TextUtils.isEmpty(memorial_date)) {
            tb.setContent(getString(R.string.lovers_amend_memorial_title));
            dataBean = GsonUtils.jsonToBean(memorial_date,MemorialBean.DataBean.class);
            superDate.setRightString(dataBean.getDate());
            dateTime = dataBean.getDate();
            etName.setText(dataBean.getTitle());
        } else {
            tb.setContent(getString(R.string.lovers_memorial_title));
            superDate.setRightString(TimeUtil.getCurrentDayTime());
        }
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.updateRightTxt(getString(R.string.lovers_memorial_add));
        tb.showRightTxt();
    }

    /**
     * Runs after initViews has parsed dataBean. A stored type of 1 shows the cumulative-days
     * label, any other value the yearly-countdown label, and a new memorial defaults to
     * cumulative.
     */
    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(memorial_date)) {
            if (dataBean.getType() == 1) {
                superType.setRightString("累计天数");
            } else {
                superType.setRightString("每年倒数");
            }
        } else {
            superType.setRightString("累计天数");
        }
        setListener();
    }

    /**
     * Hides the soft keyboard once the name field loses focus.
     */
    private void setListener() {
        etName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) { //如果edittext没焦点，隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
            }
        });
    }

    /**
     * Shows a bottom dialog with a wheel of two entries, 0 and 1, where 0 means cumulative days
     * and 1 yearly countdown. Each opening sets isPosWheel from the stored type (1 gives 0,
     * anything else gives 1), or to 0 for a new memorial. The wheel therefore starts from that
     * value rather than from the label last confirmed.
     */
    private void getWeekPicker() {
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_select_day, R.style.dialog_lhp, (layout, utils) -> {
            WheelView wheel_view = layout.findViewById(R.id.wheel_view);
            TextView iv_dialog_title = layout.findViewById(R.id.tv_toolbar_title);
            TextView other_text = layout.findViewById(R.id.iv_dialog_confirm);
            TextView cancel_text = layout.findViewById(R.id.tv_dialog_cancel);
            wheel_view.setAdapter(new NumericWheelAdapter(0, 1));
            if (!TextUtils.isEmpty(memorial_date)) {
                isPosWheel = (dataBean.getType() == 1) ? 0 : 1;
            } else {
                isPosWheel = 0;
            }
            // isPosWheel is preset above as well as the wheel position because the listener fires
            // only when the wheel moves; confirming without scrolling uses the preset index.
            wheel_view.setCurrentItem(isPosWheel, true);
            wheel_view.setCyclic(false);
            iv_dialog_title.setText("请选择纪念日方式");
            wheel_view.setOnItemSelectedListener(wheelListener_year);
            other_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm turns the index into the matching type label and closes; cancel
                    // closes without touching the label.
                    switch (isPosWheel) {
                        case 0:
                            superType.setRightString("累计天数");
                            break;
                        case 1:
                            superType.setRightString("每年倒数");
                            break;
                        default:
                            break;
                    }
                    utils.close();
                }
            });
            cancel_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    utils.close();
                }
            });
        });
    }

    /**
     * Wheel index shared by the dialog setup, the scroll listener and the confirm button; the
     * initial 1 is overwritten each time the dialog opens.
     */
    int isPosWheel = 1;
    /**
     * Records each wheel position as the user scrolls, for the confirm button to read.
     */
    OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            xLog.e("wheelListener_year----" + index);
            isPosWheel = index;
        }
    };

    /**
     * Click target for the date and type rows, wired by the generated view binding.
     */
    @OnClick({R.id.super_date, R.id.super_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.super_date:
                getTimePicker();
                break;
            case R.id.super_type:
                getWeekPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightTxtClick() {
        submitDate();
    }

    /**
     * The year goes in as an offset from 1901 and the day of month minus one, while Calendar.MONTH
     * is already zero-based. For example, year 1901 becomes 0 and day 15 becomes 14, so all three
     * arguments count from zero.
     */
    private void getTimePicker() {
        Calendar calendar = Calendar.getInstance();
        xLog.e("getTimePicker---"+calendar.get(Calendar.MONTH)+(calendar.get(Calendar.DAY_OF_MONTH)-1));
        mCalendarSelector = new CalendarSelector(LoversMemorialActivity.this, calendar.get(Calendar.YEAR) - 1901, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1, this);
        mCalendarSelector.show(superDate);
    }

    /**
     * Stops with a toast if the trimmed name is empty. Otherwise it sends token, title, date,
     * lunar_date and type, plus id when editing. On success it posts Lovers_Add_Memorial on
     * EventBus, finishes the screen and shows the server message. On failure it only shows the
     * message, so the user stays on the form.
     */
    private void submitDate() {
        String date = etName.getText().toString().trim();
        String time = superDate.getRightString();
        String type = superType.getRightString();
        if (TextUtils.isEmpty(date)) {
            ToastUtils.showToast("请输入一个名字！");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        params.put("title",date);
        // dateTime holds the stored date in edit mode, or the date from transmitPeriod once the
        // user picks one.
        if (!TextUtils.isEmpty(dateTime)) {
            params.put("date",dateTime);
        } else {
            //如果没选择时间,则默认为系统当前时间
            params.put("date",TimeUtil.getCurrentDayTime());

        }
        // lunar_date is sent empty unless the selector is in lunar mode, the same switch
        // transmitPeriod tests when building dateLunarTime.
        if (CalendarSelector.getLunar()) {
            params.put("lunar_date",dateLunarTime);
        } else {
            params.put("lunar_date","");
        }
        //type string 纪念日类型 1累计天数 2每年倒数
        params.put("type",("累计天数".equals(type)) ? "1" : "2");
        // Only edit mode adds the existing record's id; a new memorial is sent without one.
        if (!TextUtils.isEmpty(memorial_date)) {
            params.put("id",dataBean.getId());
        }
        ApiService.POST_SERVICE(this, "https://app.example/api/discover/day", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Add_Memorial));
                finish();
                ToastUtils.showToast(msg);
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

    private void setPicker(){ //初始化弹出框

        List<String> list = new ArrayList<>();
        list.add("累计天数");
        list.add("每年倒数");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                superType.setRightString(list.get(option1));
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView()) //添加取消确定按钮和标题的那部分view添加到activity的decorview内，使dialog背景透明
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("添加纪念日")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setCancelColor(getResources().getColor(R.color.color_33))
                .setTitleBgColor(getResources().getColor(R.color.red_ff))
                .isDialog(false)//默认无Dialog背景 是否显示为对话框样式
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Callback from CalendarSelector carrying the pick as string entries; an empty or missing
     * "year" leaves everything unchanged. In lunar mode the number before "年" is turned into a
     * sexagenary year name. Both the row text and dateLunarTime then become that name, the year in
     * brackets, then the lunar month and day. In both modes dateTime joins the "year", "month" and
     * "day" entries with dashes as given, with no padding added, so the sent date never uses the
     * lunar month and day.
     */
    @Override
    public void transmitPeriod(HashMap<String, String> Time) {
        String time = "";
        if (!TextUtils.isEmpty(Time.get("year"))) {
            if (CalendarSelector.getLunar()) {
                //农历
                int year = Integer.parseInt(Time.get("year").split("年")[0]);
                String ganZhi = ChineseEraUtils.getInstance().initGanZhiYear(year);
                xLog.e("ganZhi---" +ganZhi);
                time = ganZhi + "(" +Time.get("year") + ")" + "年" + Time.get("lunar_month") + "月" + Time.get("lunar_day") + "日";
                xLog.e("dateTime-1---" +time);
                dateLunarTime = ganZhi + "(" +Time.get("year") + ")" + "年" + Time.get("lunar_month") + "月" + Time.get("lunar_day") + "日";
                dateTime = Time.get("year") + "-" + Time.get("month") + "-" + Time.get("day");
            } else {
                //公历
                time = Time.get("year") + "-" + Time.get("month") + "-" + Time.get("day");
                dateTime = Time.get("year") + "-" + Time.get("month") + "-" + Time.get("day");
            }

            xLog.e("dateTime----------" +dateTime);
            superDate.setRightString(time);
        }
    }

    @Override
    public void transmit(HashMap<String, Object> date) {
        TextUtils.isEmpty((CharSequence) date.get("year"));
    }

    /**
     * Drops the activity's reference to the last selector after the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCalendarSelector!=null) {
            mCalendarSelector = null;
        }
    }
}
