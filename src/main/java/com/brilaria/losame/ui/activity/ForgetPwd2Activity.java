/*
 * Recovers a forgotten password by proving a phone number with an SMS code, then hands off to
 * PwdResetActivity. Two text watchers restyle the get-code control and the confirm button while
 * the user types, and both clicks arrive at onViewClicked. A get-code tap validates the phone and
 * posts it to sendCode; on a reply whose code is 1 it starts mCaptchaTimeCount. A confirm tap
 * validates both fields and posts phone and code to resetLockVerify. mCaptchaTimeCount is created
 * in initData, used by both sendCode callbacks and cancelled in onDestroy.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.Contacts;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.CaptchaTimeCount;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.StringRxUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 快速找回密码
 */
public class ForgetPwd2Activity extends BaseAllActivity {
    @BindView(R.id.et_phone)
    EditText mEdPhone;
    @BindView(R.id.tv_get_Code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText mEdCode;
    @BindView(R.id.ll_confirm_alter)
    LinearLayout mLlConfirmAlter;
    @BindView(R.id.rel_getCode)
    RelativeLayout mRlGetCode;
    /**
     * Shared by getVCode's callbacks and onDestroy; it stays null until initData assigns it.
     */
    private CaptchaTimeCount mCaptchaTimeCount;

    @Override
    protected int getContentResId() {
        return R.layout.activity_forget_pwd_2;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent("忘记密码");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        //通过EditText的输入框事件，改变红色图片的显示与隐藏
        mEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                // Length is the only test here, so any 11 characters, such as "12345678901", give
                // the highlighted look; the real format check waits for StringRxUtils.isMobile
                // when the control is tapped.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 11) {
                    tvGetCode.setTextColor(Color.parseColor("#FFFF6B80"));
                    mRlGetCode.setBackgroundResource(R.mipmap.img_jx_code);
                } else {
                    // Any other length, including an empty field, gets the dimmed colour and the
                    // img_jin_code background.
                    tvGetCode.setTextColor(Color.parseColor("#FF9B9C9D"));
                    mRlGetCode.setBackgroundResource(R.mipmap.img_jin_code);
                }
            }
        });
        //根据输入内容切换确认按钮背景
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                // Both fields are read, yet this watcher sits only on mEdCode, so the button look
                // is recomputed when the code changes and not when the phone changes.
                if (!TextUtils.isEmpty(mEdPhone.getText().toString()) && !TextUtils.isEmpty(mEdCode.getText().toString())) {
                    mLlConfirmAlter.setBackgroundResource(R.drawable.btn_shape_graual);
                } else {
                    mLlConfirmAlter.setBackgroundResource(R.drawable.btn_shape_go_friend);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The countdown runs 60000 ms in 1000 ms ticks, so it shows 60 steps. It is
        // built here because both request callbacks in getVCode use it.
        mCaptchaTimeCount = new CaptchaTimeCount(Contacts.MILLIS_IN_TOTAL, Contacts.COUNT_DOWN_INTERVAL, tvGetCode, this);
    }

    @OnClick({R.id.tv_get_Code, R.id.ll_confirm_alter})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides which request to make.
        switch (view.getId()) {
            case R.id.tv_get_Code:
                getVCode();
                break;
            case R.id.ll_confirm_alter:
                // With either field empty the tap does nothing, not even a toast; with both
                // filled, a phone that fails isMobile gets a toast and no request.
                if (!TextUtils.isEmpty(mEdPhone.getText().toString()) && !TextUtils.isEmpty(mEdCode.getText().toString())) {
                    if (!StringRxUtils.isMobile(mEdPhone.getText().toString())) {
                        ToastUtil.showShortToast("手机号码格式不正确");
                        return;
                    }
                    resetPwdLock();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVCode() {
        String phone = mEdPhone.getText().toString();
        // Empty is checked before format so each case gets its own toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        if (!StringRxUtils.isMobile(phone)) {
            ToastUtil.showShortToast("手机号码格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Every request in this class sends the getToken value alongside its own fields.
        params.put("token", getToken());
        params.put("phone", phone);

        ApiService.POST_SERVICE(this, "https://api.example/api/user/sendCode", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int statusCode, JSONObject response, String msg) {
                // The reply is parsed only to read code; a null bean takes the else branch just
                // like any code other than 1.
                TaskAwardBean mXx = GsonUtils.jsonToBean(response.toString(), TaskAwardBean.class);
                if (mXx != null && mXx.code == 1) {
                    xLog.d("getVCode-----" + response.toString());
                    // The control is dimmed before the countdown starts, the same look the phone
                    // watcher gives an entry that is not 11 characters long.
                    tvGetCode.setTextColor(Color.parseColor("#FF9B9C9D"));
                    mRlGetCode.setBackgroundResource(R.mipmap.img_jin_code);
                    mCaptchaTimeCount.start();
                } else {
                    // A rejected send resets the countdown silently; unlike requestFailure it
                    // neither restores the highlight nor shows msg.
                    mCaptchaTimeCount.reset();
                }
            }

            @Override
            public void requestFailure(int errorType, String msg) {
                mCaptchaTimeCount.reset();
                // After a transport failure the highlight is restored so the control again looks
                // ready, and the request layer's msg is shown.
                tvGetCode.setTextColor(Color.parseColor("#FFFF6B80"));
                mRlGetCode.setBackgroundResource(R.mipmap.img_jx_code);
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 找回密码
     */
    private void resetPwdLock() {
        // Relies on onViewClicked having checked that both fields are non-empty and that the phone
        // passes isMobile; the code is sent as typed for the server to verify.
        String phone = mEdPhone.getText().toString();
        String code = mEdCode.getText().toString();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        params.put("phone", phone);
        params.put("code", code);
        ApiService.POST_SERVICE(this, "https://api.example/api/user/resetLockVerify", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int statusCode, JSONObject response, String msg) {
                TaskAwardBean mXx = GsonUtils.jsonToBean(response.toString(), TaskAwardBean.class);
                // Only code 1 counts as verified; anything else, including a null bean, shows msg
                // and leaves the user on this screen to retry.
                if (mXx != null && mXx.code == 1) {
                    Intent intent = new Intent(ForgetPwd2Activity.this, PwdResetActivity.class);
                    //FLAG_ACTIVITY_CLEAR_TOP启动模式
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing right after startActivity drops this screen from the back stack,
                    // so Back from PwdResetActivity does not return to code entry.
                    finish();
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int errorType, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If this instance is handed a new intent carrying FLAG_ACTIVITY_CLEAR_TOP, it closes
        // instead of staying on screen.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has assigned the countdown.
        if (mCaptchaTimeCount != null) {
            mCaptchaTimeCount.cancel();
        }
        super.onDestroy();
    }
}
