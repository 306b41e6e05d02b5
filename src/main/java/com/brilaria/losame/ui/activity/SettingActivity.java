/*
 * Settings screen for the logged-in user. Every `onResume` posts the stored token to the
 * user-details endpoint and fills the mobile row and the push and lock switches from the result.
 * The result is kept in `mInfoBean`, which saving, birthday editing and logout all read. The lock
 * switch reacts only to user presses, opening the set or cancel screen; the refetch on return then
 * re-syncs it. Save sends the push flag only when it differs from the server value. Logout empties
 * the stored session keys, logs out of NIM and opens the login screen. Clearing the cache goes
 * through a confirmation dialog that calls back into `onFragmentInteraction`.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.receiver.TrackUtils;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.CacheUtil;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.SharedPreferencesUtil;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements CommonDialogFragment.OnFragmentInteractionListener {

    private static final int QUIT_RESULT_CODE = 101;
    /**
     * Request code for `InfoEditActivity`; a RESULT_OK reply triggers a details refetch.
     */
    private static final int REQUESTION_CODE = 10011;//生日和时间编辑
    /**
     * Request code for `UpdatePhoneActivity`; a RESULT_OK reply triggers a details refetch.
     */
    private static final int MOBILE_QUESTION_CODE = 1011;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.super_mobile)
    SuperTextView superMobile;
    @BindView(R.id.super_pwd)
    SuperTextView superPwd;
    @BindView(R.id.super_push)
    SuperTextView superPush;
    @BindView(R.id.super_clear)
    SuperTextView superClear;
    /**
     * Null until the first details response arrives. Saving, the birthday row and logout all check
     * for that before using it.
     */
    private InfoBean.DataBean mInfoBean;

    /**
     * Last known lock status, taken from the server or from the sticky event; any nonzero value
     * means the lock is on.
     */
    private int isLock;



    @Override
    protected int getContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("个性设置");
    }

    @Override
    public void initViews() {
        // Fills the cache-size row before the user can reach the clear-cache action.
        getCache();
        superPwd.setSwitchCheckedChangeListener((switchButton, isChecked) -> {
            xLog.e("superPwd---" + isChecked);
            // If the listener fires for a change made in code, such as the switch updates in
            // `initData`, the switch is not pressed and nothing is opened.
            if (!switchButton.isPressed()) {
                return;
            }
            // Checking the switch opens `PowerOnPwdSetActivity` to set a password, and unchecking
            // it opens `PwdCancelActivity`. Either screen runs only when `IsFastUtils.isFastClick`
            // returns true. The switch position is corrected by the refetch in `onResume`
            // afterwards.
            if (isChecked) { //true
                if(IsFastUtils.isFastClick()){
                    startActivity(new Intent(this, PowerOnPwdSetActivity.class));
                }
            } else { //false
                if(IsFastUtils.isFastClick()){
                    startActivity(new Intent(this, PwdCancelActivity.class));
                }
            }
        });

    }

    private void initData() {

        // Gson maps the whole response into `InfoBean`, and its data section becomes `mInfoBean`.
        // The view fields are then set from it.
        Map<String, String> param = new HashMap<>();
        param.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(SettingActivity.this, "https://app.example/api/user/details", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                InfoBean infoBean = new Gson().fromJson(response.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                superMobile.setRightString(mInfoBean.getPhone());
                // An `is_push` value of 1 turns the switch on; any other value turns it off.
                superPush.setSwitchIsChecked(mInfoBean.getIs_push() == 1);

                isLock = mInfoBean.lock_status;
                // Any nonzero `lock_status` checks the switch. For example, a status of 2 shows
                // the lock as enabled.
                if (mInfoBean.lock_status != 0) {
                    superPwd.setSwitchIsChecked(true);
                } else {
                    superPwd.setSwitchIsChecked(false);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume re-syncs the switches and phone number after returning from
        // the lock, password or phone screens.
        initData();
    }

    private void getLiveEventBus() {
        // The observer is sticky, so the last value posted under "10005" is delivered as soon as
        // it attaches. That value then updates `isLock` and the lock switch the same way
        // `initData` does.
        LiveEventBus.get().with("10005", Integer.class).observeSticky(this, integer -> {
            xLog.e("LiveDataBus--SettingActivity--" + String.valueOf(integer));
            isLock = integer;
            if (isLock != 0) {
                superPwd.setSwitchIsChecked(true);
            } else {
                superPwd.setSwitchIsChecked(false);
            }
        });
    }

    /**
     * Shows the total size from `CacheUtil` in the clear-cache row; any exception instead shows a
     * toast saying the cache failed to load.
     */
    private void getCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    superClear.setRightString(CacheUtil.getTotalCacheSize(SettingActivity.this) + "");
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "加载缓存失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }).run();
    }

    private void saveData() {
        // The HUD is shown before the null check, so the early-return path has to dismiss it
        // itself.
        showHD();
        if (mInfoBean == null) {
            ToastUtils.showToast("获取数据失败！");
            dismissHD();
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("token", getToken());
        // Only changed values are sent. For example, if the server value is 1 and the switch is
        // off, `isPush` becomes 0 and "0" is sent. If nothing changed, only the token is posted.
        int isPush = superPush.getSwitchIsChecked() ? 1 : 0;

        if (mInfoBean.getIs_push() != isPush) {
            param.put("is_push", isPush == 0 ? "0" : "1");
        }
        ApiService.POST_SERVICE(this, "https://app.example/api/user/replenishinfo", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // Success reports RESULT_OK to the caller and closes the screen. Failure only
                // toasts and keeps the screen open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                // The HUD is dismissed here rather than in the success or failure branch.
                dismissHD();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.super_writeOff, R.id.ll_quit_login, R.id.tv_save, R.id.super_clear, R.id.super_user_date, R.id.super_push, R.id.super_mobile,
            R.id.super_about, R.id.super_tutorial, R.id.super_blacklist_set})
    public void onViewClicked(View view) {
        // One intent is shared by the cases that call `setClass` on it; the other cases ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.super_writeOff:
                //--注销账号
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(WriteOffActivity.class);
                }
                break;
            case R.id.iv_back:
                //返回
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                if (IsFastUtils.isFastClick()) {
                    saveData();
                }
                break;
            case R.id.super_about:
                //关于我们
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(AboutActivity.class);
                }

                break;
            case R.id.super_blacklist_set:
                //黑名单
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(BlacklistShieldActivity.class);
                }
                break;
            case R.id.ll_quit_login:
                //退出登录
                if (IsFastUtils.isFastClick()) {
                    showQuit();
                }
                break;
            case R.id.super_clear:
                //清除缓存
                if (IsFastUtils.isFastClick()) {
                    // The confirm choice returns through `onFragmentInteraction`, which does the
                    // actual clearing.
                    CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("清除缓存", "是否清除缓存？", "确定", "取消");
                    commonDialogFragment.show(getSupportFragmentManager(), "delete");

                }
                break;
            case R.id.super_push:
                //通知推送
                if (IsFastUtils.isFastClick()) {
                    // The push row opens the system notification settings. The switch value itself
                    // is only sent to the server by `saveData`.
                    startNotificationSetting(SettingActivity.this);
                }

                break;
            case R.id.super_tutorial:
                //使用教程
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(MobileSetActivity.class);
                }

                break;
            case R.id.super_user_date:
                //个性生日
                if (IsFastUtils.isFastClick()) {
                    // Does nothing until mInfoBean is loaded. An empty cp_date opens nothing.
                    if (mInfoBean != null && !TextUtils.isEmpty(mInfoBean.getCp_date())) {
                        intent.setClass(this, InfoEditActivity.class);
                        intent.putExtra("cp_date", mInfoBean.getCp_date());
                        startActivityForResult(intent, REQUESTION_CODE);
                    }

                }

                break;

            case R.id.super_mobile:
                //修改手机号
                if (IsFastUtils.isFastClick()) {
                    // The number currently shown in the row is passed as "mobile". A RESULT_OK
                    // reply refetches the details so the new number appears.
                    String s = superMobile.getRightString();
                    intent.setClass(this, UpdatePhoneActivity.class);
                    intent.putExtra("mobile",s);
                    startActivityForResult(intent, MOBILE_QUESTION_CODE);
                }

                break;
            default:
                break;

        }
    }

    /**
     * 通知管理
     * @param context
     */
    public static void startNotificationSetting(Context context){
        // On Android 8.0 (API 26) and up, the intent carries the APP_NOTIFICATION_SETTINGS action
        // plus the package. Below that, only the package and uid extras are set. Any exception
        // falls back to the app-details settings screen, and a failure there is ignored.
        try {
            Intent i = new Intent();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){//8.0以上
                i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                i.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                i.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            }else{//8.0以下
                i.putExtra("app_package", context.getPackageName());
                i.putExtra("app_uid", context.getApplicationInfo().uid);
            }

            context.startActivity(i);

        }catch (Exception e) {
            try {
                Intent i = new Intent();
                // The fallback targets this app's details page through a "package:" URI.
                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(i);
            } catch (Exception e1) {
            }

        }

    }



    //注销账号
    private void writeOff() {
        // Confirmation dialog for closing the account. On confirm it deletes the push alias, logs
        // out of NIM, clears the token and user keys, broadcasts `User_Out_Flag`, opens the login
        // screen, resets `first_open` and stops tracking if either tracking flag is set.
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("注销账号");
        selfDialog.setMessage("注销账号步骤不可逆，注销后我们将清空账号下所有资料?");
        selfDialog.setYesOnclickListener("注销", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                String mobile = SpfUtils.getString("mobile");
                // The alias argument is the first three characters of the stored mobile, parsed as
                // an int, so the stored value is expected to begin with three digits.
                JPushInterface.deleteAlias(App.getContext(), Integer.parseInt(mobile.substring(0,3)));

                NIMClient.getService(AuthService.class).logout();

                SpfUtils.clearSp("token");
                SpfUtils.clearSp("UserInfo");
                SpfUtils.saveString("user_entity", "");
                SpfUtils.saveString("user_data", "");
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_Out_Flag));
                ActivityUtils.startActivity(LoginNewActivity.class);

                //----开屏提示语---
                SharedPreferencesUtil.putBoolean("first_open", false);

                int bg_loves_rank = SpfUtils.getInt("bg_loves_rank");
                int half_view = SpfUtils.getInt("half_view");
                // Tracking is torn down when either the ranking flag or the half-view flag equals
                // 1.
                if(bg_loves_rank == 1 || half_view == 1){
                    TrackUtils.initTraceDestroy();
                }
                finish();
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


    /**
     * Logout confirmation dialog. On confirm it deletes the push alias, empties the stored session
     * and profile keys, resets `first_open`, stops tracking and clears its flags, logs out of NIM,
     * and replaces this screen with the login screen.
     */
    private void showQuit() {
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("退出登录");
        selfDialog.setMessage("退出登录后将无法收到消息和通知?");
        selfDialog.setYesOnclickListener("退出", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String mobile1 = SpfUtils.getString("mobile");
                // Uses the same three-character alias rule as the account-closing flow.
                JPushInterface.deleteAlias(App.getContext(), Integer.parseInt(mobile1.substring(0,3)));

                SpfUtils.clearSp("token");
                SpfUtils.clearSp("UserInfo");
                // After `clearSp`, the key is rewritten as an empty string, so it stays present
                // but empty.
                SpfUtils.saveString("UserInfo", "");
                SpfUtils.saveString("personal_data", "");
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_Out_Flag));
                SpfUtils.saveString("user_data","");
                SpfUtils.saveString("token", "");
                SpfUtils.saveString("sign_days", "");
                SpfUtils.saveString("user_entity", "");
                SpfUtils.saveString("user_id", "");
                // Written only once mInfoBean has loaded. The nickname is the one stored value
                // written rather than emptied.
                if (mInfoBean != null) {
                    SpfUtils.saveString("user_nickname", mInfoBean.getNickname());
                }
                //----开屏提示语---
                SharedPreferencesUtil.putBoolean("first_open", false);

                // The flags are read before being reset to 0 below, so the tracking check sees
                // their values from the session that is ending.
                int bg_loves_rank = SpfUtils.getInt("bg_loves_rank");
                int half_view = SpfUtils.getInt("half_view");
                if(bg_loves_rank == 1 || half_view == 1){
                    TrackUtils.initTraceDestroy();
                }

                //----设置化排行榜为0
                SpfUtils.putInt("bg_loves_rank", 0);
                //---设置化半屏为0---
                SpfUtils.putInt("half_view", 0);
                // NIM logout, dialog dismissal and `finish` happen before the login screen is
                // started.
                NIMClient.getService(AuthService.class).logout();
                selfDialog.dismiss();
                finish();
                ActivityUtils.startActivity(LoginNewActivity.class);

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refetch the details on RESULT_OK; any other result or request code
        // leaves the screen unchanged.
        switch (requestCode) {
            case MOBILE_QUESTION_CODE: //修改手机号
                if (resultCode == RESULT_OK){
                    initData();
                }
                break;
            case REQUESTION_CODE:
                if (resultCode == RESULT_OK) {
                    //---其他地方数据只更新当前页面---
                    initData();
                }
                break;


        }
    }

    @Override
    public void onFragmentInteraction() {
        // Clears the cache, then recomputes the size so the row shows the new total.
        CacheUtil.clearAllCache(this);
        getCache();
    }
}
