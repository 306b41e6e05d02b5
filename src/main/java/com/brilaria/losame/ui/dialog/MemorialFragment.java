/*
 * Shows one memorial day in one of two modes, chosen by whether the bean from newInstance has an
 * id. Without an id the date starts at today and a tap on it opens a year-month-day picker. Save
 * then posts the title and picked date, and a successful reply notifies the host activity and
 * closes the dialog. With an id the stored date and day count are shown, and the button opens
 * LoversMemorialActivity with the bean as JSON. A bean must be passed, since onCreateView reads it
 * without a null check.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MemorialBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.LoversMemorialActivity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 纪念日弹窗. 已有的纪念日: 显示日期和天数, "编辑" 打开 LoversMemorialActivity;
 * 新的(第一次接吻/约会/爱爱): 选择日期后 "保存", 成功后回调宿主刷新列表.
 */
public class MemorialFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * One pattern serves the default text and the picked dates, so the date posted on save has a
     * four-digit year and a two-digit month and day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private MemorialBean.DataBean mMemorial;
    private OnFragmentInteractionListener mListener;
    private TextView tvDate;

    public static MemorialFragment newInstance(MemorialBean.DataBean memorial) {
        MemorialFragment fragment = new MemorialFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, memorial);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
        if (getArguments() != null) {
            mMemorial = (MemorialBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memorial, container, false);
        // Centers the dialog at full width with side padding and lets its height follow the
        // content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(100, 0, 100, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // A null or empty id both count as new.
        boolean isNew = TextUtils.isEmpty(mMemorial.getId());
        ((TextView) view.findViewById(R.id.tv_title)).setText(mMemorial.getTitle());
        tvDate = view.findViewById(R.id.tv_date);
        TextView tvDays = view.findViewById(R.id.tv_days);
        TextView btYes = view.findViewById(R.id.bt_yes);
        view.findViewById(R.id.bt_no).setOnClickListener(v -> dismiss());
        if (isNew) {
            tvDate.setText(TimeUtils.getNowString(sdf));
            tvDays.setText("点击日期修改");
            tvDate.setOnClickListener(v -> pickDate());
            btYes.setText("保存");
            btYes.setOnClickListener(v -> save());
        } else {
            // Prefers the lunar date when one is stored.
            tvDate.setText(TextUtils.isEmpty(mMemorial.getLunar_date()) ? mMemorial.getDate() : mMemorial.getLunar_date());
            // Type 1 counts elapsed days and any other type counts days remaining: type 1 with 100
            // days reads 已经100天, type 2 with 5 days reads 还有5天.
            tvDays.setText((mMemorial.getType() == 1 ? "已经" : "还有") + mMemorial.getDays() + "天");
            btYes.setText("编辑");
            btYes.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), LoversMemorialActivity.class);
                intent.putExtra("memorial_date", GsonUtils.beanToJson(mMemorial));
                startActivity(intent);
                // The dialog closes as soon as the editor starts.
                dismiss();
            });
        }
        return view;
    }

    private void pickDate() {
        // The picker shows year, month and day only and opens on today whatever the field holds; a
        // confirmed pick overwrites the field's text.
        new TimePickerBuilder(getActivity(), (date, v) -> tvDate.setText(sdf.format(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        params.put("title", mMemorial.getTitle());
        // The posted date is the field's text, either today or the last pick.
        params.put("date", tvDate.getText().toString());
        // New days are saved as solar dates of type 1, the type that is shown as elapsed days.
        params.put("lunar_date", "");
        params.put("type", "1");
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/discover/day", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                if (mListener != null) {
                    mListener.onFragmentInteraction();
                }
                // Allows state loss because the reply can arrive after the activity has saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the server's message is shown and the dialog stays open.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the activity is asked; a host without the interface gets no refresh callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
