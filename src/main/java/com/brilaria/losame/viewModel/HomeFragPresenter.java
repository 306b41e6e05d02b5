/*
 * Presenter for the home fragment that shows a year-month-day date picker. The chosen date is not
 * returned to the caller; it is handed to the rest of the app through EventBus.
 */
package com.brilaria.losame.viewModel;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.event.EventMsgFlag;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class HomeFragPresenter extends BasePresenter<MainContract.MainView> implements MainContract.HomeFragPresenter{
    private TimePickerView mTimePicker;
    private Calendar endDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public HomeFragPresenter(MainContract.MainView view) {
        super(view);
    }

    @Override
    public void updateMemorial(int mType) {
        // The view must still be attached here, because its context builds the picker and supplies
        // its colours.
        MainContract.MainView mView = getView();
        //当前的时间
        Calendar selectedDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so the earliest selectable day is the first of January
        // 1900.
        startDate.set(1900, 0, 1);
        // With type 1 the end stays at the current moment, so no future day can be picked. Any
        // other type moves the end out to the start of 2100.
        if (mType!=1) {
            //非类型1时结束时间放宽到2100年
            endDate.set(2100, 0, 1);
        }
        mTimePicker = new TimePickerBuilder(mView.getContext(), (date, v) -> {
            // On confirm, sdf formats the date as a four-digit year, month and day joined by
            // hyphens, and it is posted with Time_Picker_Flag, which subscribers must match.
            EventBus.getDefault().post(new EventMessage(EventMsgFlag.Time_Picker_Flag, sdf.format(date)));
        })
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("日期")//标题文字
                .setTitleColor(mView.getContext().getResources().getColor(R.color.color_33))//标题文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(mView.getContext().getResources().getColor(R.color.color_8a))//确定按钮文字颜色
                .setSubCalSize(16)
                .setSubCalSize(16)
                .setCancelColor(mView.getContext().getResources().getColor(R.color.color_cc))//取消按钮文字颜色
                .setTitleBgColor(mView.getContext().getResources().getColor(R.color.white))//标题背景颜色
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setDate(selectedDate)//默认选中当前时间
                .setContentTextSize(16)//滚轮文字大小
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒的显示
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)  //让所有单位都在选中项后面显示
                .isDialog(false) //是否显示为对话框样式
                .isCyclic(false)
                .setDividerColor(0xCCCCCCFF)
                .build();
        mTimePicker.show();
    }
}
