/*
 * Turns off the password lock. A password view is placed in the layout, and the entered password
 * is hashed with MD5 and posted with the session token. A response whose code is 1 makes the
 * activity store lock status 0, post 0 on the "10005" LiveEventBus channel, and close. The same
 * channel is also observed here as sticky, so this screen logs the last value posted to it,
 * including one posted before it opened.
 */
package com.brilaria.losame.ui.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MD5;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.CommonPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PwdCancelActivity extends BaseAllActivity {

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    private CommonPasswordView commonPasswordView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pwd_cancel;
    }


    @Override
    public void initViews() {
        super.initViews();

        tb.showTitleBar(tb);
        tb.setContent("取消密码");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // observeSticky delivers the channel's most recent value right after it registers, as well
        // as any later posts.
        getLiveEventBus();

        // The password view is built in code rather than inflated, and is attached to rlLayout at
        // the end of this method, so rlLayout must already be bound when initViews runs.
        commonPasswordView = new CommonPasswordView(this);
        commonPasswordView.setPwdForget();
        commonPasswordView.setOnClickPhoneNumberListener(new CommonPasswordView.OnClickPhoneNumberListener() {
            @Override
            public void OnClick() {
                // There is no length or empty check here; whatever the view returns is hashed and
                // sent.
                String password = commonPasswordView.getPassword();

                cancelPwdLock(password);
            }

            @Override
            public void OnBack() {
                finish();
            }

            @Override
            public void OnForget() {
                ActivityUtils.startActivity(ForgetPwdActivity.class);
            }
        });
        rlLayout.addView(commonPasswordView);

    }

    @Override
    public void initData() {
        super.initData();


    }

    private void cancelPwdLock(String password) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Only the MD5 digest of the password goes into the request, never the typed text.
        map.put("password", MD5.md5(password));
        ApiService.POST_SERVICE(this, "https://app.example/api/user/shutDownPasswordLock", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int httpCode, JSONObject jsonObject, String msg) {
                TaskAwardBean CodePwd = GsonUtils.jsonToBean(jsonObject.toString(), TaskAwardBean.class);
                xLog.d("setVCodePwdDate-----" + jsonObject.toString());
                // A null parse or any code other than 1 falls through silently: no toast appears,
                // nothing is stored, and the screen stays open.
                if (CodePwd != null && CodePwd.code == 1) {
                    ToastUtils.showToast(msg);
                    // The status is stored before the event is posted, so observers that react to
                    // the event already read lock_status 0.
                    SpfUtils.putInt("lock_status", 0);
                    commonPasswordView.cleanAllPassword();
                    // 通知密码锁已关闭
                    LiveEventBus.get().with("10005").post(0);
                    finish();
                }
            }

            @Override
            public void requestFailure(int httpCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * The observer is tied to this activity's lifecycle, so it is removed when the activity is
     * destroyed; it only logs the value.
     */
    private void getLiveEventBus() {
        LiveEventBus.get().with("10005", Integer.class).observeSticky(this, integer -> {
            xLog.e("LiveDataBus--SettingActivity--" + String.valueOf(integer));

        });
    }


}
