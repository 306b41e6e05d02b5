/*
 * Shows a couple's sleep and wake alarm screen. It fetches both partners' sleep status from the
 * server and draws avatars, sleep animations, sleep durations and the current date and time. The
 * screen refreshes on every resume, on a Sleep_State_Alter EventBus event, after a successful
 * sleep or wake post, and when a custom notification with push_type 10008 arrives. A push_type of
 * 10007, or a "lovesClock" extra of "1" at launch, rings the alarm with looping sound, vibration
 * and a wake-up dialog. The notification observer is registered in initViews and removed in
 * onDestroy, which also releases the alarm player.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.HalfInfo;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.LovesClockBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.LovesTimeUtil;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Utils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseTsActivity;
import com.brilaria.losame.viewModel.LoversRankContract;
import com.brilaria.losame.viewModel.LoversRankPresenter;
import com.brilaria.losame.widget.GifView;
import com.brilaria.losame.widget.RippleImageView;
import com.brilaria.losame.widget.TipHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情侣闹钟
 */
public class LovesClockActivity extends BaseTsActivity<LoversRankContract.LoversRankPresenter> implements LoversRankContract.LoversRankView {

    /**
     * Overwritten in initViews with the "lovesClock" intent extra, so it becomes null when the
     * extra is absent. Only the value "1" rings the alarm at launch.
     */
    private String lovesClock = "0";
    /**
     * Last parsed response from the clock endpoint. The click handler reads it to choose between
     * sleeping and waking, and to check whether the partner can be woken. Until the first
     * successful parse it stays null, so those clicks do nothing.
     */
    private LovesClockBean clockBean;
    /**
     * Current user's profile, parsed from the "UserInfo" preference in initData. getLovesClock
     * draws nothing while this is null.
     */
    private InfoBean.DataBean mInfoBean;
    @BindView(R.id.ll_days_time)
    LinearLayout mDaysTime;

    //起床时间
    @BindView(R.id.tv_awaken)
    TextView mTvAwaken;
    //平台与ios时间
    @BindView(R.id.tv_sys_ios)
    TextView mTvSysIos;

    //当前时间
    @BindView(R.id.tv_lovers_time)
    TextView mTvLoversTime;
    //当前年月日与星期
    @BindView(R.id.tv_lovers_years)
    TextView mTvLoversYears;

    //我的闹钟头部
    @BindView(R.id.ll_my_top)
    LinearLayout mMyTop;
    //睡眠状态
    @BindView(R.id.ll_whether_sleep)
    LinearLayout mWhetherSleep;
    //我的睡眠时间
    @BindView(R.id.tv_my_sleep_time)
    TextView mTvMySleepTime;
    //我的头像
    @BindView(R.id.her_iv_header)
    CircularImageView mHerHeader;
    /**
     * Its wave animation runs only while MyStatus is 1.
     */
    @BindView(R.id.rippleImageView)
    RippleImageView mMyRippleView;


    /**
     * Made visible with the sleep animation only while MyStatus is 1; hidden otherwise.
     */
    @BindView(R.id.gif_my_asleep)
    GifView mMyAsleep;
    /**
     * Shows the partner's status text, set from HisStatus in getLovesClock.
     */
    @BindView(R.id.tv_hisName)
    TextView mTvHisName;
    //我的状态
    @BindView(R.id.tv_herName)
    TextView mTvHerName;


    //他的闹钟头部
    @BindView(R.id.ll_his_top)
    LinearLayout mHisTop;
    //他的睡眠时间
    @BindView(R.id.tv_her_sleep_time)
    TextView mTvHerSleepTime;
    //他的头像
    @BindView(R.id.his_iv_header)
    CircularImageView mHisHeader;
    /**
     * Its wave animation runs only while HisStatus is 1.
     */
    @BindView(R.id.ripple_his_view)
    RippleImageView mHisRippleView;

    /**
     * Partner's sleep animation, visible only while HisStatus is 1.
     */
    @BindView(R.id.gif_his_asleep)
    GifView mHisAsleep;


    //闹醒他
    @BindView(R.id.ll_whether_awaken)
    LinearLayout mWhetherAwaken;
    //我睡了
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;


    /**
     * Partner's phone number, filled in later by getClockLoversTime. The dialog's call button
     * reads it at tap time.
     */
    private String TelPhone;


