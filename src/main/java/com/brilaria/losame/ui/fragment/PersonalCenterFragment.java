/*
 * Builds the signed-in user's profile screen: header details, counters, VIP badge, a custom
 * background and a grid of value-added services, plus entry points to many other screens. Each
 * onResume arms pull-to-refresh, fetches the service list, renders the profile cached in
 * preferences, requests fresh details from the server and fetches an upload token. Changing the
 * background runs through startPick, openGallery or openCamera, then upQN, updaterQuin and
 * saveData, which calls initData again. The methods share personalCenterBean, the
 * isFirst/isLoad/isRefresh flags and the upload token and key, so an upload only works after
 * getQiNiuToken has stored a token.
 */
package com.brilaria.losame.ui.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.bean.OttServiceBean;
import com.brilaria.losame.bean.PersonalCenterBean;
import com.brilaria.losame.bean.UpdaterQuinBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.entrance.OttServiceApi;
import com.brilaria.losame.event.Update;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.AttentionFansActivity;
import com.brilaria.losame.ui.activity.FeedbackSysActivity;
import com.brilaria.losame.ui.activity.GreatAuntActivity;
import com.brilaria.losame.ui.activity.HelpActivity;
import com.brilaria.losame.ui.activity.InfoEditActivity;
import com.brilaria.losame.ui.activity.LoveCardActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.MyAttendGambitActivity;
import com.brilaria.losame.ui.activity.MyGiveLikeActivity;
import com.brilaria.losame.ui.activity.OtherHalfActivity;
import com.brilaria.losame.ui.activity.SettingActivity;
import com.brilaria.losame.ui.activity.ShareActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalFirstActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.activity.warmprompt.WarmHintActivity;
import com.brilaria.losame.ui.adapter.OttServiceCenterAdapter;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DensityUtil;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.ScreenSizeUtil;
import com.brilaria.losame.utils.SpacesItemDecoration;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */

public class PersonalCenterFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener, InviteDialogFragment.OnInviteListener {
    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it reloads the cp_info
     * data.
     */
    private static final int MANIFESTO_CODE = 105;
    /**
     * Request code shared by the settings, profile-edit, other-half and VIP screens;
     * onActivityResult takes no action when it comes back.
     */
    private static final int REQUESTION_CODE = 10011;
    @BindView(R.id.tv_user_id)
    TextView tvId;
    @BindView(R.id.iv_header_portrait)
    CircularImageView ivHeader;
    @BindView(R.id.tv_my_nickname)
    TextView tvNick;
    @BindView(R.id.iv_my_sex)
    ImageView ivSex;
    /**
     * Latest parsed profile response, from the preference cache or the server. Click handlers
     * ignore most gated entries while it is still null.
     */
    private PersonalCenterBean personalCenterBean;
    @BindView(R.id.tv_fans_num)
    TextView mFansNum;
    @BindView(R.id.tv_give_like_num)
    TextView mGiveLikeNum;
    @BindView(R.id.iv_custom_style)
    ImageView mIvCustomStyle;
    @BindView(R.id.iv_vip_bg_open)
    ImageView mIvVipOpen;
    @BindView(R.id.iv_personal_bg)
    ImageView mIvPersonalBg;
    @BindView(R.id.pager_mall_list_head)
    ClassicsHeader mHeader;
    @BindView(R.id.rv_ott_service)
    RecyclerView mRvOttService;
    @BindView(R.id.srl_list_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_ott_service)
    LinearLayout mLlOttService;
    private OttServiceCenterAdapter mOttServiceAdapter;

    private String personageBg = "1";

   /**
    * Decides whether a server response in initData is drawn. It stays true when a cached profile
    * was already drawn, so that response only refreshes the cache. It is set false only when there
    * is no cache, and set true again after drawing.
    */
   private boolean isFirst = true;
    /**
     * Load-more guard; loading more is disabled in inUiRefresh, so this is only cleared in
     * getOttService's callbacks.
     */
    private boolean isLoad = false;
    /**
     * Set when a pull-to-refresh starts, so a second pull can't start another request before
     * finishRefresh is called in getOttService.
     */
    private boolean isRefresh = false;

