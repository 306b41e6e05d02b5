/*
 * Builds the invite screen in initViews: it reads the stored nickname and avatar once, wires the
 * back button and three share buttons, then requests the share text with the saved token and shows
 * the reply's data.content in tvMsg. The WeChat and QQ buttons share only the nickname and avatar.
 * The SMS button sends whatever tvMsg holds at the moment of the tap, so a tap before the reply
 * arrives sends the text the view had before.
 */
package com.brilaria.losame.ui.activity;

import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.common.Urls;
import com.brilaria.losame.utils.ShareUtlis;
import com.brilaria.losame.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请已添加的人来使用：分享文案来自服务器，可发到微信、QQ 或短信。
 */
public class ShareActivity extends BaseActivity {
    /**
     * Holds the server's share text, which the SMS button reads again on each tap.
     */
    private TextView tvMsg;

    @Override
    protected int getContentResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("邀请Ta");
    }

    @Override
    public void initViews() {
        tvMsg = findViewById(R.id.tv_msg);
        // Read once here, so the share buttons keep these values even if the stored nickname or
        // avatar changes while the screen is open.
        String nickname = SpfUtils.getString("user_nickname");
        String header = SpfUtils.getString("header_portrait");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share_wx).setOnClickListener(v -> ShareUtlis.share(false, nickname, header));
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> ShareUtlis.shareToQQ(nickname, header, this));
        findViewById(R.id.tv_share_sms).setOnClickListener(v -> ShareUtlis.shareSms(this, tvMsg.getText().toString()));
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, Urls.SHARE_MSG, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // A reply without a data object leaves the text unchanged, while data without
                // content sets an empty string, because optString returns "" for a missing key.
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    tvMsg.setText(data.optString("content"));
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
}
