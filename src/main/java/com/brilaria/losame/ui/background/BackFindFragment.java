/*
 * Drives a couples' discovery screen: an unread-message badge, anniversary and wish counts, a date
 * panel with a shared background picture and declaration text, and tiles that open chat, memorial,
 * wish, safety and track screens. Each resume, and each Update event from EventBus, runs initData,
 * which fires four independent requests whose callbacks fill the views, cache an upload token and
 * key, and store the user details in mInfoBean, which gates every click. Picking a picture runs
 * permission check, then crop and compress, then a Qiniu upload with the cached token and key,
 * then a cp_info POST with the returned key. The declaration dialog returns through
 * onFragmentInteraction to that same POST. The NIM unread observer is added in onFragmentCreated
 * and removed in onDestroy; EventBus is registered in onStart and unregistered in onDestroy.
 */
package com.brilaria.losame.ui.background;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ShadowDrawable;
import com.brilaria.losame.event.Update;
import com.brilaria.losame.nim.SnapChatAction;
import com.brilaria.losame.nim.TakePictureAction;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.ui.dialog.EditNickFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BackFindFragment extends BaseFragment implements EditNickFragment.OnFragmentInteractionListener, VipAddDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_safety_un)
    TextView tvSafetyUn;
    @BindView(R.id.tv_mess_un)
    TextView tvMessUn;
    @BindView(R.id.tv_date_un)
    TextView tvDateUn;
    @BindView(R.id.tv_wish_un)
    TextView tvWishUn;
    @BindView(R.id.tv_track_un)
    TextView tvTrackUn;
    @BindView(R.id.tv_str1)
    TextView tvStr1;
    @BindView(R.id.tv_str2)
    TextView tvStr2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;
    @BindView(R.id.layout_mess)
    LinearLayout layoutMess;
    @BindView(R.id.layout_safety)
    LinearLayout layoutSafety;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.layout_wish)
    LinearLayout layoutWish;
    @BindView(R.id.layout_track)
    LinearLayout layoutTrack;
    @BindView(R.id.tv_cp_dec)
    TextView tvCpDec;
    @BindView(R.id.layout_cp)
    LinearLayout layoutCp;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_day)
    TextView tvDay;
    /**
     * Stays null until the user details request succeeds, and onViewClicked ignores every tap
     * while it is null; its has_cp, vip and is_have_vip_friend values decide which dialog or
     * screen a tap opens.
     */
    private InfoBean.DataBean mInfoBean;
    /**
     * Filled by the upload-token request in initData and passed as-is by updaterQuin to
     * UploadManager.put, so an upload relies on that request having succeeded first.
     */
    private String qiniuToken;
    private String key;
    /**
     * Key returned in the Qiniu upload response, sent to the server as cp_pic.
     */
    private String imageKey;
    /**
     * Rebuilt on every initData: find_bg is shown if loading fails, the image is centred inside,
     * and no animation runs; used only for the server-side picture.
     */
    private RequestOptions mRequestOptions;
    /**
     * Local path of the most recently picked file; updateCpi_Info loads this local file as the
     * background once the server accepts the new key, so nothing is downloaded again.
     */
    private String iamgePath;
    /**
     * Read from the "cp" preference in initData and used only by onVipAdd; the has_cp variable
     * inside the cp_info callback is a separate local and leaves this field untouched.
     */
    private int has_cp;

    @Override
    public void onFragmentCreated(View view) {
        // A nonzero count gets a plus after the unit, so 5 shows "5条+" and 0 shows "0条"; the
        // unread observer below applies the same rule.
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnreadCount != 0) {
            tvMessUn.setText(totalUnreadCount + "条+");
        } else {
            tvMessUn.setText(totalUnreadCount + "条");
        }
        // Placeholders until the discover count response replaces the date and wish labels; the
        // safety and track labels keep these fixed texts.
        tvDateUn.setText("0个");
        tvWishUn.setText("共0个");
        tvSafetyUn.setText("3个");
        tvTrackUn.setText("近7日");
        // Each badge passes one colour to both colour arguments and zeros for the last three,
        // while the tiles below pass -1, which as an ARGB int is opaque white, plus a translucent
        // grey and nonzero dp values.
        ShadowDrawable.setShadowDrawable(tvMessUn, getResources().getColor(R.color.purple_f2), dpToPx(7), getResources().getColor(R.color.purple_f2), 0, 0, 0);
        ShadowDrawable.setShadowDrawable(tvDateUn, getResources().getColor(R.color.yellow_5e), dpToPx(7), getResources().getColor(R.color.yellow_5e), 0, 0, 0);
        ShadowDrawable.setShadowDrawable(tvWishUn, getResources().getColor(R.color.bule_f8), dpToPx(7), getResources().getColor(R.color.bule_f8), 0, 0, 0);
        ShadowDrawable.setShadowDrawable(tvSafetyUn, getResources().getColor(R.color.green_61), dpToPx(7), getResources().getColor(R.color.green_61), 0, 0, 0);
        ShadowDrawable.setShadowDrawable(tvTrackUn, getResources().getColor(R.color.red_86), dpToPx(7), getResources().getColor(R.color.red_86), 0, 0, 0);

        ShadowDrawable.setShadowDrawable(layoutMess, -1, dpToPx(7), Color.parseColor("#42999999"), dpToPx(6), dpToPx(0), dpToPx(3));
        ShadowDrawable.setShadowDrawable(layoutDate, -1, dpToPx(7), Color.parseColor("#42999999"), dpToPx(6), dpToPx(0), dpToPx(3));
        ShadowDrawable.setShadowDrawable(layoutSafety, -1, dpToPx(7), Color.parseColor("#42999999"), dpToPx(6), dpToPx(0), dpToPx(3));
        ShadowDrawable.setShadowDrawable(layoutTrack, -1, dpToPx(7), Color.parseColor("#42999999"), dpToPx(6), dpToPx(0), dpToPx(3));
        ShadowDrawable.setShadowDrawable(layoutWish, -1, dpToPx(7), Color.parseColor("#42999999"), dpToPx(6), dpToPx(0), dpToPx(3));

        // The true flag registers the observer; onDestroy passes false with the same instance, and
        // that pairing is what stops the callback after the fragment is destroyed.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means the counts, date panel, cached upload token and mInfoBean are all
        // renewed each time the fragment becomes visible again.
        initData();
    }

    /**
     * All four requests share one params map holding only the token and are started without
     * waiting for each other, so their callbacks may arrive in any order.
     */
    private void initData() {
        mRequestOptions = RequestOptions.errorOf(R.drawable.find_bg)
                .optionalCenterInside()
                .dontAnimate();
        has_cp = SpfUtils.getInt("cp");
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://we.backend.example/api/discover/count", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                try {
                    JSONObject jsonObject = obj.getJSONObject("data");
                    // The day total is read as an int and the wish total as a string, so 3 and
                    // "12" become "3个" and "共12个"; a missing field throws JSONException and leaves
                    // the placeholders in place.
                    int cp_day_total = jsonObject.getInt("cp_day_total");
                    String cp_wish_total = jsonObject.getString("cp_wish_total");
                    tvDateUn.setText(cp_day_total + "个");
                    tvWishUn.setText("共" + cp_wish_total + "个");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
        ApiService.GET_SERVICE(getActivity(), "https://we.backend.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                try {
                    JSONObject data = obj.getJSONObject("data");
                    String date = data.getString("date");
                    String days = data.getString("days");
                    String week = data.getString("week");
                    String cp_pic = data.getString("cp_pic");
                    String cp_dec = data.getString("cp_dec");
                    int has_cp = data.getInt("has_cp");
                    // A value of 1 switches the panel to the together mode, showing the start date
                    // and the edit pen; any other value shows the birthday countdown and hides the
                    // pen, which blocks iv_edit taps.
                    if (has_cp == 1) {
                        tvStr1.setText("在一起");
                        tvStr2.setText("已经");
                        tvTime.setText("起始日" + date);
                        ivEdit.setVisibility(View.VISIBLE);
                    } else {
                        tvStr1.setText("我的生日");
                        tvStr2.setText("还有");
                        tvTime.setText("目标日: " + date);
                        ivEdit.setVisibility(View.GONE);
                    }
                    // The picture URL is the stored upload_domain prefix joined with cp_pic, so
                    // "D/" and "p.jpg" load "D/p.jpg"; the request is skipped when cp_pic is empty
                    // or the fragment is detached, and the Glide target sets the drawable as the
                    // layout background instead of filling an ImageView.
                    String path = SpfUtils.getString("upload_domain");
                    if (!TextUtils.isEmpty(cp_pic) && getActivity() != null) {
                        Glide.with(getActivity()).load(path + cp_pic).apply(mRequestOptions).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                layoutBg.setBackground(resource);
                            }
                        });
                    }
                    // These run only if every earlier getString and getInt succeeded, because any
                    // JSONException jumps straight to the catch.
                    tvCpDec.setText(cp_dec);
                    tvWeek.setText(week);
                    tvDay.setText(days);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
        //获取七牛云Token
        ApiService.POST_SERVICE(getActivity(), "https://we.backend.example/api/upload/uploadimg", params, new OnRequestDataListener() {
            // The token and key saved here are the only credentials updaterQuin uses; a failure
            // leaves the previous values, or null on first load.
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                try {
                    JSONObject data = obj.getJSONObject("data");
                    qiniuToken = data.getString("token");
                    key = data.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
        ApiService.POST_SERVICE(getActivity(), "https://we.backend.example/api/user/details", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // The whole response is mapped by Gson onto InfoBean, and its data part becomes
                // mInfoBean; of the four requests, only this one shows a toast on failure.
                InfoBean infoBean = new Gson().fromJson(obj.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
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
     * Scales by the system display density and rounds by adding 0.5 before truncating, e.g.
     * density 2.75 × 7 = 19.25, plus 0.5 gives 19.75, truncated to 19 px.
     */
    private int dpToPx(int dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_back_find;
    }

    @OnClick({R.id.iv_takePicture, R.id.iv_edit, R.id.layout_mess, R.id.layout_safety, R.id.layout_date, R.id.layout_wish, R.id.layout_track})
    public void onViewClicked(View view) {
        // The partner check runs before the switch, so without a partner every tile, including
        // chat, opens only the add dialog, whose confirm button reaches onVipAdd.
        if (mInfoBean == null) {
            return;
        }
        if (mInfoBean.getHas_cp() != 1) {
            VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.dialog_add),
                    "去添加", "取消").show(getChildFragmentManager(), "add");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_takePicture:
                checkMyPermission();
                break;
            case R.id.iv_edit:
                // The dialog's text comes back through onFragmentInteraction and is saved as the
                // declaration.
                EditNickFragment fragment = EditNickFragment.newInstance(
                        "爱情宣言",
                        "请输入宣言内容（5-25个字）...");
                fragment.show(getChildFragmentManager(), "updateNick");
                break;
            case R.id.layout_mess:
                // Chat opens only when a half_entity preference is stored; the four input actions
                // are set as the global P2P customization and also passed to ChatTalkActivity
                // together with the friend's nickname.
                String mHalfEntity = SpfUtils.getString("half_entity");
                if (!TextUtils.isEmpty(mHalfEntity)) {
                    SessionCustomization sessionCustomization = new SessionCustomization();
                    ArrayList<BaseAction> list = new ArrayList<>();
                    list.add(new ImageAction());
                    list.add(new TakePictureAction());
                    list.add(new LocationAction());
                    list.add(new SnapChatAction());
                    sessionCustomization.actions = list;
                    NimUIKit.setCommonP2PSessionCustomization(sessionCustomization);
                    ChatTalkActivity.start(getActivity(), mHalfEntity,
                            sessionCustomization, null, mInfoBean.getFriend_nickname());
                }
                break;
            case R.id.layout_date:
                ActivityUtils.startActivity(MemorialActivity.class);
                break;
            case R.id.layout_wish:
                ActivityUtils.startActivity(WishActivity.class);
                break;
            case R.id.layout_safety:
                // Safety and track need either the user's own vip flag or a VIP friend; otherwise
                // an unlock dialog appears, and its confirm button also goes to onVipAdd.
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.hint_vip_str),
                            "去解锁", "取消").show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                ActivityUtils.startActivity(SafeActivity.class);
                break;
            case R.id.layout_track:
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.hint_vip_str),
                            "去解锁", "取消").show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                ActivityUtils.startActivity(TrackEventsActivity.class);
                break;
        }
    }

    /**
     * Requests storage read, storage write and camera at runtime; the picker opens only in the
     * granted callback, and a denial just shows a toast.
     */
    private void checkMyPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .onGranted(permissions -> {
                    startImagePick();
                })
                .onDenied(permissions -> {
                    ToastUtils.showToast("请在设置中打开相机和储存权限！");
                })
                .start();
    }

    private void startImagePick() {
        // Opens an image-only gallery with preview, a square crop frame and compression; the
        // selected media arrive in onResult, and cancelling does nothing.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .setCircleDimmedColor(R.color.color_60)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)
                .showCropFrame(true)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .enableCrop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Cropped but uncompressed media use the crop path, any compressed media
                        // use the compress path, and everything else uses the original path; each
                        // result is uploaded, and iamgePath ends up holding the last one.
                        for (LocalMedia media : result) {
                            if (media.isCut() && !media.isCompressed()) {
                                iamgePath = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                iamgePath = media.getCompressPath();
                            } else {
                                iamgePath = media.getPath();
                            }
                            if (iamgePath != null) {
                                updaterQuin(iamgePath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void updaterQuin(String mCropImagePath) {
        // Uploads the file under the cached key and token; on success the key from the JSON
        // response is sent as cp_pic, otherwise a toast asks for a retry.
        UploadManager uploadManager = App.getUploadManager();
        uploadManager.put(mCropImagePath, key, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // Inside this handler the name key refers to the callback parameter, which
                        // hides the field; the value actually stored comes from the response body.
                        imageKey = response.getString("key");
                        updateCpi_Info(imageKey, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    /**
     * Called either with an image key from an upload or with declaration text from the dialog, the
     * other argument being null; only the non-null value is added to the request.
     */
    private void updateCpi_Info(String imageKey, String cp_dec) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        if (imageKey != null) {
            params.put("cp_pic", imageKey);
        }
        if (cp_dec != null) {
            params.put("cp_dec", cp_dec);
        }
        ApiService.POST_SERVICE(getActivity(), "https://we.backend.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // On success the background is taken from the local picked file with centre crop,
                // using a local options object distinct from the field; an empty declaration
                // leaves the current text.
                if (imageKey != null && iamgePath != null && getActivity() != null) {
                    RequestOptions mRequestOptions = RequestOptions.errorOf(R.drawable.find_bg)
                            .centerCrop();
                    Glide.with(getActivity()).load(iamgePath).apply(mRequestOptions).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            layoutBg.setBackground(resource);
                        }
                    });
                }
                if (!TextUtils.isEmpty(cp_dec)) {
                    tvCpDec.setText(cp_dec);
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

    @Override
    public void onFragmentInteraction(String Uri) {
        updateCpi_Info(null, Uri);
    }

    @Subscribe
    public void onEvent(Update mUpdate) {
        // Any posted Update event triggers the same full refresh as onResume.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the check prevents a second
        // registration, which EventBus rejects; unregistering only in onDestroy keeps events
        // arriving while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(SystemMessageObserver.class)
                .observeUnreadCountChange(sysMsgUnreadCountChangedObserver, false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The unreadCount argument is ignored; the handler reads the message total from MsgService
     * again and applies the same plus-suffix rule as onFragmentCreated.
     */
    private Observer<Integer> sysMsgUnreadCountChangedObserver = new
            Observer<Integer>() {
                @Override
                public void onEvent(Integer unreadCount) {
                    int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                    if (totalUnreadCount != 0) {
                        tvMessUn.setText(totalUnreadCount + "条+");
                    } else {
                        tvMessUn.setText(totalUnreadCount + "条");
                    }
                }
            };

    @Override
    public void onVipAdd() {
        // Both the add-partner dialog and the unlock dialog land here; a cached has_cp other than
        // 1 opens AddHalfActivity, and 1 opens VipPayActivity.
        if (has_cp != 1) {
            ActivityUtils.startActivity(AddHalfActivity.class);
        } else {
            ActivityUtils.startActivity(VipPayActivity.class);
        }
    }
}
