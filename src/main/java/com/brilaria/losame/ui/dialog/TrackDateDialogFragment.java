/*
 * Bottom-sheet dialog that shows a calendar, lets the user pick a day and requests track history
 * for that day for the user id given to newInstance. onCreateDialog inflates the layout, makes the
 * sheet container transparent, keeps its BottomSheetBehavior and binds the calendar view; onStart
 * then expands the sheet. onActivityCreated creates the progress HUD, styles the calendar and
 * installs the date listener, so it depends on the view bound in onCreateDialog. A tapped day is
 * accepted when it is today or within the last 30 days, and verDate sends it to the server with
 * the stored token while the HUD is shown. onAttach reads the user id and resolves the Listener
 * from the parent fragment or, without one, the host context.
 */
package com.brilaria.losame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.maning.calendarlibrary.MNCalendar;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarConfig;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.TrackBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackDateDialogFragment extends BottomSheetDialogFragment {
    /**
     * Bundle key under which newInstance stores the user id and onAttach reads it back.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    @BindView(R.id.mnCalendarVertical)
    MNCalendar mnCalendar;
    private Listener mListener;
    private BottomSheetBehavior mBehavior;
    /**
     * Gives the date string sent as the date parameter: four-digit year, two-digit month and
     * two-digit day, joined by hyphens.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private KProgressHUD hud;
    private String userId;

    /**
     * The user id may be null; onAttach then copies null into userId and the request sends it
     * unchanged.
     */
    public static TrackDateDialogFragment newInstance(String userId) {
        final TrackDateDialogFragment fragment = new TrackDateDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ITEM_COUNT, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_datetrack_dialog, null);
        dialog.setContentView(view);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The inflated view's parent is the sheet container; its behavior is kept for onStart and
        // doclick, which must therefore run only after this method.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Views are bound to the dialog content here, so mnCalendar is set before
        // onActivityCreated configures it.
        ButterKnife.bind(this, view);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanding on each start keeps the sheet from opening at its collapsed peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener; both use the calendar bound in onCreateDialog.
        initView();
        setListener();
    }


    private void initView() {
        // A single HUD is created here and reused by every verDate request.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);

        MNCalendarConfig.Builder builder = new MNCalendarConfig.Builder();
        MNCalendarConfig config = builder
                .setMnCalendar_colorSolar("#333333")
                .setMnCalendar_colorTodayBg("#00BFBF")
                .setMnCalendar_colorTodayText("#333333")
                .setMnCalendar_colorOtherMonth("#CDCDCD")
                .setMnCalendar_colorTitle("#333333")
                .setMnCalendar_colorSelected("#00BFBF")
                .setMnCalendar_showLunar(false)
                .setMnCalendar_showWeek(true)
                .setMnCalendar_TitleDateFormat("yyyy年MM月")
                .build();

        mnCalendar.setConfig(config);
    }

    private void setListener() {
        mnCalendar.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {


            @Override
            public void onClick(Date date) {
                // The date is formatted before any check, so the same string is sent whichever
                // branch accepts it.
                String time = sdf.format(date);
                Date nowDate = TimeUtils.getNowDate();
                boolean today = TimeUtils.isToday(date);
                if (today) {
                    verDate(time);
                } else {
                    // Only days within the last 30 days are accepted
                    String timeSpan = TimeUtils.getFitTimeSpan(nowDate, date, 1);
                    // A null span leaves the tap with no request and no toast.
                    if (timeSpan != null) {
                        if (timeSpan.contains("天")) {
                            int day = Integer.parseInt(timeSpan.replace("天", ""));
                            if (day > 0 && day < 30) {
                                verDate(time);
                            } else {
                                ToastUtils.showToast("请选择最近30天以内的时间点");
                            }
                        } else {
                            ToastUtils.showToast("请选择最近30天以内的时间点");
                        }
                    }
                }
            }

            @Override
            public void onLongClick(Date date) {

            }
        });
    }


    /**
     * Sends a GET with the stored token, the friend id and the date; success parses the body into
     * a TrackBean, and both outcomes dismiss the HUD, with failure also showing the server
     * message.
     */
    private void verDate(String date) {
        // Shown before the request starts; each callback dismisses it, and Finish does nothing.
        hud.show();
        String token = SpfUtils.getString("token");
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("friend_id", userId);
        maps.put("date", date);
        ApiService.GET_SERVICEDATA(getActivity(), "https://api.example/api/baidu/history/0", maps, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                TrackBean trackBean = new Gson().fromJson(result.toString(), TrackBean.class);

                hud.dismiss();
            }

            @Override
            public void requestFailure(int code, String msg) {
                hud.dismiss();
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
        Fragment parent = getParentFragment();

        // Reading the argument here sets userId before any date can be tapped.
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_ITEM_COUNT);
        }
        // A parent fragment takes precedence over the host; if the chosen object does not
        // implement Listener, the cast throws ClassCastException at attach time.
        if (parent != null) {
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the dialog holds no reference to a host it has left.
        mListener = null;
        super.onDetach();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public interface Listener {
        void onItemClicked(TrackBean item);
    }
}
