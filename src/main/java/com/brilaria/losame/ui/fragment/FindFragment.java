/*
 * Builds a screen of feature entries and decides, on each tap, whether to open the feature, show
 * the invite dialog or show VipAddDialogFragment. Each time the fragment is created or resumed,
 * initData posts the token to the user details endpoint and caches the reply in mInfoBean. Every
 * gate in onViewClicked reads that cached copy, so it can lag behind the server until a reply
 * arrives. The assistant entry makes a second request, getMaternalDate, whose reply chooses
 * between a hint dialog, a first-time screen and a settings screen.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.GuardActivity;
import com.brilaria.losame.ui.activity.LoversPhotoActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalFirstActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalSetActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.activity.warmprompt.WarmHintActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.PermissionsUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发现
 */

public class FindFragment  extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener, InviteDialogFragment.OnInviteListener {


    @BindView(R.id.super_memorial)
    SuperTextView superMemorial;
    @BindView(R.id.super_assistant)
    SuperTextView superAssistant;
    @BindView(R.id.super_wish)
    SuperTextView superWish;
    @BindView(R.id.super_hint)
    SuperTextView superHint;
    @BindView(R.id.super_guard)
    SuperTextView superGuard;
    @BindView(R.id.super_safe)
    SuperTextView superSafe;
    @BindView(R.id.super_track)
    SuperTextView superTrack;
    @BindView(R.id.super_clock)
    SuperTextView superClock;
    @BindView(R.id.ll_super_location)
    LinearLayout mLlLocation;
    @BindView(R.id.ll_lovers_gone)
    LinearLayout mLlGone;
    private String key;
    private String qiniuToken;
    private String iamgePath;
    private String imageKey;
    private int has_cp;
    /**
     * Latest user details from the server; null until the first details request succeeds, and the
     * click gates treat null differently per entry.
     */
    private InfoBean.DataBean mInfoBean;
    private RequestOptions mRequestOptions;


    @Override
    public int getContentView() {
        return R.layout.fragment_find;
    }

    @Override
    public void onFragmentCreated(View view) {
        // This is a static library setting, so every dialog built through the kongzue dialog
        // library after this point uses the iOS style, not only this fragment's dialogs.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        initData();
        initView();
    }

