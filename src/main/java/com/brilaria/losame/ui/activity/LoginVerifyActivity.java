/*
 * Runs the second step of phone login. It shows the number passed in the "isMobile" extra, starts
 * the captcha countdown and fetches the two agreement texts, and it swaps the countdown for the
 * next button once the code input reports a complete code. Tapping next posts the phone, captcha
 * and device details to the verify endpoint. When is_new_user is 2, it calls getConfig, stores
 * token, entity and yx_token, logs into NIM and sets the JPush alias. For any other value it opens
 * InfoRegisterActivity for a result. getConfig's success path and every NIM callback outcome call
 * finish.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.LoginBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.Contacts;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nimconfig.preference.Preferences;
import com.brilaria.losame.nimconfig.preference.UserPreferences;
import com.brilaria.losame.ui.activity.login.InfoRegisterActivity;
import com.brilaria.losame.utils.CaptchaTimeCount;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.SystemUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.phonecode.FocusPhoneCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyActivity extends BaseAllActivity {

    /**
     * Request code passed with the InfoRegisterActivity launch in loadLogin.
     */
    private static final int REQUESTION_CODE = 101;

    @BindView(R.id.fp_vCode)
    FocusPhoneCode fpCode;
    @BindView(R.id.tv_user_mobile_yd)
    TextView userMobile;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.iv_next_login)
    ImageView ivNextLogin;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountNum;
    @BindView(R.id.tv_getCode_verify)
    TextView tvGetCode;

    /**
     * Countdown bound to tvGetCode. It is started in initViews and after each successful send,
     * reset when a send fails, and cancelled in onDestroy.
     */
    private CaptchaTimeCount mCaptchaTimeCount;

    /**
     * Phone number from the "isMobile" extra. It is displayed, sent to the send and verify
     * endpoints, saved under "mobile", and its first three characters are parsed for the JPush
     * alias sequence.
     */
    private String isMobile;
    /**
     * Agreement contents, null until getAgreement succeeds. While a field is null, tapping its
     * link does nothing.
     */
    private String registerAgreement,privacyAgreement;
    /**
     * 登录请求对象
     */
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.login_or_register_title));
        tb.showTitleContent();
        tb.hiddenSanjiaoImg();
        tb.hiddenImgTitle();
        tb.showBackImg();
        tb.hiddenRightTxt();

        //获取手机号
        isMobile = getIntent().getStringExtra("isMobile");
        xLog.e("isMobile---------" + isMobile);
        userMobile.setText(isMobile);
        // The countdown starts as soon as the screen opens, before any send is made from this
        // screen.
        mCaptchaTimeCount = new CaptchaTimeCount(Contacts.MILLIS_IN_TOTAL, Contacts.COUNT_DOWN_INTERVAL, tvGetCode, this);
        mCaptchaTimeCount.start();
    }

    @Override
    public void initData() {
        super.initData();
        // Two separate requests run here. The type value decides which of the two agreement fields
        // the response fills.
        getAgreement("hyzcxy");
        getAgreement("hyysxy");
        // onInput hides and disables the next button, and onSuccess shows and enables it. The
        // button therefore only works after the code input reports a finished code.
        fpCode.setOnInputListener(new FocusPhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String phoneCode) {//点击完成获取到输入的验证码
                rlCountNum.setVisibility(View.GONE);
                ivNextLogin.setVisibility(View.VISIBLE);
                ivNextLogin.setEnabled(true);
                ivNextLogin.setImageResource(R.mipmap.img_login_next_yes);

            }

            @Override
            public void onInput() {//输入时
                ivNextLogin.setVisibility(View.GONE);
                rlCountNum.setVisibility(View.VISIBLE);
                ivNextLogin.setEnabled(false);
            }
        });
    }

    /**
     * One handler for all four clicks, dispatched by view id.
     */
    @OnClick({R.id.iv_next_login, R.id.tv_getCode_verify, R.id.tv_privacy, R.id.tv_register})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //下一步
            case R.id.iv_next_login:
                loadLogin();
                break;
            //获取验证码
            case R.id.tv_getCode_verify:
                getCode();
                break;
            //隐私协议
            case R.id.tv_privacy:
                if (privacyAgreement != null){
                    intent = new Intent(this,HtmlActivity.class);
                    intent.putExtra("title","隐私协议");
                    intent.putExtra("link",privacyAgreement);
                    startActivity(intent);
                }
                break;
            //用户协议
            case R.id.tv_register:
                if (registerAgreement != null){
                    intent = new Intent(this,HtmlActivity.class);
                    intent.putExtra("title","用户协议");
                    intent.putExtra("link",registerAgreement);
                    startActivity(intent);
                }
                break;
            default:break;
        }
    }

    /**
     * Posts identity=type and reads the "content" string from the returned data. "hyzcxy" fills
     * registerAgreement and any other type fills privacyAgreement. A JSON error is only printed,
     * and a failed request is ignored, so the field stays null in both cases.
     */
    private void getAgreement(final String type) {
        Map<String,String> map = new HashMap<>();
        map.put("identity",type);
        ApiService.POST_SERVICE_DATA(this, "https://api.service.example/api/protocol/content", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                try {
                    xLog.Log_i("getAgreement----",data.toString());
                    if ("hyzcxy".equals(type)){
                        registerAgreement = data.getString("content");
                    }else {
                        privacyAgreement = data.getString("content");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * Asks the server to send an SMS to isMobile. On success it shows the server message and
     * restarts the countdown. On failure it resets the countdown so the user can retry, then shows
     * the message.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", isMobile);
        ApiService.POST_SERVICE(this, "https://api.service.example/api/sms/send", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                toast(msg);
                mCaptchaTimeCount.start();
            }

            @Override
            public void requestFailure(int code, String msg) {
                mCaptchaTimeCount.reset();
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void loadLogin() {
        // An empty code stops here with a toast and no request is made.
        if (TextUtils.isEmpty(fpCode.getPhoneCode())) {
            toast("请填写验证码");
            return;
        }
               /*     验证码登录参数
         phone    手机号
         captcha  验证码
         invite_code 邀请码
         device_model 设备型号
         system       系统版号
         source       android/ios*/
        Map<String, String> map = new HashMap<>();
        map.put("phone", isMobile);
        map.put("captcha", fpCode.getPhoneCode());
        // invite_code is always this fixed string.
        map.put("invite_code", "YOUR_INVITE_CODE");
        // Built as brand, a hyphen, then model, for example "Brand-Model".
        map.put("device_model", SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
        map.put("source", "android");
        map.put("system", SystemUtil.getSystemVersion());
        ApiService.POST_SERVICE(this, "https://api.service.example/api/sms/verify", map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {

                // The whole data object is parsed into LoginBean, and its nested data holds
                // is_new_user, token, entity and yx_token.
                final LoginBean loginBean = new Gson().fromJson(data.toString(), LoginBean.class);
                LoginBean.DataBean dataBean = loginBean.getData();
                int newUser = dataBean.getIs_new_user();
                SpfUtils.saveString("mobile", isMobile);
                // The config bean from the incoming intent is only forwarded on the registration
                // path.
                ConfigBean c = (ConfigBean) getIntent().getSerializableExtra("bean");
                // Only the value 2 takes the direct path. Every other value goes to
                // InfoRegisterActivity with the full LoginBean.
                if (newUser == 2) {
                    // getConfig is called before the three credentials below are saved.
                    getConfig();
                    SpfUtils.saveString("token", dataBean.getToken());
                    SpfUtils.saveString("user_entity", dataBean.getEntity());
                    SpfUtils.saveString("yx_token", dataBean.getYx_token());
                    loginNim(dataBean.getEntity(), dataBean.getYx_token());
                    // The sequence is the integer of the first three characters, for example
                    // "13812345678" gives 138. A number shorter than three characters, or with a
                    // non-digit among them, throws here.
                    JPushInterface.setAlias(App.getContext(), Integer.parseInt(isMobile.substring(0,3)),dataBean.getEntity());
                } else {
                    Intent intent = new Intent(LoginVerifyActivity.this, InfoRegisterActivity.class);
                    intent.putExtra("login", loginBean);
                    intent.putExtra("bean",c);
                    startActivityForResult(intent, REQUESTION_CODE);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Posts an empty map to the global config endpoint. When maintenance is 1 it only shows the
     * maintenance message and stays on this screen. Otherwise it stores five config values, opens
     * MainActivity with the parsed bean and finishes.
     */
    private void getConfig() {
        Map<String, String> getConfigMap = new HashMap<>();
        ApiService.POST_SERVICE_DATA(this, "https://api.service.example/api/global/config", getConfigMap, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                //解析公共配置接口
                ConfigBean result = new Gson().fromJson(data.toString(), ConfigBean.class);
                // A null parse result does nothing, so the screen stays open with no message.
                if (result != null) {
                    //维护提示
                    if (result.getMaintenance() == 1) {
                        ToastUtils.showToast(result.getMaintenance_msg());
                        return;
                    }
                    //储存配置
                    SpfUtils.putInt("get_point_rate", result.getDistance_save_rate());
                    SpfUtils.saveString("domain", result.getDomain());
                    SpfUtils.saveString("share_domain", result.getShare_domain());
                    SpfUtils.saveString("upload_domain", result.getUpload_domain());
                    SpfUtils.saveString("download_qrcode", result.getDownload_qrcode());
                    //如果状态是正常
                    Intent intent = new Intent(LoginVerifyActivity.this, MainActivity.class);
                    intent.putExtra("bean", result);
                    startActivity(intent);
                    finish();
                }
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

    /**
     * Logs into the NIM SDK with entity as the account and yx_token as the token. On success it
     * caches the account, persists both credentials and applies the notification settings before
     * finishing. Codes 302 and 404 only change the logged message. Failure and exception both
     * finish the screen too.
     */
    private void loginNim(final String account, final String token) {
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        DemoCache.setAccount(account);
                        saveLoginInfo(account, token);
                        // 初始化消息提醒配置
                        initNotificationConfig();
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 302 || code == 404) {
                            LogUtils.e("云信token登录失败！");

                        } else {
                            LogUtils.e("登录失败！");
                        }
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        finish();
                        LogUtils.e("登录失败！");
                    }
                };
        loginRequest = NimUIKit.login(info, callback);
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Applies the stored notification toggle. It then uses the stored status-bar config, or, when
     * none is stored, takes DemoCache's default and saves it so later calls find it in
     * preferences.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running after the screen is gone.
        if (mCaptchaTimeCount != null) {
            mCaptchaTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_verify;
    }

}
