package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.OttServiceBean;
import com.brilaria.losame.bean.UnReadMsgNumBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.entrance.OttServiceApi;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.nim.SnapChatAction;
import com.brilaria.losame.nim.TakePictureAction;
import com.brilaria.losame.ui.activity.AttentionFansActivity;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.msg.FriendMsgActivity;
import com.brilaria.losame.ui.activity.MyCommentMsgActivity;
import com.brilaria.losame.ui.activity.MyGiveLikeActivity;
import com.brilaria.losame.ui.activity.MyMsgNotificationActivity;
import com.brilaria.losame.ui.activity.msg.SystemMsgActivity;
import com.brilaria.losame.ui.adapter.OttServiceAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.json.JSONObject;

/**
 * 消息：新增粉丝、评论、点赞、通知、系统消息、另一半的绑定申请的未读数，和另一半的悄悄话，下面是增值服务
 */
public class MessageCenterFragment extends BaseFragment {
    @BindView(R.id.rl_attention_add)
    RelativeLayout mAttentionAddDot;
    @BindView(R.id.rl_msg_comment)
    RelativeLayout mRlCommentMsgDot;
    @BindView(R.id.rl_give_like_ta)
    RelativeLayout mGiveLikeTaDot;
    @BindView(R.id.rl_msg_inform)
    RelativeLayout mMsgInForm;
    @BindView(R.id.rl_lovers_bind)
    RelativeLayout mLoverBind;
    @BindView(R.id.rl_sys_msg)
    RelativeLayout mSysMsg;
    @BindView(R.id.ll_lovers_new_msg)
    LinearLayout mLoversNewMsg;
    @BindView(R.id.tv_pillow_talk_content)
    TextView mTalkContent;
    @BindView(R.id.tv_attention_add_num)
    TextView mAttentionNum;
    @BindView(R.id.tv_msg_comment_num)
    TextView mCommentNum;
    @BindView(R.id.tv_give_like_num)
    TextView mGiveLikeNum;
    @BindView(R.id.tv_msg_inform_num)
    TextView mMsgInformNum;
    @BindView(R.id.tv_lovers_bind_num)
    TextView mLoverBindNum;
    @BindView(R.id.tv_sys_msg)
    TextView mSysMsgNum;
    @BindView(R.id.tv_lovers_msg_time)
    TextView mLovesMsgTime;
    @BindView(R.id.tv_lovers_msg_num)
    TextView mLoversMsgNum;
    @BindView(R.id.rl_msg_dot)
    RelativeLayout mNimMsgDot;
    @BindView(R.id.iv_other_half_portrait)
    ImageView mOtherHalfPortrait;
    @BindView(R.id.tv_other_half_nickname)
    TextView mOtherHalfNickName;
    @BindView(R.id.rv_ott_service)
    RecyclerView mRvOttService;
    @BindView(R.id.ll_ott_service)
    LinearLayout mLlOttService;
    @BindView(R.id.pager_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.pager_head)
    ClassicsHeader mHeader;