    private void initView() {
        // When the stored "open" flag reads true the location row is hidden, otherwise it is
        // shown.
        if (SpfUtils.getBoolean("open") ) {
            mLlLocation.setVisibility(View.GONE);
        }else {
            mLlLocation.setVisibility(View.VISIBLE);
        }

        // The ll_lovers_gone row is hidden when getHwJudge returns true and shown when it returns
        // false; both checks run only when the view is created, not on resume.
        if (PermissionsUtils.getHwJudge()){
            mLlGone.setVisibility(View.GONE);
        }else {
            mLlGone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Refetches user details on every resume, so a pairing or VIP change on the server reaches
        // the gates in onViewClicked once the reply arrives.
        initData();
    }

    private void initData() {
        // Glide options that fall back to find_bg on a load error, center the image inside its
        // target where that transform applies, and skip animation; they are rebuilt on each call.
        mRequestOptions = RequestOptions.errorOf(R.drawable.find_bg)
                .optionalCenterInside()
                .dontAnimate();
        // Read from local preferences under "cp"; the click gates below use the server copy in
        // mInfoBean instead.
        has_cp = SpfUtils.getInt("cp");
        Map<String,String> map = new HashMap<>();
        map.put("token",getToken());
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/user/details", map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // The whole JSON reply is mapped onto InfoBean and only its data part is kept, so
                // a reply without data leaves mInfoBean null.
                InfoBean infoBean = new Gson().fromJson(response.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();

            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure mInfoBean keeps its last value, so the gates go on using the last
                // successful reply.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

    }


    //dp转px
    private int dpToPx(int dp) {
        // Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px. It reads system resources, so it
        // ignores any density override on this fragment's own context.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5F);
    }


    @Override
    public void onVipAdd() {
        // Listener method of VipAddDialogFragment, the dialog the safe and track entries show when
        // neither VIP flag is 1; it opens VipPayActivity.
        ActivityUtils.startActivity(VipPayActivity.class);
    }

    @OnClick({R.id.super_memorial, R.id.super_assistant, R.id.super_wish, R.id.super_hint, R.id.super_guard, R.id.super_safe,
                R.id.super_track, R.id.super_clock, R.id.super_photo})
    public void onViewClicked(View view) {
        // Gate rules: memorial, assistant, wish, hint and clock show the invite dialog only when
        // details are loaded and has_cp is not 1, so while mInfoBean is null they open directly.
        // Safe and track do nothing while mInfoBean is null, and they also need vip or
        // is_have_vip_friend equal to 1. Guard and photo are never gated.
        switch (view.getId()) {
            case R.id.super_memorial://纪念日

                // Only a loaded has_cp other than 1 blocks: has_cp 0 shows the invite dialog under
                // the tag "add", while has_cp 1 or unloaded details open MemorialActivity.
                if (mInfoBean!=null && mInfoBean.getHas_cp() != 1){
                    InviteDialogFragment fragment = new InviteDialogFragment();
                    fragment.show(getChildFragmentManager(), "add");
                }else {
                    ActivityUtils.startActivity(MemorialActivity.class);
                }
                break;
            case R.id.super_assistant://情侣助手

                if (mInfoBean!=null && mInfoBean.getHas_cp() != 1){
                    InviteDialogFragment dialogFragment = new InviteDialogFragment();
                    dialogFragment.show(getChildFragmentManager(), "add");
                }else {
                    // Paired users go through a second request whose reply picks the screen,
                    // rather than opening an activity directly.
                    getMaternalDate();
                }
                break;
            case R.id.super_wish://愿望清单
                if (mInfoBean!=null && mInfoBean.getHas_cp() != 1){
                    InviteDialogFragment fragment = new InviteDialogFragment();
                    fragment.show(getChildFragmentManager(), "add");
                }else {
                    ActivityUtils.startActivity(WishActivity.class);
                }
                break;
            case R.id.super_hint://温馨提示
                if (mInfoBean!=null && mInfoBean.getHas_cp() != 1){
                    InviteDialogFragment fragment = new InviteDialogFragment();
                    fragment.show(getChildFragmentManager(), "add");
                }else {
                    ActivityUtils.startActivity(WarmHintActivity.class);
                }
                break;
            case R.id.super_guard://情侣守护
                ActivityUtils.startActivity(GuardActivity.class);
                break;
            case R.id.super_photo://情侣相册
                ActivityUtils.startActivity(LoversPhotoActivity.class);
                break;
            case R.id.super_safe://安全模式

                if (mInfoBean!=null){
                    if (mInfoBean.getHas_cp() == 1) {
                        // Either the user's own vip flag or the partner flag unlocks the feature;
                        // with both at 0 the VIP dialog is shown under the tag "bg_loves_rank".
                        if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                            ActivityUtils.startActivity(SafeActivity.class);
                        }else {
                            VipAddDialogFragment dialogFragment = new VipAddDialogFragment();
                            dialogFragment.show(getChildFragmentManager(), "bg_loves_rank");
                        }
                    }else {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    }
                }
                break;
            case R.id.super_track://足迹
                if (mInfoBean!=null){
                    if (mInfoBean.getHas_cp() == 1) {
                        if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                            ActivityUtils.startActivity(TrackEventsActivity.class);
                        }else {
                            VipAddDialogFragment dialogFragment = new VipAddDialogFragment();
                            dialogFragment.show(getChildFragmentManager(), "bg_loves_rank");
                        }
                    }else {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    }
                }
                break;
            case R.id.super_clock:
                // Clock uses the same lenient gate as memorial, so it opens when details are not
                // yet loaded.
                if (mInfoBean!=null && mInfoBean.getHas_cp() != 1){
                    InviteDialogFragment fragment = new InviteDialogFragment();
                    fragment.show(getChildFragmentManager(), "add");
                }else {
                    ActivityUtils.startActivity(LovesClockActivity.class);
                }


                break;
        }
    }

    /**
     * Asks the server for the assistant's state and picks the next screen from the answer. A
     * failed request shows its message as a toast.
     */
    private void getMaternalDate() {
        Map<String,String> map = new HashMap<>();
        map.put("token",getToken());
        ApiService.GET_SERVICEDATA(getActivity(), "https://app.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // Unlike initData, the whole reply is the bean here, not a data field inside it.
                MaternalDate maternalDate = new Gson().fromJson(response.toString(), MaternalDate.class);
                // With is_used 0, sex 1 gets only the hint dialog and stays on this screen, and
                // any other sex value goes to MaternalFirstActivity; any nonzero is_used opens
                // MaternalSetActivity with the parsed bean.
                if (maternalDate.getIs_used() ==0){
                    //没填写过，首次进入
                    if (maternalDate.getSex() ==1){
                        showHintDialog();
                    }else {
                        ActivityUtils.startActivity(MaternalFirstActivity.class);
                    }
                }else {
                    //进入设置
                    Intent intent = new Intent(getActivity(), MaternalSetActivity.class);
                    // The bean travels as an Intent extra under "bean", so MaternalDate must be
                    // Serializable or Parcelable, and the receiving screen must read the same key.
                    intent.putExtra("bean",maternalDate);
                    startActivity(intent);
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
    }

    private void showHintDialog() {
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                SuperButton btSure = v.findViewById(R.id.bt_sure);
                btSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button is the only way to close the dialog, because the dialog is
                        // built non-cancelable below.
                        dialog.doDismiss();
                    }
                });

            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onAddHalfInteraction() {
        // Listener method of InviteDialogFragment, the dialog shown when has_cp is not 1; it opens
        // AddHalfActivity.
        ActivityUtils.startActivity(AddHalfActivity.class);
    }
}