    @Override
    public LoversRankContract.LoversRankPresenter createPresenter() {
        // Builds the presenter with this activity as its view.
        return new LoversRankPresenter(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_loves_clock;
    }

    @Override
    public void initViews() {
        // Lets the base activity finish its setup before the observer is registered and the launch
        // extra is read.
        super.initViews();

        // Registers the observer before the launch check, so pushes that arrive while the screen
        // is open are handled. onDestroy removes the same registration.
        registerSystemObserver(true);
        lovesClock = getIntent().getStringExtra("lovesClock");
        // The isEmpty check covers a missing extra, where getStringExtra returns null.
        if (!TextUtils.isEmpty(lovesClock)) {
            if ("1".equals(lovesClock)) {
                getPushMsg();
            }

        }

    }

    @Override
    public void initData() {
        // getLovesClock skips all rendering until this method has set mInfoBean.
        super.initData();
        String userInfo = SpfUtils.getString("UserInfo");
        xLog.e("UserInfo------" + userInfo);
        mInfoBean = GsonUtils.jsonToBean(userInfo, InfoBean.class).getData();

    }

    /**
     * Last push_type read from a notification. optInt gives 0 when the key is missing, and the
     * switch ignores 0.
     */
    private int push_type = 0;

    /**
     * Passing true subscribes commandObserver and passing false unsubscribes it. The same observer
     * instance is used both times, so the field must not be replaced between the two calls.
     */
    private void registerSystemObserver(boolean register) {
        xLog.d("mix--systemMessageObserver----------------");
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

    }

    /**
     * Parses the notification content as JSON and branches on push_type. For example, content
     * {"push_type":10008} calls getLovesClock, and 10007 rings the alarm. Any other code is
     * ignored, and malformed JSON is caught and only logged.
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            xLog.d("mix--commandObserver：" + message.getContent());
            try {
                JSONObject jsonObject = new JSONObject(message.getContent());
                push_type = jsonObject.optInt("push_type");
                switch (push_type) {
                    case 0:
                        break;
                    //闹钟
                    case 10007:
                        getPushMsg();
                        break;
                    //接受他发送的闹醒ta的闹钟
                    case 10008:
                        getLovesClock();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Sleep status of each side from the last fetch. Rendering treats 1 as asleep and any other
     * value as awake.
     */
    private int MyStatus = 0;
    private int HisStatus = 0;

    //获取闹钟
    private void getLovesClock() {
        // Sends a GET with the user's token. On success it needs both a response code of 1 and a
        // loaded profile before it updates the statuses, avatars and both sleep panels.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        ApiService.GET_SERVICE(LovesClockActivity.this, "https://server.example/api/v1/cp/clock", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {

                xLog.d("getLovesClock---------" + data.toString());
                // jsonToBean may yield null, which the next check turns into a silent no-op.
                clockBean = GsonUtils.jsonToBean(data.toString(), LovesClockBean.class);
                if (clockBean != null) {
                    if (clockBean.code == 1) {
                        if (mInfoBean != null) {
                            MyStatus = clockBean.data.mine.status;
                            HisStatus = clockBean.data.other.status;

                            xLog.e("MyStatus---" + MyStatus + "--HisStatus--" + HisStatus);
                            // Avatar paths are appended directly to this stored upload_domain
                            // prefix.
                            String upLoadAddr = SpfUtils.getString("upload_domain");

                            // The partner's options have no error placeholder. The user's own
                            // options fall back to normal_header when loading fails.
                            RequestOptions options1 = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                            RequestOptions options = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).diskCacheStrategy(DiskCacheStrategy.ALL);


                            Glide.with(getContext())
                                    .load(upLoadAddr + mInfoBean.getHead_portrait())
                                    .apply(options)
                                    .into(mHerHeader);
                            // The partner avatar loads only when has_cp is 1. Otherwise the view
                            // keeps whatever image it already had.
                            if (mInfoBean.getHas_cp() == 1) {
                                Glide.with(getContext())
                                        .load(upLoadAddr + mInfoBean.getCp_head_portrait())
                                        .apply(options1)
                                        .into(mHisHeader);
                            }

                            xLog.e("duration--------" + clockBean.data.mine.duration);

                            //我是否睡了
                            if (MyStatus == 1) {
                                mTvHerName.setText("我睡了");
                                mTvSleep.setText("我醒了");
                                mMyRippleView.startWaveAnimation();
                                mMyAsleep.setVisibility(View.VISIBLE);
                                mMyAsleep.setMovieResource(R.raw.lovers_shui_mian);
                                mTvMySleepTime.setVisibility(View.VISIBLE);
                                mDaysTime.setBackgroundResource(R.mipmap.bg_clock_black);
                                // The server's duration is shown as it comes, after the "睡了"
                                // prefix.
                                String str = "睡了" + clockBean.data.mine.duration;
                                mTvMySleepTime.setText(str);
                                mTvSysIos.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mMyRippleView.stopWaveAnimation();
                                mMyAsleep.setVisibility(View.GONE);
                                mTvMySleepTime.setVisibility(View.INVISIBLE);
                                mTvHerName.setText("清醒中");
                                mTvSleep.setText("我睡了");
                                mTvSysIos.setTextColor(Color.parseColor("#EA4146"));
                                mDaysTime.setBackgroundResource(R.mipmap.bg_clock_white);
                            }
                            //他是否睡了
                            if (HisStatus == 1) {
                                mHisRippleView.startWaveAnimation();
                                mHisAsleep.setVisibility(View.VISIBLE);
                                mHisAsleep.setMovieResource(R.raw.lovers_shui_mian);
                                mTvHisName.setText("我睡了");
                                mTvHerSleepTime.setVisibility(View.VISIBLE);
                                String str = "睡了" + clockBean.data.other.duration;
                                mTvHerSleepTime.setText(str);
                                mWhetherAwaken.setBackgroundResource(R.drawable.bt_shape_bright_red);
                            } else {
                                mHisRippleView.stopWaveAnimation();
                                mHisAsleep.setVisibility(View.GONE);
                                mTvHerSleepTime.setVisibility(View.INVISIBLE);
                                mWhetherAwaken.setBackgroundResource(R.drawable.bt_shape_bright_es);
                                mTvHisName.setText("清醒中");
                            }
                            // Time and date are only written on each fetch. They do not tick
                            // between refreshes.
                            mTvLoversTime.setText(LovesTimeUtil.getStrTimes(System.currentTimeMillis()));
                            mTvLoversYears.setText(LovesTimeUtil.getStr(System.currentTimeMillis()) + " " + LovesTimeUtil.getDayOfWeek(new Date()));
                        }
                    }
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                // Failed fetches only show the server message. The panels keep their previous
                // state.
                toast(msg);
            }
        });

    }

    @OnClick({R.id.ll_whether_awaken, R.id.ll_whether_sleep, R.id.iv_break})
    public void onViewClicked(View view) {
        // Each action button does something only when IsFastUtils.isFastClick() returns true.
        switch (view.getId()) {
            case R.id.ll_whether_awaken:
                if (IsFastUtils.isFastClick()) {

                    if (clockBean != null) {
                        if (clockBean.code == 1) {
                            // Does nothing unless the cached response shows the partner as asleep.
                            if (clockBean.data.other.status == 1) {

                                getClockLoversTime();
                            }
                        }
                    }

                }
                break;
            //睡觉
            case R.id.ll_whether_sleep:
                if (IsFastUtils.isFastClick()) {

                    if (clockBean != null) {
                        if (clockBean.code == 1) {
                            // Decides from the cached response, not the screen text. A status of 0
                            // posts sleep, and any other value posts wake.
                            if (clockBean.data.mine.status == 0) {
                                getSleep();
                            } else {
                                getAwaken();
                            }

                        }
                    }
                }
                break;
            case R.id.iv_break:
                // The back button closes the screen. onDestroy then unregisters the observer and
                // releases the player.
                finish();
                break;
        }
    }


    //获取闹铃情侣电话
    private void getClockLoversTime() {
        xLog.d("getClockLove--------");

        Map<String, String> params = new HashMap<>();
        // Sends a request for the partner's info. The dialog below is shown without waiting for
        // this request to finish.
        params.put("token", getToken());
        ApiService.GET_SERVICE(LovesClockActivity.this, "https://server.example/api/user/ob_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {

                // On success, stores the partner's phone. On failure, TelPhone keeps whatever it
                // held before, which may be null.
                HalfInfo halfInfo = new Gson().fromJson(data.toString(), HalfInfo.class);
                xLog.e("getLoversPhone----" + data.toString() + "---phone---" + halfInfo.getDate().getPhone());
                TelPhone = halfInfo.getDate().getPhone();

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });

        // The dialog opens at once, so the call option uses whatever TelPhone holds at the moment
        // it is tapped, and does nothing while it is empty.
        DialogUtils.getInstance().showSimpleDialog(LovesClockActivity.this, R.layout.dialog_lovers_clock, R.style.dialog_lhp, (view, utils) -> {
            ImageView mTelephone = (ImageView) view.findViewById(R.id.iv_telephone_up);
            ImageView mialogAlarm = (ImageView) view.findViewById(R.id.iv_alarm_up);


            // Closes the dialog whether or not a number was there to call.
            mTelephone.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(TelPhone)) {
                    getLoversPhone(TelPhone);
                }
                utils.close();
            });
            // Sends a wake alarm to the partner and closes the dialog. The result appears only as
            // a toast.
            mialogAlarm.setOnClickListener(v -> {
                getAwakenTa();
                utils.close();
            });


        });
    }

    /**
     * 起床闹钟响起
     */

    private void getPushMsg() {
        // Starts the looping alarm sound and vibration before the dialog is shown. In this class
        // the sound is stopped by the wake button, which also reports being awake to the
        // server, or when the screen is destroyed.
        startMusic();
        // Vibrates with a pattern of six entries that alternate between 800 and 1000 ms.
        TipHelper.Vibrate(LovesClockActivity.this, new long[]{800, 1000, 800, 1000, 800, 1000}, false);

        DialogUtils.getInstance().showSimpleDialog(LovesClockActivity.this, R.layout.dialog_lovers_clock_wake_up, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout wakeUp = (LinearLayout) view.findViewById(R.id.ll_whether_wake);
            GifView clockRang = (GifView) view.findViewById(R.id.gif_clock_rang);

            // Plays the ringing clock animation inside the wake-up dialog.
            clockRang.setMovieResource(R.raw.clock_rang);

            // One tap posts the wake status, stops the looping sound and dismisses the dialog. The
            // sound stops even if the wake request later fails.
            wakeUp.setOnClickListener(v -> {
                getAwaken();
                stopMusic();
                utils.close();
            });


        });

    }


    //手动睡了
    private void getSleep() {
        // Posts the sleep status (path suffix 1) with the user's token.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiService.POST_SERVICE(LovesClockActivity.this, "https://server.example/api/v1/cp/sleep/1", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("getSleep-----" + taskAwardBean.refresh_token);
                        //睡眠成功
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(500);
                                getLovesClock();
                            }
                        }).start();


                    }
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                // Only a toast reports a failure. clockBean is left unchanged, so the next tap
                // again tries to sleep.
                ToastUtils.showToast(msg);
            }
        });
    }

    //手动起床
    private void getAwaken() {
        // Posts the wake status (path suffix 0). On success it refreshes at once, with no delay.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiService.POST_SERVICE(LovesClockActivity.this, "https://server.example/api/v1/cp/sleep/0", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("getAwaken-----" + taskAwardBean.refresh_token);
                        //刷新睡醒状态
                        getLovesClock();
                    }
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //闹醒他
    private void getAwakenTa() {
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Uses the same clock path as the fetch, but with POST, to send a wake alarm to the
        // partner.
        ApiService.POST_SERVICE(LovesClockActivity.this, "https://server.example/api/v1/cp/clock", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("getAwakenTa-----" + taskAwardBean.refresh_token);
                        // Confirms sending only when the response code is 1. Other codes show
                        // nothing.
                        ToastUtils.showToast("已发送");
                    }
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //弹出拨打电话菜单
    private void getLoversPhone(String telPhone) {
        // Offers a bottom menu with a single item that shows the number.
        xLog.d("TelPhone-----" + telPhone);
        // The dialog theme is applied before the menu is built so that the menu picks it up.
        DialogSetUtils.getDialogSetTheme();
        BottomMenu.show(this, new String[]{"拨打号码 " + telPhone}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // Index 0 is the only item, so selecting it places the call through
                // Utils.getCallPhone.
                if (index == 0) {
                    Utils.getCallPhone(LovesClockActivity.this, telPhone);

                }
            }
        }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16)).setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18)).setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
    }

    /**
     * EventBus事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {
        // Only Sleep_State_Alter triggers a refresh. Other event types are ignored.
        switch (eventMessage.getType()) {
            case EventMsgFlag.Sleep_State_Alter:
                getLovesClock();
                break;

        }
    }


    /**
     * Null when no alarm player exists. stopMusic resets it to null after releasing it.
     */
    private MediaPlayer mediaPlayer = null;

    private void startMusic() {
        // Creates the player only once and reuses it on later rings until stopMusic releases it.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.naozhong);
        }
        try {
            mediaPlayer.setLooping(true);//设置循环播放
            // Rewinds to the start so a repeated ring begins from the top and loops until stopped.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopMusic() {
        // Stop, release and reset to null in that order, so the next startMusic creates a fresh
        // player. A second call does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the clock every time the screen returns to the foreground, including the first
        // time it shows.
        getLovesClock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the notification observer registered in initViews and silences any alarm still
        // ringing.
        registerSystemObserver(false);
        stopMusic();
    }
}
