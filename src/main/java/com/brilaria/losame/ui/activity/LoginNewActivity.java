/*
 * Runs the login entry screen. The user types a mobile number, ticks the agreement box and taps
 * next to request an SMS code, and LoginVerifyActivity then opens with that number. The first_open
 * preference decides whether the agreement dialog appears on start, and it is set once the user
 * agrees or a code is sent. Two server calls fill registerAgreement and privacyAgreement, which
 * the register and privacy links open in HtmlActivity once loaded. The agreement dialog reports
 * back through agree and exit, and declining leads to a second dialog that can accept, reopen the
 * agreement or quit the app.
 */
package com.brilaria.losame.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.inter.AgreeDilogListener;
import com.brilaria.losame.ui.fragment.AgreeDialogFragment;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.RegexUtils;
import com.brilaria.losame.utils.RomUtil;
import com.brilaria.losame.utils.SharedPreferencesUtil;
import com.brilaria.losame.utils.UserUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版登录页
 */
public class LoginNewActivity extends BaseAllActivity implements AgreeDilogListener {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_next_login)
    ImageView ivNextLogin;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    /**
     * Both stay null until their request succeeds; until then the matching link click does
     * nothing.
     */
    private String registerAgreement;
    private String privacyAgreement;
    /**
     * Boxed value read in initViews and unboxed in initData, so initData depends on initViews
     * having run first.
     */
    private Boolean firstOpen;
    private static final int REQUESTION_CODE = 101;

    @Override
    protected int getContentResId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.login_or_register_title));
        tb.showTitleContent();
        tb.hiddenSanjiaoImg();
        tb.hiddenImgTitle();
        tb.hiddenBackImg();
        tb.hiddenRightTxt();

        // When either check reports true the box starts unticked, so the user must tick it, or
        // agree in the dialog, before the next button proceeds.
        if (AppUtils.getHwJudge() || RomUtil.isEmui()) {
            mCheckBox.setChecked(false);
        }
        // Defaults to false, so on a fresh install initData shows the agreement dialog.
        firstOpen = SharedPreferencesUtil.getBoolean("first_open", false);
    }

    @Override
    public void initData() {
        super.initData();
        if (!firstOpen) {
            AgreeDialogFragment dialogFragment = new AgreeDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "fragment");
        }
        // Both requests are sent at once and may finish in either order; each callback writes only
        // the field matching its type.
        getAgreement("hyzcxy");//获取注册协议
        getAgreement("hyysxy");//获取隐私协议

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The length counts any spaces left in the field, since only the click handler
                // strips them; below 13 characters the next button is disabled and ignores taps.
                if (etMobile.getText().toString().trim().length() == 13) {
                    ivNextLogin.setEnabled(true);
                    ivNextLogin.setImageResource(R.mipmap.img_login_next_yes);
                } else {
                    ivNextLogin.setEnabled(false);
                    ivNextLogin.setImageResource(R.mipmap.img_login_next_bt);
                }

                UserUtils.formatPhoneNumber(s, i, i1, i2, etMobile, this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * 获取注册协议或者隐私协议
     *
     * @param type hyzcxy=用户注册协议，其他=隐私协议
     */
    private void getAgreement(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("identity", type);
        String url = "https://app.example/api/protocol/content";
        ApiService.POST_SERVICE_DATA(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    xLog.Log_i("getAgreement----", jsonObject.toString());
                    // type is captured from the enclosing call, so each response is matched to the
                    // request that sent it; a missing content key leaves the field null and only
                    // logs the exception.
                    if ("hyzcxy".equals(type)) {
                        registerAgreement = jsonObject.getString("content");
                    } else {
                        privacyAgreement = jsonObject.getString("content");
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

    @OnClick({R.id.tv_register, R.id.tv_privacy, R.id.iv_next_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register://跳转用户注册协议
                if (registerAgreement != null) {
                    Intent intent = new Intent(LoginNewActivity.this, HtmlActivity.class);
                    intent.putExtra("title", "用户注册协议");
                    intent.putExtra("link", registerAgreement);
                    startActivity(intent);
                }
                break;
            case R.id.tv_privacy://跳转用户隐私政策
                if (privacyAgreement != null) {
                    Intent intent = new Intent(LoginNewActivity.this, HtmlActivity.class);
                    intent.putExtra("title", "用户隐私政策");
                    intent.putExtra("link", privacyAgreement);
                    startActivity(intent);
                }
                break;
            case R.id.iv_next_login:
                // Spaces are removed before validation, so a number shown in spaced groups is
                // checked as plain digits.
                String phone = etMobile.getText().toString().trim().replace(" ", "");
                if (!(RegexUtils.isMobileSimple(phone))) {
                    toast("请输入正确手机号！");
                    return;
                }
                // The number is checked before the agreement box, so an invalid number gets its
                // own message even when the box is unticked.
                if (!mCheckBox.isChecked()) {
                    toast("请阅读并勾选下方相关协议");
                    return;
                }
                getCode(phone);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String url = "https://app.example/api/sms/send";
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                toast(msg);
                // Sending a code counts as accepting the agreement, so the dialog is not shown
                // again on later launches.
                SharedPreferencesUtil.putBoolean("first_open", true);
                Intent intent = new Intent(LoginNewActivity.this, LoginVerifyActivity.class);
                intent.putExtra("isMobile", phone);
                // Forwards whatever bean extra this screen received, which is null if none was
                // passed.
                intent.putExtra("bean", getIntent().getSerializableExtra("bean"));
                startActivity(intent);
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure only the server message is shown, and the screen stays open for
                // another try.
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出
     */
    private void exitBy2Click() {
        // The first press sets isExit and starts a two-second timer that clears it; a second press
        // while it is still set finishes the activity. Example: presses at 0 s and 1.5 s close the
        // screen, while presses at 0 s and 2.5 s just show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // Cancelling ends the timer's thread once its single task has run.
                    tExit.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for a result with request code 101 and RESULT_OK; any other
        // result is handled by the base class alone.
        if (requestCode == REQUESTION_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void exit() {
        // Declining clears the lovers_guide flag before asking the user to reconsider.
        SharedPreferencesUtil.putBoolean("lovers_guide", false);
        disagreeAgreement();
    }

    @Override
    public void agree() {
        mCheckBox.setChecked(true);
        // Recording first_open keeps initData from showing the agreement dialog on later launches.
        SharedPreferencesUtil.putBoolean("first_open", true);
    }

    /**
     * 是否同意协议
     */
    private void disagreeAgreement() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_disagree_agreement,
                R.style.dialog_lhp, (view, dialogUtils) -> {
                    SuperButton superAgree = view.findViewById(R.id.super_agree);
                    SuperButton superLook = view.findViewById(R.id.super_look);
                    SuperButton superExit = view.findViewById(R.id.super_exit);
                    superAgree.setOnClickListener(view1 -> {
                        dialogUtils.close();
                        // Same effect as agree: records consent and ticks the box.
                        SharedPreferencesUtil.putBoolean("first_open", true);
                        mCheckBox.setChecked(true);
                    });
                    superLook.setOnClickListener(view12 -> {
                        dialogUtils.close();
                        // Opens a fresh agreement dialog, which reports back through agree or exit
                        // again.
                        AgreeDialogFragment dialogFragment = new AgreeDialogFragment();
                        dialogFragment.show(LoginNewActivity.this.getSupportFragmentManager(), "fragment");
                    });
                    superExit.setOnClickListener(view13 -> {
                        dialogUtils.close();
                        // finishAffinity closes this task's activities, and System.exit then ends
                        // the process.
                        finishAffinity();
                        System.exit(0);
                    });
                });
    }
}
