/*
 * Confirms the user's phone number with an SMS code before the album password can be reset. The
 * get-code button checks the number, asks the server to send a code and starts a countdown on the
 * button only when the reply code is 1. The title bar's right text checks the number and the code,
 * then sends the code for verification. After a successful check the screen closes, and an
 * EventBus message carries the album entry passed in as loversRank, with the code added, to
 * whoever handles Photo_Forget_Flag.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.LoversPhotoListBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.Contacts;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.CaptchaTimeCount;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.StringRxUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPhotoPwdActivity extends BaseAllActivity {

    @BindView(R.id.et_phone)
    EditText mEdPhone;
    @BindView(R.id.tv_get_Code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText mEdCode;
    /**
     * Countdown shown on tvGetCode, created in initData with the shared total and interval; it
     * starts after a code is sent and is reset on failure and on destroy.
     */
    private CaptchaTimeCount mCaptchaTimeCount;
    private String strPhone;
    private String strCode;
    private int isPos;
    private String loversRank;

    @Override
    protected int getContentResId() {
        return R.layout.activity_forget_photo_pwd;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_forget_photo_pwd));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.showRightTxt();
        tb.updateRightTxt(getString(R.string.next_step));
        tb.setTextColorRight(Color.parseColor("#9B9C9D"));
        // isPos defaults to 0 when the extra is absent; loversRank is the JSON of an album entry,
        // null when absent, and is parsed again after verification.
        isPos = getIntent().getIntExtra("isPos", 0);
        loversRank = getIntent().getStringExtra("loversRank");
    }

    @Override
    public void initData() {
        super.initData();
        mCaptchaTimeCount = new CaptchaTimeCount(Contacts.MILLIS_IN_TOTAL, Contacts.COUNT_DOWN_INTERVAL, tvGetCode, this);
    }

    @Override
    protected void onDestroy() {
        // Reset stops the countdown so that it does not keep updating tvGetCode after the screen
        // is gone.
        if (mCaptchaTimeCount != null) {
            mCaptchaTimeCount.reset();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_Code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_Code: //获取验证码
                getVCode();
                break;
        }
    }

    private void getVCode() {
        // An empty number and a bad format are checked separately so that each gets its own toast;
        // no request is sent in either case.
        strPhone = mEdPhone.getText().toString();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (!StringRxUtils.isMobile(strPhone)) {
            ToastUtil.showShortToast("手机号码格式不正确");
            return;
        }
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mobile",strPhone);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/album/sendmsg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(response.toString(), TaskAwardBean.class);
                // The countdown only starts when the body parses and its code is 1; any other
                // reply leaves the button usable and shows nothing.
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.d("getVCode-----"+response.toString());
                    mCaptchaTimeCount.start();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // A failure resets the countdown and shows the server message.
                mCaptchaTimeCount.reset();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
    @Override
    public void onRightTxtClick() {
        super.onRightTxtClick();
        // Same phone checks as getVCode, after which the code must be non-empty; each failed check
        // shows a toast and stops.
        strPhone = mEdPhone.getText().toString();
        strCode = mEdCode.getText().toString();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (!StringRxUtils.isMobile(strPhone)) {
            ToastUtil.showShortToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(strCode)) {
            ToastUtil.showShortToast("验证码不能为空");
            return;
        }
        if (!TextUtils.isEmpty(strCode) && strCode.length() == 3) {
            ToastUtil.showShortToast("验证码位数不对");
            return;
        }
        getCodeVerify(strCode);

    }

    /**
     * Sends the token and the entered code for checking.
     */
    private void getCodeVerify(String strCode) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("captcha",strCode);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/album/chargemsg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(response.toString(), TaskAwardBean.class);
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.d("getVCode-----"+response.toString());
                    // On code 1 the screen finishes, then the loversRank entry is parsed, given
                    // the verified code in strCode and posted as JSON under Photo_Forget_Flag;
                    // finish only schedules the close, so the rest of this callback still runs.
                    finish();
                    LoversPhotoListBean.DataBean dataBean = GsonUtils.jsonToBean(loversRank, LoversPhotoListBean.DataBean.class);
                    dataBean.strCode=strCode;
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Photo_Forget_Flag, GsonUtils.beanToJson(dataBean)));
                    ToastUtils.showToast(msg);
                }else {
                    // Any other code shows the server message and keeps the screen open.
                    ToastUtils.showToast(msg);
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
}
