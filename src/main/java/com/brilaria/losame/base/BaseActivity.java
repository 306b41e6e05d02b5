/*
 * Supplies the shared base for the app's screens. onCreate runs a fixed sequence: a subclass must
 * supply the layout id and onUIReady, and may override init and initViews. It binds the views and
 * then asks the server for the user's details, caching them in SpfUtils and pushing the avatar and
 * nickname to the NIMClient UserService. It also observes LiveEventBus key "10000" and can raise a
 * non-cancelable password-lock dialog whose input is MD5-hashed and posted for checking. It adds
 * shared helpers for toasts, the wait dialog and the stored token, and hides the soft keyboard
 * when a touch lands outside the focused EditText.
 */
package com.brilaria.losame.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.VerifyPwdBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.ForgetPwd2Activity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppStateTracker;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MD5;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CommonPwdView;
import com.umeng.analytics.MobclickAgent;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    private ImageView backBtn;
    private TextView textTitle;

    private int mFinalCount;
    /**
     * Holds the data part of the latest successful details response; it stays null until
     * initInfoRefresh succeeds and is replaced on each later success.
     */
    private InfoBean.DataBean mInfoBean;
    private ArrayMap<String, String> advertisementFilter = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock observer is registered first, tied to this activity as lifecycle owner, so it
        // runs only while this screen's lifecycle allows and is dropped with it.
        getLiveEventBus();
        // init runs before setContentView, so an override here cannot reach any view of the layout
        // yet.
        init(savedInstanceState);
        setSystemInvadeBlack();
        initTitleView();
        // Binding must follow setContentView inside initTitleView; binding earlier would find no
        // views for the annotated fields.
        ButterKnife.bind(this);
        // onUIReady and then initViews both run after binding, so bound fields are usable in each.
        onUIReady();
        initViews();
        // The details request starts on every creation and returns asynchronously, after the
        // subclass hooks have already run.
        initInfoRefresh();
    }

    protected void setSystemInvadeBlack() {
        // A fully transparent colour lets the layout draw under the status bar.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, true);
    }

    private void initTitleView() {
        // DialogSettings holds static fields, so these values apply to later dialogs everywhere
        // until another screen or BaseFragment overwrites them; BaseFragment sets DARK and
        // STYLE_MATERIAL instead.
        setContentView(getContentResId());
        DialogSettings.init();
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
    }

    //自定义显示
    public void showHD() {
        // Stays up until dismissHD or another WaitDialog.dismiss call closes it.
        WaitDialog.show(BaseActivity.this, "加载中..");
    }

    public void toast(String text) {
        xLog.e("toast------" + text);
        // The toast sits one fifth of the display height above the bottom edge; on a
        // 1920-pixel-high display that is 1920 / 5 = 384 pixels.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height / 5);
        toast.show();
    }


    /**
     * Layout resource passed to setContentView during onCreate.
     */
    abstract
    protected int getContentResId();

    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Required hook, called once views are bound and before initViews.
     */
    abstract
    protected void onUIReady();

    public void initViews() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    class ScreenStatusReceiver extends BroadcastReceiver {
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            int isLock = SpfUtils.getInt("lock_status");
            if (SCREEN_ON.equals(intent.getAction())) {
                xLog.e("onChangeListener-屏亮--"+ AppUtils.isAppOnForeground(context)+"--isLock-"+isLock);

            } else if (SCREEN_OFF.equals(intent.getAction())) {
                xLog.e("onChangeListener-屏熄--");
            }
        }
    }

    private ScreenStatusReceiver mScreenStatusReceiver;

    private void registerScreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter mScreenStatusFilter = new IntentFilter();
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenStatusReceiver, mScreenStatusFilter);
    }
    private void getLiveEventBus(){
        // Values posted on key "10000" drive the lock screen; only the value 0 triggers it.
        LiveEventBus.get().with("10000", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // With no stored token the user counts as logged out, so no lock is shown.
                if (TextUtils.isEmpty(SpfUtils.getString("token"))) {
                    return;
                }
                int isLock = SpfUtils.getInt("lock_status");
                xLog.e("LiveDataBus--BaseActivity--isLock-"+isLock);
                // lock_status 0 means the lock is off; any other stored value enables it.
                if (isLock!=0){
                    if (integer==0){
                        // The dialog currently held by DialogUtils is dismissed first, so it is
                        // not left open beneath the lock dialog.
                        Dialog dialog = DialogUtils.getInstance().getDialog();
                        if (dialog!=null){
                            dialog.dismiss();
                        }
                        getPwdLock();
                    }
                }
            }
        });
    }
    private void AppStateTracker(){
        AppStateTracker.track(App.getAppContext(), new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() {
                xLog.e("AppStateTracker--app到前台");
            }

            @Override
            public void appTurnIntoBackGround() {
                xLog.e("AppStateTracker--app到后台");

            }
        });
    }

    public void getPwdLock() {
        // If DialogUtils already reports a dialog showing, a second lock dialog is not stacked on
        // top.
        if (DialogUtils.getInstance().isShow()) {
            return;
        }
        DialogUtils.getInstance().showPwdDialog(this, R.layout.dialog_lovers_pwd_lock, R.style.dialog_shp, (view, utils) -> {
            // Back presses and outside taps cannot close the lock; it goes away only on a verified
            // password or when OnBack ends the app.
            utils.setCancelable(false);
            // The dialog layout only supplies the container; the password view is built in code
            // and added at the end of this callback.
            RelativeLayout rl_business_time_slot = (RelativeLayout) view.findViewById(R.id.rl_layout);
            CommonPwdView view1 = new CommonPwdView(this);
            view1.setPwdForget();
            view1.setOnClickPhoneNumberListener(new CommonPwdView.OnClickPhoneNumberListener() {
                @Override
                public void OnClick() {
                    // Sends whatever the view currently holds as the password; the dialog stays
                    // open until the server confirms it.
                    verifyPwdLock(view1.getPassword(), view1, utils);
                }

                @Override
                public void OnBack() {
                    // Backing out of the lock ends the app rather than revealing the screen behind
                    // it.
                    exitAPP();
                }

                @Override
                public void OnForget() {
                    // Opens the reset screen while the lock dialog stays in place.
                    ActivityUtils.startActivity(ForgetPwd2Activity.class);
                }
            });
            rl_business_time_slot.addView(view1);
        });
    }

    /**
     * Finishes every task this app owns and removes each one from the recents list, so the whole
     * app closes, not just this screen.
     */
    final void exitAPP() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
    }

    final void verifyPwdLock(String password, CommonPwdView commonPasswordView, DialogUtils utils) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        // The password is sent only as its MD5 hash, together with the stored token.
        params.put("password", MD5.md5(password));
        ApiService.POST_SERVICE(this, "https://app-server.example/api/user/beginLockPassword", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject result, String message) {
                VerifyPwdBean mVerifyPwdBean = GsonUtils.jsonToBean(result.toString(), VerifyPwdBean.class);
                xLog.d("setVCodePwdDate--BaseActivity---" + result.toString());
                // Only a parsed response with code 1 closes the dialog; any other code or an
                // unparsable body shows the mismatch text and keeps the lock up.
                if (mVerifyPwdBean != null && mVerifyPwdBean.code == 1) {
                    utils.close();
                } else {
                    commonPasswordView.setPwdErrorText("密码不一致，请重新输入");
                }
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int requestType, String message) {
                // A failed request gives the same mismatch message as a wrong password, and the
                // dialog stays open.
                commonPasswordView.setPwdErrorText("密码不一致，请重新输入");
            }
        });
    }

    private boolean isExit = false; //默认不退出

    //点击两次退出才退出
    private void exitBy2Click() {
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();

                }
            }, 2000); // 如果2秒钟内没有再按返回键，则取消
        } else {
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    public String getToken() {
        // The logged-in check in the lock observer relies on this same "token" key being
        // non-empty.
        return SpfUtils.getString("token");
    }

    public String getImageDomain() {
        // Prefix that initInfoRefresh puts in front of the stored head_portrait path to form the
        // avatar URL.
        return SpfUtils.getString("upload_domain");
    }


    public void dismissHD() {
        // Closes the dialog opened by showHD.
        WaitDialog.dismiss();
    }

    /**
     * 返回
     */
    private void processTitleView() {
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        if (textTitle != null) {
            textTitle.setText(getPageTitle());
            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.colorWhite));
            StatusUtil.setSystemStatus(this, false, true);
        }
    }

    public String getPageTitle() {
        return null;
    }


    protected String getStringResource(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Answers true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates. Example: an EditText at left 40, top 300, width 600, height
     * 100 covers x 40 to 640 and y 300 to 400; a tap at (700, 350) returns true and the keyboard
     * is hidden.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or focus on a view that is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时若点在输入框之外，则隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so moves and releases never hide the keyboard.
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // v cannot be null here, because isShouldHideInput returns true only for a
                // non-null EditText.
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);

    }

    private void hideSoftInput(IBinder token) {
        // A view not attached to a window has no token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the input method is not hidden if it was shown with
            // SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initInfoRefresh() {
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiService.POST_SERVICE(BaseActivity.this, "https://app-server.example/api/user/details", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject result, String message) {
                xLog.e("initData------" + result.toString());
                Gson mGson = new Gson();
                // The whole JSON body is parsed, and only its data part is kept in mInfoBean.
                InfoBean mInfo = mGson.fromJson(result.toString(), InfoBean.class);
                mInfoBean = mInfo.getData();
                // The cached keys below change only when the response carries data; otherwise the
                // values from an earlier refresh stay.
                if (mInfoBean != null) {
                    // The raw response goes under "User_Refresh", single fields go under their own
                    // keys, and "user_data" holds the data part serialised again.
                    SpfUtils.saveString("User_Refresh", result.toString());
                    SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                    SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                    SpfUtils.putInt("user_level", mInfoBean.level.level);
                    SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());
                    SpfUtils.saveString("user_id", mInfoBean.getUser_id());
                    SpfUtils.saveString("user_nickname", mInfoBean.getNickname());
                    SpfUtils.saveString("header_portrait", mInfoBean.getHead_portrait());
                    SpfUtils.saveString("nickname", mInfoBean.getFriend_nickname());
                    SpfUtils.saveString("user_entity", mInfoBean.getEntity());
                    SpfUtils.saveString("user_data", GsonUtils.beanToJson(mInfo.getData()));
                    String url = SpfUtils.getString("upload_domain");
                    RequestOptions requestOptions = RequestOptions.circleCropTransform()
                            .circleCrop()
                            .error(R.drawable.normal_header)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Map<UserInfoFieldEnum, Object> mapInfo = new HashMap<UserInfoFieldEnum, Object>(1);
                    // The avatar is upload_domain and head_portrait joined with nothing in
                    // between.
                    mapInfo.put(UserInfoFieldEnum.AVATAR, url + mInfoBean.getHead_portrait());
                    mapInfo.put(UserInfoFieldEnum.Name, mInfoBean.getNickname());
                    NIMClient.getService(UserService.class).updateUserInfo(mapInfo);
                    SpfUtils.saveString("half_entity", mInfoBean.getCp_entity());
                    UserInfoUtils.setUserNIck(mInfoBean.getNickname());
                    UserInfoUtils.setUserHeader(mInfoBean.getHead_portrait());
                    // has_cp equal to 1 maps to true; every other value maps to false.
                    UserInfoUtils.setHalf(mInfoBean.getHas_cp() == 1 ? true : false);
                }
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int requestType, String message) {

            }

        });
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            mFinalCount++;
            if (mFinalCount == 1 && canShowAdvertisement(activity.getClass())) {
                //说明从后台回到了前台
                xLog.e("activityLifecycleCallbacks---onActivityStarted");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            mFinalCount--;
            //说明从前台回到了后台
            if (mFinalCount == 0) {
                xLog.e("activityLifecycleCallbacks---onActivityStopped");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private boolean canShowAdvertisement(Class<? extends Activity> cls) {
        String className = cls.getName();
        return !advertisementFilter.containsKey(className);
    }
}
