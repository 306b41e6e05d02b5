/*
 * Shows the partner's profile and lets the user edit the relationship date, the partner's birthday
 * and a remark, switch location sharing, report the partner, or open the unlink screen. initViews
 * restores the stored location flag, asks for location permissions and loads the profile with a
 * GET whose callback fills the rows and keeps the partner's entity id. Each editing action posts
 * to its own endpoint. Toggling the switch posts the sharing state and closes the screen on
 * success, and a saved remark reloads the profile and copies the new name to the NIM friend alias.
 * Result codes from the unlink screen are passed back to this screen's caller.
 */
package com.brilaria.losame.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.HalfInfo;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.EditNickFragment;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.CoordinateTransformUtil;
import com.brilaria.losame.utils.PermissionsUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.SwitchRxButton;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements two dialog callbacks: the String variant receives the remark typed in
 * EditNickFragment, and the no-argument variant comes from CommonDialogFragment and opens the VIP
 * payment screen.
 */
public class OtherHalfActivity extends BaseActivity implements EditNickFragment.OnFragmentInteractionListener, CommonDialogFragment.OnFragmentInteractionListener {
    /**
     * Request code for the unlink screen, matched in onActivityResult.
     */
    private static final int REQUESTION_CODE = 2001;
    /**
     * Equals 105; when the unlink screen returns it, onActivityResult hands the same code back to
     * this screen's caller.
     */
    private static final int UPDATE_CODE = 104 + 1;
    @BindView(R.id.super_header)
    SuperTextView superHeader;
    @BindView(R.id.super_mobile)
    SuperTextView superMobile;
    @BindView(R.id.super_birthday)
    SuperTextView superBirthday;
    @BindView(R.id.super_sex)
    SuperTextView superSex;
    @BindView(R.id.super_nick)
    SuperTextView superNick;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.switch_button)
    SwitchRxButton switchButton;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.rel_def)
    RelativeLayout mRvDef;
    @BindView(R.id.super_user_report)
    SuperTextView superReport;
    @BindView(R.id.super_safe)
    SuperTextView superSafe;
    @BindView(R.id.super_remark)
    SuperTextView superRemark;
    @BindView(R.id.super_date)
    SuperTextView superDate;
    private TimePickerView mTimePicker;
    /**
     * Used both to format picked dates and, in timePicker, to read them back by splitting on "-";
     * changing the pattern breaks that parse.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set only by initData's success callback, so it stays null until the first profile load
     * finishes.
     */
    private HalfInfo.DataBean mHalfInfo;
    private LocationManager locationManager;
    private String locationProvider;//位置提供器
    /**
     * Holds the stored "open_location" flag from initViews and sets the switch's starting
     * position.
     */
    private Boolean aBoolean = true;
    /**
     * Partner's entity id from the profile, used by updateNick as the account key for the NIM
     * alias update; set when initData succeeds.
     */
    private String half_Entity;

    @Override
    protected int getContentResId() {
        return R.layout.activity_other_half;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("Ta的资料");
    }

    @Override
    public void initViews() {
        aBoolean = SpfUtils.getBoolean("open_location");
        xLog.d("superSafe(位置)-----" + aBoolean);
        mRvDef.setVisibility(View.VISIBLE);
        superSafe.setVisibility(View.VISIBLE);
        initPermissions();
        initData();
        // The listener is attached only after setCheck, so restoring the stored state cannot reach
        // saveData.
        switchButton.setCheck(aBoolean);
        switchButton.setOnChangedListener((view, b) -> {
            xLog.e("switchButton----" + b);
            // Every toggle posts at once; if the post succeeds, the screen closes.
            saveData(b);
        });

    }

    private void initData() {
        //开始时间
        String cp_date = getIntent().getStringExtra("cp_date");
        // A cp_date passed in the intent wins; without one the row shows today's date in
        // yyyy-MM-dd.
        if (!TextUtils.isEmpty(cp_date)) {
            superDate.setRightString(cp_date);
        } else {
            String time = TimeUtils.getNowString(sdf);
            superDate.setRightString(time);
        }
        //GET基本信息
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(OtherHalfActivity.this, "https://api.example/api/user/ob_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                String upload_domain = SpfUtils.getString("upload_domain");
                // The whole response JSON is mapped onto HalfInfo, and the profile fields are read
                // from its getDate() object.
                HalfInfo mHalf = new Gson().fromJson(jsonObject.toString(), HalfInfo.class);
                mHalfInfo = mHalf.getDate();
                half_Entity = mHalfInfo.getEntity();
                RequestOptions options = RequestOptions.errorOf(R.drawable.find_bg).circleCrop();
                // The avatar URL is the stored upload_domain prefix plus the relative
                // head_portrait path, circle-cropped, with find_bg on error; a SimpleTarget is
                // used because the drawable goes to the right side of the header row, not into an
                // ImageView.
                Glide.with(OtherHalfActivity.this).load(upload_domain + mHalfInfo.getHead_portrait()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        superHeader.setRightTvDrawableRight(resource);
                    }
                });
                superMobile.setRightString(mHalfInfo.getPhone_conceal());
                superBirthday.setRightString(mHalfInfo.getBirth());
                // Only sex value 1 shows the male label; any other value shows the female label.
                superSex.setRightString(mHalfInfo.getSex() == 1 ? "男" : "女");
                superNick.setRightString(mHalfInfo.getNickname());
                // The remark row shows friend_nickname, the field that updateNick edits, so
                // re-running initData after a successful edit refreshes it.
                superRemark.setRightString(mHalfInfo.getFriend_nickname());
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 后台获取定位权限
     */
    private void initPermissions() {
        // The request is skipped when getHwJudge() returns true, and both callbacks are empty;
        // getLastKnownLocation checks the permissions again itself before reading a fix.
        if (!PermissionsUtils.getHwJudge()) {
            AndPermission.with(OtherHalfActivity.this)
                    .runtime()
                    .permission(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,//允许后台访问定位
                            Manifest.permission.ACCESS_FINE_LOCATION//用于访问GPS定位

                    )
                    .onGranted(permissions -> {
                    })
                    .onDenied(permissions -> {
                    })
                    .start();
        }
    }


    /**
     * Ids are listed as raw numbers while the switch matches R.id constants, so a click reaches a
     * case only when its view id is in this list and also equals one of the case labels.
     */
    @OnClick({2131296850, 2131298068, 2131297770, 2131297810, 2131297811, 2131297796, 2131297793, 2131297816, 2131297764, 2131297829})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // -1 is Activity.RESULT_OK.
                setResult(-1);
                finish();
                break;
            case R.id.super_date:
                timePicker(superDate);
                break;
            case R.id.super_birthday:
                timePicker(superBirthday);
                break;
            case R.id.super_remark:
                String cp_name = superRemark.getRightString();
                // The dialog opens with empty text; what the user confirms comes back through
                // onFragmentInteraction(String), which calls updateNick.
                EditNickFragment.newInstance("修改备注", "").show(getSupportFragmentManager(), "updateNick");
                break;
            case R.id.super_user_report:
                getReport();

                break;
            case R.id.super_safe://跳转
                int bg_loves_rank = SpfUtils.getInt("bg_loves_rank");
                int half_view = SpfUtils.getInt("half_view");
                ActivityUtils.startActivity(SafeActivity.class);
                break;
            case R.id.tv_delete:
                intent.setClass(this, RelieveOtherActivity.class);
                // The unlink screen's result is handled under REQUESTION_CODE in onActivityResult.
                startActivityForResult(intent, REQUESTION_CODE);
                break;
        }
    }

    private void getReport() {
        // Menu items come from R.array.report; the chosen text and index are not read, so any
        // choice only shows the same acknowledgement dialog.
        String[] report = OtherHalfActivity.this.getResources().getStringArray(R.array.report);

        BottomMenu.show(OtherHalfActivity.this, report, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                //温馨提示
                CustomDialog.build(OtherHalfActivity.this, R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {


                        SuperButton sureBtn = v.findViewById(R.id.bt_sure);
                        TextView tv_desc = v.findViewById(R.id.tv_desc);
                        tv_desc.setText("我们已收到您的举报信息，将会在1个工作日内处理。");
                        sureBtn.setText("我知道了");
                        sureBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
            }
        })
                .setTitle("请选择举报原因")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();

    }

    /**
     * 设置生日
     */
    private void setHalfInfo(String time) {
        // The progress shown here is cleared in Finish, after either success or failure.
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("birth", time);
        // The success body is ignored because the picker has already written the new date into the
        // row; on failure a toast appears but the row keeps the chosen date.
        ApiService.POST_SERVICE(OtherHalfActivity.this, "https://api.example/api/user/cp_birth", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });

    }

    /**
     * 更新时间
     */
    private void updateCp_Date(String cp_date) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("cp_date", cp_date);
        // Unlike setHalfInfo, no progress is shown; on failure the toast appears and the row keeps
        // the picked value.
        ApiService.POST_SERVICE(this, "https://api.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {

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

    private void saveData(boolean b) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // When the switch reads false the current position is looked up: no fix gives the all-zero
        // array from getLocationLL and sends "0", and a fix sends "2" plus coordinates, with index
        // 1 as latitude and index 0 as longitude; a true switch sends "1" with no coordinates.
        if (!b) {
            double[] doubles = getLocationLL();
            if (doubles[1] == 0 && doubles[0] == 0) {
                map.put("is_share_position", "0");
            } else {
                map.put("is_share_position", "2");
                map.put("latitude", doubles[1] + "");
                map.put("longitude", doubles[0] + "");
            }

        } else {
            map.put("is_share_position", "1");
        }

        ApiService.POST_SERVICE(OtherHalfActivity.this, "https://api.example/api/user/replenishinfo", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // Stores b, the state just sent, then closes with RESULT_OK.
                if (!b) {
                    SpfUtils.putBoolean("open_location", false);
                } else {
                    SpfUtils.putBoolean("open_location", true);
                }
                setResult(-1);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /*
     * 获取定位信息
     */
    private double[] getLocationLL() {
        // Starts as {0.0, 0.0}, which is returned when there is no fix and which saveData reads as
        // "no position".
        double[] LL = new double[2];
        Location location = getLastKnownLocation();
        if (null != location) {
            // Longitude goes in first and latitude second, and the returned array replaces the
            // zero default.
            LL = CoordinateTransformUtil.wgs84tobd09(location.getLongitude(), location.getLatitude());
            return LL;
        } else {
            return LL;
        }
    }

    private Location getLastKnownLocation() {
        // getProviders(true) lists only enabled providers, and the network provider is preferred
        // over GPS when both are enabled.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;//获取网络定位信息
        } //如果是GPS
        else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;//获取GPS定位信息
        } else {
            // The toast tells the user that no location provider is available, and the null result
            // makes saveData send "0".
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M and later either fine or coarse permission is enough; with neither,
            // null comes back without prompting.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空则返回
            return location;
        }

        return null;
    }

    private void timePicker(final SuperTextView suertext) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        String rightString = suertext.getRightString();
        // The picker starts at the row's current value, e.g. "Y-MM-DD" splits into three numbers
        // and the month is reduced by one because Calendar months start at 0, so "07" becomes 6;
        // an empty row leaves the start at now, and text that does not split into three numeric
        // parts throws.
        if (!TextUtils.isEmpty(rightString)){
            String[] split = rightString.split("-");
            startDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));
        }

        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The row is updated before the request is sent, and the row's left label picks
                // the endpoint: the birthday label ("生日") posts to setHalfInfo, and every other
                // row posts the relationship date.
                suertext.setRightString(sdf.format(date));
                if ("生日".equals(suertext.getLeftString())) {
                    setHalfInfo(sdf.format(date));
                } else {
                    updateCp_Date(sdf.format(date));
                }
            }
        })
                .setDate(startDate)
                .setRangDate(null, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tv_title = v.findViewById(R.id.tv_title);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tv_title.setText(suertext.getLeftString());
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onTimeSelect with the wheel's date, so it must run
                            // before dismiss.
                            mTimePicker.returnData();
                            mTimePicker.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTimePicker.dismiss();
                        }
                    });
                }).setContentTextSize(19)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .isCyclic(false)
                .setDividerColor(0xCCCCCCFF)
                .build();
        mTimePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTION_CODE:
                // A result of 1 reports RESULT_OK upward and closes this screen, and UPDATE_CODE
                // is passed through as it is; any other result keeps the screen open.
                if (resultCode == 1) {
                    setResult(-1);
                    finish();
                }
                if (resultCode == UPDATE_CODE) {
                    setResult(UPDATE_CODE);
                    finish();
                }

                break;
        }
    }

    private void setListener() {
    }

    /**
     * 修改备注回调
     */
    @Override
    public void onFragmentInteraction(String text) {
        //请求接口
        updateNick(text);
    }

    private void updateNick(String friend_nickname) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("friend_nickname", friend_nickname);
        ApiService.POST_SERVICE(OtherHalfActivity.this, "https://api.example/api/user/editfriendnickname", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // The profile is reloaded so the remark row shows the saved name, and then the
                // same name is set as the friend alias keyed by half_Entity; the result of that
                // alias call is not observed.
                initData();
                Map<FriendFieldEnum, Object> fields = new HashMap<>();
                fields.put(FriendFieldEnum.ALIAS, friend_nickname);
                NIMClient.getService(FriendService.class)
                        .updateFriendFields(half_Entity, fields);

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

    @Override
    public void onFragmentInteraction() {
        // Opening the VIP payment screen is the only action this no-argument dialog callback
        // takes.
        ActivityUtils.startActivity(VipPayActivity.class);
    }
}
