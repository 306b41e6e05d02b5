/*
 * Sets a startup lock password in two entries on a pad built in code. The first entry is stored,
 * the pad is cleared and the title and hint switch to confirmation. A matching second entry is
 * hashed with MD5 and posted with the user's token. Only a response with code 1 saves lock_status
 * as 1, posts on the "10005" event key and closes the screen.
 */
package com.brilaria.losame.ui.activity;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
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

public class PowerOnPwdSetActivity extends BaseAllActivity {


    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_affirm_pwd)
    TextView mTvAffirmPwd;

    /**
     * Created in initViews and added to rlLayout there, rather than declared in the layout file.
     */
    private CommonPasswordView commonPasswordView;
    /**
     * An empty isPwdOne means the first entry is still awaited. It is never reset here, so if the
     * user enters 1234 and then 1243, the error shows and the next entry is checked against 1234
     * again.
     */
    private String isPwdOne, isPwdTwo;
    @Override
    protected int getContentResId() {
        return R.layout.activity_power_on_pwd;
    }


    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent("设置密码");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // The listener is set before the pad is added to the layout, so it is in place by the time
        // the user can tap.
        commonPasswordView = new CommonPasswordView(this);
        commonPasswordView.setOnClickPhoneNumberListener(new CommonPasswordView.OnClickPhoneNumberListener() {
            @Override
            public void OnForget() {

            }

            @Override
            public void OnBack() {
                finish();
            }

            @Override
            public void OnClick() {
                // TextUtils.isEmpty treats null and "" alike, so an empty first entry leaves the
                // flow on the first step.
                if (TextUtils.isEmpty(isPwdOne)){
                    isPwdOne=commonPasswordView.getPassword();
                    commonPasswordView.cleanAllPassword();
                    // Only the title changes here; the stored first entry decides which step the
                    // next click takes.
                    if (tb!=null){
                        tb.setContent("确认密码");
                    }
                    mTvAffirmPwd.setText("重新输入刚才设置的密码");
                }else {
                    isPwdTwo=commonPasswordView.getPassword();
                    // Compared as plain strings before hashing; a mismatch only shows the error
                    // and sends nothing.
                    if (isPwdTwo.equals(isPwdOne)){
                        xLog.e("PowerOnPwdSetActivity--passwords match");
                        setPwdLock(isPwdTwo);
                    }else {
                        commonPasswordView.setPwdErrorText("密码不一致，请重新输入");
                    }
                }
            }
        });
        rlLayout.addView(commonPasswordView);
    }

    /**
     * 确认锁定密码
     * @param PwdLock
     */
    private void setPwdLock(String PwdLock) {

        String url = "https://api.example/api/user/setLockPassword";

        // The request carries two form values, the session token and the hashed password.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token",getToken());
        // The password goes out through MD5.md5, not as the user typed it.
        map.put("password",MD5.md5(PwdLock));
        ApiService.POST_SERVICE(PowerOnPwdSetActivity.this, url, map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The response data is parsed into TaskAwardBean only to read its code. A null
                // bean or any code other than 1 does nothing, shows no message and keeps the
                // screen open.
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                xLog.d("setVCodePwdDate-----" + data.toString());
                if (taskAwardBean != null) {
                    if(taskAwardBean.code == 1){
                        ToastUtils.showToast(msg);
                        // Stores the lock flag in preferences so it outlasts this screen.
                        SpfUtils.putInt("lock_status",1);
                        // Sends the value 1 to any observer of key "10005" before the screen
                        // closes.
                        LiveEventBus
                                .get()
                                .with("10005")
                                .post(1);
                        finish();
                    }
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the server message is shown and both entries are kept, so the next
                // tap compares the pad against the stored first entry.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

}
