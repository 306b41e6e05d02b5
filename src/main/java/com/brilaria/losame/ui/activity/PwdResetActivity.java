/*
 * Sets a new lock password by asking for it twice. The first submission is kept in isPwdOne and
 * the view is cleared, and every later submission is compared with it. Only a match is hashed with
 * MD5 and posted with the session token. A response code of 1 stores lock status 1 and closes the
 * screen.
 */
package com.brilaria.losame.ui.activity;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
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

public class PwdResetActivity extends BaseAllActivity {

    private CommonPasswordView commonPasswordView;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_affirm_pwd)
    TextView mTvAffirmPwd;

    /**
     * isPwdOne is the first entry and stays fixed once set; isPwdTwo holds the latest confirmation
     * attempt.
     */
    private String isPwdOne, isPwdTwo;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pwd__reset;
    }


    @Override
    public void initViews() {
        super.initViews();

        tb.showTitleBar(tb);
        tb.setContent("重置密码");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();

        commonPasswordView = new CommonPasswordView(this);
        commonPasswordView.setOnClickPhoneNumberListener(new CommonPasswordView.OnClickPhoneNumberListener() {
            @Override
            public void OnClick() {
                // An empty first entry leaves isPwdOne empty, so the next submission is again
                // treated as the first one.
                if (TextUtils.isEmpty(isPwdOne)) {
                    isPwdOne = commonPasswordView.getPassword();
                    commonPasswordView.cleanAllPassword();
                    mTvAffirmPwd.setText("确认新密码");
                } else {
                    isPwdTwo = commonPasswordView.getPassword();
                    // Example: a first entry of 1234, then 1243, shows the mismatch error; then
                    // 1234 matches and is sent. The first entry is never cleared, so every retry
                    // is compared against it.
                    if (isPwdTwo.equals(isPwdOne)) {
                        xLog.e("PowerOnPwdSetActivity--passwords match");
                        setPwdLock(isPwdTwo);
                    } else {
                        commonPasswordView.setPwdErrorText("密码不一致，请重新输入");
                    }

                }

            }

            @Override
            public void OnBack() {
                finish();
            }

            // Left empty, so tapping forget does nothing on this screen.
            @Override
            public void OnForget() {

            }
        });
        rlLayout.addView(commonPasswordView);
    }

    /**
     * 设置锁屏密码
     */
    private void setPwdLock(String password) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Only the MD5 digest of the new password is sent.
        map.put("password", MD5.md5(password));
        ApiService.POST_SERVICE(this, "https://app.example/api/user/resetLockPassword", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int httpCode, JSONObject jsonObject, String msg) {
                TaskAwardBean CodePwd = GsonUtils.jsonToBean(jsonObject.toString(), TaskAwardBean.class);
                xLog.d("setVCodePwdDate-----" + jsonObject.toString());
                // Unlike the cancel screen, success here neither clears the view nor posts a
                // LiveEventBus event; other code learns of it only through the stored lock_status.
                if (CodePwd != null && CodePwd.code == 1) {
                    ToastUtils.showToast(msg);
                    SpfUtils.putInt("lock_status", 1);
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

}
