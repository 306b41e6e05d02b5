/*
 * Shows the signed-in user's profile and membership panel and keeps it current. Each time the
 * fragment resumes, it sends the stored token in two requests. The user-details response is cached
 * in SpfUtils and drawn into the avatars, nickname, day count, id and membership views. The
 * message-count response turns a dot on the messages row on or off. Row clicks open other screens
 * or dialogs; the data is reloaded when a screen started with REQUESTION_CODE returns RESULT_OK,
 * and when an Update event arrives on EventBus, which is registered in onStart and unregistered in
 * onDestroy.
 */
package com.brilaria.losame.ui.background;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.Update;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.FeedbackSysActivity;
import com.brilaria.losame.ui.activity.HelpActivity;
import com.brilaria.losame.ui.activity.InfoEditActivity;
import com.brilaria.losame.ui.activity.OtherHalfActivity;
import com.brilaria.losame.ui.activity.SettingActivity;
import com.brilaria.losame.ui.activity.ShareActivity;
import com.brilaria.losame.ui.activity.msg.MsgActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.ShowLoveFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog's listener interface, whose onVipAdd callback is defined below; the dialog
 * is shown as a child fragment from the love and other rows.
 */
public class BackCenterFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_otherHeader)
    ImageView ivOtherHeader;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.iv_givingVip)
    TextView ivGivingVip;
    @BindView(R.id.super_love)
    RelativeLayout superLove;
    @BindView(R.id.super_msg)
    SuperTextView superMsg;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.super_other)
    SuperTextView superOther;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.super_share)
    SuperTextView superShare;
    @BindView(R.id.super_set)
    SuperTextView superSet;
    @BindView(R.id.super_help)
    SuperTextView superHelp;
    @BindView(R.id.super_feeback)
    SuperTextView superFeeback;
    /**
     * One request code is shared by the edit, VIP pay, other-half and settings screens, so a
     * RESULT_OK from any of them triggers the same full reload.
     */
    private static final int REQUESTION_CODE = 10011;
    private static final int UPDATE_CODE = 105;
    /**
     * Holds the details from the last successful user-details request; it stays null until one
     * succeeds, so click handlers check it before use.
     */
    private InfoBean.DataBean mInfoBean;

    public BackCenterFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_back;
    }

    @Override
    public void onFragmentCreated(View rootView) {
        // Only styles the rows here, because loading lives in onResume and must rerun every time
        // the fragment returns to the foreground.
        initView();
    }

    /**
     * Fires two independent requests with the same token map; their callbacks can arrive in either
     * order and touch different views.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {

                // The JSONObject is turned back into a string so Gson can map the whole response
                // onto InfoBean; the details sit under its data part.
                InfoBean infoBean = new Gson().fromJson(result.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();

                // These values are written before the activity check, so SpfUtils is updated even
                // when the fragment has been detached; "bg_loves_rank" stores the getVip value.
                SpfUtils.putInt("cp",mInfoBean.getHas_cp());
                SpfUtils.putInt("bg_loves_rank",mInfoBean.getVip());
                SpfUtils.putInt("half_view",mInfoBean.getIs_have_vip_friend());
                SpfUtils.saveString("user_id",mInfoBean.getUser_id());
                // getActivity returns null once the fragment is detached, and both the view
                // updates and Glide.with need it, so the response stops here.
                if (getActivity() == null) {
                    return;
                }

                tvNick.setText(mInfoBean.getNickname());
                tvDay.setText(mInfoBean.getAgo());
                // Image URLs are the stored prefix joined directly to the relative path, e.g.
                // "host/" + "img/a.jpg" gives "host/img/a.jpg", with no separator added.
                String uploadUrl = SpfUtils.getString("upload_domain");
                // Both avatars share these options: the default header drawable while loading and
                // on error, a circular crop, no fade, and the decoded resource cached on disk.
                RequestOptions options = RequestOptions.errorOf(R.drawable.normal_header)
                        .placeholder(R.drawable.normal_header)
                        .dontAnimate()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(getActivity())
                        .load(uploadUrl + mInfoBean.getHead_portrait())
                        .apply(options)
                        .into(ivHeader);
                Glide.with(getActivity())
                        .load(uploadUrl + mInfoBean.getCp_head_portrait())
                        .apply(options)
                        .into(ivOtherHeader);
                SpfUtils.putInt("bg_loves_rank",mInfoBean.getVip());
                // Membership counts as active when either flag is 1, e.g. vip 0 with
                // is_have_vip_friend 1 still shows the member labels and icon.
                if (mInfoBean.getVip() == 1 ||mInfoBean.getIs_have_vip_friend() == 1) {
                    ivGivingVip.setText("续  费");
                    tvVip.setText("已开通会员");
                    ivVipStatus.setImageResource(R.drawable.iv_vip);
                } else {
                    tvVip.setText("未开通会员");
                    ivGivingVip.setText("开通会员");
                    ivVipStatus.setImageResource(R.drawable.iv_normal_vip);
                }

                // The crown follows the same two-flag condition as the labels above.
                ivCrown.setImageResource(mInfoBean.getVip() == 1 ||mInfoBean.getIs_have_vip_friend() == 1 ? R.drawable.iv_crown : R.drawable.iv_crown_normal);
                tvId.setText(mInfoBean.getUser_id());

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
        ApiService.POST_SERVICE_DATA(getActivity(), "https://api.example/api/message/count", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                try {
                    // Any nonzero count shows the dot and zero clears it; if "count" is missing, a
                    // JSONException is printed and the dot keeps its previous state.
                    if (result.getInt("count")!=0){
                        superMsg.setRightString("●");
                    }else {
                        superMsg.setRightString("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Finish() {

            }

            // A failed count request is silent, leaving the dot as it was.
            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the panel after screens opened without a request code,
        // such as messages, share, help and feedback.
        initData();
    }

    private void initView() {
        superFeeback.setLeftTextIsBold(true);
        superHelp.setLeftTextIsBold(true);
        superMsg.setLeftTextIsBold(true);
        superOther.setLeftTextIsBold(true);
        superSet.setLeftTextIsBold(true);
        superShare.setLeftTextIsBold(true);
    }


    /**
     * A single handler serves every bound view and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_edit, R.id.layout_vip, R.id.super_feeback, R.id.super_help, R.id.super_love, R.id.super_msg, R.id.super_other, R.id.super_set, R.id.super_share})
    public void onViewClicked(View view) {
        // The intent is used only by branches that call setClass; the others start their screen
        // through ActivityUtils.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_edit:
                intent.setClass(getActivity(), InfoEditActivity.class);
                // The cp_date extra is added only once details have loaded; otherwise the edit
                // screen opens without it.
                if (mInfoBean!=null){
                    intent.putExtra("cp_date",mInfoBean.getCp_date());
                }
                startActivityForResult(intent, REQUESTION_CODE);
                break;
            case R.id.layout_vip:
                intent.setClass(getActivity(), VipPayActivity.class);
                startActivityForResult(intent, REQUESTION_CODE);

                break;
            // Does nothing until details have loaded; without a partner (has_cp not 1) it shows
            // the add dialog and returns, and otherwise it shows the love dialog with the details.
            case R.id.super_love:
                if (mInfoBean!=null){
                    if (mInfoBean.getHas_cp()!=1){
                        VipAddDialogFragment.newInstance(2,getActivity().getString(R.string.dialog_add),"去添加","取消").show(getChildFragmentManager(),"add");
                        return;
                    }
                    ShowLoveFragment.newInstance(mInfoBean).show(getChildFragmentManager(),"love");

                }
                break;
            case R.id.super_msg:
                ActivityUtils.startActivity(MsgActivity.class);
                break;
            // Uses the same partner gate as the love row, then opens the other-half screen for a
            // result with cp_date.
            case R.id.super_other:
                if (mInfoBean!=null){
                    if (mInfoBean.getHas_cp()!=1){
                        VipAddDialogFragment.newInstance(2,getActivity().getString(R.string.dialog_add),"去添加","取消").show(getChildFragmentManager(),"add");
                        return;
                    }
                    intent.setClass(getActivity(), OtherHalfActivity.class);
                    intent.putExtra("cp_date",mInfoBean.getCp_date());
                    startActivityForResult(intent, REQUESTION_CODE);
                }

                break;
            case R.id.super_set:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivityForResult(intent, REQUESTION_CODE);
                break;
            case R.id.super_share:
                ActivityUtils.startActivity(ShareActivity.class);
                break;
            case R.id.super_help:
                ActivityUtils.startActivity(HelpActivity.class);
                break;
            case R.id.super_feeback:
                ActivityUtils.startActivity(FeedbackSysActivity.class);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different request leaves the shown data untouched.
        if (requestCode == REQUESTION_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
    @Subscribe
    public void onEvent(Update update){
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects registering the
        // same subscriber twice, so the check is required.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Because unregistering waits until onDestroy, events that arrive while the fragment is
        // stopped still trigger a reload.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onVipAdd() {
        // Without a partner this opens the add-partner screen, otherwise the VIP pay screen; it
        // reads mInfoBean, and the dialog is shown only after onViewClicked has checked it.
        if (mInfoBean.getHas_cp()!=1){

            ActivityUtils.startActivity(AddHalfActivity.class);
        }else {
            ActivityUtils.startActivity(VipPayActivity.class);

        }
    }
}
