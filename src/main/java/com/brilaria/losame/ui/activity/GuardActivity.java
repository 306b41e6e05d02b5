/*
 * Shows the user and a paired partner on a Baidu map, with place name, address, time, battery
 * level and an optional distance label. Account details fetched in initData decide whether a
 * partner exists. The user's own fixes arrive from LocationClient in MyLocationListener, while the
 * partner's latest point comes from a Baidu trace entity query that updateHalfDetail repeats on a
 * timer. mIndex selects whose position drives the labels and marker, and isGuard and
 * mDistance_status change what each redraw writes into the shared headerlayout view, which is
 * snapshotted into a marker, usually right after mBaiduMap.clear(). Buttons gate the track,
 * safety, distance and map-type features on having a partner and on a VIP flag held by either
 * side, and several of them also require GPS.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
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
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.receiver.BaiDuTraceService;
import com.brilaria.losame.receiver.TrackUtils;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.dialog.MapSwitchFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.MapUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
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
 * Screen that opens the VIP, map-switch and invite dialogs and also receives their callbacks, so
 * it reacts to the user's choices in those dialogs without extra wiring.
 */
public class GuardActivity extends BaseActivity implements VipAddDialogFragment.OnFragmentInteractionListener, MapSwitchFragment.Listener, InviteDialogFragment.OnInviteListener {

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_add_half)
    ImageView ivAddHalf;
    @BindView(R.id.layout_we)
    RelativeLayout layoutWe;
    @BindView(R.id.me_iv_header)
    CircularImageView meIvHeader;
    @BindView(R.id.me_layout)
    RelativeLayout meLayout;
    @BindView(R.id.his_iv_header)
    CircularImageView hisIvHeader;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.tv_hisName)
    TextView tvHisName;
    @BindView(R.id.layout_people)
    RelativeLayout layoutPeople;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * Style file name that MapUtlis.getCustomStyleFilePath turns into a path; initViews applies it
     * to the map view before enabling custom styling.
     */
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";
    // 百度鹰眼服务ID
    private static final long TRACE_SERVICE_ID = 0L;
    /**
     * The user's own avatar as a Drawable, set once the Glide load in initData succeeds.
     * MyLocationListener puts it on headerImage before each own-marker redraw, and it stays null
     * until that load finishes, in which case headerImage keeps whatever it last showed.
     */
    private Drawable mUserHeader;

    /**
     * Partner's last known coordinates. Each trace query that returns an entity overwrites them,
     * an empty query reuses them for a fallback point, and showDistance and the locate button read
     * them. The starting values are fixed defaults shared with the user's own fields.
     */
    private  double halfLatitude = 39.915291;
    private  double halfLongitude = 116.403857;

    /**
     * Own last fix, written by MyLocationListener on every fix whatever mIndex is, so distance,
     * recentering and the first marker always use the newest own position.
     */
    private  double meLatitude = 39.915291;
    private  double mlongitude = 116.403857;


    /**
     * Kept as a field so the own-avatar branch of onViewClicked can apply the same settings again
     * with setLocOption.
     */
    private  LocationClientOption option;

    private BaiduMap mBaiduMap;

    /**
     * First POI of the most recent fix that had a non-empty POI list. A later fix with no POIs
     * leaves it unchanged, so the place-name label can show an earlier place.
     */
    private Poi poi;

    /**
     * One geocoder shared by every reverse-geocode request for the partner's points; onDestroy
     * destroys it.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    private UiSettings uiSettings;
    private LocationClient mLocationClient;
    private Marker mMeMarker;
    private InfoBean.DataBean mInfoBean;
    private Marker mHalfMarker;

    /**
     * Lives inside headerlayout, so its text and visibility become part of the marker bitmap at
     * the next snapshot.
     */
    private TextView tv_Distance;

    /**
     * Set true only by the distance button and reset to false by countDown after 30 seconds, by
     * tapping either avatar and on return from the GPS settings screen. Every redraw reads it to
     * show or hide tv_Distance.
     */
    private boolean mDistance_status; //显示距离的标志
    /**
     * Comes from cp_entity in the account details and is the only name in the trace entity filter,
     * so a partner without it gets no trace position.
     */
    private String mHalfEntityName;
    private ImageView headerImage;
    /**
     * Inflated with no parent and never attached to the window. BitmapDescriptorFactory.fromView
     * renders its current state into a marker icon, so battery, avatar and distance must be
     * written into it before each snapshot.
     */
    private View headerlayout;
    private Drawable mHisHeader;
    /**
     * Request code shared by the add-partner and VIP payment screens; a RESULT_OK return under it
     * reloads the account details.
     */
    private static final int ADDORVIP_CODE = 10011;
    /**
     * Last map type picked in MapSwitchFragment (0 to 2), passed back to newInstance so the dialog
     * opens on the current choice.
     */
    private int mapIndex = 0;


    @Override
    protected void onUIReady() {
        mTitle.setText(R.string.title_guard);
    }

    /**
     * Order matters here. headerlayout is inflated and initLocation runs before initData, because
     * the details response handler uses headerlayout, mBaiduMap and mLocationClient. The
     * permission request does nothing in its callbacks, so setup goes on whether or not
     * permissions are granted.
     */
    @Override
    public void initViews() {
        getPermissions();

        // GPS off shows the prompt dialog; GPS on initialises the trace guard right away.
        if (!openGPSSettings()) {
            getStartGps();
        } else {
            TrackUtils.initTraceGuard();
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // RESOURCE caching keeps the decoded animation, so later openings do not decode the source
        // again.
        Glide.with(this).load(R.drawable.love).apply(options).into(ivGif);
        mIvRight.setVisibility(View.GONE);

        headerlayout = LayoutInflater.from(this).inflate(R.layout.location_header_view, null);
        tv_Distance = headerlayout.findViewById(R.id.tv_distance);
        headerImage = headerlayout.findViewById(R.id.iv_l_header);

        // The style path is set before custom styling is enabled, so the map draws with that style
        // from the start.
        String customStyleFilePath = MapUtlis.getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);
        initLocation();
        initData();
        setListener();
    }

    /**
     * From Android O a service started from the background has to be started with
     * startForegroundService; older versions use startService. Only onResume calls this, and only
     * when GPS is on.
     */
    private void startBaiDuTrace() {

        Intent intent = new Intent(this, BaiDuTraceService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Posts the saved token to the details endpoint and parses the whole response with Gson. On
     * success it caches flags, stores the avatar URL and sets up either guard mode or the
     * no-partner view. onActivityResult calls it again after a successful add or payment. On
     * failure mInfoBean keeps its previous value, possibly null, which is why the click handlers
     * check it.
     */
    private void initData() {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        ApiService.POST_SERVICE(this, "https://api.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                InfoBean infoBean = new Gson().fromJson(data.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                tvHisName.setText(mInfoBean.getFriend_nickname());
                // Other screens can read these keys: "cp" holds has_cp, "bg_loves_rank" holds the
                // vip flag and "half_view" holds is_have_vip_friend.
                SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());

                mHalfEntityName = mInfoBean.getCp_entity();
                // Avatar URLs are built as the upload_domain prefix plus the relative path from
                // the response.
                String imgLoad = SpfUtils.getString("upload_domain");
                RequestOptions options1 = RequestOptions.circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                SpfUtils.saveString("user_header", imgLoad + mInfoBean.getHead_portrait());
                // Captured when the response arrives, so the no-partner marker is placed at the
                // own coordinates known at that moment, which are still the defaults if no fix has
                // come yet.
                LatLng latLng = new LatLng(meLatitude, mlongitude);
                // Partner-slot options: ic_add stands in as placeholder and error image, so a
                // missing partner avatar looks like the add button.
                RequestOptions options = RequestOptions.circleCropTransform().circleCrop()
                        .error(R.drawable.ic_add).placeholder(R.drawable.ic_add)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(GuardActivity.this).load(imgLoad + mInfoBean.getHead_portrait()).apply(options1).into(meIvHeader);
                // The same avatar is loaded again into a SimpleTarget to keep the Drawable in
                // mUserHeader. The partner branch below sits in onResourceReady, so it runs only
                // after this load succeeds.
                Glide.with(GuardActivity.this).load(imgLoad + mInfoBean.getHead_portrait()).apply(options1).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mUserHeader = resource;
                        // Guard mode. isGuard stops partner redraws from replacing the own avatar
                        // on headerImage. Any running poll is disposed before updateHalfDetail
                        // starts a new one, so only one interval is active, and mIndex ends as
                        // INDEX_ME.
                        if (mInfoBean.getHas_cp() == 1) {
                            //有对象
                            ivAddHalf.setVisibility(View.GONE);
                            isGuard = true;
                            Glide.with(GuardActivity.this).load(imgLoad + mInfoBean.getCp_head_portrait()).apply(options).into(hisIvHeader);
                            Glide.with(GuardActivity.this).load(imgLoad + mInfoBean.getHead_portrait()).apply(options).into(headerImage);
                            meIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                            meIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                            meIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                            hisIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();
                            hisIvHeader.setSelected(false);
                            meIvHeader.setSelected(true);
                            if (null != mSubscribe && !mSubscribe.isDisposed()) {
                                mSubscribe.dispose();
                            }
                            updateHalfDetail();
                            getHisDetail();
                            mIndex = INDEX_ME;

                        } else {
                            //没有
                            mIndex = INDEX_ME;
                            int batteryLevel = AppUtils.getBatteryLevel();
                            BatteryView battery = headerlayout.findViewById(R.id.power_electric);
                            TextView power = headerlayout.findViewById(R.id.tv_power);
                            // At 20% or below the label uses the theme color, so 20 gets
                            // theme_color and 21 gets color_33; the same rule is used for every
                            // battery label here.
                            if (batteryLevel <= 20) {
                                power.setTextColor(getResources().getColor(R.color.theme_color));
                            } else {
                                power.setTextColor(getResources().getColor(R.color.color_33));
                            }
                            mLocationClient.start();
                            battery.setPower(batteryLevel);
                            power.setText(batteryLevel + "%");

                            // Snapshot taken after battery and power text are set, so the marker
                            // shows the current level.
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
                            MarkerOptions option = new MarkerOptions().position(latLng).yOffset(-70)
                                    .icon(bitmap);

                            mMeMarker = (Marker) mBaiduMap.addOverlay(option);
                            ivAddHalf.setVisibility(View.VISIBLE);
                            Glide.with(GuardActivity.this).load(R.drawable.ic_add).apply(options).into(hisIvHeader);
                        }
                    }
                });


            }

            @Override
            public void requestFailure(int code, String msg) {
                // Only the server message is shown; the view stays as it was.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

    }


    /**
     * Asks for audio, storage, fine, coarse and background location at runtime. Both result
     * callbacks are empty, so nothing here depends on the answer.
     */
    private void getPermissions() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")

                .onGranted((data) -> {
                })
                .onDenied((data) -> {
                })
                .start();
    }


    /**
     * Creates the location client and takes the map from the view. mBaiduMap is first set here, so
     * this must run before anything that draws markers.
     */
    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);

        option = new LocationClientOption();
        // Battery_Saving mode with GPS allowed. bd09ll returns Baidu coordinates that fit straight
        // into the map's LatLng, a 2000 ms scan span delivers a fix about every 2 seconds, and
        // address and POI list fill the labels in MyLocationListener.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);

        // Fixed centre the map shows until the first fix. Zoom 18 is set immediately, then the
        // centre is animated there.
        LatLng latLng = new LatLng(39.920000, 116.460000);
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);

        mBaiduMap.animateMapStatus(msu);
        mLocationClient.start();

    }


    /**
     * @Method: updateHalfDetail
     * @Description:按get_point_rate设定的秒数间隔拉取半人定位
     */

    private Disposable mSubscribe;


    /**
     * Starts the partner poll. Initial delay 0 runs the first query at once, and the period in
     * seconds comes from the "get_point_rate" preference. take(100000) bounds the run: at 10
     * seconds that is 1,000,000 seconds, about 11.6 days. Work runs on the io scheduler and
     * results come back on the main thread, so getHisDetail can touch views. The Disposable is
     * kept in mSubscribe for onPause, onDestroy and the header handlers to stop it.
     */
    private void updateHalfDetail() {

        mSubscribe = Observable.interval(0, SpfUtils.getInt("get_point_rate"), TimeUnit.SECONDS)
                .take(100000)
                .subscribeOn(Schedulers.io())       //在子线程中执行工作
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行回调
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getHisDetail();
                    }
                });
    }

    /**
     * @Method: getHisDetail
     * @Description:守护时通过百度鹰眼获取半人最新位置，并拉取半人设备电量
     */
    private void getHisDetail() {

        // A new trace client for each query, built on the application context returned by
        // App.getContext().
        LBSTraceClient traceClient = new LBSTraceClient(App.getContext().getApplicationContext());

        // Handles the trace result. It updates the partner coordinates, time and address, then
        // clears the map, redraws the partner marker and recentres on the point.
        OnEntityListener entityListener = new OnEntityListener() {

            // 查询实体列表回调接口
            @Override
            public void onEntityListCallback(EntityListResponse response) {

                Point point;

                // Only the first entity's latest location is used.
                if (response.getEntities() != null && !response.getEntities().isEmpty()) {
                    point = response.getEntities().get(0).getLatestLocation();
                    halfLatitude = point.getLocation().getLatitude();
                    halfLongitude = point.getLocation().getLongitude();
                    initGeoCoder(point);
                    // locTime is in seconds, so it is multiplied by 1000 for millis2String; 1500 s
                    // becomes 1,500,000 ms.
                    String strTimeDow = TimeUtils.millis2String(point.getLocTime() * 1000L);
                    tvTime.setText(strTimeDow);
                } else {
                    // No entity: a point is built from the last known partner coordinates so the
                    // marker and recentering still work. The labels read "location not yet
                    // obtained" and "no location in the last 7 days / invisible / location off".
                    point = new Point();
                    point.setLocation(new com.baidu.trace.model.LatLng(halfLatitude, halfLongitude));
                    point.setLocTime(TimeUtils.getNowMills());
                    tvTime.setText(TimeUtils.getNowString());
                    tvAddressName.setText("暂未获取到位置");
                    tvAddress.setText("近7日内未获取到位置/隐身/未开定位");
                }
                // Clearing removes all earlier markers. The new partner marker is added only when
                // the avatar load finishes, while the recentre at the end of this method happens
                // at once.
                mBaiduMap.clear();
                String DOMAIN = SpfUtils.getString("upload_domain");
                // DiskCacheStrategy.NONE fetches the partner avatar fresh on each poll, so a
                // changed picture appears without a stale cache.
                RequestOptions options = RequestOptions.circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(App.getContext()).load(DOMAIN + mInfoBean.getCp_head_portrait()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // In guard mode headerImage keeps the own avatar set in initData;
                        // otherwise it shows the partner's.
                        if (!isGuard) {
                            headerImage.setImageDrawable(resource);
                        }
                        if (mDistance_status) {
                            tv_Distance.setVisibility(View.VISIBLE);
                        } else {
                            tv_Distance.setVisibility(View.INVISIBLE);
                        }
                        // The marker shows whatever headerlayout holds at this moment, including
                        // battery text from an earlier power response.
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
                        MarkerOptions option = new MarkerOptions()
                                .position(new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude()))
                                .icon(bitmap).yOffset(-70);

                        mHalfMarker = (Marker) mBaiduMap.addOverlay(option);
                    }
                });

                LatLng latLng1 = new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude());//要绑定的经纬度
                MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLng(latLng1);
                mBaiduMap.setMapStatus(msu1);
            }
        };
        long endTime = System.currentTimeMillis() / 1000;

        // Asks the trace service for page 1, up to 1000 entities, filtered to the single name in
        // mHalfEntityName.
        EntityListRequest entityListRequest = new EntityListRequest();
        entityListRequest.setServiceId(TRACE_SERVICE_ID);
        entityListRequest.setPageIndex(1);
        entityListRequest.setPageSize(1000);
        FilterCondition filterCondition = new FilterCondition();
        List<String> entityNames = new ArrayList<>();
        entityNames.add(mHalfEntityName);
        filterCondition.setEntityNames(entityNames);
        entityListRequest.setFilterCondition(filterCondition);
        traceClient.queryEntityList(entityListRequest, entityListener);

        // A separate server call fetches the partner's device battery. It only updates the views
        // in headerlayout, so the new value appears on the map at the next fromView snapshot, not
        // on a marker already drawn.
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/user/myfriendloacation", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                try {
                    int power = data.getInt("device_power");
                    BatteryView battery = headerlayout.findViewById(R.id.power_electric);
                    TextView tv_power = headerlayout.findViewById(R.id.tv_power);
                    battery.setPower(power);
                    if (power <= 20) {
                        tv_power.setTextColor(getResources().getColor(R.color.theme_color));
                    } else {
                        tv_power.setTextColor(getResources().getColor(R.color.color_33));

                    }
                    tv_power.setText(power + "%");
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


    /**
     * 初始化逆地址编码，根据坐标获得地址描述信息
     */
    private void initGeoCoder(Point point) {

        // Requests an address for the partner point; the listener on the shared mGeoCoder is
        // replaced on every call.
        LatLng direction1 = new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude());
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(direction1));
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }


            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code sets both labels to "not obtained".
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    tvAddressName.setText("未获取到");
                    tvAddress.setText("未获取到");
                } else {
                    LogUtils.e("poiInfo=" + result.toString());
                    LogUtils.e("poiInfo=" + result.getAddress());
                    // The place name comes from the first POI; an empty list or blank name gives
                    // "not obtained". The full address is checked on its own below, so one label
                    // can succeed while the other fails.
                    if (result.getPoiList() == null || result.getPoiList().size() == 0) {
                        tvAddressName.setText("未获取到");
                    } else {

                        PoiInfo poiInfo = result.getPoiList().get(0);
                        if (TextUtils.isEmpty(poiInfo.getName())) {
                            tvAddressName.setText("未获取到");
                        } else {
                            tvAddressName.setText(poiInfo.getName());
                        }
                    }

                    if (TextUtils.isEmpty(result.getAddress())) {
                        tvAddress.setText("未获取到");
                    } else {
                        tvAddress.setText(result.getAddress());
                    }

                }

            }
        });


    }


    /**
     * Which side is selected: INDEX_ME lets own fixes drive labels and marker, INDEX_FRIENDS
     * leaves them to the partner query.
     */
    private static final int INDEX_ME = 1;
    private static final int INDEX_FRIENDS = 2;
    /**
     * Starts as INDEX_FRIENDS, so own fixes do not touch the labels until initData or an avatar
     * tap sets INDEX_ME.
     */
    private int mIndex = INDEX_FRIENDS;
    /**
     * True while the own avatar must stay on headerImage during partner redraws.
     */
    private boolean isGuard = false;

    @OnClick({R.id.iv_back,
            R.id.iv_track,
            R.id.iv_distance,
            R.id.iv_panoview,
            R.id.iv_loc,
            R.id.bt_track,
            R.id.bt_safe,
            R.id.iv_add_half,
            R.id.me_iv_header,
            R.id.his_iv_header})
    public void onViewClicked(View view) {

        // Most features follow one gate: no details loaded does nothing or shows a toast, no
        // partner (has_cp not 1) opens the invite dialog, the user's own VIP or the partner's VIP
        // flag opens the feature, and otherwise the VIP dialog appears.
        int id = view.getId();
        switch (id) {

            /**
             * 活动轨迹
             */
            case R.id.iv_track:
            case R.id.bt_track:
                /**
                 * 会员
                 */


                if (null != mInfoBean) {
                    if (mInfoBean.getHas_cp() == 1) {
                        if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                            ActivityUtils.startActivity(TrackEventsActivity.class);
                        } else {
                            VipAddDialogFragment vipAddDialogFragment = new VipAddDialogFragment();
                            vipAddDialogFragment.show(getSupportFragmentManager(), "bg_loves_rank");
                        }
                    } else {
                        InviteDialogFragment addorVipDialogFragment = new InviteDialogFragment();
                        addorVipDialogFragment.show(getSupportFragmentManager(), "ssss");
                    }
                } else {
                    // Details never loaded: the toast says "activity track not obtained".
                    toast("未获取活动轨迹");
                }

                break;

            /*
            安全卡片
             */
            case R.id.bt_safe:
                /**
                 * 会员
                 */


                if (null == mInfoBean) {
                    // Unlike the track button, the safety card gives no message when details are
                    // missing.
                    return;
                }
                if (mInfoBean.getHas_cp() == 1) {
                    if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                        ActivityUtils.startActivity(SafeActivity.class);
                    } else {
                        VipAddDialogFragment vipAddDialogFragment = new VipAddDialogFragment();
                        vipAddDialogFragment.show(getSupportFragmentManager(), "bg_loves_rank");
                    }
                } else {
                    InviteDialogFragment addorVipDialogFragment = new InviteDialogFragment();
                    addorVipDialogFragment.show(getSupportFragmentManager(), "ssss");
                }
                break;

            /**
             * 添加半人
             */
            case R.id.iv_add_half:
                // The invite dialog opens whatever the current pairing state is.
                InviteDialogFragment dialogFragment = new InviteDialogFragment();

                dialogFragment.show(getSupportFragmentManager(), "ssss");

                break;

            /**
             * 返回
             */
            case R.id.iv_back:

                finish();
                break;
            /**
             * 获取双方距离
             */
            case R.id.iv_distance:
                if (null != mInfoBean) {
                    if (mInfoBean.getHas_cp() == 1) {
                        // The distance feature also needs GPS; with GPS off the prompt dialog
                        // appears instead.
                        if (openGPSSettings()) {
                            if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                                mDistance_status = true;
                                // Any pending countdown is disposed first, so a new tap restarts
                                // the full 30-second window rather than being hidden early by an
                                // older timer.
                                if (null != mDownSubscribe && !mDownSubscribe.isDisposed()) {
                                    mDownSubscribe.dispose();
                                }
                                getDistanceView();
                            } else {
                                VipAddDialogFragment vipAddDialogFragment = new VipAddDialogFragment();
                                vipAddDialogFragment.show(getSupportFragmentManager(), "bg_loves_rank");
                            }

                        } else {
                            getStartGps();
                        }
                    } else {
                        InviteDialogFragment dialog = new InviteDialogFragment();
                        dialog.show(getSupportFragmentManager(), "ssss");
                    }
                }


                break;
            case R.id.iv_loc:
                // Needs no account details; it recentres on the selected side's last stored
                // coordinates without waiting for a new fix.
                if (openGPSSettings()) {
                    if (mIndex == INDEX_ME) {
                        LatLng latLng = new LatLng(meLatitude, mlongitude);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    } else {
                        LatLng latLng = new LatLng(halfLatitude, halfLongitude);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    }
                } else {
                    getStartGps();
                }
                break;
            /**
             * 切换地图类型
             */
            case R.id.iv_panoview:
                if (null != mInfoBean) {
                    if (mInfoBean.getHas_cp() == 1) {
                        if (openGPSSettings()) {
                            if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                                // mapIndex lets the dialog highlight the map type already in use.
                                MapSwitchFragment
                                        .newInstance(mapIndex)
                                        .show(getSupportFragmentManager(), "map");
                            } else {
                                VipAddDialogFragment vipAddDialogFragment = new VipAddDialogFragment();
                                vipAddDialogFragment.show(getSupportFragmentManager(), "bg_loves_rank");
                            }
                        } else {
                            getStartGps();
                        }
                    } else {
                        InviteDialogFragment dialog = new InviteDialogFragment();
                        dialog.show(getSupportFragmentManager(), "ssss");
                    }
                }


                break;
            /**
             * 自己
             */
            case R.id.me_iv_header:
                // Switches to the own side. Polling stops, the own avatar stays on headerImage,
                // distance hides and location updates start again, so the next fix redraws the own
                // marker.
                mIndex = INDEX_ME;
                if (null != mSubscribe && !mSubscribe.isDisposed()) {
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


                if (openGPSSettings()) {
                    LatLng latLng = new LatLng(meLatitude, mlongitude);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                } else {
                    // GPS off: after prompting, the options are applied again and the map zooms to
                    // 18 and animates to the fixed default point.
                    getStartGps();

                    if (mMapView != null) {

                        xLog.e("latLng--meLatitude--" + meLatitude
                                + "--mlongitude-" + mlongitude
                        );
                        LatLng latLng = new LatLng(39.915291, 116.403857);
                        mLocationClient.setLocOption(option);
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                                new MapStatus.Builder().zoom(18).build()));
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.animateMapStatus(msu);


                    }
                }
                break;
            /**
             * 半人
             */
            case R.id.his_iv_header:
                if (null != mInfoBean) {
                    if (mInfoBean.getHas_cp() == 1) {
                        if (mInfoBean.getVip() == 1 || mInfoBean.getIs_have_vip_friend() == 1) {
                            // Switches to the partner side. One query runs at once, and own
                            // location updates stop, so own fixes stop redrawing until the own
                            // avatar, the settings return or initData starts them again.
                            mIndex = INDEX_FRIENDS;
                            isGuard = false;
                            mDistance_status = false;
                            hisIvHeader.setSelected(true);
                            meIvHeader.setSelected(false);

                            getHisDetail();
                            mLocationClient.stop();

                            hisIvHeader.setBorderColor(getResources().getColor(R.color.color_8a));
                            hisIvHeader.setShadowColor(getResources().getColor(R.color.color_8a));
                            hisIvHeader.animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
                            meIvHeader.setBorderColor(getResources().getColor(R.color.white));
                            meIvHeader.setShadowColor(getResources().getColor(R.color.color_1f));
                            meIvHeader.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f).start();

                            // A poll starts only if none exists or the last one was disposed, so
                            // repeated taps never stack intervals.
                            if (null == mSubscribe) {
                                updateHalfDetail();

                            } else {
                                if (mSubscribe.isDisposed()) {
                                    updateHalfDetail();
                                }
                            }
                        } else {
                            VipAddDialogFragment vipAddDialogFragment = new VipAddDialogFragment();
                            vipAddDialogFragment.show(getSupportFragmentManager(), "bg_loves_rank");
                        }
                    } else {
                        InviteDialogFragment inviteDialogFragment = new InviteDialogFragment();
                        inviteDialogFragment.show(getSupportFragmentManager(), "add");
                    }

                }

                break;
        }

    }

    /**
     * The toast asks the user to turn on GPS. Confirm closes the dialog and opens the system
     * location settings under request code 10009, which onActivityResult handles; cancel only
     * closes it.
     */
    private void getStartGps() {
        toast("请把GPS定位开启");
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_start_gps, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout startgps_open = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout startgps_cancel = view.findViewById(R.id.ll_dialog_cancel);
            startgps_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(i, 10009);
                }
            });
            startgps_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    private Disposable mDownSubscribe;

    /**
     * Draws the distance label now and schedules countDown to hide it after 30 seconds.
     */
    private void getDistanceView() {
        //距离view显示

        showDistance();
        countDown();

    }

    /**
     * Checks only the GPS provider, so a device with network location alone counts as off.
     */
    private boolean openGPSSettings() {
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Redraws a single marker carrying the distance label. DistanceUtil gives metres between the
     * two stored points. On the partner side the marker shows the partner avatar and "from me". On
     * the own side it shows the device battery and "from her" or "from him". It relies on
     * mInfoBean being set, which the distance button checks before calling.
     */
    private void showDistance() {
        mBaiduMap.clear();
        LatLng hisLatLng = new LatLng(halfLatitude, halfLongitude);
        LatLng meLatLng = new LatLng(meLatitude, mlongitude);
        double baidu_distance = DistanceUtil.getDistance(meLatLng, hisLatLng);
        DecimalFormat myformat = new DecimalFormat("0.00");
        if (mIndex == INDEX_FRIENDS) {
            String DOMAIN = SpfUtils.getString("upload_domain");
            RequestOptions options = RequestOptions.circleCropTransform()
                    .circleCrop()
                    .error(R.drawable.normal_header)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(App.getAppContext()).load(DOMAIN + mInfoBean.getCp_head_portrait()).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    headerImage.setImageDrawable(resource);

                    if (mDistance_status) {
                        tv_Distance.setVisibility(View.VISIBLE);
                        // Above 1000 m the value is shown in kilometres with two decimals:
                        // 2345.678 m becomes "2.35" km, 850.5 m stays "850.50" m, and exactly 1000
                        // m is shown as "1000.00" m.
                        if (baidu_distance > 1000) {
                            String format = myformat.format(baidu_distance / 1000);
                            tv_Distance.setText("距我" + format + "千米");
                        } else {
                            String format = myformat.format(baidu_distance);
                            tv_Distance.setText("距我" + format + "米");
                        }
                    } else {
                        tv_Distance.setVisibility(View.INVISIBLE);
                    }
                    BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromView(headerlayout);
                    MarkerOptions option = new MarkerOptions().position(hisLatLng)
                            .icon(bitmap1).yOffset(-70);
                    mHalfMarker = (Marker) mBaiduMap.addOverlay(option);
                }
            });


        } else {
            int batteryLevel = AppUtils.getBatteryLevel();
            BatteryView battery = headerlayout.findViewById(R.id.power_electric);
            TextView power = headerlayout.findViewById(R.id.tv_power);
            if (batteryLevel <= 20) {
                power.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                power.setTextColor(getResources().getColor(R.color.color_33));

            }
            battery.setPower(batteryLevel);
            power.setText(batteryLevel + "%");

            if (mDistance_status) {
                tv_Distance.setVisibility(View.VISIBLE);
                if (baidu_distance > 1000) {
                    String format = myformat.format(baidu_distance / 1000);
                    // sex 1 picks the word for "her"; every other value picks "him".
                    if (mInfoBean.getSex() == 1) {
                        tv_Distance.setText("距她" + format + "千米");
                    } else {
                        tv_Distance.setText("距他" + format + "千米");
                    }
                } else {
                    String format = myformat.format(baidu_distance);
                    if (mInfoBean.getSex() == 1) {
                        tv_Distance.setText("距她" + format + "米");

                    } else {
                        tv_Distance.setText("距他" + format + "米");
                    }
                }
            } else {
                tv_Distance.setVisibility(View.INVISIBLE);
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
            MarkerOptions option = new MarkerOptions().position(meLatLng)
                    .icon(bitmap).yOffset(-70);
            mMeMarker = (Marker) mBaiduMap.addOverlay(option);
        }

    }

    /**
     * interval(30, 30) with take(1) emits once, 30 seconds after the tap, and then completes. That
     * emission hides the label and redraws through showDistance.
     */
    private void countDown() {

        mDownSubscribe = Observable.interval(30, 30, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())       //在子线程中执行工作
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行回调
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mDistance_status = false;
                        showDistance();
                    }
                });

    }

    @Override
    public void onItemClicked(int position) {
        // Position 0 is the flat normal map, 1 is normal with tilt gestures enabled, and 2 is
        // satellite. Satellite leaves tilt as last set, and any other position changes nothing.
        switch (position) {
            case 0:
                mapIndex = 0;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                uiSettings.setOverlookingGesturesEnabled(false);

                break;
            case 1:
                mapIndex = 1;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                uiSettings.setOverlookingGesturesEnabled(true);

                break;
            case 2:
                mapIndex = 2;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }
    }

    @Override
    public void onAddHalfInteraction() {
        // Opens the add-partner screen without a request code, so nothing reloads when it closes.
        ActivityUtils.startActivity(AddHalfActivity.class);
    }


    /**
     * Redraws the own marker at a new fix. Clearing first removes the partner marker, the battery
     * shown is this device's, and the distance label follows mDistance_status.
     */
    private void upMeDetial(LatLng latLng) {
        mBaiduMap.clear();
        int batteryLevel = AppUtils.getBatteryLevel();
        BatteryView battery = headerlayout.findViewById(R.id.power_electric);
        TextView power = headerlayout.findViewById(R.id.tv_power);
        if (batteryLevel <= 20) {
            power.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            power.setTextColor(getResources().getColor(R.color.color_33));

        }
        battery.setPower(batteryLevel);
        power.setText(batteryLevel + "%");

        if (mDistance_status) {
            tv_Distance.setVisibility(View.VISIBLE);
        } else {
            tv_Distance.setVisibility(View.INVISIBLE);
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
        MarkerOptions option = new MarkerOptions().position(latLng)
                .icon(bitmap).yOffset(-70);

        mMeMarker = (Marker) mBaiduMap.addOverlay(option);
    }

    @Override
    public void onVipAdd() {
        // Without a partner the VIP dialog leads to adding one, otherwise to payment; both return
        // under ADDORVIP_CODE.
        Intent intent = new Intent();
        if (mInfoBean.getHas_cp() != 1) {
            intent.setClass(this, AddHalfActivity.class);

        } else {
            intent.setClass(this, VipPayActivity.class);

        }
        startActivityForResult(intent, ADDORVIP_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add or payment screen reports RESULT_OK; a cancelled return leaves
        // the current state.
        if (requestCode == ADDORVIP_CODE && resultCode == RESULT_OK) {
            initData();
        } else if (requestCode == 10009) {

            mIndex = INDEX_ME;
            if (mSubscribe != null && !mSubscribe.isDisposed()) {
                mSubscribe.dispose();
            }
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
            TrackUtils.initTraceGuard();

            if (mBaiduMap != null) {
                LatLng latLng = new LatLng(meLatitude, mlongitude);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }


        }
    }


    /**
     * Receives each fix from mLocationClient, about every 2 seconds while it runs.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mMapView to null, so fixes arriving after destruction are ignored.
            if (null != location && mMapView != null) {
                meLatitude = location.getLatitude();
                mlongitude = location.getLongitude();
                xLog.e("MyLocationListener---" + meLatitude
                        + "-mlongitude-" + mlongitude
                );
                SpfUtils.saveString("city", location.getCity());

                if (location.getPoiList() != null && location.getPoiList().size() != 0) {
                    poi = location.getPoiList().get(0);
                }
                StringBuilder addr = new StringBuilder();

                // District, town, street and street number are joined with no separators into one
                // address line.
                addr.append(location.getDistrict()).append(location.getTown()).append(location.getStreet()).append(location.getStreetNumber());

                if (!inFirst) {
                    SpfUtils.saveString("city", location.getCity());
                    inFirst = true;
                }
                // Coordinates are stored on every fix, but labels, avatar and marker update only
                // while the own side is selected.
                if (mIndex == INDEX_ME) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (poi != null) {
                        if (TextUtils.isEmpty(poi.getName())) {
                            tvAddressName.setText("未获取到");
                        } else {
                            tvAddressName.setText(poi.getName());
                        }
                    } else {
                        tvAddressName.setText("未获取到");
                    }
                    if (TextUtils.isEmpty(addr)) {
                        tvAddress.setText("未获取到");
                    } else {
                        tvAddress.setText(addr);
                    }
                    tvTime.setText(TimeUtils.getNowString());
                    if (mUserHeader != null) {
                        headerImage.setImageDrawable(mUserHeader);
                    }
                    upMeDetial(latLng);


                }
            }

        }

    }
    /**
     * Set to true by the first fix after it saves the city.
     */
    private boolean inFirst;

    private void setListener() {
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_guardactivity;
    }

    @Override
    public void onResume() {
        // Map view resume comes first, as the map lifecycle expects.
        mMapView.onResume();
        super.onResume();
        Glide.with(this).resumeRequests();
        // onPause disposes mSubscribe without clearing it, so a disposed, non-null subscription on
        // the partner side means a poll was running and is restarted. A null one means no poll was
        // ever started, and it is left alone.
        if (mIndex == INDEX_FRIENDS && null != mSubscribe && mSubscribe.isDisposed()) {
            updateHalfDetail();
        }
        // On each resume with GPS on, the trace service is started and the trace guard initialised
        // again.
        if (openGPSSettings()) {
            startBaiDuTrace();
            TrackUtils.initTraceGuard();
        }
    }

    /**
     * Polling stopped here restarts on resume while the partner is selected. This screen's Glide
     * requests pause here, while Glide still takes the activity, and resume with it.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        if (mSubscribe != null) {
            // The field stays non-null after disposal, which is what lets onResume tell that a
            // poll was stopped.
            mSubscribe.dispose();
        }
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The geocoder and location client are released and the location layer turned off before
        // mMapView.onDestroy, because mBaiduMap belongs to that view.
        mGeoCoder.destroy();
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes MyLocationListener drop late fixes instead of drawing on a
        // destroyed map.
        mMapView = null;
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        // Disposing the countdown keeps a pending 30-second timer from calling showDistance after
        // the map is gone.
        if (mDownSubscribe != null) {
            mDownSubscribe.dispose();
        }
        super.onDestroy();
    }

}
