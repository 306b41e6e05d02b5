package com.brilaria.losame.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.Update;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.EditManifestoActivity;
import com.brilaria.losame.ui.activity.FeedbackSysActivity;
import com.brilaria.losame.ui.activity.HelpActivity;
import com.brilaria.losame.ui.activity.InfoEditActivity;
import com.brilaria.losame.ui.activity.OtherHalfActivity;
import com.brilaria.losame.ui.activity.SettingActivity;
import com.brilaria.losame.ui.activity.ShareActivity;
import com.brilaria.losame.ui.activity.msg.MsgActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.dialog.ShowLoveFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener, InviteDialogFragment.OnInviteListener {

    @BindView(R.id.iv_header)
    CircularImageView ivHeader;
    @BindView(R.id.iv_otherHeader)
    CircularImageView ivOtherHeader;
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
    @BindView(R.id.super_help)
    SuperTextView superHelp;
    @BindView(R.id.super_feeback)
    SuperTextView superFeeback;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_love_manifesto)
    TextView tvLoveManifesto;
    private InfoBean.DataBean mInfoBean;
    private static final int REQUESTION_CODE = 10011;
    private static final int MANIFESTO_CODE = 105;


    @Override
    public int getContentView() {
        return R.layout.fragment_center;
    }

    @Override
    public void onFragmentCreated(View view) {

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/user/details", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestsuccess, JSONObject jsonObject, String msg) {
                InfoBean infoBean = new Gson().fromJson(jsonObject.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                if (mInfoBean != null) {
                    SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                    SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                    SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());
                    SpfUtils.saveString("header", mInfoBean.getHead_portrait());
                    UserInfoUtils.setUserNIck(mInfoBean.getNickname());
                    UserInfoUtils.setUserHeader(mInfoBean.getHead_portrait());
                    UserInfoUtils.setUserSex(mInfoBean.getSex());
                    UserInfoUtils.setHalf(mInfoBean.getHas_cp() == 1 ? true : false);
                    SpfUtils.saveString("user_id",infoBean.getData().getUser_id());
                    if (getActivity() == null) {
                        return;
                    }

                    tvNick.setText(mInfoBean.getNickname());
                    tvDay.setText(mInfoBean.getAgo());
                    String upload_domain = SpfUtils.getString("upload_domain");
                    RequestOptions requestOptions = RequestOptions.errorOf(R.drawable.normal_header)
                            .placeholder(R.drawable.normal_header)
                            .dontAnimate()
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(getActivity()).load(upload_domain + mInfoBean.getHead_portrait()).apply(requestOptions).into(ivHeader);
                    Glide.with(getActivity()).load(upload_domain + mInfoBean.getCp_head_portrait()).apply(requestOptions).into(ivOtherHeader);
                    SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                    if (mInfoBean.getSex() == 1) {
                        ivSex.setImageResource(R.drawable.sex_man);
                    } else {
                        ivSex.setImageResource(R.drawable.sex_woman);
                    }
                    String status = "未开通会员";
                    if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                        ivGivingVip.setText("续  费");
                        status = "已开通会员";
                        ivVipStatus.setImageResource(R.drawable.vip_open);
                    } else {
                        ivGivingVip.setText("开通会员");
                        ivVipStatus.setImageResource(R.drawable.vip_off);
                    }
                    tvVip.setText(status);
                    ivCrown.setImageResource(mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1 ? R.drawable.iv_crown : R.drawable.iv_crown_normal);
                    tvId.setText(mInfoBean.getUser_id());
                    if (mInfoBean.getHas_cp() == 1) {
                        Glide.with(getActivity()).load(upload_domain + mInfoBean.getCp_head_portrait()).circleCrop().into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                superOther.setRightTvDrawableRight(resource);
                            }
                        });

                    } else {
                        Glide.with(getActivity()).load(R.drawable.normal_header).circleCrop().into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                superOther.setRightTvDrawableRight(null);
                            }
                        });


                    }

                }
            }

            @Override
            public void requestFailure(int requestfailure, String msg) {

                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

        ApiService.POST_SERVICE_DATA(getActivity(), "https://app.example/api/message/count", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestsuccess, JSONObject jsonObject, String msg) {
                int count = 0;
                try {
                    count = jsonObject.getInt("count");
                    if (count != 0) {
                        superMsg.setRightString(count + "条未读");
                    } else {
                        superMsg.setRightString("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int requestfailure, String msg) {

            }
        });

        getCp_InfoManifesto();
    }

    private void getCp_InfoManifesto() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));

        ApiService.GET_SERVICE(getActivity(), "https://app.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestsuccess, JSONObject jsonObject, String msg) {
                try {
                    String cp_dec = jsonObject.getJSONObject("data").getString("cp_dec");
                    tvLoveManifesto.setText(cp_dec);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int requestfailure, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.iv_edit, R.id.super_love, R.id.super_msg, R.id.super_other, R.id.iv_set, R.id.super_share, R.id.super_help, R.id.super_feeback, R.id.layout_vip, R.id.edit_manifesto})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_edit:
                if (mInfoBean != null) {
                    if (!TextUtils.isEmpty(mInfoBean.getCp_date())) {
                        intent.setClass(getActivity(), InfoEditActivity.class);
                        intent.putExtra("cp_date", mInfoBean.getCp_date());
                        startActivityForResult(intent, REQUESTION_CODE);
                    }
                }
                break;
            case R.id.super_love:
                if (mInfoBean != null) {
                    if (mInfoBean.getHas_cp() != 1) {
                        new InviteDialogFragment().show(getChildFragmentManager(), "add");
                        return;
                    }
                    ShowLoveFragment.newInstance(mInfoBean).show(getChildFragmentManager(), "love");
                }
                break;
            case R.id.super_msg:
                ActivityUtils.startActivity(MsgActivity.class);
                break;
            case R.id.layout_vip:
                intent.setClass(getActivity(), VipPayActivity.class);
                startActivityForResult(intent, REQUESTION_CODE);
                break;
            case R.id.super_other:
                if (mInfoBean != null) {
                    if (mInfoBean.getHas_cp() != 1) {
                        new InviteDialogFragment().show(getChildFragmentManager(), "add");
                        return;
                    }
                    if (!TextUtils.isEmpty(mInfoBean.getCp_date())) {
                        intent.setClass(getActivity(), OtherHalfActivity.class);
                        intent.putExtra("cp_date", mInfoBean.getCp_date());
                        startActivityForResult(intent, REQUESTION_CODE);
                    }
                }
                break;
            case R.id.super_share:
                ActivityUtils.startActivity(ShareActivity.class);
                break;
            //帮助文档
            case R.id.super_help:
                ActivityUtils.startActivity(HelpActivity.class);
                break;
            case R.id.super_feeback:
                ActivityUtils.startActivity(FeedbackSysActivity.class);
                break;
            case R.id.iv_set:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivityForResult(intent, REQUESTION_CODE);
                break;
            case R.id.edit_manifesto:
                if (mInfoBean != null) {
                    if (mInfoBean.getHas_cp() != 1) {
                        new InviteDialogFragment().show(getChildFragmentManager(), "add");
                        break;
                    }
                    intent.setClass(getActivity(), EditManifestoActivity.class);
                    startActivityForResult(intent, MANIFESTO_CODE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            }
        } else if (requestCode == MANIFESTO_CODE) {
            if (resultCode == -1) {
                getCp_InfoManifesto();
            }
        }
    }

    @Subscribe
    public void onEvent(Update update) {
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onVipAdd() {
        ActivityUtils.startActivity(VipPayActivity.class);
    }

    @Override
    public void onAddHalfInteraction() {
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

}
