/*
 * Shows one incoming friend request, passed in the intent as JSON under friend_msg, and lets the
 * addressee agree or refuse it. initViews decodes the JSON into a FriendMsgBean.DataBean, fills
 * the avatar, nickname, age and sex styling, and picks the button state from apply_status. Both
 * buttons call agreeFriend with different endpoints, and a request is sent only when the status is
 * "0". On success the request's entity is acknowledged to the NIM friend service as accepted or
 * declined, then initData() runs.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.FriendMsgBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestActivity extends BaseAllActivity {
    @BindView(R.id.iv_header)
    ImageView mHeader;
    @BindView(R.id.tv_nick)
    TextView mNickname;
    @BindView(R.id.layout_sex_bg)
    LinearLayout mSexBg;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_age)
    TextView mAge;
    @BindView(R.id.tv_get_agree)
    TextView mGetAgree;
    @BindView(R.id.rl_get_agree)
    RelativeLayout mLlGetAgree;
    @BindView(R.id.tv_refuse_agree)
    TextView mRefuseAgree;

    /**
     * Raw JSON from the intent; an empty or missing extra leaves dataBean null, the page unfilled
     * and both buttons inert.
     */
    private String mFriendMsg;
    private FriendMsgBean.DataBean dataBean;
    /**
     * userID is the id stored under user_id in SpfUtils, and user_id is the id carried by the
     * request. When they are equal, both buttons do nothing.
     */
    private String userID;
    private String user_id;

    @Override
    protected int getContentResId() {
        return R.layout.activity_friend_request;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.friend_request_title));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        mFriendMsg = getIntent().getStringExtra("friend_msg");

        if (!TextUtils.isEmpty(mFriendMsg)) {
            dataBean = GsonUtils.jsonToBean(mFriendMsg,
                    FriendMsgBean.DataBean.class);
            if (dataBean != null) {
                String status = dataBean.getApply_status();
                userID = SpfUtils.getString("user_id");
                String str = SpfUtils.getString("upload_domain");
                user_id = dataBean.getUser_id();
                // Circle-cropped, not animated and cached on disk in every form, with
                // normal_header shown when loading fails.
                RequestOptions options = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                //拼接domain
                Glide.with(this).load(str + dataBean.getHead_portrait()).apply(options).into(mHeader);
                //1=>男
                mIvSex.setImageResource(dataBean.getSex() == 1 ? R.mipmap.img_sex_man_ys : R.mipmap.img_sex_woman_select);
                mNickname.setText(dataBean.getNickname());
                mAge.setText(dataBean.getAge() + "");
                // Sex 1 selects the man icon, colour and background; any other value, including 0,
                // selects the woman set.
                mAge.setTextColor(Color.parseColor(dataBean.getSex() == 1 ? "#5B8FF9" : "#FF6B80"));
                mSexBg.setBackgroundResource(dataBean.getSex() == 1 ? R.drawable.bg_man_icon : R.drawable.bg_woman_icon);
                // apply_status must not be null, because a switch on a null String throws
                // NullPointerException. "1" hides refuse and shows a grey agreed label, and "2"
                // shows refuse with white agree text. "0" and "3" keep the layout's own look.
                switch (status) {
                    case "0":

                        break;
                    case "3":

                        break;
                    case "1":

                        mRefuseAgree.setVisibility(View.GONE);
                        mGetAgree.setText("已同意");
                        mGetAgree.setTextColor(Color.parseColor("#666767"));
                        mLlGetAgree.setBackgroundResource(R.drawable.btn_shape_agree);
                        break;
                    case "2":
                        mGetAgree.setText("同意");
                        mRefuseAgree.setVisibility(View.VISIBLE);
                        mGetAgree.setTextColor(Color.parseColor("#FFFFFF"));
                        mLlGetAgree.setBackgroundResource(R.drawable.btn_shape_graual);
                        break;
                }
            }
        }

    }

    @OnClick({R.id.rl_get_agree, R.id.tv_refuse_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_get_agree:
                if (dataBean != null) {
                    if (userID.equals(user_id)) return;
                    // Only status "0" is sent; for 1, 2 and 3 the tap does nothing.
                    if ("0".equals(dataBean.getApply_status())) {
                        agreeFriend("https://api.example/api/message/friendapplyagree", dataBean.getId() + "");
                    }
                }
                break;
            case R.id.tv_refuse_agree:
                if (dataBean != null) {
                    // Refusing, like agreeing, is the addressee's.
                    if (userID.equals(user_id)) return;
                    if ("0".equals(dataBean.getApply_status())) {
                        agreeFriend("https://api.example/api/message/friendapplyrefuse", dataBean.getId() + "");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dataBean parameter is the request's id as a string, sent as friend_apply_id; urls
     * selects agree or refuse.
     */
    private void agreeFriend(String urls, String dataBean) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("friend_apply_id", dataBean);
        ApiService.POST_SERVICE(this, urls, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                //同意好友请求
                try {
                    String entity = data.getJSONObject("data").getString("entity");
                    // The accept flag is true only for the URL ending in /friendapplyagree. The
                    // refuse endpoint therefore declines the NIM request, using the entity
                    // returned by the server.
                    NIMClient.getService(FriendService.class).ackAddFriendRequest(entity, urls.endsWith("/friendapplyagree"));

                } catch (JSONException e) {
                    // A response without data.entity skips the NIM acknowledgement but still
                    // reaches initData.
                    e.printStackTrace();
                }
                //重新请求数据刷新页面
                initData();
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
