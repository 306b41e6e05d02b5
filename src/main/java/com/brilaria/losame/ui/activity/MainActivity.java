/*
 * Runs the main screen: a pager of five fragments driven by a bottom tab strip, with the opening
 * tab picked from the launching intent. initViews sets things up in order: it reads the config
 * bean, builds the fragments and then the tabs that depend on them, registers a battery receiver
 * and an EventBus subscriber, and asks for storage permission before checking the server for a
 * newer version. onDestroy undoes both registrations, a static flag tracks whether the screen is
 * resumed, and a logout event or a quick double back press closes it.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.meituan.android.walle.WalleChannelReader;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.ApplyLast;
import com.brilaria.losame.bean.ClockLoveBean;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.MyViewPagerAdapter;
import com.brilaria.losame.custom.NoTouchViewPager;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.custom.SpecialTab;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.net.OkGoUpdateHttpUtil;
import com.brilaria.losame.receiver.PowerConnectionReceiver;
import com.brilaria.losame.receiver.TrackReceiver;
import com.brilaria.losame.ui.fragment.GuardTaFragment;
import com.brilaria.losame.ui.fragment.HomeFragment;
import com.brilaria.losame.ui.fragment.LoversSquareFragment;
import com.brilaria.losame.ui.fragment.MessageCenterFragment;
import com.brilaria.losame.ui.fragment.PersonalCenterFragment;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;
import com.yanzhenjie.permission.AndPermission;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NoTouchViewPager viewPager;
    @BindView(R.id.tab)
    PageNavigationView tab;

    /**
     * Pages in tab order: HomeFragment, LoversSquareFragment, GuardTaFragment,
     * MessageCenterFragment, PersonalCenterFragment; the tab items and the flag-to-index mapping
     * rely on this order.
     */
    private ArrayList<Fragment> fragments;

    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private ApplyLast.DataBean mApplyBean;

    /**
     * Read from the launching intent's "bean" extra in init and passed to HomeFragment; null when
     * the extra is missing.
     */
    private ConfigBean mConfigBean;

    /**
     * Static, so it is shared by all instances and readable without one; true only between
     * onResume and onPause.
     */
    public static boolean isForeground = false;

    public static final String MESSAGE_RECEIVED_ACTION = "com.brilaria.losame.MESSAGE_RECEIVED_ACTION";

    private NavigationController navigationController;
    private PowerConnectionReceiver powerConnectionReceiver;

    private App trackApp = null;
    private PowerManager.WakeLock wakeLock = null;
    private TrackReceiver trackReceiver = null;

    /**
     * Same string as the platform's application details settings action; used with a package URI
     * to open this app's system settings page.
     */
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Only logs: a status that will not log in again on its own gets one message, and the rest are
     * told apart by code, with any code not listed logged as an error state.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                xLog.e("userStatusObserver--登出");
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    xLog.e("userStatusObserver--当前网络不可用");
                } else if (code == StatusCode.UNLOGIN) {
                    xLog.e("userStatusObserver--未登录");
                } else if (code == StatusCode.CONNECTING) {
                    xLog.e("userStatusObserver--连接中");
                } else if (code == StatusCode.LOGINING) {
                    xLog.e("userStatusObserver--登录中");
                } else {
                    xLog.e("userStatusObserver--异常");
                }
            }
        }
    };
    /**
     * Time of the last unconfirmed back press; 0 means none yet, so the first press always falls
     * outside the one-second window.
     */
    private long mLastBackTime = 0;
    /**
     * Installed version code, filled by update and compared with the server's android_version.
     */
    private int NewVersionCode = 0;
    /**
     * Set from the server's isForceUpdate while parsing the update reply and passed on as the
     * update's constraint flag.
     */
    private boolean isUpdate = false;

    @Override
    protected int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onUIReady() {
        StatusUtil.setSystemStatus(this, true, false);//白底黑字
    }

    @Override
    public void initViews() {
        // Must run before initFragments because HomeFragment is created with mConfigBean.
        init();
        if (SpfUtils.getInt("lock_status") != 0) {
            getPwdLock();
        }
        // Fragments are built before initView, which sizes the pager's offscreen limit and its
        // adapter from this list.
        fragments = initFragments();
        initView();
        initPush();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**
         * 设置充电状态广播接受者
         */
        IntentFilter iFilter = new IntentFilter();// 创建意图过滤器
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);// 给意图过滤器添加动作
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered and then each change; it stays registered until
        // onDestroy.
        powerConnectionReceiver = new PowerConnectionReceiver();
        // 注册一个广播，用来接收Intent.ACTION_BATTERY_CHANGED这个动作
        registerReceiver(powerConnectionReceiver, iFilter);
        // The check avoids the exception EventBus throws when a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requests storage permission; the update check starts only once it is granted, and a
        // denial skips it.
        initNim();
        ShortcutBadger.removeCount(this); //清除角标
        registerObservers(true);
    }


    private void init() {
        mConfigBean = (ConfigBean) getIntent().getSerializableExtra("bean");
    }


    private void initNim() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    update();
                })
                .onDenied(permissions -> {

                })
                .start();
    }

    private void initView() {
        PageNavigationView.CustomBuilder builder = tab.custom();
        // Five items, one per fragment, in the same order as initFragments, so tab index i shows
        // page i.
        builder.addItem(newItem(R.drawable.nav_we, R.drawable.nav_we_sel, "我们"))
                .addItem(newItem(R.drawable.nav_find, R.drawable.nav_find_sel, "社区"))
                .addItem(newItem(R.drawable.nav_guard, R.drawable.nav_guard_sel, "守护"))
                .addItem(newItem(R.drawable.nav_dynamic, R.drawable.nav_dynamic_sel, "消息"))
                .addItem(newItem(R.drawable.nav_center, R.drawable.nav_center_sel, "我的"));
        navigationController = builder.build();
        // With a limit equal to the page count, every page is kept alive once created instead of
        // being destroyed when it is far from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());  // 避免被回收
        // With this behavior only the visible fragment is resumed; the others stay started while
        // off screen.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(adapter);
        navigationController.setupWithViewPager(viewPager);
        // The "flag" extra picks the opening tab: 10000 gives index 0, 10001 index 1, 10002 index
        // 3 (MessageCenterFragment) and 10003 index 2 (GuardTaFragment); any other value,
        // including the default 0, changes nothing.
        int type = getIntent().getIntExtra("flag", 0);
        if (type == 10000) {
            navigationController.setSelect(0);
        } else if (type == 10001) {
            navigationController.setSelect(1);
        } else if (type == 10002) {
            navigationController.setSelect(3);
        } else if (type == 10003) {
            navigationController.setSelect(2);
        }
        // Added after the initial setSelect, so only later tab changes reach it; the first tab
        // gets the status bar style also set in onUIReady, every other tab the alternate style.
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (index == 0) {
                    StatusUtil.setSystemStatus(MainActivity.this, true, false);//白底黑字
                } else {
                    StatusUtil.setSystemStatus(MainActivity.this, true, true);//黑底白字
                }
            }
        });
    }

    private void getClockLove() {
        xLog.d("getClockLove--------");
        // Shows a dialog with a text view and two buttons; the confirm button sends the text and
        // closes, the close button only dismisses.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.fragment_love_clock_dialog, R.style.dialog_lhp, (dialogview, dialog) -> {
            TextView mTvDesc = dialogview.findViewById(R.id.tv_desc);
            ImageView mIvBt = dialogview.findViewById(R.id.iv_bt);
            ImageView mIv_close = dialogview.findViewById(R.id.iv_close);
            mIvBt.setOnClickListener(v -> {
                // The text is read synchronously inside clockLove before the request is sent, so
                // closing the dialog right after the call does not lose it.
                clockLove(mTvDesc);
                dialog.close();
            });
            mIv_close.setOnClickListener(v -> {
                dialog.close();
            });
        });
    }

    private void clockLove(TextView tv) {
        // The request carries the stored token and the dialog's text as the content field.
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("content", tv.getText().toString());
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/clock", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int pos, JSONObject json, String msg) {
                ClockLoveBean clockLoveBean = GsonUtils.jsonToBean(json.toString(), ClockLoveBean.class);
                // Success needs both a parsed body and code 1, which posts Lovers_clock_Flag on
                // EventBus; otherwise the server's message is shown as a toast.
                if (clockLoveBean != null && clockLoveBean.code == 1) {
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_clock_Flag));
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int pos, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private ArrayList<Fragment> initFragments() {
        ArrayList<Fragment> list = new ArrayList<>();    //创建要添加Fragment的数据源，并创建对应的Fragment并添加进数据源
        // The "type" extra goes only to HomeFragment; 0 when absent.
        int type = getIntent().getIntExtra("type", 0);
        list.add(HomeFragment.newInstance(mConfigBean, type));
        list.add(new LoversSquareFragment());
        list.add(new GuardTaFragment());
        list.add(new MessageCenterFragment());
        list.add(new PersonalCenterFragment());
        return list;
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {

        // Each tab shows one icon when idle and the other when checked, along with its label.
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(0xff999999);
        mainTab.setTextCheckedColor(0xFFFC546D);
        return mainTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        // Only the logout flag is handled; any other event posted on the bus is ignored here.
        if (message.getType() == EventMsgFlag.User_Out_Flag) {
            xLog.e("msg.getType()--------");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in initViews; the receiver must be unregistered too, or the
        // system reports it as leaked.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(powerConnectionReceiver);
        registerObservers(false);
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart close the screen. Example: a press at 5000 ms shows
        // the toast and stores 5000; one at 5600 ms gives 600 and finishes; one at 6200 ms instead
        // gives 1200 and shows the toast again.
        if (System.currentTimeMillis() - mLastBackTime < 1000) {
            finish();
        } else {
            mLastBackTime = System.currentTimeMillis();
            Toast.makeText(this, "请再确认一次", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the GPS location provider is enabled.
     */
    private boolean openGPSSettings() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void initPush() {
        // When notifications are off, a dialog offers to open this app's system settings where
        // they can be turned on.
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled(); //检查是否已开启推送
        if (!isEnabled) { //未开启：检查手机系统设置自定义弹框提醒开启
            setNotification();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void setNotification() {
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("开启推送");
        selfDialog.setMessage("发现您没有开启推送功能,有可能会错过很多消息哦,是否去开启？");
        selfDialog.setYesOnclickListener("去开启", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The "package" URI names this app, so the settings page opened is its own details
                // screen.
                Intent intent = new Intent().setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", MainActivity.this.getApplicationContext().getPackageName(), null));
                startActivity(intent);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }


    private void registerObservers(boolean register) {
    }

    private void update() {
        //获取当前app version code
        NewVersionCode = AppUpdateUtils.getVersionCode(MainActivity.this);
        WalleChannelReader.getChannel(getApplicationContext());
        // The request body carries no parameters.
        final Map<String, String> params = new HashMap<>();
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new OkGoUpdateHttpUtil())
                //更新地址
                .setUpdateUrl("https://app.example/api/global/update")
                .setPost(true)
                .setParams(params)
                .hideDialogOnDownloading()
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        Log.e("updateApp---", json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int result = jsonObject.getInt("code");
                            // Only a reply with code 1 fills the bean; any other code returns it
                            // empty.
                            if (1 == result) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // android_version arrives as a string; a non-numeric value or a
                                // missing key throws, and the catch returns the still-empty bean,
                                // because every setter runs only after all fields are read.
                                int android_version = Integer.parseInt(dataObject.getString("android_version"));
                                String toUpdate = "No";
                                String apkUrl = dataObject.getString("updateUrl");
                                String updateMessage = dataObject.getString("updateMessage");
                                String newVersion = dataObject.getString("versionName");
                                int isForceUpdate = dataObject.getInt("isForceUpdate");
                                // Example: installed 12 and server "13" gives Yes; server "12" or
                                // lower leaves No.
                                if (android_version > NewVersionCode) {
                                    toUpdate = "Yes";
                                }
                                // Any non-zero isForceUpdate marks the update as forced.
                                if (isForceUpdate == 0) {
                                    isUpdate = false;
                                } else {
                                    isUpdate = true;
                                }
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(toUpdate)
                                        //（必须）新版本号，
                                        .setNewVersion(newVersion)
                                        //（必须）下载地址
                                        .setApkFileUrl(apkUrl)
                                        //（必须）更新内容
                                        .setUpdateLog(updateMessage)
                                        //是否强制更新，可以不设置
                                        .setConstraint(isUpdate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Called with the parsed bean when an update is available; shows the
                        // library's update dialog.
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


}