    private InfoBean.DataBean mInfoBean;
    /**
     * Media chosen in the last pick; cleared before each new result so only the newest selection
     * is uploaded.
     */
    private List<LocalMedia> localList = new ArrayList<>();
    /**
     * Upload token from getQiNiuToken; upQN refuses to upload while it is empty.
     */
    private String qinIuToken;
    /**
     * Base object key from the same response; updaterQuin appends "-" and the image's 1-based
     * index to it.
     */
    private String key;
    @BindView(R.id.tv_invitation_num)
    TextView mInvitationNum;
    @BindView(R.id.tv_attention_num)
    TextView mAttentionNum;


    @Override
    public int getContentView() {
        // Layout inflated by BaseFragment; the @BindView fields refer to views inside it.
        return R.layout.fragment_personal_center;
    }


    @Override
    public void onFragmentCreated(View view) {
        // Sets up the services grid once per view: four columns with 4dp spacing converted to
        // pixels. getOttService later only replaces the adapter's data.
        mOttServiceAdapter = new OttServiceCenterAdapter(getActivity());
        mRvOttService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvOttService.addItemDecoration(new SpacesItemDecoration(ScreenSizeUtil.Dp2Px(4)));
        mRvOttService.setAdapter(mOttServiceAdapter);
    }

    private void getSpUserData() {
        // Renders the cached details response saved by initData, so the header shows at once
        // before the network answers.
        String personalData = SpfUtils.getString("personal_data");
        if (!TextUtils.isEmpty(personalData)) {
            personalCenterBean = GsonUtils.jsonToBean(personalData, PersonalCenterBean.class);
            // Only a response whose code is 1 is drawn; otherwise the header keeps its layout
            // defaults until the server reply arrives.
            if (personalCenterBean != null && personalCenterBean.code == 1) {
                Tools.loadHeadImage(getActivity(), personalCenterBean.data.head_portrait, ivHeader);
                String nicknameText = personalCenterBean.data.nickname;
                // Nicknames longer than six characters are cut to six plus "..", e.g. "ABCDEFGH"
                // shows as "ABCDEF..". A six-character name is shown unchanged.
                if (nicknameText.length() > 6) {
                    String substring = nicknameText.substring(0, 6);
                    nicknameText = substring + "..";
                }
                tvNick.setText(nicknameText);
                tvId.setText("" + personalCenterBean.data.user_id);
                mInvitationNum.setText("" + personalCenterBean.data.article_num);
                mAttentionNum.setText("" + personalCenterBean.data.follow_num);
                mFansNum.setText("" + personalCenterBean.data.fans_num);
                mGiveLikeNum.setText(personalCenterBean.data.article_laud_times);
                // sex 1 gets the male icon; any other value, including 0, gets the female icon.
                if (personalCenterBean.data.sex == 1) {
                    ivSex.setImageResource(R.mipmap.img_sex_man_x);
                } else {
                    ivSex.setImageResource(R.mipmap.img_sex_woman);
                }
                // The opened-VIP artwork shows when the user is a VIP or has a VIP friend;
                // otherwise the closed artwork shows.
                if(personalCenterBean.data.vip==1||personalCenterBean.data.is_have_vip_friend==1){
                    mIvVipOpen.setImageResource(R.mipmap.img_vip_bg_open);
                }else {
                    mIvVipOpen.setImageResource(R.mipmap.img_vip_un_bg);
                }
                if (!TextUtils.isEmpty(personalCenterBean.data.bg_home)) {
                    // "personage_bg" is the marker that the default-background menu item saves, so
                    // it and an empty value both map to the bundled drawable. Any other value is
                    // treated as an image reference and loaded remotely.
                    if("personage_bg".equals(personalCenterBean.data.bg_home)){
                        mIvPersonalBg.setImageResource(R.drawable.center_bg);
                    }else {
                        Tools.loadImageCenterBg(getActivity(), personalCenterBean.data.bg_home, mIvPersonalBg);
                    }
                } else {
                    mIvPersonalBg.setImageResource(R.drawable.center_bg);
                }
            }
            // The server is asked even when the cache was drawn. With isFirst still true that
            // reply is only cached, and its changes appear on the next resume.
            initData();
        } else {
            // No cache yet, so initData must draw the server reply itself.
            isFirst = false;
            initData();
        }
    }

