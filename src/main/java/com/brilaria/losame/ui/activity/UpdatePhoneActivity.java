/*
 * Lets the signed-in user move the account to a new phone number. The current number is read from
 * stored preferences and shown partly masked. Tapping the code area sends an SMS code to the typed
 * number and starts a countdown on the code button. The done button in the title bar stays
 * disabled until the code field holds exactly four characters. Tapping it validates the input and
 * opens a confirm dialog that leads to submitData, which on success stores the new number, sets
 * RESULT_OK and closes the screen.
 */
package com.brilaria.losame.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.Contacts;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.CaptchaTimeCount;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.RegexUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePhoneActivity extends BaseActivity implements CommonDialogFragment.OnFragmentInteractionListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mTitle_right)
    TextView mTitleRight;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_getCode)
    LinearLayout mLlGetCode;
    @BindView(R.id.tv_get_Code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Unmasked number read from preferences in initViews, used on submit to reject a new number
     * equal to the current one.
     */
    private String oldPhone;
    /**
     * Created in initViews, started only after an SMS send succeeds, and cancelled in onDestroy.
     */
    private CaptchaTimeCount mCaptchaTimeCount;
    private LoadingDialog mLoadingDialog;


    @Override
    protected int getContentResId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("换绑手机");
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setText("完成");
        // The button stays disabled until the code watcher set up in initViews sees a
        // four-character code.
        mTitleRight.setEnabled(false);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initViews() {
        oldPhone = SpfUtils.getString("mobile");
        if (!TextUtils.isEmpty(oldPhone)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < oldPhone.length(); i++) {
                char c = oldPhone.charAt(i);
                // Positions 3 to 6 are masked, so 12345678901 shows as 123****8901. A number of
                // three or fewer characters shows unchanged.
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvOldPhone.setText(sb.toString());
        }
        // The countdown updates tvGetCode, with its total length and tick interval taken from
        // Contacts.
        mCaptchaTimeCount = new CaptchaTimeCount(Contacts.MILLIS_IN_TOTAL, Contacts.COUNT_DOWN_INTERVAL, tvGetCode, this);


        int length = etPhone.getText().length();
        // Puts the cursor after any text already in the phone field.
        etPhone.setSelection(length);// 光标移动到最后
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly four characters enable the done button and darken its text. Any other
                // length, including a fifth character, disables it again.
                if (!TextUtils.isEmpty(charSequence) && charSequence.length() == 4) {
                    mTitleRight .setTextColor(getResources().getColor(R.color.color_252627));
                    mTitleRight.setEnabled(true);
                } else {
                    mTitleRight .setTextColor(getResources().getColor(R.color.color_9B9C9D));
                    mTitleRight.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_getCode, R.id.mTitle_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            finish();
                break;
            case R.id.ll_getCode:
                getCode();
                break;
            case R.id.mTitle_right:
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                // The checks run in order (number format, non-empty code, then a number different
                // from the old one), and the first failure shows a toast and returns before any
                // dialog opens.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showToast("手机号有误！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空！");
                    return;
                }

                if (phone.equals(oldPhone)) {
                    ToastUtils.showToast("换绑手机和原手机号一致！");
                    return;
                }

                getUpdatePhoneDialog();
                break;
        }
    }

    /**
     * Confirm submits and closes the dialog. Cancel closes the dialog and then the whole screen,
     * without submitting.
     */
    private void getUpdatePhoneDialog() {
        DialogUtils.getInstance().showSimpleDialog(UpdatePhoneActivity.this, R.layout.dialog_update_phone,
                R.style.dialog_lhp, (holder, utils) -> {
                    LinearLayout mLlConfirm = holder.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout mLlCancel = holder.findViewById(R.id.ll_dialog_cancel);

                    mLlConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitData();
                            utils.close();
                        }
                    });

                    mLlCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            finish();
                        }
                    });
                });
    }

    /**
     * Only the number's format is checked locally. The countdown starts and the code field takes
     * focus only after the server reports success, so a failed send just shows the server's
     * message.
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showToast("请输入正确手机号！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        ApiService.POST_SERVICE(UpdatePhoneActivity.this, "https://api.example/api/sms/send", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                ToastUtils.showToast(msg);
                mLlGetCode.setBackgroundResource(R.drawable.btn_shape_vcode);
                mCaptchaTimeCount.start();
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();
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
     * Sends the trimmed new number, the entered code and the session token from getToken() in one
     * request. The loading dialog shown first is dismissed in the success, failure and Finish
     * callbacks.
     */
    final void submitData() {
        mLoadingDialog.show();
        String token = getToken();
        String phone = etPhone.getText().toString().trim();
        String captcha = etCode.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("token", token);
        ApiService.POST_SERVICE_DATA(UpdatePhoneActivity.this, "https://api.example/api/sms/verifyphonecaptcha", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
                // The new number is the account's now: kept for the next change, and the caller
                // reloads the details on RESULT_OK.
                SpfUtils.saveString("mobile", phone);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * The dialog fragment's callback leads to the same submit path as the confirm button.
     */
    @Override
    public void onFragmentInteraction() {
        submitData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown started by getCode so it does not outlive the screen.
        if (mCaptchaTimeCount != null) {
            mCaptchaTimeCount.cancel();
        }
        super.onDestroy();
    }
}