    private OttServiceAdapter mOttServiceAdapter;
    /** 另一半的云信账号和昵称，没有另一半时为空 */
    private String mHalfEntity;
    private String mHalfNickname;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            showPillowTalk(contacts);
        }
    };

    @Override
    public int getContentView() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void onFragmentCreated(View view) {
        mOttServiceAdapter = new OttServiceAdapter(getActivity());
        mRvOttService.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOttService.setAdapter(mOttServiceAdapter);
        mHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void initData() {
        getUnreadNum();
        getHalfInfo();
        getOttService();
    }

    /** 显示一个未读数；0 时隐藏红点 */
    private void showNum(View dot, TextView num, int count) {
        dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        num.setText(count > 99 ? "99+" : "" + count);
    }

    private void getUnreadNum() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/v1/msg/count", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                mSmartRefreshLayout.finishRefresh();
                UnReadMsgNumBean bean = GsonUtils.jsonToBean(data.toString(), UnReadMsgNumBean.class);
                if (bean == null || bean.data == null) return;
                showNum(mAttentionAddDot, mAttentionNum, bean.data.follow_count);
                showNum(mRlCommentMsgDot, mCommentNum, bean.data.comment_count);
                showNum(mGiveLikeTaDot, mGiveLikeNum, bean.data.laud_count);
                showNum(mMsgInForm, mMsgInformNum, bean.data.count);
                showNum(mSysMsg, mSysMsgNum, bean.data.system_count);
                showNum(mLoverBind, mLoverBindNum, bean.data.apply_count);
            }

            @Override
            public void requestFailure(int code, String msg) {
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void Finish() {

            }
        });
    }

    /** 另一半的头像、昵称和云信账号 */
    private void getHalfInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE_DATA(getActivity(), "https://api.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                mHalfEntity = data.optString("cp_entity");
                if (TextUtils.isEmpty(mHalfEntity)) {
                    mLoversNewMsg.setVisibility(View.GONE);
                    return;
                }
                mHalfNickname = TextUtils.isEmpty(data.optString("friend_nickname")) ? data.optString("cp_nickname") : data.optString("friend_nickname");
                mLoversNewMsg.setVisibility(View.VISIBLE);
                mOtherHalfNickName.setText(mHalfNickname);
                Tools.loadHeadImage(getActivity(), data.optString("cp_head_portrait"), mOtherHalfPortrait);
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (result != null) {
                            showPillowTalk(result);
                        }
                    }
                });
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /** 和另一半的最后一条消息、时间和未读数 */
    private void showPillowTalk(List<RecentContact> contacts) {
        if (mTalkContent == null || TextUtils.isEmpty(mHalfEntity)) return;
        for (RecentContact contact : contacts) {
            if (mHalfEntity.equals(contact.getContactId())) {
                mTalkContent.setText(contact.getContent());
                mLovesMsgTime.setText(TimeUtil.getTimeShowString(contact.getTime()));
                showNum(mNimMsgDot, mLoversMsgNum, contact.getUnreadCount());
            }
        }
    }

    private void getOttService() {
        OttServiceApi.init(getActivity())
                .setParam(2)
                .getOttService()
                .setReqListener(new ReqClickListener() {
                    @Override
                    public void reqSuccess(int code, String result) {
                        OttServiceBean ottServiceBean = GsonUtils.jsonToBean(result, OttServiceBean.class);
                        if (ottServiceBean == null || ottServiceBean.data == null || ottServiceBean.data.isEmpty()) {
                            mLlOttService.setVisibility(View.GONE);
                        } else {
                            mLlOttService.setVisibility(View.VISIBLE);
                            mOttServiceAdapter.setData(ottServiceBean.data);
                        }
                    }

                    @Override
                    public void reqFailure(int code, String msg) {

                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_attention_add:
                Intent fansIntent = new Intent(getActivity(), AttentionFansActivity.class);
                fansIntent.putExtra("user_id", SpfUtils.getString("user_id"));
                fansIntent.putExtra("user_type", 3);
                startActivity(fansIntent);
                break;
            case R.id.fl_comment_msg:
                startActivity(new Intent(getActivity(), MyCommentMsgActivity.class));
                break;
            case R.id.fl_give_like_ta:
                startActivity(new Intent(getActivity(), MyGiveLikeActivity.class));
                break;
            case R.id.fl_msg_inform:
                startActivity(new Intent(getActivity(), MyMsgNotificationActivity.class));
                break;
            case R.id.iv_sys_msg:
                startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                break;
            case R.id.iv_lovers_bind:
                startActivity(new Intent(getActivity(), FriendMsgActivity.class));
                break;
            case R.id.ll_pillow_talk:
                if (!TextUtils.isEmpty(mHalfEntity)) {
                    SessionCustomization customization = new SessionCustomization();
                    ArrayList<BaseAction> actions = new ArrayList<>();
                    actions.add(new ImageAction());
                    actions.add(new TakePictureAction());
                    actions.add(new LocationAction());
                    actions.add(new SnapChatAction());
                    customization.actions = actions;
                    NimUIKit.setCommonP2PSessionCustomization(customization);
                    ChatTalkActivity.start(getActivity(), mHalfEntity, customization, null, mHalfNickname);
                }
                break;
        }
    }
}
