/*
 * Bottom-sheet form for creating or editing a reminder with a title, a time of day and a repeat
 * choice of every day or workdays, posted to a remind endpoint. A WarmHintBean given to
 * newInstance is read in onCreate, fills the title and time in onActivityCreated, and sets the
 * repeat buttons in onResume; without one the time starts at the current hour and minute. The
 * repeat choice is stored only as which of the two buttons is disabled, and submitDate reads it
 * back from that state. A successful save calls the host's onAddWarmHint and closes the sheet;
 * onAttach requires the host activity to implement that listener.
 */
package com.brilaria.losame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.WarmHintBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WarmHintDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener mListener;

    private TimePickerView mTimePicker;
    /**
     * The pattern has a leading space, so a time of 9:05 shows and is sent as " 09:05"; the picker
     * callback uses the same format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");   //此格式没什么意义，只为获取当前时间的时分显示
    private BottomSheetBehavior mBehavior;
    private KProgressHUD hud;
    /**
     * Null for a new reminder; when present with a non-empty id, submitDate sends that id so the
     * server gets the existing reminder's id.
     */
    private WarmHintBean mWarmHint;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.super_date)
    SuperTextView superDate;
    @BindView(R.id.super_every_day)
    SuperButton superEveryDay;
    @BindView(R.id.super_work_day)
    SuperButton superWorkDay;

    /**
     * The bean goes into the arguments through putSerializable, so WarmHintBean must be
     * Serializable.
     */
    public static WarmHintDialogFragment newInstance(WarmHintBean mWarmHint) {
        WarmHintDialogFragment fragment = new WarmHintDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, mWarmHint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWarmHint = (WarmHintBean) getArguments().getSerializable(ARG_PARAM1);
        }
        xLog.e("mWarmHint-------" + GsonUtils.beanToJson(mWarmHint));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bean's type is reapplied on every resume, so a repeat choice made before the
        // fragment paused is reset to the bean's value.
        if (mWarmHint != null) {
            dayOrWorkShape(mWarmHint.getType());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built here with the BottomSheetEdit style rather than taken from the
        // superclass.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetEdit);
        View view = View.inflate(getContext(), R.layout.fragment_warm_hint_dialog, null);
        dialog.setContentView(view);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        ButterKnife.bind(this, view);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanding on start keeps the form from opening at its collapsed peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        // The current time is set first and replaced only when a bean exists; a bean with a null
        // time shows "00:00".
        superDate.setRightString(TimeUtils.getNowString(sdf));

        if (mWarmHint != null) {
            etTitle.setText(mWarmHint.getTitle());
            superDate.setRightString(mWarmHint.getTime() == null ? "00:00"
                    : mWarmHint.getTime());
        }
        setListener();
    }

    /**
     * State 1 disables the every-day button and enables the workday one; any other value does the
     * reverse. The disabled button, drawn in white text, marks the current choice, so a bean type
     * of 2 leaves the workday button disabled.
     */
    private void dayOrWorkShape(int state) {
        xLog.e("dayOrWorkShape------" + state);
        if (state == 1) {
            superEveryDay.setEnabled(false);
            superEveryDay.setFocusable(false);
            superEveryDay.setTextColor(getResources().getColor(R.color.white));
            superEveryDay.setUseShape();

            superWorkDay.setEnabled(true);
            superWorkDay.setFocusable(true);
            superWorkDay.setTextColor(getResources().getColor(R.color.color_999));
            superWorkDay.setUseShape();
        } else {
            superWorkDay.setEnabled(false);
            superWorkDay.setFocusable(false);
            superWorkDay.setTextColor(getResources().getColor(R.color.white));
            superWorkDay.setUseShape();

            superEveryDay.setEnabled(true);
            superEveryDay.setFocusable(true);
            superEveryDay.setTextColor(getResources().getColor(R.color.color_999));
            superEveryDay.setUseShape();
        }
    }

    private void setListener() {
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus on the title hides the keyboard using the title field's own window
                // token.
                if (hasFocus == false) {
                    InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(etTitle.getWindowToken(), 0);
                }
            }
        });
    }

    private void hideSoftInput(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS asks the system to keep a keyboard the user
        // opened explicitly.
        if (token != null) {
            InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the context is checked here, not a parent fragment, so hosting this inside another
        // fragment needs the activity to implement the listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * One handler serves five views and branches on the clicked id; the two repeat buttons only
     * change which one is disabled.
     */
    @OnClick({R.id.iv_back, R.id.super_save, R.id.super_date, R.id.super_every_day, R.id.super_work_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.super_save:
                submitDate();
                break;
            case R.id.super_date:
                timePicker();
                break;
            case R.id.super_every_day:
                dayOrWorkShape(1);
                break;
            case R.id.super_work_day:
                dayOrWorkShape(2);
                break;
        }
    }

    private void submitDate() {
        String title = etTitle.getText().toString().trim();
        String time = superDate.getRightString();

        // A title that is empty after trimming stops the save with a toast and sends nothing.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入一个名字！");
            return;
        }
        // The HUD is shown only if not already visible, so a second tap during a pending save does
        // not show it twice.
        if (!hud.isShowing()) hud.show();
        Map map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("title", title);
        map.put("time", time);
        // The selected button is the disabled one: a disabled "work day" button sends 2 (workdays),
        // anything else 1 (every day)
        map.put("type", superWorkDay.isEnabled() ? "1" : "2");
        // An empty id is sent when there is no bean or its id is empty.
        if (mWarmHint != null && !TextUtils.isEmpty(mWarmHint.getId())) {
            map.put("id", "" + mWarmHint.getId());
        } else
            map.put("id", "");
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/v1/remind", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                // The host is notified before the sheet closes, while mListener is still set.
                if (hud.isShowing()) hud.dismiss();
                mListener.onAddWarmHint();
                dismiss();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // The form stays open on failure so the user can retry after the server message is
                // shown.
                if (hud.isShowing()) hud.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }


    private void timePicker() {

        // Because later builder calls replace earlier values, the second setType leaves only hour
        // and minute wheels and the text size ends at 19. The picker is placed in this dialog's
        // decor view so it appears over the sheet.
        mTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is written with the same leading-space format that submitDate
                // later sends.
                superDate.setRightString(sdf.format(date));
            }
        })
                .setContentTextSize(17)
                .setTitleSize(16)
                .setTitleText("请选择时间")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(getResources().getColor(R.color.color_8a))
                .setSubCalSize(16)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.color_cc))
                .setDecorView((ViewGroup) getDialog().getWindow().getDecorView())

                .setContentTextSize(19)//滚轮文字大小
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .isCyclic(true)//是否循环滚动
                .setDividerColor(0xCCCCCCFF)//设置分割线的颜色
                .build();
        // A new picker is built on each tap of the time row, and only the latest is kept in
        // mTimePicker.
        mTimePicker.show();

    }


    /**
     * Implemented by the host activity; onAddWarmHint is called after each successful save.
     */
    public interface OnFragmentInteractionListener {
        void onAddWarmHint();
    }
}
