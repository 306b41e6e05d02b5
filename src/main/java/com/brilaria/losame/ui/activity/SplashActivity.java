/*
 * Splash screen that waits for the user to accept an agreement, then sets up the third-party SDKs,
 * fetches the global config and routes to the main or login screen. initViews checks the
 * first_open flag and either shows AgreeDialogFragment or goes straight to getInitSDK and
 * getConfig. The dialog calls back through agree() or exit(). A successful config response saves
 * its values and calls setStart, whose one-second timer decides the "open" flag and calls
 * goToMainActivity. commandObserver turns push payloads into screen launches through
 * openClickActivity, and the push_type it leaves behind changes what goToMainActivity does.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.lqr.emoji.IImageLoader;
import com.lqr.emoji.LQREmotionKit;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseSplashActivity;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.inter.AgreeDilogListener;
import com.brilaria.losame.mixpush.PushContentProvider;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nim.NimDemoLocationProvider;
import com.brilaria.losame.nim.SessionHelper;
import com.brilaria.losame.nimconfig.NimSDKOptionConfig;
import com.brilaria.losame.nimconfig.preference.Preferences;
import com.brilaria.losame.nimconfig.preference.UserPreferences;
import com.brilaria.losame.ui.fragment.AgreeDialogFragment;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.SharedPreferencesUtil;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.UniqueUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.DataCenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseSplashActivity implements AgreeDilogListener {
    /**
     * Set to true in onStop once the activity stops being visible.
     */
    private boolean mForceGoMain;
    /**
     * Login token read from SpfUtils under "token"; when it is null or empty, goToMainActivity
     * opens LoginNewActivity instead of MainActivity.
     */
    private String token;
    /**
     * Config JSON cached by an earlier run under "app_config", which getConfig overwrites after
     * each successful fetch.
     */
    private String configStr;
    /**
     * Parsed global config, null until getConfig succeeds; it is passed as the "bean" extra to
     * whichever screen goToMainActivity opens.
     */
    private ConfigBean configBean;
    /**
     * Handle for the one-second timer started in setStart; onDestroy disposes it so
     * goToMainActivity cannot fire after the activity is gone.
     */
    Disposable subscribe;
    /**
     * Created by initQiniu during getInitSDK and returned by getUploadManager; it stays null in
     * this process until the SDKs have been set up.
     */
    public static UploadManager uploadManager;
    //系统消息推送
    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            // Only logs the message and its content; no screen is opened from here.
            xLog.d("mix--systemMessageObserver" + message.toString() + message.getContent());
        }
    };

    @Override
    public void initViews() {
        super.initViews();
        // first_open is written only by agree(), so until the user accepts the agreement every
        // launch shows the dialog. Nothing else here runs before that, and the SDKs are
        // initialised only once the agreement is accepted, now or on an earlier start.
        boolean first_open = SharedPreferencesUtil.getBoolean("first_open", false);
        if (!first_open) {
            AgreeDialogFragment agreeDialogFragment = new AgreeDialogFragment();
            agreeDialogFragment.show(getSupportFragmentManager(), "fragment");
        } else {
            // The token is read before getConfig so that it is already set when the timer reaches
            // goToMainActivity.
            token = SpfUtils.getString("token");
            configStr = SpfUtils.getString("app_config");
            // The agreement was accepted on an earlier start, so the SDKs are set up as agree() does.
            getInitSDK();
            getConfig();

            // Set to true here and back to false in onDestroy, so the flag covers this activity's
            // lifetime on the already-agreed path.
            DemoCache.setMainTaskLaunching(true);
            // 注册监听
            registerSystemObserver(true);
        }
    }

    /**
     * 自定义系统通知监听
     *
     * @param register
     */
    private void registerSystemObserver(boolean register) {
        xLog.d("mix--systemMessageObserver----------------");
        // One boolean both adds and removes commandObserver: true here, false in onDestroy.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    /**
     * 自定义系统通知监听
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            xLog.d("mix--commandObserver：" + notification.getContent());
            // The notification content is expected to be a JSON object carrying a numeric
            // push_type.
            openClickActivity(notification.getContent());
        }
    };
    /**
     * Holds the push_type of the last parsed notification. It stays 0 when none arrived or the
     * field is missing, because optInt returns 0.
     */
    private int push_type = 0;

    private void openClickActivity(String content) {
        try {
            // Malformed content throws here, before push_type is assigned or any screen starts, so
            // the previous push_type is kept.
            JSONObject jsonObject = new JSONObject(content);
            push_type = jsonObject.optInt("push_type");

            // MainActivity is always started first, so the screens started below sit on top of it.
            // For example, {"push_type":10008} opens MainActivity and then LovesClockActivity. A
            // message with no push_type opens only MainActivity.
            Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
            intent1.putExtras(new Bundle());
            intent1.putExtra("type", 1);
            // Only these six types add flag 10002 to the MainActivity intent; every other type
            // leaves "flag" unset.
            if (push_type == 10006 || push_type == 10009 || push_type == 10010
                    || push_type == 10011 || push_type == 10012 || push_type == 10013) {
                intent1.putExtra("flag", 10002);
            }
            // CLEAR_TOP brings an existing MainActivity to the front and drops the activities
            // above it, instead of stacking a second copy.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            xLog.d("mix--commandObserver" + "：" + push_type);
            switch (push_type) {
                case 10008:
                    Intent intent = new Intent(SplashActivity.this, LovesClockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                // Opens the same screen as 10008, adding the extra lovesClock = "1".
                case 10007:
                    Intent red_intent = new Intent(SplashActivity.this, LovesClockActivity.class);
                    red_intent.putExtra("lovesClock", "1");
                    red_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(red_intent);
                    break;
                case 10004:
                    // No further screen starts for 10004; subscribers receive the Add_Lovers_Ta
                    // event over EventBus instead.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Add_Lovers_Ta));
                    break;
                case 10014:
                    Intent loves_plan_intent = new Intent(SplashActivity.this, PunchClockActivity.class);
                    loves_plan_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loves_plan_intent);
                    break;
                case 10015:
                    Intent loves_diary_intent = new Intent(SplashActivity.this, LoversDiaryActivity.class);
                    loves_diary_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loves_diary_intent);
                    break;
                case 10016:
                    Intent loves_photo_intent = new Intent(SplashActivity.this, LoversPhotoActivity.class);
                    loves_photo_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loves_photo_intent);
                    break;
                default:
                    // Any other value, including 0, leaves MainActivity as the only screen opened.
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取配置信息
     */
    private void getConfig() {
        // POST with an empty parameter map; the listener below handles the response.
        ApiService.POST_SERVICE_DATA(this, "https://app.example/api/global/config", new HashMap<>(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The whole data object is mapped onto ConfigBean; fields missing from the
                // response keep their defaults.
                configBean = new Gson().fromJson(data.toString(), ConfigBean.class);
                if (configBean != null) {
                    xLog.e("getConfig------" + data.toString());
                    // Navigation starts one second later, after the values below are saved.
                    setStart(configBean);
                    // The raw JSON and selected fields are stored under these SpfUtils keys so
                    // that they can be read back later without a network call.
                    SpfUtils.saveString("app_config", data.toString());
                    SpfUtils.putInt("get_point_rate", configBean.getDistance_save_rate());
                    SpfUtils.saveString("domain", configBean.getDomain());
                    SpfUtils.saveString("share_domain", configBean.getShare_domain());
                    SpfUtils.saveString("upload_domain", configBean.getUpload_domain());
                    SpfUtils.saveString("download_qrcode", configBean.getDownload_qrcode());
                } else {
                    toast(msg);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure only a toast is shown; setStart is not reached, so no navigation is
                // scheduled from this response.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    private void loginNim() {
        // The login needs both "entity" and "yx_token" from SpfUtils; the method returns before
        // calling NimUIKit if either is empty.
        String account = SpfUtils.getString("entity");
        String yx_token = SpfUtils.getString("yx_token");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(yx_token)) {
            xLog.e("loginNim--登录失败！--account或token为空");
            return;
        }
        LoginInfo info = new LoginInfo(account, yx_token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo param) {
                        xLog.e("loginNim--登录成功！");
                        DemoCache.setAccount(account);
                        Preferences.saveUserAccount(account);
                        // Saving the account and token in Preferences lets loginInfo() return them
                        // to NIMClient.init on the next start.
                        Preferences.saveUserToken(yx_token);
                        // 初始化消息提醒
                        initNotificationConfig();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Codes 302 and 404 get their own log line as token failures; every
                        // failure path only logs.
                        if (code == 302 || code == 404) {
                            xLog.e("loginNim--云信token登录失败！");
                        } else {
                            xLog.e("loginNim--登录失败！");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        xLog.e("loginNim--登录失败！");
                    }
                };
        NimUIKit.login(info, callback);
    }

    /**
     * 初始化消息提醒
     */
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // On the first run nothing is stored, so the DemoCache default is used and saved, and
        // later runs read the saved copy.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void goToMainActivity() {
        // An empty token always leads to LoginNewActivity, whatever push_type is.
        if (!TextUtils.isEmpty(token)) {
            // Finishes without a second start. openClickActivity has already
            // opened a screen for the push.
            if (push_type != 0) {
                finish();
                return;
            }
            // Flag 10003 marks a normal launch, as opposed to the 10002 set for some pushes in
            // openClickActivity.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("flag", 10003);
            intent.putExtra("bean", configBean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, LoginNewActivity.class);
            intent.putExtra("bean", configBean);
            startActivity(intent);
        }
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void setStart(ConfigBean configBean) {
        // interval(1, 0, SECONDS) waits one second before its first tick and take(1) keeps only
        // that tick, so accept runs once, on the main thread.
        subscribe = Observable.interval(1, 0, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The version code, despite the variable name, is compared as a string:
                        // code 25 with android_version "25" and l_switch 1 sets "open" to true;
                        // "25.0" or l_switch 0 sets it to false.
                        int versionName = AppUtils.getContextVersionCode();
                        xLog.e("setStart-----versionName---" + configBean.getAndroid_version());
                        if (configBean.getL_switch() == 1 && String.valueOf(versionName).equals(configBean.getAndroid_version())) {
                            SpfUtils.putBoolean("open", true);
                        } else {
                            SpfUtils.putBoolean("open", false);
                        }
                        goToMainActivity();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending timer, so a splash screen closed within the first second never
        // navigates.
        if (subscribe != null) {
            subscribe.dispose();
        }
        DemoCache.setMainTaskLaunching(false);
        // 注销监听
        registerSystemObserver(false);
    }

    @Override
    public void exit() {
        // Declining clears lovers_guide first; only the agree button in the follow-up dialog sets
        // it again.
        SharedPreferencesUtil.putBoolean("lovers_guide", false);
        disagreeAgreement();
    }

    private void disagreeAgreement() {
        DialogUtils dialogUtils = DialogUtils.getInstance();
        // The dialog offers three ways out: agree anyway, read the agreement again, or quit.
        dialogUtils.showSimpleDialog(this, R.layout.dialog_disagree_agreement, R.style.dialog_lhp, (view, utils) -> {
            SuperButton super_agree = view.findViewById(R.id.super_agree);
            SuperButton super_look = view.findViewById(R.id.super_look);
            SuperButton super_exit = view.findViewById(R.id.super_exit);

            // This path sets lovers_guide and first_open, so initViews skips the agreement on
            // the next launch.
            super_agree.setOnClickListener(view1 -> {
                utils.close();
                SharedPreferencesUtil.putBoolean("lovers_guide", true);
                SharedPreferencesUtil.putBoolean("first_open", true);
                // The token is read here because initViews skipped reading it when it showed the
                // agreement dialog.
                token = SpfUtils.getString("token");
                getInitSDK();
                getConfig();
            });
            super_look.setOnClickListener(view1 -> {
                utils.close();
                // Reopening AgreeDialogFragment gives the user another chance to reach agree() or
                // exit().
                AgreeDialogFragment agreeDialogFragment = new AgreeDialogFragment();
                agreeDialogFragment.show(getSupportFragmentManager(), "fragment");
            });
            super_exit.setOnClickListener(view1 -> {
                utils.close();
                // Quitting leaves first_open unset, so the agreement appears again on the next
                // launch.
                finish();
            });
        });
    }

    @Override
    public void agree() {
        // Saving first_open makes initViews take the direct path on later launches.
        SharedPreferencesUtil.putBoolean("first_open", true);
        getInitSDK();
        getConfig();
    }

    private void getInitSDK() {
        JPushInterface.setDebugMode(false);    // 关闭日志
        // JPush is given the application context, so it does not hold on to this activity.
        JPushInterface.init(App.getAppContext());        // 初始化 JPush
        // The map SDK must be initialised before BMapManager is created below.
        initViewLocation(this.getApplicationContext());
        //网络请求框架初始化
        initOkGO();
        // 初始化上传配置
        initQiniu();
        initEngineManager(App.getAppContext());
        AppUtils.init(App.getAppContext());
        // The Huawei and OPPO push setup runs only in the main process; other app processes skip
        // it.
        if (NIMUtil.isMainProcess(App.getAppContext())) {
            ActivityMgr.INST.init(App.getAppContext());
            //OPPO
            HeytapPushManager.init(App.getAppContext(), true);
        }
        // 初始化网易云信
        initNim();
        //图片显示
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        // 数据保存
        DataCenter.init();
        //视频播放器
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        //表情
        LQREmotionKit.init(App.getAppContext(), new IImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Emoji images load through Glide, centre-cropped, with every cache level enabled.
                Glide.with(context).load(path).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        });
    }

    /******************************定位********************************/

    public BMapManager mBMapManager = null;

    public void initEngineManager(Context context) {
        // Only one BMapManager is created; later calls keep the first instance.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(SplashActivity.this) + "/app";
        return options;
    }

    private void initViewLocation(Context context) {
        SDKInitializer.initialize(context);
        // Coordinates exchanged with the Baidu map SDK use BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    public static UploadManager getUploadManager() {
        return uploadManager;
    }


/****************************************自有服务器配置 *****************************************/

    /**
     * 初始化七牛
     */
    private void initQiniu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时90秒
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时90秒
                .zone(FixedZone.zone0)        // 设置区域
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * 网络请求初始化
     */
    private void initOkGO() {
        // Walle reads the channel packed into the APK and falls back to "vivo" when the APK
        // carries none.
        String channel = WalleChannelReader.getChannel(this.getApplicationContext(), "vivo");
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-usertype", "1");
        headers.put("X-package", "we");
        headers.put("X-terminal", "android");//android参数
        headers.put("X-source", channel);//渠道变参
        headers.put("X-version", AppUtils.getContextVersionName());//版本号
        // The time is formatted once here, and because the headers are added as common headers
        // once, every request sends this same value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        headers.put("X-time", format.format(new Date()));
        headers.put("X-devicenumber", UniqueUtils.getDevicenumber());
        // The sign is computed from the headers assembled so far, so it has to be added last; a
        // header put after it would not be covered.
        headers.put("X-sign", App.getSign(headers));
        //必须调用初始化
        OkGo.getInstance().init(App.getAppContext())
                //全局统一的头信息
                .addCommonHeaders(headers);
    }

    /****************************************网易云信*****************************************/
    private void initNim() {
        DemoCache.setContext(this);
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(this);
        try {
            // A null loginInfo() means the SDK starts without auto-login. NoClassDefFoundError is
            // caught and logged so that startup continues even if this SDK cannot load.
            NIMClient.init(this, loginInfo(), options);
        } catch (NoClassDefFoundError e) {
            xLog.e("NoClassDefFoundError--" + e.toString());
        }

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(App.getAppContext())) {
            ActivityMgr.INST.init(App.getAppContext());
            PinYin.init(this);
            PinYin.validate();
            initUiKit();
            // 初始化消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        }
    }

    // 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
    private LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // DemoCache gets the lowercased account, while the LoginInfo keeps the account as
            // stored.
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initUiKit() {
        // 初始化 UIKit
        NimUIKit.init(App.getAppContext(), buildUIKitOptions());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 离线推送的内容和点击数据
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());
    }

    @Override
    protected int getContentResId() {
        // BaseSplashActivity inflates this layout for the splash screen.
        return R.layout.activity_splash;
    }

}
