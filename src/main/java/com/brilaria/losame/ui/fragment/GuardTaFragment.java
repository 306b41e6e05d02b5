/*
 * Shows a map that follows either the signed-in user or their partner, and switches between the
 * two when a header avatar is tapped. Setup loads the user profile from the server. The user's own
 * fixes then arrive through the Baidu LocationClient and its listener, while the partner's latest
 * point is polled from the Baidu trace service and reverse-geocoded into the address labels. Both
 * sides draw their marker by snapshotting one shared inflated header view, and the redraw methods
 * clear the map first, so usually a single marker is visible. The shared fields mIndex, isGuard
 * and mDistance_status decide what the listener, the poll and the distance view render, and RxJava
 * timers drive the polling and the distance timeout.
 */
package com.brilaria.losame.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.Point;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.receiver.BaiDuTraceService;
import com.brilaria.losame.receiver.TrackUtils;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.dialog.MapSwitchFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.MapUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.RippleImageView;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of the child dialogs this fragment shows: the VIP prompt, the map type
 * chooser and the invite dialog. onVipAdd, onAddHalfInteraction and onItemClicked are those
 * callbacks.
 */
public class GuardTaFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener,
        MapSwitchFragment.Listener, InviteDialogFragment.OnInviteListener {

    /**
     * The fields annotated with BindView are looked up by ButterKnife from views in the
     * fragment_guard_ta layout.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.me_iv_header)
    CircularImageView meIvHeader;
    @BindView(R.id.layout_people)
    RelativeLayout layoutPeople;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hisName)
    TextView tvHisName;
    @BindView(R.id.layout_we)
    RelativeLayout layoutWe;
    @BindView(R.id.iv_add_half)
    ImageView ivAddHalf;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.his_iv_header)
    CircularImageView hisIvHeader;
    @BindView(R.id.me_layout)
    RelativeLayout meLayout;
    // partner's coordinates
    private double halfLatitude = 39.915291, halfLongitude = 116.403857;
    // my coordinates
    private double meLatitude = 39.915291, mlongitude = 116.403857;
    /**
     * Delivers the user's own fixes to MyLocationListener. It is started in initLocation and again
     * whenever the user's side is selected, and stopped when the partner is selected or in
     * onDestroy.
     */
    private LocationClient mLocationClient;
    /**
     * Holds the last marker added for each side. Markers are replaced rather than moved, because
     * each redraw clears the map and adds a fresh one.
     */
    private Marker mMeMarker;
    private Marker mHalfMarker;
    private BaiduMap mBaiduMap;
    /**
     * Kept so the user header tap and getMyLocation can reapply the same options to
     * mLocationClient when GPS is off.
     */
    private LocationClientOption option;
    private UiSettings uiSettings;
    /**
     * Holds the first POI from the latest fix that had any. A later fix without a POI list leaves
     * the old value in place, so the previous name keeps showing.
     */
    private Poi poiList;
    // turns coordinates into addresses
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    /**
     * Positions in the map type chooser. mapIndex stores the current one so
     * MapSwitchFragment.newInstance can open with it selected.
     */
    private static final int D2_MAP = 0;
    private static final int D3_MAP = 1;
    private static final int SATE_MAP = 2;
    private int mapIndex = D2_MAP;
    /**
     * True while the user's own side is in focus. While it is true, getHisDetail leaves the shared
     * header image alone instead of putting the partner avatar on it.
     */
    private boolean isGuard = false;
    /**
     * Copy of the lovers_flag preference, read in onResume. A value of "1" there makes onResume
     * reload everything through initData, which writes "0" back.
     */
    private String isLoversFlag = "0";
    private boolean inFirst, isGps = false;
    /**
     * Style file name that MapUtlis turns into a path for the custom map style applied in
     * initView.
     */
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";
    private static final int ADDORVIP_CODE = 10011;
    /**
     * Inflated without a parent and never attached. It only serves as a template that
     * BitmapDescriptorFactory.fromView snapshots into marker icons, so its avatar, battery and
     * distance children must be set before each snapshot.
     */
    private View headerlayout;
    private ImageView headerImage;
    private TextView tv_Distance;
    /**
     * mSubscribe holds whichever polling timer was started last: the self-location timer from
     * initData or the partner poll from updateHalfDetail. mDownSubscribe is the one-shot timeout
     * that hides the distance label.
     */
    private Disposable mDownSubscribe, mSubscribe;
    private RippleImageView mRippleView;
    /**
     * Profile from the details request. It is null until initData succeeds, which is why most
     * click branches return early when it is null.
     */
    private InfoBean.DataBean mInfoBean;
    /**
     * Selected side: 1 for the user, 2 for the partner. MyLocationListener renders only when it is
     * 1, iv_loc centres on the matching coordinates, and showDistance picks its marker by it.
     */
    private int mIndex = 2;
    /**
     * Trace service entity name of the partner, used as the only entity filter in getHisDetail.
     */
    private String mHalfEntityName;
    /**
     * Whether the distance text on the shared header view is visible. The distance button sets it;
     * header taps, getMyLocation and the 30 second countdown clear it.
     */
    private boolean mDistance_status;
    /**
     * mUserHeader caches the user's own avatar so each new fix can put it back on the shared
     * header image after partner rendering may have replaced it.
     */
    private Drawable mHisHeader,mUserHeader;

    @Override
    public void onFragmentCreated(View v) {
        // All setup runs in initView once the fragment view exists.
        initView();
    }

    private void initView() {
        // The permission request is asynchronous and both callbacks are empty, so setup continues
        // straight into map and location setup without waiting for the user's answer.
        getPermissions();
        // The animated drawable is cached on disk as the decoded resource rather than as source
        // data.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(App.getAppContext())
                .load(R.drawable.love)
                .apply(options)
                .into(ivGif);

        // The children looked up here are the ones every later marker snapshot shows.
        headerlayout = LayoutInflater.from(getActivity()).inflate(R.layout.location_header_view, null);
        tv_Distance = headerlayout.findViewById(R.id.tv_distance);
        headerImage = headerlayout.findViewById(R.id.iv_l_header);
        mRippleView = headerlayout.findViewById(R.id.rippleImageView);
        String mCustomStyleFilePath = MapUtlis.getCustomStyleFilePath(getActivity(), CUSTOM_FILE_NAME_CX);
        mMapView.setMapCustomStylePath(mCustomStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);
        // initLocation must run before initData, because the profile callbacks use mBaiduMap and
        // mLocationClient, which initLocation creates.
        initLocation();
        initData();
    }

    @SuppressLint("CheckResult")
    private void getPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                ).onGranted(permissions -> {

                }).onDenied(permissions -> {

                }).start();
    }


    /**
     * Fetches the user profile with the stored token and rebuilds the screen from it. On success
     * it stores the flags in preferences, sets the names and the user's avatar, and starts a
     * self-location timer when GPS is on. Once the avatar drawable is ready, one of two paths
     * runs: with a partner it loads the partner avatar and starts the partner poll; without one it
     * draws the user's own marker and shows the add button. A failed request only shows the server
     * message as a toast.
     */
    private void initData() {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/user/details", map, new OnRequestDataListener() {
            @SuppressLint("CheckResult")
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String message) {
                Gson gson = new Gson();
                InfoBean infoBean = gson.fromJson(jsonObject.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                xLog.e("initData---" + jsonObject.toString());
                // Falls back to fixed text when the profile has no partner nickname.
                if (!TextUtils.isEmpty(mInfoBean.getFriend_nickname())) {
                    tvHisName.setText(mInfoBean.getFriend_nickname());
                } else {
                    tvHisName.setText("\u9080\u8bf7Ta");
                }
                // Persists the partner flag, VIP flag and VIP-friend flag under these preference
                // keys.
                SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());
                mHalfEntityName = mInfoBean.getCp_entity();
                String imgLoad = SpfUtils.getString("upload_domain");
                xLog.e("imgLoad---" + imgLoad);
                // options loads avatars circle-cropped, with normal_header on error. enties below
                // shows ic_add both while loading and on error, so a missing partner avatar looks
                // like the add button.
                RequestOptions options = RequestOptions.circleCropTransform().
                        circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The URL is the stored upload_domain prefix concatenated directly with the
                // profile path. No separator is inserted, so the prefix must end exactly where the
                // path begins.
                String header = imgLoad + mInfoBean.getHead_portrait();
                SpfUtils.saveString("user_header", header);
                // Captured now, so the marker drawn later in the avatar callback uses the user
                // coordinates as they are at this moment, not any fix that arrives in the
                // meantime.
                LatLng latLng = new LatLng(meLatitude, mlongitude);
                // loads the user's avatar and sets the location marker
                RequestOptions enties = RequestOptions
                        .circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.ic_add)
                        .placeholder(R.drawable.ic_add)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(App.getAppContext())
                        .load(imgLoad + mInfoBean.getHead_portrait())
                        .apply(options)
                        .into(meIvHeader);
                if (mInfoBean != null) {
                    // With GPS on, a timer calls getMyLocation at once and then every
                    // get_point_rate seconds, for at most 100000 ticks. The ticks are observed on
                    // the main thread because getMyLocation touches views and the map.
                    boolean b = openGPSSettings();
                    if (b){
                        int rate = SpfUtils.getInt("get_point_rate");
                        mSubscribe = Observable.interval(0L, rate, TimeUnit.SECONDS)
                                .take(100000)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        getMyLocation();
                                    }
                                });
                    }
                    // Placeholder address texts and the current time stay visible until a fix or a
                    // trace result replaces them.
                    tvAddressName.setText("\u6682\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e");
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                    tvTime.setText(TimeUtils.getNowString());
                }
                // Resetting lovers_flag stops onResume from running initData again on the next
                // resume. The same value is written once more when the avatar is ready.
                SpfUtils.saveString("lovers_flag", "0");
                // This second load goes into a SimpleTarget so the Drawable can be kept in
                // mUserHeader. The branching below waits for it: if the load fails, Glide reports
                // a failure instead of calling onResourceReady, and neither branch runs.
                Glide.with(App.getAppContext())
                        .load(imgLoad + mInfoBean.getHead_portrait())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // When the avatar is ready it is cached, and has_cp picks the
                                // path. With 1, the partner avatar and the user's avatar on the
                                // marker view are loaded and the user header is emphasised.
                                // getHisDetail then runs once immediately while updateHalfDetail
                                // starts the repeating poll, replacing mSubscribe.
                                mUserHeader = resource;
                                // the user has a partner
                                if (mInfoBean.getHas_cp() == 1) {
                                    ivAddHalf.setVisibility(View.GONE);
                                    isGuard = true;
                                    Glide.with(App.getAppContext())
                                            .load(imgLoad + mInfoBean.getCp_head_portrait())
                                            .apply(enties)
                                            .into(hisIvHeader);
                                    Glide.with(App.getAppContext())
                                            .load(imgLoad + mInfoBean.getHead_portrait())
                                            .apply(enties)
                                            .into(headerImage);
                                    meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                                    meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                                    meIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                                    hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                                    hisIvHeader.setSelected(false);
                                    meIvHeader.setSelected(true);
                                    updateHalfDetail();    // refreshes the partner's device info
                                    getHisDetail();
                                    // mIndex stays 1, so the user's own fixes keep rendering.
                                    // Because isGuard is set, partner results still move the map
                                    // but keep the user's avatar on the marker view.
                                    mIndex = 1;
                                } else {
                                    // no partner yet
                                    mIndex = 1;
                                    // A battery level of 20 or less is coloured theme_color, and
                                    // anything above uses color_33. For example, 20 gives
                                    // theme_color and 21 gives color_33.
                                    int batteryLevel = AppUtils.getBatteryLevel();
                                    BatteryView mBatteryView = headerlayout.findViewById(R.id.power_electric);
                                    TextView power_number = headerlayout.findViewById(R.id.tv_power);
                                    if (batteryLevel <= 20) {
                                        power_number.setTextColor(getResources().getColor(R.color.theme_color));
                                    } else {
                                        power_number.setTextColor(getResources().getColor(R.color.color_33));
                                    }
                                    // Starting the client lets MyLocationListener replace this
                                    // first marker once a fix arrives.
                                    mLocationClient.start();
                                    mBatteryView.setPower(batteryLevel);
                                    power_number.setText(batteryLevel + "%");
                                    // renders the header view as the marker icon on the map
                                    BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                                            .fromView(headerlayout);
                                    OverlayOptions option2 = new MarkerOptions()
                                            .position(latLng)
                                            .yOffset(-70)
                                            .icon(bitmap2);
                                    // Unlike the other redraws, this path adds its marker without
                                    // clearing the map first.
                                    mMeMarker = (Marker) mBaiduMap.addOverlay(option2);
                                    ivAddHalf.setVisibility(View.VISIBLE);
                                    Glide.with(App.getAppContext())
                                            .load(R.drawable.ic_add)
                                            .apply(enties)
                                            .into(hisIvHeader);
                                }
                                SpfUtils.saveString("lovers_flag", "0");
                            }
                        });

            }

            @Override
            public void requestFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Most buttons pass the same gate in order. Nothing happens before the profile is loaded; a
     * user who is neither VIP nor has a VIP partner gets the VIP dialog; a user without a partner
     * gets the invite dialog. The user header and locate buttons skip the gate.
     */
    @OnClick({R.id.iv_loc, R.id.bt_safe, R.id.me_iv_header, R.id.iv_panoview, R.id.his_iv_header, R.id.iv_distance,
            R.id.iv_add_half, R.id.bt_track, R.id.iv_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_half:
                if (mInfoBean == null) return;
                // For example, vip 0 with is_have_vip_friend 1 passes, while vip 0 with
                // is_have_vip_friend 0 is sent to the VIP dialog.
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                new InviteDialogFragment().show(getChildFragmentManager(), "ssss");

                break;
            case R.id.bt_safe:
                if (mInfoBean == null) return;
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {

                    ActivityUtils.startActivity(SafeActivity.class);

                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                }
                break;
            case R.id.iv_track:
            case R.id.bt_track:
                if (mInfoBean == null) return;
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {
                    ActivityUtils.startActivity(TrackEventsActivity.class);
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                }
                break;
            case R.id.iv_distance:
                if (mInfoBean == null) return;
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {
                    mDistance_status = true;
                    // shows the distance view and restarts its timer
                    if (mDownSubscribe != null && !mDownSubscribe.isDisposed()) {
                        // Without this dispose, the timeout from an earlier tap could hide the
                        // label less than 30 seconds after this tap.
                        mDownSubscribe.dispose();
                    }
                    getDistanceView();
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                }
                break;

            case R.id.iv_panoview:
                if (mInfoBean == null) return;
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {
                    // The map type chooser is offered only with GPS on; otherwise the GPS prompt
                    // appears instead.
                    if (openGPSSettings()) {
                        // map type chooser
                        MapSwitchFragment mapSwitchFragment = MapSwitchFragment.newInstance(mapIndex);
                        mapSwitchFragment.show(getChildFragmentManager(), "map");
                    } else {
                        getStartGps();
                    }
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                }
                break;

            case R.id.his_iv_header:
                if (mInfoBean == null) return;
                if (mInfoBean.getVip() != 1 && mInfoBean.getIs_have_vip_friend() != 1) {
                    new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {
                    // Switching to the partner: mIndex 2 stops MyLocationListener from redrawing,
                    // and stopping the client ends the user's own fixes. The border, shadow and
                    // scale changes are purely visual.
                    mIndex =2;
                    isGuard = false;
                    mDistance_status = false;
                    hisIvHeader.setSelected(true);
                    meIvHeader.setSelected(false);
                    // Runs at once so the switch shows the partner without waiting for a poll
                    // tick.
                    getHisDetail();
                    mLocationClient.stop();
                    hisIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                    hisIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                    hisIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                    meIvHeader.setBorderColor(getResources().getColor(R.color.white));
                    meIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
                    meIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                    // restarts the partner timer if it is not running
                    if (null == mSubscribe) {
                        updateHalfDetail();
                    } else {
                        if (mSubscribe.isDisposed()) {
                            updateHalfDetail();
                        }
                    }
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "add");
                }
                break;
            case R.id.me_iv_header:
                // Selects the user's side with the same steps as getMyLocation. The timer in
                // mSubscribe is disposed, the user's fixes resume, and the map centres on the last
                // stored user coordinates.
                mIndex = 1;
                if (mSubscribe != null && !mSubscribe.isDisposed()) {
                    mSubscribe.dispose();
                }
                isGuard = true;
                mDistance_status = false;
                mLocationClient.start();
                meIvHeader.setSelected(true);
                hisIvHeader.setSelected(false);
                meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                meIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                hisIvHeader.setBorderColor(getResources().getColor(R.color.white));
                hisIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
                hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                boolean b = openGPSSettings();
                if (b) {
                    LatLng latLng = new LatLng(meLatitude, mlongitude);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.setMapStatus(mapStatusUpdate);
                } else {
                    // Without GPS the prompt appears, the location options are reapplied, and the
                    // view resets to zoom 18 at fixed coordinates rather than at the last fix.
                    getStartGps();
                    if (mMapView != null) {
                        xLog.e("latLng--meLatitude--" + meLatitude + "--mlongitude-" + mlongitude);
                        LatLng latLng = new LatLng(39.915291, 116.403857);
                        mLocationClient.setLocOption(option);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(mapStatusUpdate);
                    }
                }
                break;
            case R.id.iv_loc:
                // Centres without animation on whichever side mIndex selects, using the last
                // stored coordinates. With GPS off the camera stays put and only the prompt
                // appears.
                boolean b1 = openGPSSettings();
                if (b1) {
                    if (mIndex == 1) {
                        LatLng latLng = new LatLng(meLatitude, mlongitude);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    } else {
                        LatLng latLng = new LatLng(halfLatitude, halfLongitude);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }
                } else {
                    getStartGps();
                }
                break;
        }
    }
    /**
     * Timer-driven copy of the user header tap. It disposes whatever timer mSubscribe holds at
     * that moment, including the one that invoked it.
     */
    private void getMyLocation() {
        mIndex = 1;
        if (mSubscribe!=null&&!mSubscribe.isDisposed()){
            mSubscribe.dispose();
        }
        isGuard = true;
        mDistance_status = false;
        mLocationClient.start();
        meIvHeader.setSelected(true);
        hisIvHeader.setSelected(false);
        meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
        meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
        meIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
        hisIvHeader.setBorderColor(getResources().getColor(R.color.white));
        hisIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
        hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
        boolean b = openGPSSettings();
        if (b) {
            LatLng latLng = new LatLng(meLatitude, mlongitude);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } else {
            getStartGps();
            if (mMapView != null) {
                xLog.e("latLng--meLatitude--" + meLatitude + "--mlongitude-" + mlongitude);
                LatLng latLng = new LatLng(39.915291, 116.403857);
                mLocationClient.setLocOption(option);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }
    /**
     * Starts the partner poll: getHisDetail runs at once and then every get_point_rate seconds on
     * the main thread, at most 100000 times. Any previous handle in mSubscribe is overwritten, not
     * disposed.
     */
    private void updateHalfDetail() {
        // polls the partner's device
        int rate = SpfUtils.getInt("get_point_rate");
        mSubscribe = Observable.interval(0L, rate, TimeUnit.SECONDS)
                .take(100000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getHisDetail();
                    }
                });
    }

    /**
     * Sends two independent requests. A trace service entity query fetches the partner's latest
     * point, then redraws the partner marker and centres the map. A server request fetches the
     * partner's device battery and updates the shared header view. Each call creates a new
     * LBSTraceClient.
     */
    private void getHisDetail() {
        // partner's latest position from the trace service

        LBSTraceClient mTraceClient = new LBSTraceClient(App.getContext().getApplicationContext());
        OnEntityListener mOnEntityListener = new OnEntityListener() {

            @Override
            public void onEntityListCallback(EntityListResponse response) {
                Point mCurrentLocation;
                // The filter names one entity, so only the first result is read. With no result,
                // the last known partner coordinates and the current time are shown along with the
                // placeholder texts.
                if (response.getEntities() != null && !response.getEntities().isEmpty()) {
                    EntityInfo entityInfo = response.getEntities().get(0);
                    mCurrentLocation = entityInfo.getLatestLocation();
                    halfLatitude = mCurrentLocation.getLocation().getLatitude();
                    halfLongitude = mCurrentLocation.getLocation().getLongitude();
                    initGeoCoder(mCurrentLocation);
                    // getLocTime is in seconds here, hence the multiplication by 1000. For
                    // example, 60 becomes 60000 ms.
                    String time = TimeUtils.millis2String(mCurrentLocation.getLocTime() * 1000L);
                    tvTime.setText(time);
                } else {
                    mCurrentLocation = new Point();
                    mCurrentLocation.setLocation(new com.baidu.trace.model.LatLng(halfLatitude, halfLongitude));
                    mCurrentLocation.setLocTime(TimeUtils.getNowMills());
                    tvTime.setText(TimeUtils.getNowString());
                    tvAddressName.setText("\u6682\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e");
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                }
                // The map is cleared before the avatar loads, so no marker shows until
                // onResourceReady runs. The camera move below happens right away.
                mBaiduMap.clear();
                String header = SpfUtils.getString("upload_domain");
                RequestOptions options = RequestOptions
                        .circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // The partner avatar skips the disk cache, so each poll asks Glide for it again.
                Glide.with(App.getContext())
                        .load(header + mInfoBean.getCp_head_portrait())
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // While the user's side is in focus, the header image keeps the
                                // user's avatar, so the marker at the partner's point carries that
                                // avatar.
                                if (!isGuard) {
                                    headerImage.setImageDrawable(resource);
                                }
                                if (mDistance_status){
                                    tv_Distance.setVisibility(View.VISIBLE);
                                }else {
                                    tv_Distance.setVisibility(View.INVISIBLE);
                                }
                                // renders the header view as the marker icon on the map
                                BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromView(headerlayout);
                                OverlayOptions option2 = new MarkerOptions()
                                        .position(new LatLng(mCurrentLocation.getLocation().getLatitude(), mCurrentLocation.getLocation().getLongitude()))
                                        .icon(bitmap2)
                                        .yOffset(-70);
                                mHalfMarker = (Marker) mBaiduMap.addOverlay(option2);
                            }
                        });

                LatLng latLng = new LatLng(mCurrentLocation.getLocation().getLatitude(), mCurrentLocation.getLocation().getLongitude());
                MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.setMapStatus(mapStatusUpdate2);
            }
        };
        // set to the Baidu Trace service id
        long serviceId = 0L;
        // One page of up to 1000 entities is requested, though only the first is read.
        int pageIndex = 1;
        int pageSize = 1000;
        long currentTime = System.currentTimeMillis() / 1000;
        EntityListRequest request = new EntityListRequest();
        request.setServiceId(serviceId);
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        // entity names
        List<String> entityNames = new ArrayList<>();
        FilterCondition filterCondition = new FilterCondition();
        // initData sets mHalfEntityName before the avatar callback that starts the poll.
        entityNames.add(mHalfEntityName);
        filterCondition.setEntityNames(entityNames);
        request.setFilterCondition(filterCondition);
        // The reply arrives asynchronously through mOnEntityListener.
        mTraceClient.queryEntityList(request, mOnEntityListener);


        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // This request is independent of the trace query. A response without an integer
        // device_power throws JSONException, which is caught, and the battery view stays as it
        // was.
        ApiService.POST_SERVICE_DATA(getActivity(), "https://api.example/api/user/myfriendloacation", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String message) {
                int power = 0;
                try {
                    power = jsonObject.getInt("device_power");
                    BatteryView mBatteryView = headerlayout.findViewById(R.id.power_electric);
                    TextView power_number = headerlayout.findViewById(R.id.tv_power);
                    // Markers are snapshots of headerlayout, so the new value appears in the next
                    // marker rendered, not in the one already on the map.
                    mBatteryView.setPower(power);
                    if (power <= 20) {
                        power_number.setTextColor(Color.parseColor("#EE5A77"));
                    } else {
                        power_number.setTextColor(Color.parseColor("#333333"));
                    }
                    power_number.setText(power + "%");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Reverse-geocodes the partner point with the shared GeoCoder and fills the two address labels
     * from the result. The request is issued first and the listener is set afterwards, replacing
     * the previous one on every call.
     */
    private void initGeoCoder(Point mCurrentLocation) {
        // reverse geocoding of the partner's position
        LatLng latLng = new LatLng(mCurrentLocation.getLocation().getLatitude(), mCurrentLocation.getLocation().getLongitude());
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed result puts placeholders in both labels and stops.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    tvAddressName.setText("\u672a\u83b7\u53d6\u5230");
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                    return;
                }
                LogUtils.e("poiInfo=" + result.toString());
                LogUtils.e("poiInfo=" + result.getAddress());
                // The name label takes the first POI's name, with placeholder text when the list
                // is empty or the name is blank. The address label is then set again below from
                // getAddress, which overrides the placeholder written here whenever an address
                // exists.
                if (result.getPoiList() != null&&result.getPoiList().size() != 0) {
                    PoiInfo poiInfo = result.getPoiList().get(0);
                    if (TextUtils.isEmpty(poiInfo.getName())){
                        tvAddressName.setText("\u672a\u83b7\u53d6\u5230");
                        tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                    }else {
                        tvAddressName.setText(poiInfo.getName());
                    }

                }  else {
                    tvAddressName.setText("\u672a\u83b7\u53d6\u5230");
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                }

                if (TextUtils.isEmpty(result.getAddress())){
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                }else {
                    tvAddress.setText(result.getAddress());
                    xLog.e("tvAddress---------111");
                }
            }
        });

    }

    /**
     * Reports only whether the GPS provider is enabled. Network location being on does not count,
     * and no settings screen is opened.
     */
    private boolean openGPSSettings() {
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
//返回开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }

    /**
     * Creates the map handle and the location client. Most other methods use mBaiduMap and
     * mLocationClient, so this must run before initData and before any click.
     */
    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        // enables the location layer
        mBaiduMap.setMyLocationEnabled(true);

        mLocationClient = new LocationClient(getActivity());
        // overlooking (3D tilt) gestures off
        uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        option = new LocationClientOption();
        // The bd09ll coordinate type gives fixes in Baidu map coordinates, so they can be placed
        // directly as LatLng on this map.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // scan interval in milliseconds
        option.setScanSpan(2000);
        // Address and POI data are requested because MyLocationListener builds the address label
        // and the name label from them.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        LatLng latLng = new LatLng(39.92, 116.46);
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        // Zoom 18 is set first, then the camera animates to a fixed starting point until a fix or
        // a tap moves it.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mLocationClient.start();
    }

    /**
     * Receives each fix from mLocationClient, about every 2000 ms as configured. It always stores
     * the user coordinates and city, but updates the labels and redraws the user marker only while
     * mIndex is 1. A fix arriving after onDestroy is dropped because mMapView is null by then.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            // my coordinates
            meLatitude = location.getLatitude();
            mlongitude = location.getLongitude();

            SpfUtils.saveString("city", location.getCity());
            if (location.getPoiList() != null &&
                    location.getPoiList().size() != 0) {
                poiList = location.getPoiList().get(0);
            }

            // StringBuilder.append of a null part adds the text null. For example, a null district
            // with a town present still builds a non-empty string, so only the district and town
            // null check below keeps that text out of the label.
            StringBuilder currentPosition = new StringBuilder();
            currentPosition.append(location.getDistrict());
            currentPosition.append(location.getTown());
            currentPosition.append(location.getStreet());
            currentPosition.append(location.getStreetNumber());
            if (!inFirst) {
                SpfUtils.saveString("city", location.getCity());
                inFirst = true;
            }
            if (mIndex == 1) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (poiList != null) {
                    if (TextUtils.isEmpty(poiList.getName())){
                        tvAddressName.setText("\u672a\u83b7\u53d6\u5230");
                    }else {
                        tvAddressName.setText(poiList.getName());
                    }

                } else {
                    tvAddressName.setText("\u672a\u83b7\u53d6\u5230");
                }
                if (TextUtils.isEmpty(currentPosition)){
                    tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                }else {
                    if (location.getDistrict()!=null&&location.getTown()!=null){
                        tvAddress.setText(currentPosition);
                    }else {
                        tvAddress.setText("\u8fd17\u65e5\u5185\u672a\u83b7\u53d6\u5230\u4f4d\u7f6e/\u9690\u8eab/\u672a\u5f00\u5b9a\u4f4d");
                    }
                }
                tvTime.setText(TimeUtils.getNowString());
                // Restores the user's avatar on the shared header, which partner rendering may
                // have replaced, before upMeDetial takes its snapshot.
                if (mUserHeader != null) {
                    headerImage.setImageDrawable(mUserHeader);
                }
                upMeDetial(latLng);
            }
        }
    }


    /**
     * Redraws the user's marker. It clears every overlay, writes the device battery level and the
     * distance visibility into headerlayout, then snapshots that view as the icon at latLng,
     * offset by -70 on the y axis.
     */
    private void upMeDetial(LatLng latLng) {
        mBaiduMap.clear();
        int batteryLevel = AppUtils.getBatteryLevel();
        BatteryView mBatteryView = headerlayout.findViewById(R.id.power_electric);
        TextView power_number = headerlayout.findViewById(R.id.tv_power);
        if (batteryLevel <= 20) {
            power_number.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            power_number.setTextColor(getResources().getColor(R.color.color_33));
        }
        mBatteryView.setPower(batteryLevel);
        power_number.setText(batteryLevel + "%");

        if (mDistance_status){
            tv_Distance.setVisibility(View.VISIBLE);
        }else {
            tv_Distance.setVisibility(View.INVISIBLE);
        }
        // renders the header view as the marker icon on the map
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromView(headerlayout);
        OverlayOptions option2 = new MarkerOptions()
                .position(latLng)
                .icon(bitmap2)
                .yOffset(-70);
        mMeMarker = (Marker) mBaiduMap.addOverlay(option2);
    }

    // asks the user to turn on GPS in the system settings
    private void getStartGps() {
        // The callback wires the dialog's confirm and cancel areas to the two listener classes,
        // and both close the dialog through utils.
        DialogUtils.getInstance().showSimpleDialog(getActivity()
                , R.layout.dialog_start_gps
                , R.style.dialog_lhp
                , (view, utils) -> {
                    LinearLayout confirm = view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout cancel = view.findViewById(R.id.ll_dialog_cancel);
                    confirm.setOnClickListener(new GpsSettingsClickListener(GuardTaFragment.this, utils));
                    cancel.setOnClickListener(new GpsCancelClickListener(GuardTaFragment.this, utils));
                });
    }

    /**
     * Opens the VIP payment screen for a result with ADDORVIP_CODE. requireNonNull throws
     * NullPointerException if the fragment is not attached.
     */
    @Override
    public void onVipAdd() {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getActivity()), VipPayActivity.class);
        startActivityForResult(intent, ADDORVIP_CODE);
    }

    @Override
    public void onAddHalfInteraction() {
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

    /**
     * Position 0 is the normal map with tilt gestures off, and 1 the same map type with tilt
     * gestures on. Position 2 is satellite and keeps the tilt setting from the previous choice.
     * Other positions change nothing.
     */
    @Override
    public void onItemClicked(int position) {
        switch (position) {
            case 0:
                mapIndex = D2_MAP;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                uiSettings.setOverlookingGesturesEnabled(false);
                break;
            case 1:
                mapIndex = D3_MAP;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                uiSettings.setOverlookingGesturesEnabled(true);
                break;
            case 2:
                mapIndex = SATE_MAP;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    /**
     * Shows the distance between the two users and hides it again after 30 seconds.
     */
    private void getDistanceView() {
        showDistance();
        countDown();
    }

    /**
     * Clears the map and draws one marker: the partner's when mIndex is 2, the user's otherwise.
     * When mDistance_status is set, the label shows the straight-line distance in metres between
     * the two last stored positions.
     */
    private void showDistance() {
        mBaiduMap.clear();
        LatLng halfLatLng = new LatLng(halfLatitude, halfLongitude);
        LatLng latLng2 = new LatLng(meLatitude, mlongitude);
        // Distances over 1000 m are shown in kilometres with two decimals; for example, 2345.6 m
        // gives 2.35. Exactly 1000 m stays in metres as 1000.00.
        double distance = DistanceUtil.getDistance(latLng2, halfLatLng);
        // two decimal places
        DecimalFormat df = new DecimalFormat("0.00");
        // The partner branch loads the avatar asynchronously, so its marker appears only after the
        // load. The user branch draws at once with the current battery level.
        if (mIndex == 2) {
            String header = SpfUtils.getString("upload_domain");
            RequestOptions options = RequestOptions
                    .circleCropTransform()
                    .circleCrop()
                    .error(R.drawable.normal_header)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(App.getAppContext())
                    .load(header + mInfoBean.getCp_head_portrait())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            headerImage.setImageDrawable(resource);
                            if (mDistance_status) {
                                tv_Distance.setVisibility(View.VISIBLE);
                                if (distance > 1000) {
                                    String format = df.format(distance / 1000);
                                    tv_Distance.setText("\u8ddd\u6211" + format + "\u5343\u7c73");
                                } else {
                                    String format = df.format(distance);
                                    tv_Distance.setText("\u8ddd\u6211" + format + "\u7c73");
                                }
                            } else {
                                tv_Distance.setVisibility(View.INVISIBLE);
                            }
                            // renders the header view as the marker icon on the map
                            BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromView(headerlayout);
                            OverlayOptions option2 = new MarkerOptions()
                                    .position(halfLatLng)
                                    .icon(bitmap2)
                                    .yOffset(-70);
                            mHalfMarker = (Marker) mBaiduMap.addOverlay(option2);
                        }
                    });
        } else {
            int batteryLevel = AppUtils.getBatteryLevel();
            BatteryView mBatteryView = headerlayout.findViewById(R.id.power_electric);
            TextView power_number = headerlayout.findViewById(R.id.tv_power);
            if (batteryLevel <= 20) {
                power_number.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                power_number.setTextColor(getResources().getColor(R.color.color_33));
            }
            mBatteryView.setPower(batteryLevel);
            power_number.setText(batteryLevel + "%");
            if (mDistance_status) {
                tv_Distance.setVisibility(View.VISIBLE);
                if (distance > 1000) {
                    String format = df.format(distance / 1000);
                    // The label's prefix text depends on whether getSex() returns 1.
                    if (mInfoBean.getSex() == 1) {
                        tv_Distance.setText("\u8ddd\u5979" + format + "\u5343\u7c73");
                    } else {
                        tv_Distance.setText("\u8ddd\u4ed6" + format + "\u5343\u7c73");
                    }
                } else {
                    String format = df.format(distance);
                    if (mInfoBean.getSex() == 1) {
                        tv_Distance.setText("\u8ddd\u5979" + format + "\u7c73");
                    } else {
                        tv_Distance.setText("\u8ddd\u4ed6" + format + "\u7c73");
                    }
                }
            } else {
                tv_Distance.setVisibility(View.INVISIBLE);
            }
            // renders the header view as the marker icon on the map
            BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromView(headerlayout);
            OverlayOptions option2 = new MarkerOptions()
                    .position(latLng2)
                    .icon(bitmap2)
                    .yOffset(-70);
            mMeMarker = (Marker) mBaiduMap.addOverlay(option2);
        }
    }

    /**
     * interval(30, 30).take(1) emits once after 30 seconds. The label is then turned off and
     * showDistance redraws without it. The handle is kept so a new tap or onDestroy can cancel the
     * timeout.
     */
    private void countDown() {
        // hides the distance again after 30 seconds
        mDownSubscribe = Observable
                .interval(30L, 30L, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mDistance_status = false;
                        showDistance();
                    }
                });

    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        isLoversFlag = SpfUtils.getString("lovers_flag");
        // A lovers_flag of "1" triggers a full reload. Otherwise, with the partner selected and
        // the poll disposed by onPause, the poll restarts. With the user's side selected, nothing
        // restarts here.
        if (!TextUtils.isEmpty(isLoversFlag) && "1".equals(isLoversFlag)) {
            initData();
        } else if (mIndex == 2 && mSubscribe != null && mSubscribe.isDisposed()) {
            updateHalfDetail();
        }

        // With GPS on, each resume starts the trace service and calls TrackUtils.initTraceGuard.
        // When the stored user_data shows no partner, it also shows the VIP dialog to non-VIP
        // users or the invite dialog to VIP users, so those dialogs reappear on every resume until
        // a partner is linked.
        boolean b = openGPSSettings();
        if (b){
            startBaiDuTrace();
            TrackUtils.initTraceGuard();
           InfoBean.DataBean loginData = GsonUtils.jsonToBean(SpfUtils.getString("user_data"), InfoBean.DataBean.class);
            if (loginData!=null){
                if (loginData.getHas_cp()!=1){
                    if (loginData.getVip()!=1){
                        new VipAddDialogFragment().show(getChildFragmentManager(), "bg_loves_rank");
                    }else {
                        if (loginData.getHas_cp()!=1){
                            new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                        }
                    }

                }
            }


        }else {
            // With GPS off, the prompt appears only when lock_status is 0.
            if (SpfUtils.getInt("lock_status") == 0){
                getStartGps();
            }
        }

    }

    // refreshes the device info
    private void refreshUserInfo(InfoBean.DataBean bean) {
        // Repeats initData's name and avatar rendering from the current mInfoBean without a
        // request. bean only decides whether anything runs, and unlike initData this stores no
        // preferences and starts no self-location timer.
        if (bean != null) {
            if (!TextUtils.isEmpty(mInfoBean.getFriend_nickname())) {
                tvHisName.setText(mInfoBean.getFriend_nickname());
            } else {
                tvHisName.setText("\u9080\u8bf7Ta");
            }
            mHalfEntityName = mInfoBean.getCp_entity();
            String imgLoad = SpfUtils.getString("upload_domain");
            RequestOptions options = RequestOptions.circleCropTransform().
                    circleCrop()
                    .error(R.drawable.normal_header)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            LatLng latLng = new LatLng(meLatitude, mlongitude);
            RequestOptions enties = RequestOptions
                    .circleCropTransform()
                    .circleCrop()
                    .error(R.drawable.ic_add)
                    .placeholder(R.drawable.ic_add)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(App.getAppContext())
                    .load(imgLoad + mInfoBean.getHead_portrait())
                    .apply(options)
                    .into(meIvHeader);
            Glide.with(App.getAppContext())
                    .load(imgLoad + mInfoBean.getHead_portrait())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mUserHeader = resource;
                            // the user has a partner
                            if (mInfoBean.getHas_cp() == 1) {
                                ivAddHalf.setVisibility(View.GONE);
                                isGuard = true;
                                Glide.with(App.getAppContext())
                                        .load(imgLoad + mInfoBean.getCp_head_portrait())
                                        .apply(enties)
                                        .into(hisIvHeader);
                                Glide.with(App.getAppContext())
                                        .load(imgLoad + mInfoBean.getHead_portrait())
                                        .apply(enties)
                                        .into(headerImage);
                                meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                                meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                                meIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                                hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                                hisIvHeader.setSelected(false);
                                meIvHeader.setSelected(true);
                                updateHalfDetail();    // refreshes the partner's device info
                                getHisDetail();
                                mIndex = 1;
                            } else {
                                // no partner yet
                                mIndex = 1;
                                int batteryLevel = AppUtils.getBatteryLevel();
                                BatteryView mBatteryView = headerlayout.findViewById(R.id.power_electric);
                                TextView power_number = headerlayout.findViewById(R.id.tv_power);
                                if (batteryLevel <= 20) {
                                    power_number.setTextColor(getResources().getColor(R.color.theme_color));
                                } else {
                                    power_number.setTextColor(getResources().getColor(R.color.color_33));
                                }
                                mLocationClient.start();
                                mBatteryView.setPower(batteryLevel);
                                power_number.setText(batteryLevel + "%");
                                // renders the header view as the marker icon on the map
                                BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                                        .fromView(headerlayout);
                                OverlayOptions option2 = new MarkerOptions()
                                        .position(latLng)
                                        .yOffset(-70)
                                        .icon(bitmap2);
                                mMeMarker = (Marker) mBaiduMap.addOverlay(option2);
                                ivAddHalf.setVisibility(View.VISIBLE);
                                Glide.with(App.getAppContext())
                                        .load(R.drawable.ic_add)
                                        .apply(enties)
                                        .into(hisIvHeader);
                            }
                        }
                    });
        }
    }

    /**
     * From API 26 the service is started as a foreground service, which Android requires to call
     * startForeground shortly after starting. Earlier versions use a plain startService.
     */
    private void startBaiDuTrace() {
        Intent intent = new Intent(getActivity(), BaiDuTraceService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            Objects.requireNonNull(getActivity()).startForegroundService(intent);
        } else {
            Objects.requireNonNull(getActivity()).startService(intent);
        }
    }

    /**
     * The polling timer is disposed here; onResume restarts the partner poll while the partner is
     * selected.
     */
    @Override
    public void onPause() {

        mMapView.onPause();
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        isGps = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder and stops fixes before the map view is destroyed. Setting mMapView
        // to null makes MyLocationListener and getMyLocation skip late callbacks, and both timers
        // are disposed.
        mGeoCoder.destroy();
        mLocationClient.stop();
        // disables the location layer
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        if (mDownSubscribe != null) {
            mDownSubscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_guard_ta;
    }
}