    private void initData() {
        // Posts the stored login token to the user-details endpoint. A successful reply with code
        // 1 is drawn (when isFirst is false), written back to the cache and copied into the
        // preference keys and UserInfoUtils that other screens read.
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://api.service.example/api/user/details", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                personalCenterBean = GsonUtils.jsonToBean(jsonObject.toString(), PersonalCenterBean.class);
                if (personalCenterBean != null && personalCenterBean.code == 1) {
                    // Drawing is skipped when getSpUserData already drew a cached copy. A reply
                    // saved by saveData is therefore also not drawn here when a cache exists.
                    if (!isFirst) {
                        Tools.loadHeadImage(getActivity(), personalCenterBean.data.head_portrait, ivHeader);
                        String nicknameText = personalCenterBean.data.nickname;
                        if (nicknameText.length() > 6) {
                            String substring = nicknameText.substring(0, 6);
                            nicknameText = substring + "..";
                        }
                        tvNick.setText(nicknameText);
                        tvId.setText("" + personalCenterBean.data.user_id);
                        mInvitationNum.setText("" + personalCenterBean.data.article_num);
                        mAttentionNum.setText("" + personalCenterBean.data.follow_num);
                        mFansNum.setText("" + personalCenterBean.data.fans_num);
                        mGiveLikeNum.setText(personalCenterBean.data.article_laud_times);
                        if (personalCenterBean.data.sex == 1) {
                            ivSex.setImageResource(R.mipmap.img_sex_man_x);
                        } else {
                            ivSex.setImageResource(R.mipmap.img_sex_woman);
                        }
                        if(personalCenterBean.data.vip==1||personalCenterBean.data.is_have_vip_friend==1){
                            mIvVipOpen.setImageResource(R.mipmap.img_vip_bg_open);
                        }else {
                            mIvVipOpen.setImageResource(R.mipmap.img_vip_un_bg);
                        }
                        if (!TextUtils.isEmpty(personalCenterBean.data.bg_home)) {
                            if("personage_bg".equals(personalCenterBean.data.bg_home)){
                                mIvPersonalBg.setImageResource(R.drawable.center_bg);
                            }else {
                                Tools.loadImageCenterBg(getActivity(), personalCenterBean.data.bg_home, mIvPersonalBg);
                            }
                        } else {
                            mIvPersonalBg.setImageResource(R.drawable.center_bg);
                        }

                        // Restored so later replies, such as the one after saveData, only update
                        // the cache again.
                        isFirst = true;
                    }
                    // The raw JSON is stored, not the bean, so getSpUserData can parse it again on
                    // the next resume.
                    SpfUtils.saveString("personal_data", jsonObject.toString());
                    /////保存CP状态
                    SpfUtils.putInt("cp", personalCenterBean.data.has_cp);
                    ///////保存vip,恩爱集会，半个心是否开通状态，1为已开通
                    SpfUtils.putInt("bg_loves_rank", personalCenterBean.data.vip);
                    // Stored as the raw integer; 1 means the feature is open, as with the two keys
                    // above.
                    SpfUtils.putInt("half_view", personalCenterBean.data.is_have_vip_friend);
                    ////头像
                    SpfUtils.saveString("header", personalCenterBean.data.head_portrait);
                    ////////用户信息
                    UserInfoUtils.setUserNIck(personalCenterBean.data.nickname);
                    UserInfoUtils.setUserHeader(personalCenterBean.data.head_portrait);
                    UserInfoUtils.setUserSex(personalCenterBean.data.sex);
                    // has_cp is turned into a boolean; only the value 1 counts as having a
                    // partner.
                    UserInfoUtils.setHalf(personalCenterBean.data.has_cp == 1);
                    // Saved as a string because SpfUtils is used here only through saveString for
                    // it.
                    SpfUtils.saveString("user_id", "" + personalCenterBean.data.user_id);

                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // Failures only show the server message; the cached header stays as drawn.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    ///获取备注下的宣言
    private void getCp_InfoManifesto() {
        // GET with the stored token to the cp_info endpoint; run from onActivityResult after a
        // RESULT_OK for MANIFESTO_CODE.
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        ApiService.GET_SERVICE(getActivity(), "https://api.service.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {

                try {
                    // getJSONObject and getString throw JSONException when the field is missing,
                    // which is caught and printed.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String cp_dec = data.getString("cp_dec");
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

    @Override
    public void onResume() {
        // The steps below run on every return to the screen, so the profile, service list and
        // upload token are refreshed each time.
        super.onResume();
        // Armed before getOttService so a pull that starts while the first request is in flight
        // already finds its listener.
        inUiRefresh();
        getOttService();
        getSpUserData();
        // Fetched ahead of time because upQN rejects an upload while no token is stored.
        getQiNiuToken();
    }

    /**
     * 获取ott增值服务列表
     * */
    private void getOttService() {
        // Loads the value-added service list. The same call serves the first load and
        // pull-to-refresh; isRefresh and isLoad tell the callbacks which spinner to stop.
        OttServiceApi.init(getActivity())
                .setParam(1)
                .getOttService()
                .setReqListener(new ReqClickListener() {
                    @Override
                    public void reqSuccess(int code, String result) {
                        xLog.e("getOttService---2222-" + result);
                        OttServiceBean ottServiceBean = GsonUtils.jsonToBean(result, OttServiceBean.class);
                        if (ottServiceBean != null) {
                           // A null or empty list hides the whole section instead of showing an
                           // empty grid.
                           if(ottServiceBean.data==null||ottServiceBean.data.size()==0){
                               mLlOttService.setVisibility(View.GONE);
                           }else {
                               mLlOttService.setVisibility(View.VISIBLE);
                               mOttServiceAdapter.setData(ottServiceBean.data);
                           }
                            // Each spinner is stopped only if this fragment started it, and its
                            // flag is cleared so the next pull can fetch again.
                            if (isLoad) {
                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            }
                            if (isRefresh) {
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void reqFailure(int code, String msg) {
                        // Failures still stop any running spinner, or the header would stay in its
                        // refreshing state.
                        if (isLoad) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void inUiRefresh() {
        // Called from onResume, so the listener is set again on each resume; the header's
        // last-updated time is turned off.
        mHeader.setEnableLastTime(false);
        // Load-more is off, so only pull-to-refresh can start a request.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (!isLoad) {
                    isLoad = true;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull while a refresh is running is ignored. Only the service list is reloaded,
                // not the profile.
                if (!isRefresh) {
                    isRefresh = true;
                    getOttService();
                }
            }
        });
    }

    ///复制扣扣号
    private void copyQQNumber() {
        // requireNonNull makes a detached fragment fail here at once rather than later in
        // getSystemService.
        ClipboardManager cm = (ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
        // The fixed number string is copied as plain text, and the toast confirms it.
        cm.setText("10000000".trim());
        ToastUtils.showToast("复制成功");
    }

    @OnClick({R.id.fl_maternal_help, R.id.ll_my_attention_open_detail, R.id.fl_warm_reminder, R.id.fl_display_affection,
            R.id.fl_alarm_clock, R.id.super_setting_personage, R.id.iv_header_portrait, R.id.super_share_app,
            R.id.super_feedback_service, R.id.super_app_review, R.id.super_service_phone, R.id.super_help_center,
            R.id.ll_other_half, R.id.iv_custom_style,R.id.layout_vip,R.id.ll_my_topic_open_detail,
            R.id.ll_my_fans_open_detail, R.id.ll_my_give_like_open_detail})

    public void onViewClicked(View view) {
        // Shared by the cases that call setClass on it; other cases build their own Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_custom_style:
                // Pop-up menu on the style icon with two items in order: position 0 picks a custom
                // image, position 1 restores the default background.
                TopRightMenu menu = new TopRightMenu(getActivity(), true);
                List<MenuItem> mItems = new ArrayList<>();
                MenuItem sureItem = new MenuItem("自定义");
                sureItem.setIcon(R.mipmap.img_user_custom_bg_icon);
                mItems.add(sureItem);

                MenuItem icon3 = new MenuItem("默认背景");
                icon3.setIcon(R.mipmap.img_default_style_bg);
                mItems.add(icon3);
                menu.setHeight(DensityUtil.dip2px(getActivity(),80))
                        .setWidth(320)
                        .showIcon(true)
                        .dimBackground(false)
                        .needAnimationStyle(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(mItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                switch (position) {
                                    case 0:
                                        startPick();
                                        break;
                                    case 1:
                                        // The marker is saved on the server and the default
                                        // drawable is shown at once, without waiting for the
                                        // reply.
                                        saveData("personage_bg");
                                        mIvPersonalBg.setImageResource(R.drawable.center_bg);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .showAsDropDown(mIvCustomStyle, -175, 0);
                break;
            case R.id.fl_alarm_clock:
                // The alarm clock, love card, period helper and other-half entries share this
                // gate. They do nothing before the profile is loaded, show the invite dialog when
                // has_cp is not 1 and open the feature only when it is 1.
                if (personalCenterBean != null) {
                    if (personalCenterBean.data.has_cp != 1) {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    } else {
                        ActivityUtils.startActivity(LovesClockActivity.class);
                    }
                }
                break;
            case R.id.fl_display_affection:
                if (personalCenterBean != null) {
                    if (personalCenterBean.data.has_cp != 1) {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    } else {
                        ActivityUtils.startActivity(LoveCardActivity.class);
                    }
                }
                break;
            case R.id.fl_maternal_help:
                if (personalCenterBean != null) {
                    if (personalCenterBean.data.has_cp != 1) {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    } else {
                        // Opens no screen directly; getMaternalDate chooses the target from the
                        // server reply.
                        getMaternalDate();
                    }
                }
                break;
            case R.id.fl_warm_reminder:
                if (personalCenterBean != null) {
                    // Inverse order of the other gates: a null data block opens the reminders
                    // screen, while a loaded profile without a partner gets the invite dialog.
                    if (personalCenterBean.data == null || personalCenterBean.data.has_cp == 1) {
                        ActivityUtils.startActivity(WarmHintActivity.class);
                    } else {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    }
                }
                break;
            case R.id.super_setting_personage:
                // The action runs only when IsFastUtils.isFastClick() returns true, which filters
                // repeated taps; the other guarded cases work the same way.
                if (IsFastUtils.isFastClick()) {
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivityForResult(intent, REQUESTION_CODE);
                }
                break;
            case R.id.iv_header_portrait:
                if (personalCenterBean != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(Objects.requireNonNull(getActivity()), InfoEditActivity.class);
                    // The partner date is passed to the edit screen; the result comes back with
                    // REQUESTION_CODE.
                    intent1.putExtra("cp_date", personalCenterBean.data.cp_date);
                    startActivityForResult(intent1, REQUESTION_CODE);

                }
                break;
            case R.id.super_share_app:
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(ShareActivity.class);
                }
                break;
            case R.id.super_feedback_service:
                if (IsFastUtils.isFastClick()) {
                    ActivityUtils.startActivity(FeedbackSysActivity.class);
                }
                break;
            case R.id.super_app_review:
                if (IsFastUtils.isFastClick()) {
                    try {
                        // Opens the app's own store page through a market: URI. If no app handles
                        // it, startActivity throws and the catch shows a toast instead of
                        // crashing.
                        Uri uri = Uri.parse("market://details?id=" + AppUtils.getContextPackageName());
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent3);
                    } catch (Exception e) {
                        toast("您的手机没有安装Android应用市场哦");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.super_service_phone:
                copyQQNumber();
                break;
            case R.id.super_help_center:
                ActivityUtils.startActivity(HelpActivity.class);
                break;
            case R.id.ll_other_half:
                if (personalCenterBean != null) {
                    if (personalCenterBean.data.has_cp != 1) {
                        InviteDialogFragment fragment = new InviteDialogFragment();
                        fragment.show(getChildFragmentManager(), "add");
                    } else {
                        // Without a partner date the other-half screen isn't opened, even when
                        // has_cp is 1.
                        if (!TextUtils.isEmpty(personalCenterBean.data.cp_date)) {
                            intent.setClass(getActivity(), OtherHalfActivity.class);
                            intent.putExtra("cp_date", personalCenterBean.data.cp_date);
                            startActivityForResult(intent, REQUESTION_CODE);
                        }
                    }
                }
                break;
            case R.id.layout_vip:
                if (IsFastUtils.isFastClick()) {
                    intent.setClass(getActivity(), VipPayActivity.class);
                    startActivityForResult(intent, REQUESTION_CODE);
                }
                break;
            case R.id.ll_my_attention_open_detail:
                if (IsFastUtils.isFastClick() && personalCenterBean != null&&personalCenterBean.data!=null) {
                    Intent dialogIntent = new Intent(getActivity(), AttentionFansActivity.class);
                    dialogIntent.putExtra("user_id", "" + personalCenterBean.data.user_id);
                    // The same activity shows either list; user_type 1 is sent for the attention
                    // entry and 4 for the fans entry below.
                    dialogIntent.putExtra("user_type", 1);
                    startActivity(dialogIntent);
                }
                break;
            case R.id.ll_my_fans_open_detail:
                if (IsFastUtils.isFastClick() && personalCenterBean != null&&personalCenterBean.data!=null) {
                    Intent dialogIntent = new Intent(getActivity(), AttentionFansActivity.class);
                    dialogIntent.putExtra("user_id", "" + personalCenterBean.data.user_id);
                    dialogIntent.putExtra("user_type", 4);
                    startActivity(dialogIntent);
                }
                break;
            case R.id.ll_my_give_like_open_detail:
                if (IsFastUtils.isFastClick() && personalCenterBean != null&&personalCenterBean.data!=null) {
                    ActivityUtils.startActivity(MyGiveLikeActivity.class);
                }
                break;
            case R.id.ll_my_topic_open_detail:
                if (IsFastUtils.isFastClick()) {
                    // pager_flag 0 is passed to the topic screen together with the target class.
                    intent.putExtra("pager_flag",0);
                    intent.setClass(getActivity(), MyAttendGambitActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with REQUESTION_CODE need no action here; onResume already reloads the profile
        // when the fragment comes back.
        if (requestCode == REQUESTION_CODE) {

        } else if (requestCode == MANIFESTO_CODE) {
            // cp_info is reloaded only when the screen for MANIFESTO_CODE reports RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                getCp_InfoManifesto();
            }

        }
    }

    /**
     * 经期助手
     */
    private void getMaternalDate() {
        // Asks the period endpoint for the user's state and routes from the reply. It runs only
        // for users whose has_cp is 1, via fl_maternal_help.
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICEDATA(getActivity(), "https://api.service.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                Gson am = new Gson();
                MaternalDate date = am.fromJson(jsonObject.toString(), MaternalDate.class);
                // is_used 0 means not set up yet. sex 1 gets the hint dialog instead of setup, and
                // any other sex opens the first setup screen.
                if (date.getIs_used() == 0) {
                    if (date.getSex() == 1) {
                        showHintDialog();
                    } else {
                        ActivityUtils.startActivity(MaternalFirstActivity.class);
                    }
                } else {
                    // The parsed bean is passed whole as an extra, so MaternalDate must be
                    // Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(getActivity(), GreatAuntActivity.class);
                    intent.putExtra("bean", date);
                    startActivity(intent);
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

    /**
     * 弹框
     */
    private void showHintDialog() {
        // Casts the host to AppCompatActivity because CustomDialog.build needs one. The dialog
        // can't be cancelled, so its button is the only way to close it.
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //自定义弹窗内容
                SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                bt_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false).show();
    }

    @Override
    public void onStart() {
        // onStart runs again each time the fragment becomes visible, hence the isRegistered check
        // before registering.
        super.onStart();
        //为了避免注册多次报异常
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy, not onStop, so events keep arriving while the fragment is
        // stopped but alive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Update update) {

    }

    //选择相册或相机
    private void startPick() {
        DialogSetUtils.getDialogSetTheme();
        // Menu index 0 opens the gallery and 1 the camera; both results end in upQN.
        BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"相册", "相机"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0://相册
                        openGallery();
                        break;
                    case 1://相机
                        openCamera();
                        break;
                }
            }
        }).
                setTitle("选择方式")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    //相册选择
    private void openGallery() {
        // Picks a single image, cropped to 1:1 and compressed unless it is under 100 KB. The
        // result replaces localList and is uploaded through upQN.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)                // 是否开启微信图片选择风格
                .maxSelectNum(1)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置竖屏显示
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)        // 是否显示拍照按钮
                .isZoomAnim(true)     // 图片列表点击 缩放效果
                .enableCrop(true)       // 是否裁剪
                .compress(true)         // 是否压缩
                .synOrAsy(true)         //同步true或异步false 压缩
                .withAspectRatio(1, 1)  // 裁剪比例
                .freeStyleCropEnabled(false)     // 裁剪框是否可拖拽
                .circleDimmedLayer(false)        // 是否圆形裁剪
                .showCropFrame(true)             // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)             // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)              // 裁剪输出质量
                .minimumCompressSize(100)       // 小于100kb的图片不压缩
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }
                        // Replaced rather than appended so a second pick doesn't upload the
                        // earlier image again.
                        localList.clear();
                        localList.addAll(result);
                        upQN();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    //相机拍照
    private void openCamera() {
        // Camera capture with the same crop settings as the gallery, compressed at quality 60 when
        // over 100 KB.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .previewImage(false)
                .enableCrop(true)
                .compress(true)          // 是否压缩
                .compressQuality(60)
                .glideOverride(150, 150)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)     // 裁剪框是否可拖拽
                .circleDimmedLayer(false)        // 是否圆形裁剪
                .showCropFrame(true)             // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)             // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)               // 裁剪输出质量
                .minimumCompressSize(100)        // 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The first result is read, which assumes the picker returns at least one
                        // item.
                        LocalMedia media = result.get(0);
                        localList.clear();
                        localList.addAll(result);
                        upQN();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //获取七牛上传token和key
    private void getQiNiuToken() {
        // Posts the login token and stores the returned upload token and base key. If data, token
        // or key is missing, the JSONException is printed and the fields keep their previous
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://api.service.example/api/upload/uploadimg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                JSONObject object = null;
                try {
                    object = jsonObject.getJSONObject("data");
                    qinIuToken = object.getString("token");
                    key = object.getString("key");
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

    private void upQN() {
        // Without a token nothing is uploaded: a new token is requested and the user is told to
        // retry, and the current selection is not kept for a retry.
        if (TextUtils.isEmpty(qinIuToken)) {
            getQiNiuToken();
            ToastUtil.showShortToast("图片加载失败，请重新上传！");
            return;
        }
        // Each image is uploaded with a 1-based index, so a single pick uses index 1.
        if (localList != null) {
            for (int i = 0; i < localList.size(); i++) {
                LocalMedia media = localList.get(i);
                String filePath;
                // On Android 10 and later the path the picker copies into app storage is used when
                // set, since scoped storage can block direct paths. Otherwise the crop output is
                // taken when it was not compressed, otherwise the original or the compressed
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                    filePath = media.getAndroidQToPath();
                } else if (media.isCut() && !media.isCompressed()) {
                    filePath = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    filePath = media.getPath();
                } else {
                    filePath = media.getCompressPath();
                }
                // Uploads start without waiting for each other; each successful one calls saveData
                // on its own.
                updaterQuin(filePath, i + 1);
            }
        }
    }

    /**
     * 上传到七牛
     */
    private void updaterQuin(String path, int integer) {
        xLog.e("filePath---------" + path);
        // The object key is the base key plus "-" plus the index, e.g. base key "k" and index 1
        // give "k-1". The callback's key parameter shadows the field inside complete.
        App.getUploadManager().put(path, key + "-" + integer, qinIuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only an OK upload is parsed. The stored key from the response becomes the new
                // bg_home value, and any other outcome shows the retry toast.
                if (info.isOK()) {
                    try {
                        xLog.e("updaterQuin---------" + response.toString());
                        UpdaterQuinBean quinBean = GsonUtils.jsonToBean(response.toString(), UpdaterQuinBean.class);
                        if (quinBean != null) {
                            // getString throws JSONException if the response has no key; that is
                            // caught below and no save happens.
                            String keyNew = response.getString("key");
                            saveData(keyNew);
                        } else {
                            ToastUtil.showShortToast("图片加载失败，请重新上传！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShortToast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    //保存个人中心背景
    private void saveData(String keyNew) {
        // Posts the new bg_home value, either an uploaded object key or the default marker. On
        // success initData reloads the profile; failures are silent.
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        params.put("bg_home", keyNew);
        ApiService.POST_SERVICE(getActivity(), "https://api.service.example/api/user/replenishinfo", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                xLog.e("saveData------------" + jsonObject.toString());
                // Reloads and caches the profile. With isFirst true the new background is only
                // drawn from cache on the next resume, unless the menu already set the default
                // drawable.
                initData();
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }
    @Override
    public void onVipAdd() {
        // Callback from one of the two implemented dialog interfaces; it opens the VIP payment
        // screen without a result code.
        ActivityUtils.startActivity(VipPayActivity.class);
    }

    @Override
    public void onAddHalfInteraction() {
        // Callback from the other implemented dialog interface; it opens the screen for adding a
        // partner.
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

    private void startIsVip() {
    }

}
