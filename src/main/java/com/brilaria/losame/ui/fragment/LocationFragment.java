/*
 * Shows a map with either the user's own live position or a paired partner's latest tracked
 * position, plus that spot's address, time and a battery badge. initView sets up the map and
 * location client first, then initData loads the profile and uses has_cp to pick the mode held in
 * mIndex: 1 shows the user's own position, 2 shows the partner's. In mode 2 an RxJava interval
 * repeatedly calls getHisDetail, which queries the tracking service, reverse-geocodes the result
 * and fetches the partner's battery level. Each marker is a snapshot of the shared headerlayout
 * view, so its avatar, battery text and distance label must be set before
 * BitmapDescriptorFactory.fromView is called. The header taps, distance button and lifecycle
 * methods switch modes, start and stop the polling and location updates, and redraw markers.
 */
package com.brilaria.losame.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.dialog.MapSwitchFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.MapUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen fragment that also receives callbacks from three dialogs: the VIP prompt (onVipAdd,
 * onAddHalfInteraction), the map type picker (onItemClicked) and the invite dialog.
 */
public class LocationFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener, MapSwitchFragment.Listener, InviteDialogFragment.OnInviteListener {
    /**
     * Request code for the add-partner or VIP payment screen; onActivityResult reloads the profile
     * only when a result with this code comes back as RESULT_OK.
     */
    private static final int ADDORVIP_CODE = 10011;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.his_iv_header)
    CircularImageView hisIvHeader;
    @BindView(R.id.me_iv_header)
    CircularImageView meIvHeader;
    /**
     * mUserHeader holds the user's avatar once Glide delivers it, so the location listener can put
     * it back into the shared marker view after the partner's avatar has been shown there.
     */
    private Drawable mHisHeader, mUserHeader;

    //地图
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.me_layout)
    RelativeLayout meLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_people)
    RelativeLayout layoutPeople;
    @BindView(R.id.tv_hisName)
    TextView tvHisName;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.iv_add_half)
    ImageView ivAddHalf;
    @BindView(R.id.layout_we)
    RelativeLayout layoutWe;



    /**
     * Obtained from mMapView in initLocation; every marker and camera change goes through this
     * map.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private LocationClientOption option;
    /**
     * Disposable for the partner polling interval; it is disposed when switching to self mode, in
     * onPause and in onDestroy, and is recreated only when null or already disposed.
     */
    private Disposable mSubscribe;
    /**
     * Partner's last known coordinates, updated only by the tracking query callback. They start at
     * the same point used as the initial camera centre, so a distance computed before any query
     * succeeds measures to that default point.
     */
    private double halfLatitude = 39.92, halfLongitude = 116.46;
    private Marker mHalfMarker, mMeMarker;
    /**
     * User's own coordinates, overwritten on every location fix; showDistance and the locate
     * button read them.
     */
    private double meLatitude = 39.92, mlongitude = 116.46;
    //Geo搜索实例
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    /**
     * tv_Distance and headerImage live inside headerlayout, not in the fragment layout, so
     * changing them only shows up on the map after the next marker snapshot.
     */
    private TextView tv_Distance;
    private ImageView headerImage;
    /**
     * Index of the currently chosen map type, passed to MapSwitchFragment so the picker opens on
     * the current choice.
     */
    private int mapIndex = 0;
    /**
     * Display mode: 1 means the user's own position, 2 means the partner's. The location listener,
     * showDistance and the locate button all branch on it.
     */
    private int mIndex = 2;
    /**
     * True while the distance label should be visible; the distance button sets it, and the 30
     * second countdown or a header tap clears it.
     */
    private boolean mDistance_status;
    /**
     * Off-screen marker view inflated once in initView; each marker is drawn from it after its
     * child views are updated.
     */
    private View headerlayout;
    /**
     * Disposable for the single 30 second timer that hides the distance label again.
     */
    private Disposable mDownSubscribe;
    /**
     * Set after the first location fix has stored the city.
     */
    private boolean inFirst;


    @Override
    public int getContentView() {
        return R.layout.fragment_location;
    }

    /**
     * Style file name passed to MapUtlis to get the custom map style path applied in initView.
     */
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";
    /**
     * These values match the indices that MapSwitchFragment reports to onItemClicked.
     */
    private static final int D2_MAP = 0;
    private static final int D3_MAP = 1;
    private static final int SATE_MAP = 2;
    private UiSettings uiSettings;


    private InfoBean.DataBean mInfoBean;
    /**
     * Tracking entity name of the partner, taken from the profile; getHisDetail filters the entity
     * query by it, so it must be loaded by initData before polling starts.
     */
    private String mHalfEntityName;

    @Override
    public void onFragmentCreated(View view) {
        initView();
    }

    /**
     * Order matters here: headerlayout and its children must exist, and initLocation must create
     * mBaiduMap and mLocationClient, before initData, because initData's asynchronous callbacks
     * use all of them.
     */
    private void initView() {
        getPermissions();
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // gif可加载本地或者网络gif图片
        Glide.with(this).load(R.drawable.love).apply(options).into(ivGif);

        // Inflated without a parent and never attached to the screen; it only serves as the source
        // view that fromView turns into marker bitmaps.
        headerlayout = LayoutInflater.from(getActivity()).inflate(R.layout.location_header_view, null);
        tv_Distance = headerlayout.findViewById(R.id.tv_distance);
        headerImage = headerlayout.findViewById(R.id.iv_l_header);
        String customStyleFilePath = MapUtlis.getCustomStyleFilePath(getActivity(), CUSTOM_FILE_NAME_CX);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);
        initLocation();
        initData();
        setListener();
    }

    /**
     * Posts the token to the user details endpoint, stores several profile flags in preferences,
     * loads the avatars and picks the display mode from has_cp. It runs again from
     * onActivityResult after pairing or payment.
     */
    private void initData() {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                InfoBean infoBean = new Gson().fromJson(object.toString(), InfoBean.class);
                // Later code reads mInfoBean without a null check, so everything from here on
                // assumes the response contained a data object.
                mInfoBean = infoBean.getData();
                tvHisName.setText(mInfoBean.getFriend_nickname());
                // These preference values (pairing flag, VIP level, partner VIP flag) are saved
                // for other screens; nothing in this class reads them back.
                SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());
                mHalfEntityName = mInfoBean.getCp_entity();
                String imgLoad = SpfUtils.getString("upload_domain");
                RequestOptions options1 = RequestOptions.circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The full avatar URL is the stored upload domain followed by the relative path
                // from the profile.
                SpfUtils.saveString("user_header", imgLoad + mInfoBean.getHead_portrait());
                // The response can arrive after the fragment is detached;
                // Glide.with(getActivity()) needs a live activity, so the rest is skipped in that
                // case.
                if (getActivity() == null) {
                    return;
                }
                // Captures the own coordinates at response time; if no fix has arrived yet, this
                // is still the default point.
                LatLng point = new LatLng(meLatitude, mlongitude);
                RequestOptions options = RequestOptions.circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.ic_add)
                        .placeholder(R.drawable.ic_add)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                //加载自己的头像
                Glide.with(getActivity()).load(imgLoad + mInfoBean.getHead_portrait())
                        .apply(options1)
                        .into(meIvHeader);
                // A second load into a SimpleTarget gives a Drawable that can be reused for map
                // markers. The mode branch below runs when this image or the error image is delivered.
                Glide.with(getActivity()).load(imgLoad + mInfoBean.getHead_portrait())
                        .apply(options1)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                //加载地图自己的头像
                                mUserHeader = resource;
                                headerImage.setImageDrawable(resource);

                                // Paired (has_cp == 1): enter partner mode by highlighting the
                                // partner avatar, stopping any old polling, querying once at once
                                // and then polling. Otherwise stay in self mode and draw the
                                // user's own marker with the local battery level.
                                if (mInfoBean.getHas_cp() == 1) {
                                    ivAddHalf.setVisibility(View.GONE);
                                    //如果单人Or有cp页面隐藏单人页面，显示cp页面
                                    Glide.with(getActivity()).load(imgLoad + mInfoBean.getCp_head_portrait()).apply(options).into(hisIvHeader);
                                    //显示cp头像效果
                                    hisIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                                    hisIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                                    meIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                                    hisIvHeader.animate().setDuration(200).scaleX(1.2f).scaleY(1.2f).start();
                                    hisIvHeader.setSelected(true);
                                    meIvHeader.setSelected(false);
                                    //是cp的时候倒计时获取cp位置信息
                                    if (mSubscribe != null && !mSubscribe.isDisposed())
                                        mSubscribe.dispose();
                                    updateHalfDetail();
                                    //马上获取cp的位置信息
                                    getHisDetail();
                                    mIndex = 2;
                                } else {
                                    //如果单人页面显示单人页面，没有ta页面
                                    mIndex = 1;
                                    //显示自己的电量情况
                                    int level = AppUtils.getBatteryLevel();
                                    BatteryView batteryView = headerlayout.findViewById(R.id.power_electric);
                                    TextView textView = headerlayout.findViewById(R.id.tv_power);
                                    // A battery level of 20 percent or less is shown in the theme
                                    // colour as a low warning; for example, 20 gives the warning
                                    // colour and 21 gives the normal colour.
                                    if (level <= 20) {
                                        textView.setTextColor(getResources().getColor(R.color.theme_color));
                                    } else {
                                        textView.setTextColor(getResources().getColor(R.color.color_33));
                                    }
                                    // Location updates are restarted here because a partner header
                                    // tap stops them, and self mode relies on them to refresh the
                                    // marker.
                                    mLocationClient.start();
                                    batteryView.setPower(level);
                                    textView.setText(level + "%");
                                    // The battery text and avatar must already be set, because
                                    // fromView captures headerlayout as it is at this moment.
                                    BitmapDescriptor bitmapMy = BitmapDescriptorFactory.fromView(headerlayout);
                                    MarkerOptions option = new MarkerOptions().position(point)
                                            .yOffset(-70)
                                            .icon(bitmapMy);
                                    mMeMarker = (Marker) mBaiduMap.addOverlay(option);
                                    ivAddHalf.setVisibility(View.VISIBLE);
                                    Glide.with(getActivity()).load(R.drawable.ic_add).apply(options).into(hisIvHeader);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed avatar load is handled like a successful one with the
                                // error drawable, so the mode setup above still runs when the
                                // image cannot be fetched.
                                onResourceReady(errorDrawable, null);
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
     * Requests audio, storage and location runtime permissions together. Both result callbacks are
     * empty, so the rest of initView runs no matter what the user grants.
     */
    private void getPermissions() {
        AndPermission
                .with(this)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ).onGranted(
                permissions -> {

                }
        ).onDenied(
                permissions -> {

                }
        ).start();
    }

    /**
     * Builds the map and location client: battery-saving mode with GPS allowed, bd09ll coordinates
     * to match the map, a 2000 ms scan interval, and address plus POI list enabled because
     * MyLocationListener reads district, street and the first POI. The camera starts zoomed to 16
     * and centred on a fixed default point.
     */
    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getActivity());
        uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        LatLng ll = new LatLng(39.92, 116.46);
        mLocationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        mLocationClient.registerLocationListener(listener);

        // Zoom is set first, then the camera is animated to the default centre; each update
        // changes only its own property.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.animateMapStatus(u);
        mLocationClient.start();
    }

    /**
     * 按设定的间隔刷新对方的位置信息
     */
    private void updateHalfDetail() {
        // Polls the partner's position on a timer. The initial delay is 0, so the first tick is
        // immediate; after that the period in seconds comes from the get_point_rate preference
        // (for example 10 gives a query every 10 seconds). Ticks are emitted off the main thread
        // and delivered on the main thread, because getHisDetail changes views. take caps the run
        // at 100000 ticks.
        mSubscribe = Observable.interval(0, SpfUtils.getInt("get_point_rate"), TimeUnit.SECONDS)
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
     * 获取对方的位置信息
     */
    private void getHisDetail() {
        // Starts two independent requests: a tracking entity query for the partner's latest point,
        // which redraws the map, recentres the camera and triggers reverse geocoding, and a server
        // call for the partner device's battery level. Either may finish first.
        LBSTraceClient client = new LBSTraceClient(App.getContext().getApplicationContext());
        /*queryEntityList(EntityListRequest request, OnEntityListener listener)
        | 查询entity接口，通过筛选条件查询对应的entity的实时位置信息，同时返回entity总数。
        */

        /*
         * 设置entity位置更新回调
         */
        OnEntityListener entityListener = new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse response) {
                // An empty or null entity list leaves the map, coordinates and labels unchanged.
                if (response.getEntities() != null && !response.getEntities().isEmpty()) {
                    // Clearing removes every overlay, including the user's own marker, before the
                    // partner's marker is added again.
                    mBaiduMap.clear();
                    // The filter names a single entity, so only the first result is used.
                    EntityInfo entityInfo = response.getEntities().get(0);
                    Point point = entityInfo.getLatestLocation();
                    halfLatitude = point.getLocation().getLatitude();
                    halfLongitude = point.getLocation().getLongitude();

                    String imgLoad = SpfUtils.getString("upload_domain");
                    RequestOptions options = RequestOptions.circleCropTransform()
                            .circleCrop()
                            .error(R.drawable.normal_header)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The partner marker is added only once the avatar load succeeds; there is no
                    // failure override here, so a failed load leaves the map empty until the next
                    // poll.
                    Glide.with(getActivity()).load(imgLoad + mInfoBean.getCp_head_portrait())
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    //地图上的
                                    headerImage.setImageDrawable(resource);
                                    // The distance label keeps its visibility but gets no new text
                                    // here, so it shows whatever showDistance last wrote.
                                    if (mDistance_status) {
                                        tv_Distance.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_Distance.setVisibility(View.INVISIBLE);
                                    }
                                    BitmapDescriptor bitmapMy = BitmapDescriptorFactory.fromView(headerlayout);
                                    MarkerOptions option = new MarkerOptions()
                                            .position(new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude()))
                                            .icon(bitmapMy).yOffset(-70);
                                    mHalfMarker = (Marker) mBaiduMap.addOverlay(option);
                                }
                            });

                    // The camera moves right away, before the asynchronous marker appears.
                    LatLng ll = new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.setMapStatus(u);
                    //更新底部对方的位置信息
                    String time = TimeUtils.millis2String(point.getLocTime() * 1000L);
                    tvTime.setText(time);
                    //地理编码
                    initGeoCoder(point);
                }
            }
        };
        //获取前12小时的时间戳
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        int beforTime = nowTime - (60 * 12 * 60);
        EntityListRequest request = new EntityListRequest();
        /*
         * 请替换成开发者的service_id
         */
        request.setServiceId(0L);
        request.setPageIndex(1);
        // One page of up to 1000 entities is requested, starting from page index 1.
        request.setPageSize(1000);
        FilterCondition filterCondition = new FilterCondition();
        List<String> entitys = new ArrayList<>();
        // If the profile has not loaded yet, this name is whatever mHalfEntityName currently
        // holds, possibly null.
        entitys.add(mHalfEntityName);
        filterCondition.setEntityNames(entitys);
        filterCondition.setActiveTime(beforTime);
        request.setFilterCondition(filterCondition);

        /*
         * 调用entity list查询接口，通过entity列表查询实时位置接口
         */
        client.queryEntityList(request, entityListener);

        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The battery badge is written into headerlayout only; it reaches the map when the next
        // marker snapshot is taken, so the first marker after a switch may still show the previous
        // level.
        ApiService.POST_SERVICE_DATA(getActivity(), "https://app.example/api/user/myfriendloacation", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                try {
                    // A missing device_power key throws JSONException, which is only logged,
                    // leaving the badge unchanged.
                    int i = object.getInt("device_power");
                    BatteryView batteryView = headerlayout.findViewById(R.id.power_electric);
                    TextView textView = headerlayout.findViewById(R.id.tv_power);
                    batteryView.setPower(i);
                    if (i <= 20) {
                        textView.setTextColor(getResources().getColor(R.color.theme_color));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_33));
                    }
                    textView.setText(i + "%");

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
     * 根据点获取地址
     */
    private void initGeoCoder(Point point) {
        LatLng latLng = new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude());
        mGeoCoder
                .reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or any error code puts the not-found text in both labels, so stale
                // address text is never left behind.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                    // The nearest POI name comes from the first entry, if any; the full address
                    // comes from the result's address string.
                    PoiInfo poiInfo = poiList == null || poiList.isEmpty() ? null : poiList.get(0);
                    LogUtils.e("poiInfo=" + reverseGeoCodeResult.getAddress());
                    if (poiInfo == null || TextUtils.isEmpty(poiInfo.getName())) {
                        tvAddressName.setText("未获取到");
                    } else
                        tvAddressName.setText(poiInfo.getName());

                    if (TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                        tvAddress.setText("未获取到");
                    } else
                        tvAddress.setText(reverseGeoCodeResult.getAddress());
                } else {
                    tvAddressName.setText("未获取到");
                    tvAddress.setText("未获取到");
                }
            }
        });
    }


    /**
     * Handles every tap on the screen. Header taps switch between self and partner mode; tracking
     * and safety buttons open their screens only when paired; map and locate buttons affect the
     * map alone. Branches that need the profile do nothing while mInfoBean is still null.
     */
    @OnClick({R.id.iv_add_half, R.id.his_iv_header, R.id.me_iv_header,
            R.id.bt_track, R.id.iv_track, R.id.bt_safe, R.id.iv_distance, R.id.iv_panoview, R.id.iv_loc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_distance:
                // The distance view needs the profile and the partner's avatar path, so it is
                // skipped until initData has finished.
                if (mInfoBean == null) break;
                mDistance_status = true;
                // Any pending hide timer is cancelled, so tapping again restarts the full 30
                // second display.
                if (mDownSubscribe != null) {
                    if (!mDownSubscribe.isDisposed()) {
                        mDownSubscribe.dispose();
                    }
                }

                getDistanceView();

                break;

            case R.id.iv_add_half:
                new InviteDialogFragment().show(getChildFragmentManager(), "ssss");
                break;
            case R.id.his_iv_header:
                // Partner mode requires pairing; unpaired users get the invite dialog instead.
                if (mInfoBean != null) {
                    if (mInfoBean.getHas_cp() == 1) {
                        mIndex = 2;
                        mDistance_status = false;
                        hisIvHeader.setSelected(true);
                        meIvHeader.setSelected(false);
                        getHisDetail();
                        // Own location updates stop so the listener no longer redraws the user's
                        // marker over the partner view.
                        mLocationClient.stop();
                        //显示cp头像效果
                        hisIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                        hisIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                        hisIvHeader.animate().setDuration(200).scaleX(1.2f).scaleY(1.2f).start();
                        meIvHeader.setBorderColor(getResources().getColor(R.color.white));
                        meIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
                        meIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                        // Polling restarts only when it is not already running, so repeated taps
                        // do not stack intervals.
                        if (mSubscribe == null) {

                            updateHalfDetail();
                        } else {
                            if (mSubscribe.isDisposed()) {
                                updateHalfDetail();
                            }
                        }
                    } else {
                        InviteDialogFragment dialogFragment = new InviteDialogFragment();
                        dialogFragment.show(getChildFragmentManager(), "add");
                    }
                }

                break;
            case R.id.me_iv_header:
                mIndex = 1;
                // Partner polling stops, otherwise its callbacks would keep clearing the map and
                // redrawing the partner marker.
                if (mSubscribe != null && !mSubscribe.isDisposed()) {
                    mSubscribe.dispose();
                }
                mDistance_status = false;
                // Restarting the client resumes the 2 second fixes that redraw the user's marker
                // in mode 1.
                mLocationClient.start();
                meIvHeader.setSelected(true);
                hisIvHeader.setSelected(false);
                meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                meIvHeader.animate().setDuration(200).scaleX(1.2f).scaleY(1.2f).start();
                hisIvHeader.setBorderColor(getResources().getColor(R.color.white));
                hisIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
                hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                LatLng ll = new LatLng(meLatitude, mlongitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.setMapStatus(u);
                break;
            case R.id.iv_track:
            case R.id.bt_track:
                if (mInfoBean == null) break;
                if (mInfoBean.getHas_cp() == 1) {
                    ActivityUtils.startActivity(TrackEventsActivity.class);
                } else {
                    InviteDialogFragment dialogFragment = new InviteDialogFragment();
                    dialogFragment.show(getChildFragmentManager(), "ssss");
                }
                break;
            case R.id.bt_safe:
                if (mInfoBean == null) break;
                if (mInfoBean.getHas_cp() == 1) {
                    ActivityUtils.startActivity(SafeActivity.class);
                } else {
                    InviteDialogFragment dialogFragment = new InviteDialogFragment();
                    dialogFragment.show(getChildFragmentManager(), "ssss");
                }
                break;
            case R.id.iv_panoview:
                MapSwitchFragment mapSwitchFragment = MapSwitchFragment.newInstance(mapIndex);
                mapSwitchFragment.show(getChildFragmentManager(), "map");
                break;
            case R.id.iv_loc:
                // Recentres on the coordinates of the current mode without changing zoom.
                if (mIndex == 1) {
                    LatLng ll1 = new LatLng(meLatitude, mlongitude);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll1));
                } else {
                    LatLng ll1 = new LatLng(halfLatitude, halfLongitude);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll1));
                }
                break;
        }
    }

    /**
     * 显示两地之间的距离，30秒后刷新页面到默认状态
     */
    private void getDistanceView() {
        showDistance();
        countDown();
    }

    /**
     * Clears the map and redraws one marker with the straight-line distance between the user and
     * the partner. Distances above 1000 m are shown in kilometres with two decimals, the rest in
     * metres: 1523.4 m becomes 1.52 km, and exactly 1000 m stays as 1000.00 m. Mode 2 draws the
     * partner's marker after its avatar loads; mode 1 draws the user's own marker at once with the
     * local battery level.
     */
    private void showDistance() {
        mBaiduMap.clear();
        LatLng othorLocation = new LatLng(halfLatitude, halfLongitude);
        LatLng mylocation = new LatLng(meLatitude, mlongitude);
        double baidu_distance = DistanceUtil.getDistance(mylocation, othorLocation);
        DecimalFormat myformat = new DecimalFormat("0.00");
        if (mIndex == 2) {
            String imgLoad = SpfUtils.getString("upload_domain");
            RequestOptions options = RequestOptions.circleCropTransform()
                    .circleCrop()
                    .error(R.drawable.normal_header)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getActivity()).load(imgLoad + mInfoBean.getCp_head_portrait())
                    .apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    headerImage.setImageDrawable(resource);
                    if (mDistance_status) {
                        tv_Distance.setVisibility(View.VISIBLE);
                        // baidu_distance and myformat are effectively final locals, so the
                        // asynchronous Glide callback can still read them after this method
                        // returns.
                        if (baidu_distance > 1000) {
                            String str = myformat.format(baidu_distance / 1000);
                            tv_Distance.setText("距我" + str + "千米");
                        } else {
                            String str = myformat.format(baidu_distance);
                            tv_Distance.setText("距我" + str + "米");
                        }
                    } else {
                        tv_Distance.setVisibility(View.INVISIBLE);
                    }
                    BitmapDescriptor bitmapMy = BitmapDescriptorFactory.fromView(headerlayout);
                    MarkerOptions option = new MarkerOptions()
                            .position(othorLocation)
                            .icon(bitmapMy).yOffset(-70);

                    mHalfMarker = (Marker) mBaiduMap.addOverlay(option);
                }
            });
        } else {
            //显示自己的电量情况
            int level = AppUtils.getBatteryLevel();
            BatteryView batteryView = headerlayout.findViewById(R.id.power_electric);
            TextView textView = headerlayout.findViewById(R.id.tv_power);
            if (level <= 20) {
                textView.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_33));
            }
            batteryView.setPower(level);
            textView.setText(level + "%");




            if (mDistance_status) {
                tv_Distance.setVisibility(View.VISIBLE);
                if(baidu_distance > 1000) {
                    String str = myformat.format(baidu_distance / 1000);
                    // In mode 1 the wording depends on the profile's sex field: a value of 1
                    // chooses one pronoun, any other value chooses the other.
                    if(mInfoBean.getSex() == 1){
                        tv_Distance.setText("距她" + str + "千米");
                    }else {
                        tv_Distance.setText("距他" + str + "千米");
                    }
                }else {
                    String str = myformat.format(baidu_distance);
                    if(mInfoBean.getSex() == 1){
                        tv_Distance.setText("距她" + str + "米");
                    }else {
                        tv_Distance.setText("距他" + str + "米");
                    }
                }
            } else {
                tv_Distance.setVisibility(View.INVISIBLE);
            }
            BitmapDescriptor bitmapMy = BitmapDescriptorFactory.fromView(headerlayout);
            MarkerOptions option = new MarkerOptions()
                    .position(mylocation)
                    .icon(bitmapMy)
                    .yOffset(-70);
            mMeMarker = (Marker) mBaiduMap.addOverlay(option);
        }
    }

    /**
     * Fires once after 30 seconds (take(1)), then clears the distance flag and redraws on the main
     * thread so the same marker appears without the label.
     */
    private void countDown() {
        mDownSubscribe = Observable
                .interval(30, 30, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    mDistance_status =false;
                        showDistance();
                    }
                });
    }


    /**
     * Restarts polling only if it was disposed earlier, typically by onPause, and only while
     * partner mode and pairing still apply. The MapView must get its lifecycle callback here too.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        if (mIndex == 2 && mInfoBean != null && mInfoBean.getHas_cp() == 1
                && mSubscribe != null && mSubscribe.isDisposed())
            updateHalfDetail();
        super.onResume();
    }

    /**
     * Polling stops whenever the fragment is not visible; onResume restarts it.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        if (mSubscribe != null)
            mSubscribe.dispose();
        super.onPause();
    }

    /**
     * Releases the geocoder, location client and MapView, and disposes both timers. Setting
     * mMapView to null makes MyLocationListener ignore any late fixes.
     */
    @Override
    public void onDestroy() {
        //关闭编码
        mGeoCoder.destroy();
        // 关闭定位图层
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        if (mSubscribe != null)
            mSubscribe.dispose();
        if (mDownSubscribe != null)
            mDownSubscribe.dispose();
        super.onDestroy();
    }

    /**
     * Applies the choice from the map type picker and stores it in mapIndex. Overlooking (tilt)
     * gestures are turned on only for the 3D option; the satellite option leaves the last gesture
     * setting as it is.
     */
    @Override
    public void onItemClicked(int index) {
        switch (index) {
            case D2_MAP:
                mapIndex = 0;
                mBaiduMap.setMapType(D3_MAP);
                uiSettings.setOverlookingGesturesEnabled(false);
                break;
            case D3_MAP:
                mapIndex = 1;
                mBaiduMap.setMapType(D3_MAP);
                uiSettings.setOverlookingGesturesEnabled(true);
                break;
            case SATE_MAP:
                mapIndex = 2;
                mBaiduMap.setMapType(SATE_MAP);
                break;
        }
    }

    private void setListener() {

    }


    /**
     * Opens the add partner screen without expecting a result.
     */
    @Override
    public void onAddHalfInteraction() {
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

    /**
     * Receives periodic fixes while mLocationClient is started. It always updates the own
     * coordinates and stored city, but changes the address labels and own marker only in self mode
     * (mIndex == 1).
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mMapView becomes null in onDestroy, so fixes delivered after destruction change
            // nothing.
            if (bdLocation != null && mMapView != null) {
                meLatitude = bdLocation.getLatitude();
                mlongitude = bdLocation.getLongitude();
                SpfUtils.saveString("city", bdLocation.getCity());
                List<Poi> poiList = bdLocation.getPoiList();
                Poi poi = poiList == null || poiList.isEmpty() ? null : poiList.get(0);
                // The address line is the district, town, street and street number joined with no
                // separators.
                String location = bdLocation.getDistrict() + bdLocation.getTown() + bdLocation.getStreet() + bdLocation.getStreetNumber();
                if (!inFirst) {
                    SpfUtils.saveString("city", bdLocation.getCity());
                    inFirst = true;
                }
                if (mIndex == 1) {
                    LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    if (poi == null || TextUtils.isEmpty(poi.getName())) {
                        tvAddressName.setText("未获取到");
                    } else
                        tvAddressName.setText(poi.getName());

                    if (TextUtils.isEmpty(location)) {
                        tvAddress.setText("未获取到");
                    } else
                        tvAddress.setText(location);
                    tvTime.setText(TimeUtils.getNowString());
                    // The partner avatar may still be in headerImage from partner mode, so the
                    // user's cached avatar is put back before the snapshot.
                    if (mUserHeader != null) {
                        headerImage.setImageDrawable(mUserHeader);
                    }
                    upMeDetial(ll);
                }


            }
        }
    }

    /**
     * 更新我的信息
     */
    private void upMeDetial(LatLng ll) {
        mBaiduMap.clear();
        int level = AppUtils.getBatteryLevel();
        BatteryView batteryView = headerlayout.findViewById(R.id.power_electric);
        TextView textView = headerlayout.findViewById(R.id.tv_power);
        if (level <= 20) {
            textView.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_33));
        }
        batteryView.setPower(level);
        textView.setText(level + "%");

        if (mDistance_status) {
            tv_Distance.setVisibility(View.VISIBLE);
        } else {
            tv_Distance.setVisibility(View.INVISIBLE);
        }
        BitmapDescriptor bitmapMy = BitmapDescriptorFactory.fromView(headerlayout);
        MarkerOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmapMy).yOffset(-70);

        mMeMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    /**
     * Unpaired users go to the add partner screen, paired users to VIP payment; both return
     * through ADDORVIP_CODE. This assumes the profile has loaded, because mInfoBean is read
     * without a null check.
     */
    @Override
    public void onVipAdd() {
        Intent intent = new Intent();
        if (mInfoBean.getHas_cp() != 1) {
            intent.setClass(getActivity(), AddHalfActivity.class);
        } else {
            intent.setClass(getActivity(), VipPayActivity.class);
        }
        startActivityForResult(intent, ADDORVIP_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add or payment changes the profile, so initData reloads it and chooses the
        // display mode again.
        if (requestCode == ADDORVIP_CODE && resultCode == Activity.RESULT_OK)
            initData();
    }
}
