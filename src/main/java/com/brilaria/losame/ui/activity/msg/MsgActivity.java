package com.brilaria.losame.ui.activity.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.tv_sysDesc)
    TextView tvSysDesc;
    @BindView(R.id.tv_sysDate)
    TextView tvSysDate;
    @BindView(R.id.tv_sysMsg)
    TextView tvSysMsg;
    @BindView(R.id.layout_system)
    RelativeLayout layoutSystem;
    @BindView(R.id.tv_friendDate)
    TextView tvFriendDate;
    @BindView(R.id.tv_Friendsg)
    TextView tvFriendsg;
    @BindView(R.id.layout_friend)
    RelativeLayout layoutFriend;
    @BindView(R.id.tv_friendDesc)
    TextView tvFriendDesc;

    @Override
    protected int getContentResId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("消息中心");
    }

    @Override
    public void initViews() {
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/message/count", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                try {
                    int system_count = data.getInt("system_count");
                    int apply_count = data.getInt("apply_count");
                    if (system_count != 0) {
                        tvSysMsg.setText("●");
                    } else {
                        tvSysMsg.setText("");
                    }

                    if (apply_count != 0) {
                        tvFriendsg.setText("●");
                    } else {
                        tvFriendsg.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

        ApiService.GET_SERVICEDATA(this, "https://api.example/api/message/lastmsg", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                try {
                    String system_last_msg = data.getString("system_last_msg");
                    String system_last_msg_time = data.getString("system_last_msg_time");
                    String apply_last_msg = data.getString("apply_last_msg");
                    String apply_last_msg_time = data.getString("apply_last_msg_time");
                    tvFriendDesc.setText(TextUtils.isEmpty(apply_last_msg) ? "用于好友添加验证提示等" : apply_last_msg);
                    tvSysDesc.setText(TextUtils.isEmpty(system_last_msg) ? "应用官方通知消息" : system_last_msg);
                    tvFriendDate.setText(apply_last_msg_time);
                    tvSysDate.setText(system_last_msg_time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.layout_system, R.id.layout_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_system:
                ActivityUtils.startActivity(SystemMsgActivity.class);
                break;
            case R.id.layout_friend:
                ActivityUtils.startActivity(FriendMsgActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }
}
