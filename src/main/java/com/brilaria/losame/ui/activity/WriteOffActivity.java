/*
 * Deletes the user's account in two steps: the button opens a confirm dialog, and only its confirm
 * choice sends the token to the write-off endpoint. On success the handler tears down local state
 * in a fixed order. It removes the push alias, logs out of the IM service, clears the token and
 * user records, broadcasts the logout event, opens the login screen, stores first_open as false,
 * stops tracking when either stored flag is 1, and then finishes. On failure the handler only
 * shows the server message, and no local state is cleared.
 */
package com.brilaria.losame.ui.activity;

import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.receiver.TrackUtils;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SharedPreferencesUtil;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 注销账号：说明注销的后果，确认后服务器删除账号，本地清空登录信息并回到登录页
 */
public class WriteOffActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_write_off;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("注销账号");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_write_off).setOnClickListener(v -> writeOff());
    }

    private void writeOff() {
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("注销账号");
        selfDialog.setMessage("注销账号步骤不可逆，注销后我们将清空账号下所有资料?");
        // The dialog is dismissed before the request starts, so it is already gone while the
        // request is in flight.
        selfDialog.setYesOnclickListener("注销", () -> {
            selfDialog.dismiss();
            deleteAccount();
        });
        selfDialog.setNoOnclickListener("取消", selfDialog::dismiss);
        selfDialog.show();
    }

    private void deleteAccount() {
        Map<String, String> param = new HashMap<>();
        param.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app.example/api/user/writeoff", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                String mobile = SpfUtils.getString("mobile");
                // The int argument is parsed from the first three characters of the stored mobile
                // number; for example, a number starting 138 passes 138.
                JPushInterface.deleteAlias(App.getContext(), Integer.parseInt(mobile.substring(0, 3)));
                NIMClient.getService(AuthService.class).logout();
                SpfUtils.clearSp("token");
                SpfUtils.clearSp("UserInfo");
                // These two keys are overwritten with empty strings rather than cleared like token
                // and UserInfo.
                SpfUtils.saveString("user_entity", "");
                SpfUtils.saveString("user_data", "");
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_Out_Flag));
                ActivityUtils.startActivity(LoginNewActivity.class);
                SharedPreferencesUtil.putBoolean("first_open", false);
                // Tracking teardown runs only when bg_loves_rank or half_view equals 1; any other
                // value skips it.
                int bg_loves_rank = SpfUtils.getInt("bg_loves_rank");
                int half_view = SpfUtils.getInt("half_view");
                if (bg_loves_rank == 1 || half_view == 1) {
                    TrackUtils.initTraceDestroy();
                }
                // finish comes last, after the login screen has been started, so the user lands on
                // login rather than on the previous screen.
                finish();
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
