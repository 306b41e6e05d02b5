/*
 * Runs a home screen that shows either the user's own live location or a paired friend's last
 * reported position on a map, with battery cards for both, a horizontal feature menu and a banner
 * for the latest pending friend request. On creation it copies the custom map style into private
 * storage and registers a local message receiver. It then starts periodic location updates, builds
 * the three fixed menu items and fetches the profile, the menu counts and the pending request from
 * the server. The profile response decides whether a friend is paired; if one is, it starts a
 * timed poll of the friend's detail and starts trace collection. The latitude and longitude
 * fields, the map overlays and the off-screen marker layout are shared by the own-location
 * listener and the friend poll. Which of the two writes last depends on the selection views and on
 * whether the location client is stopped or restarted.
 */
package com.brilaria.losame.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.ApplyLast;
import com.brilaria.losame.bean.FriendDetailBean;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MenuBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.custom.WaveView;
import com.brilaria.losame.nim.SnapChatAction;
import com.brilaria.losame.nim.TakePictureAction;
import com.brilaria.losame.receiver.TrackReceiver;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.ui.adapter.MenuAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the VIP dialog's listener, so onVipAdd runs when the user confirms the dialog that
 * the menu or the track button shows.
 */
@SuppressLint({"SetTextI18n", "NonConstantResourceId"})
public class OurFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener {


    // Asset name that getCustomStyleFilePath copies out of customConfigdir into the app's files
    // directory before the map style is enabled.
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.his_sel)
    ImageView hisSel;
    @BindView(R.id.his_iv_header)
    ImageView hisIvHeader;
    @BindView(R.id.str_2)
    TextView str2;
    @BindView(R.id.str_1)
    TextView str1;
    @BindView(R.id.tv_hisName)
    TextView tvHisName;
    @BindView(R.id.his_tv_power)
    TextView hisTvPower;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.his_battery)
    BatteryView hisBattery;
    @BindView(R.id.his_power)
    RelativeLayout hisPower;
    @BindView(R.id.layout_addHalf)
    RelativeLayout layoutAddHalf;
    @BindView(R.id.me_sel)
    ImageView meSel;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.me_battery)
    BatteryView meBattery;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.her_iv_header)
    ImageView meIvHeader;
    @BindView(R.id.layout_addMessage)
    RelativeLayout layoutAddMessage;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_addmessage)
    TextView tvAddmessage;
    @BindView(R.id.me_layout)
    RelativeLayout meLayout;
    @BindView(R.id.his_layout)
    RelativeLayout hisLayout;
    @BindView(R.id.image)
    ImageView image;

    // Null until the user-details request succeeds; every click path that reads has_cp either
    // returns early or does nothing while it is null.
    private InfoBean.DataBean mInfoBean;
    private BaiduMap mBaiduMap;
    // Holds the user's latest fix, or the friend's position while the friend is selected; iv_loc
    // and me_layout centre the map on whatever is stored here.
    private double latitude;
    private double longitude;
    private LocationClient mLocationClient;
    // False until the first fix arrives, so the camera animates to the user only once; later fixes
    // only redraw the marker.
    private boolean inFirst;
    // Indices 0 to 2 are the fixed items from initView, and index 2 is the chat item whose count
    // text is rewritten; the count request appends items at indices 3 and 4.
    private ArrayList<MenuBean> MenuList;
    private MenuAdapter mMenuAdapter;
    // True after creation and false after onStop; onResume reloads only when it is false, so the
    // first resume does not repeat the loading done in onFragmentCreated.
    private boolean dateStatus;
    private ImageView headerImage;
    // Inflated without a parent and never attached; each marker icon is a render of its current
    // state, so headerImage must be set before every BitmapDescriptorFactory.fromView call.
    private View headerlayout;
    // Latest pending friend request; it is set only when the request list is non-empty, and
    // showAddHalf and addHalf read it.
    private ApplyLast.DataBean mApply;
    private SelfDialog selfDialog;
    // Subscription of the friend-detail poll; it is disposed on pause, on destroy and when the
    // user switches back to their own view.
    private Disposable mSubscribe;
    // The user's own avatar once Glide delivers it; it restores the marker after the friend's
    // avatar has been drawn into headerImage.
    private Drawable mUserHeader;
    private MessageReceiver mMessageReceiver;
    // Action string the local MessageReceiver filters on.
    public static final String MESSAGE_RECEIVED_ACTION = "com.brilaria.losame.MESSAGE_RECEIVED_ACTION";
    public static boolean isForeground;


    private WaveView mWaveView;
    // Created lazily in registerReceiver and handed to TrackReceiver.
    private PowerManager.WakeLock wakeLock = null;
    private TrackReceiver trackReceiver = null;
    private App trackApp = null;
    // Set in init from the application context; registerReceiver needs it before it can create the
    // wake lock.
    private PowerManager powerManager = null;

    @Override
    public int getContentView() {
        return R.layout.fragment_our;
    }

    @Override
    public void onFragmentCreated(View view) {
        // The style file has to be copied first because the map reads it from the returned path.
        String customStyleFilePath = getCustomStyleFilePath(getActivity(), OurFragment.CUSTOM_FILE_NAME_CX);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);
        dateStatus = true;
        registerMessageReceiver();  // used for receive msg
        // Order matters: initLocation creates mBaiduMap and mLocationClient for the listeners,
        // init sets trackApp and powerManager for registerReceiver, and initView creates MenuList
        // and the adapter that initData indexes and setListener attaches to.
        initLocation();
        init();
        initView();
        initData();
        setListener();
    }

    private void init() {
        // Cast to App so registerReceiver can read and set the process-wide isRegisterReceiver
        // flag.
        trackApp = (App) getActivity()
                .getApplicationContext();
        powerManager = (PowerManager) trackApp.getSystemService(Context.POWER_SERVICE);
        registerReceiver();
    }

    private void getPermissions() {
        // Requests audio, storage and location permissions at runtime; both result callbacks are
        // empty, so nothing here reacts to a grant or a denial.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.
                })
                .start();

    }

    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        //开启地图的定位图层
        mBaiduMap.setMyLocationEnabled(true);
//定位初始化
        mLocationClient = new LocationClient(getActivity());

//通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode with GPS enabled; the 2000 ms scan span makes the client deliver a
        // fix to MyLocationListener about every two seconds.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(2000);
        // Address and POI list are requested because the listener reads the district, town, street
        // and first POI.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        // Fixed camera target used before any fix; the first fix re-centres through inFirst.
        LatLng latLng = new LatLng(39.92, 116.46);

//设置locationClientOption
        mLocationClient.setLocOption(option);

//注册LocationListener监听器
        MyLocationListener myLocationListener = new MyLocationListener();
        // Registered before start so the first fix is not missed.
        mLocationClient.registerLocationListener(myLocationListener);

//开启定位
        mLocationClient.start();
        //设置地图缩放
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
        // The zoom is set at once and the centre is then animated to the fixed point.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Local broadcasts only reach receivers in this process; the receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    private void setListener() {
        //地图加载完成的侦听回调
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Permissions are requested only after the map has finished loading.
                getPermissions();
            }
        });

        // Returns while the profile is unloaded; without a pairing it shows the add dialog, whose
        // confirm reaches onVipAdd, and otherwise it dispatches on the title text, which must
        // match the titles built in initView and in the count request.
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {

            MenuBean menuBean = mMenuAdapter.getData().get(position);
            if (mInfoBean == null) {
                return;
            }

            if (mInfoBean.getHas_cp() != 1) {
                VipAddDialogFragment fragment = VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.dialog_add), "去添加", "取消");
                fragment.show(getChildFragmentManager(), "add");
            } else {
                switch (menuBean.getTitle()) {

                    case "活动轨迹":
                        ActivityUtils.startActivity(TrackEventsActivity.class);

                        break;
                    case "区域监控":
                        ActivityUtils.startActivity(SafeActivity.class);
                        break;
                    case "悄悄话":
                        // half_entity is written only by getHisDetail, so the chat opens only
                        // after the friend's detail has been fetched once; with an empty value the
                        // tap does nothing.
                        String entity = SpfUtils.getString("half_entity");
                        if (!TextUtils.isEmpty(entity)) {
                            SessionCustomization customization = new SessionCustomization();
                            ArrayList<BaseAction> actions = new ArrayList<>();
                            actions.add(new ImageAction());
                            actions.add(new TakePictureAction());
                            actions.add(new LocationAction());
                            actions.add(new SnapChatAction());
                            customization.actions = actions;
                            // The four actions are installed as the global one-to-one session
                            // customization and are also passed to ChatTalkActivity.
                            NimUIKit.setCommonP2PSessionCustomization(customization);
                            ChatTalkActivity.start(getActivity(), entity, customization, null, mInfoBean.getFriend_nickname());
                        }

                        break;
                    case "纪念日":
                        ActivityUtils.startActivity(MemorialActivity.class);

                        break;
                    case "愿望清单":
                        ActivityUtils.startActivity(WishActivity.class);

                        break;

                }
            }
        });
    }

    private void initView() {
        // Inflated with a null root because the view is only rendered into marker bitmaps.
        headerlayout = LayoutInflater.from(getActivity()).inflate(R.layout.location_header_view, null);
        headerImage = headerlayout.findViewById(R.id.iv_l_header);
        MenuList = new ArrayList<>();
        tvSpace.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        mMenuAdapter = new MenuAdapter(MenuList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mMenuAdapter);


        mMenuAdapter.getData().clear();


        // Insertion order fixes the indices: the chat item must end up at index 2 for initData and
        // the unread observer.
        MenuBean menuBean1 = new MenuBean(R.drawable.ic_menu_track, "活动轨迹", "近7日", getResources().getColor(R.color.red_86));
        MenuBean menuBean3 = new MenuBean(R.drawable.ic_menu_fence, "区域监控", "3个", getResources().getColor(R.color.green_61));
        MenuBean menuBean5 = new MenuBean(R.drawable.ic_menu_mes, "悄悄话", "条+", getResources().getColor(R.color.purple_f2));


        MenuList.add(menuBean1);
        MenuList.add(menuBean3);
        MenuList.add(menuBean5);


    }

    private void initData() {
        //查找系统消息和好友消息数量,首页小红点
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnreadCount != 0) {
            MenuList.get(2).setNu(totalUnreadCount + "条+");
        } else {
            MenuList.get(2).setNu(totalUnreadCount + "条");
        }
        mMenuAdapter.notifyItemChanged(2);
        // Registered with true here and removed in onDestroy with false.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, true);

        //设置我的电量，20及以下用主题色
        int power = AppUtils.getBatteryLevel();
        // Example: a level of 20 uses the theme colour and 21 uses color_33.
        if (power <= 20) {
            tvPower.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tvPower.setTextColor(getResources().getColor(R.color.color_33));
        }
        meBattery.setPower(power);
        tvPower.setText(power + "%");

        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The success path parses InfoBean, stores the pairing, VIP and friend-VIP flags in
        // preferences and pushes the avatar URL to the IM profile before it touches any views.
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/user/details", map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                InfoBean infoBean = new Gson().fromJson(object.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                //设置名字
                tvHisName.setText(mInfoBean.getFriend_nickname());
                SpfUtils.putInt("cp", mInfoBean.getHas_cp());
                SpfUtils.putInt("bg_loves_rank", mInfoBean.getVip());
                SpfUtils.putInt("half_view", mInfoBean.getIs_have_vip_friend());
                String domain = SpfUtils.getString("upload_domain");
                RequestOptions circleCrop = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).diskCacheStrategy(DiskCacheStrategy.ALL);
                Map<UserInfoFieldEnum, Object> stringMap = new HashMap<>(1);
                // The avatar URL is the stored upload_domain prefix followed by the relative
                // head_portrait path.
                stringMap.put(UserInfoFieldEnum.AVATAR, domain + mInfoBean.getHead_portrait());
                NIMClient.getService(UserService.class).updateUserInfo(stringMap);
                SpfUtils.saveString("user_header", domain + mInfoBean.getHead_portrait());
                // Preferences and the IM avatar are already updated at this point; the early
                // return only skips the Glide and view work, which needs an attached activity.
                if (getActivity() == null) {
                    return;
                }
                //设置默认定位
                LatLng ll = new LatLng(latitude, longitude);
                Glide.with(getActivity()).load(domain + mInfoBean.getHead_portrait()).apply(circleCrop).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mUserHeader = resource;
                        // headerImage is set before fromView so the rendered marker carries the
                        // avatar, and clear removes the earlier marker so only one is shown.
                        headerImage.setImageDrawable(resource);
                        //构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
//构建MarkerOption，用于在地图上添加Marker
                        OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
                        mBaiduMap.clear();
                        mBaiduMap.addOverlay(option);
                        meIvHeader.setImageDrawable(resource);
                    }
                });

                // The add icon is used as both placeholder and error image for the friend's avatar
                // slot.
                RequestOptions requestOptions = RequestOptions.circleCropTransform().circleCrop()
                        .error(R.drawable.ic_add)
                        .placeholder(R.drawable.ic_add)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);


                if (mInfoBean.getHas_cp() == 1) {
                    // Any running poll is disposed before a new one starts, so repeated reloads
                    // never leave two polls calling getHisDetail.
                    if (mSubscribe != null && !mSubscribe.isDisposed()) {
                        mSubscribe.dispose();
                        updateHalfDetail();
                    } else {
                        updateHalfDetail();
                    }


                    layoutAddHalf.setVisibility(View.GONE);
                    hisPower.setVisibility(View.VISIBLE);
                    // An empty value skips the bar and the colour but still sets the text, which
                    // gives "%".
                    String power1 = mInfoBean.getCp_device_power();
                    if (!TextUtils.isEmpty(power1)) {
                        hisBattery.setPower(Integer.parseInt(power1));
                        if (Integer.parseInt(power1) <= 20) {
                            hisTvPower.setTextColor(getResources().getColor(R.color.theme_color));
                        } else {
                            hisTvPower.setTextColor(getResources().getColor(R.color.color_33));
                        }
                    }

                    Glide.with(getActivity()).load(domain + mInfoBean.getCp_head_portrait()).apply(requestOptions).into(hisIvHeader);
                    hisTvPower.setText(mInfoBean.getCp_device_power() + "%");


                } else {
                    // With no pairing the distance card becomes an invite prompt and the add tile
                    // replaces the friend's battery.
                    tvSpace.setText("邀请");
                    str1.setText("请您");
                    str2.setText("另一半");
                    hisPower.setVisibility(View.GONE);
                    layoutAddHalf.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.ic_add).apply(requestOptions).into(hisIvHeader);
                }
                // Trace collection starts for this user's entity on every successful profile load.
                initTrace(mInfoBean.getEntity(), true);
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

        // Reads the anniversary and wish totals that feed menu items 3 and 4.
        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/discover/count", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    int day_total = data.getInt("cp_day_total");
                    int wish_total = data.getInt("cp_wish_total");
                    // 重复加载时先去掉上次加入的纪念日和愿望清单
                    while (MenuList.size() > 3) {
                        // Example: after a reload the list has five items, so index 3 is removed
                        // twice, leaving the three fixed items before the new ones are inserted.
                        MenuList.remove(3);
                    }
                    MenuBean menuBean2 = new MenuBean(R.drawable.ic_menu_date, "纪念日", day_total + "个", getResources().getColor(R.color.yellow_5e));
                    MenuList.add(3, menuBean2);
                    MenuBean menuBean4 = new MenuBean(R.drawable.ic_menu_wish, "愿望清单", "共" + wish_total + "个", getResources().getColor(R.color.bule_f8));
                    MenuList.add(4, menuBean4);
                    mMenuAdapter.notifyDataSetChanged();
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
        // The pending request is fetched on every load, and again by MessageReceiver.
        getAddHalfMessage();


    }

    // Shows the first pending request in the banner and hides the banner when the list is empty or
    // the request fails.
    private void getAddHalfMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/message/lastapply", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                ApplyLast applyLast = new Gson().fromJson(object.toString(), ApplyLast.class);
                List<ApplyLast.DataBean> data = applyLast.getData();
                if (!data.isEmpty()) {
                    mApply = data.get(0);
                    tvAddmessage.setText("昵称" + mApply.getNickname() + "(" + mApply.getPhone() + ")请求添加您为好友");
                    layoutAddMessage.setVisibility(View.VISIBLE);
                } else {
                    layoutAddMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                layoutAddMessage.setVisibility(View.GONE);
            }

            @Override
            public void Finish() {

            }
        });
    }

    // Runs on each periodic fix from mLocationClient.
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // These fields are shared with the friend view; getHisDetail stops the client so that
            // these writes do not replace the friend's coordinates.
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            List<Poi> poiList = location.getPoiList();  // POI信息
            SpfUtils.saveString("city", location.getCity());

            // Only the first POI is used; a null or empty list gives no POI name.
            Poi poi = (poiList == null || poiList.isEmpty()) ? null : poiList.get(0);
            StringBuilder builder = new StringBuilder();
            builder.append(location.getDistrict()); // 获取区县
            builder.append(location.getTown()); // 获取乡镇
            builder.append(location.getStreet()); // 获取街道信息
            builder.append(location.getStreetNumber()); // 获取门牌信息

            if (poi == null || TextUtils.isEmpty(poi.getName())) {
                tvAddressName.setText("未获取到");
            } else {
                tvAddressName.setText(poi.getName());
            }

            if (TextUtils.isEmpty(builder)) {
                tvAddress.setText("未获取到");
            } else {
                tvAddress.setText(builder);
            }


            tvTime.setText(TimeUtils.getNowString());

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // inFirst is set here so that only the first fix moves the camera.
            if (!inFirst) {
                SpfUtils.saveString("city", location.getCity());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(msu);
                inFirst = true;
            }
            //构建Marker图标
            mBaiduMap.clear();
            if (mUserHeader != null) {
                // Puts the user's avatar back into the shared header layout, which the friend view
                // may have changed, before it is rendered.
                headerImage.setImageDrawable(mUserHeader);
            }

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
//构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap).yOffset(-50);


//在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);

        }
    }

    // Forwards the resume to the map view and reloads all data if the fragment has been stopped
    // since the last load.
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (!dateStatus) {
            initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the next onResume call initData again.
        dateStatus = false;

    }

    @Override
    public void onPause() {

        // Disposing the poll stops friend polling while the screen is paused; a profile reload or
        // a tap on the friend card starts it again.
        mMapView.onPause();
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        super.onPause();
    }

    // Dispatches the clicks bound by ButterKnife; the track button, the add tile, the banner and
    // the two avatar cards each have a case.
    @OnClick({R.id.his_layout, R.id.iv_loc, R.id.layout_addHalf, R.id.me_layout, R.id.layout_addMessage, R.id.iv_track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_track: {
                // Uses the same null guard and pairing check as the menu's track item.
                if (mInfoBean == null) {
                    break;
                }
                if (mInfoBean.getHas_cp() != 1) {
                    VipAddDialogFragment fragment = VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.dialog_add), "去添加", "取消");
                    fragment.show(getChildFragmentManager(), "add");
                } else {
                    ActivityUtils.startActivity(TrackEventsActivity.class);
                }
            }
            break;
            case R.id.layout_addMessage:
                // The banner is visible only after getAddHalfMessage has set mApply, which
                // showAddHalf reads.
                showAddHalf();

                break;
            case R.id.iv_loc: {
                // Jumps without animation to the stored coordinates, which are the friend's while
                // the friend is selected.
                LatLng ll = new LatLng(latitude, longitude);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.setMapStatus(msu);
            }
            break;
            case R.id.layout_addHalf: {
                ActivityUtils.startActivity(AddHalfActivity.class);
            }
            break;
            case R.id.his_layout: {
                if (mInfoBean != null) {
                    if (mInfoBean.getHas_cp() != 1) {
                        ActivityUtils.startActivity(AddHalfActivity.class);
                    } else {
                        // The selection views are toggled before getHisDetail because its response
                        // updates the address panel and the map only while hisSel is visible.
                        meSel.setVisibility(View.GONE);
                        hisSel.setVisibility(View.VISIBLE);
                        getHisDetail();
                        // Starts a poll only when none exists or the last one was disposed, so a
                        // second tap does not stack polls.
                        if (mSubscribe == null) {
                            updateHalfDetail();
                        } else {
                            if (mSubscribe.isDisposed()) {
                                updateHalfDetail();
                            }
                        }
                    }
                }
            }
            break;
            case R.id.me_layout: {
                // Stops friend polling and restarts the location client, which getHisDetail
                // stopped.
                if (mSubscribe != null) {
                    mSubscribe.dispose();
                }
                mLocationClient.start();
                headerImage.setImageDrawable(mUserHeader);
                // Until the next fix arrives, these may still be the friend's coordinates, so the
                // own marker can first appear there.
                LatLng ll = new LatLng(latitude, longitude);

                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);
//构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
                mBaiduMap.clear();


//在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);

                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                meSel.setVisibility(View.VISIBLE);
                hisSel.setVisibility(View.GONE);
            }
            break;

        }
    }

    // Builds a confirm dialog for mApply; the accept and refuse buttons both go through addHalf
    // with different endpoints.
    private void showAddHalf() {
        tvAddmessage.setText("昵称" + mApply.getNickname() + "(" + mApply.getPhone() + ")请求添加您为好友");
        String fristButton;
        fristButton = "通过";

        selfDialog = new SelfDialog(getActivity());
        selfDialog.setTitle("好友验证");
        selfDialog.setMessage(mApply.getNickname() + "(" + mApply.getPhone() + ")请求添加 您为好友，确认后结为情侣完成配对");
        selfDialog.setYesOnclickListener(fristButton, new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                addHalf("https://api.example/api/message/friendapplyagree");
            }
        });
        selfDialog.setNoOnclickListener("拒绝", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                addHalf("https://api.example/api/message/friendapplyrefuse");
            }
        });
        selfDialog.show();
    }

    // Posts the request id with the token; success reloads all data through initData and hides the
    // add tile, and Finish dismisses the dialog.
    private void addHalf(String url) {
        showHD();
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("friend_apply_id", mApply.getId() + "");
        ApiService.POST_SERVICE(getActivity(), url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                initData();
                layoutAddHalf.setVisibility(View.GONE);
                dismissHD();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
                dismissHD();
            }

            @Override
            public void Finish() {
                selfDialog.dismiss();
            }
        });
    }

    private void getHisDetail() {
        String token = getToken();

        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        // Fetches the friend's battery, distance and position; it runs once per poll tick and once
        // per tap on the friend card.
        ApiService.POST_SERVICE_DATA(getActivity(), "https://api.example/api/user/myfrienddetail", map, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                FriendDetailBean friendDetailBean = new Gson().fromJson(object.toString(), FriendDetailBean.class);
                FriendDetailBean.PositionBean position = friendDetailBean.getPosition();
                // Saved for the chat menu item, which opens only when this value is non-empty.
                SpfUtils.saveString("half_entity", friendDetailBean.getEntity());
                String device_power = friendDetailBean.getDevice_power();
                if (!TextUtils.isEmpty(device_power)) {
                    hisBattery.setPower(Integer.parseInt(device_power));
                    if (Integer.parseInt(device_power) <= 20) {
                        hisTvPower.setTextColor(getResources().getColor(R.color.theme_color));
                    } else {
                        hisTvPower.setTextColor(getResources().getColor(R.color.color_33));
                    }
                }
                // Set even when the power string is empty, which gives "%".
                hisTvPower.setText(device_power + "%");
                str1.setText("相距");
                String distance = position.getDistance();
                if ("未知".equals(distance)) {
                    tvSpace.setText("未知");
                    str2.setText("距离");
                } else {
                    // Example: "850.7" is below 1000 and shows "850" with the metre label;
                    // "1534.2" becomes 1.5342 km and formats to "1.53" with the kilometre label.
                    DecimalFormat df = new DecimalFormat("#.00");
                    if (!TextUtils.isEmpty(distance)) {
                        double dis = Double.parseDouble(distance);
                        if (dis < 1000) {
                            tvSpace.setText((int) dis + "");
                            str2.setText("米内");
                        } else {

                            String s = df.format(dis / 1000);
                            tvSpace.setText(s + "");
                            str2.setText("千米");
                        }
                    }

                }


                // The address panel and the shared coordinates are switched to the friend's only
                // while the friend card is selected.
                if (hisSel.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(position.getAddress())) {
                        tvAddressName.setText("未获取到");
                    } else {
                        tvAddressName.setText(position.getAddress());
                    }

                    if (TextUtils.isEmpty(position.getFormatted_address())) {
                        tvAddress.setText("未获取到");
                    } else {
                        tvAddress.setText(position.getFormatted_address());
                    }

                    tvTime.setText(position.getPosition_datetime());

                    latitude = position.getLatitude();
                    longitude = position.getLongitude();

                    // The map update is skipped when either coordinate is 0.
                    if (latitude != 0 && longitude != 0) {
                        // Stops own fixes so MyLocationListener cannot overwrite the friend's
                        // coordinates and marker; the me_layout click restarts it.
                        mLocationClient.stop();
                        String domain = SpfUtils.getString("upload_domain");
                        // No disk cache is used, so each poll loads the friend's avatar again.
                        RequestOptions requestOptions = RequestOptions.circleCropTransform().circleCrop().error(R.drawable.normal_header).diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(getActivity()).load(domain + friendDetailBean.getHead_portrait()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mBaiduMap.clear();
                                // The friend's avatar is placed into the shared header layout
                                // before it is rendered, and it stays there until the own view or
                                // the next fix restores mUserHeader.
                                headerImage.setImageDrawable(resource);
                                //设置定位

                                mLocationClient.stop();
                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headerlayout);

                                LatLng ll = new LatLng(latitude, longitude);
//构建MarkerOption，用于在地图上添加Marker
                                OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);

//在地图上添加Marker，并显示
                                mBaiduMap.addOverlay(option);
                                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                                mBaiduMap.animateMapStatus(msu);

                            }
                        });
                    }
                }


            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    // Called from the VIP dialog; both callers show that dialog only after checking that mInfoBean
    // is not null. Without a pairing it opens the add screen, otherwise the pay screen.
    @Override
    public void onVipAdd() {
        if (mInfoBean.getHas_cp() != 1) {
            ActivityUtils.startActivity(AddHalfActivity.class);
        } else {
            ActivityUtils.startActivity(VipPayActivity.class);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Teardown undoes the registrations made in onFragmentCreated and initData.
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, false);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes later location callbacks return early in MyLocationListener.
        mMapView = null;
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        super.onDestroy();
    }

    /**
     * 系统消息未读数变化
     */
    private Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            //查找系统消息和好友消息数量,好友请求消息
            int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (totalUnreadCount != 0) {
                MenuList.get(2).setNu(totalUnreadCount + "条+");
            } else {
                MenuList.get(2).setNu(totalUnreadCount + "条");
            }
            mMenuAdapter.notifyItemChanged(2);

        }
    };

    private void updateHalfDetail() {
        // The initial delay of 0 makes the first tick fire at once; with get_point_rate at 10 it
        // fetches at 0, 10, 20 seconds and so on, up to 100000 ticks, and delivers on the main
        // thread.
        mSubscribe = Observable.interval(0, SpfUtils.getInt("get_point_rate"), TimeUnit.SECONDS).take(100000).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                getHisDetail();

            }
        });
    }


    /**
     * 初始化轨迹服务
     */
    private void initTrace(String entityName, boolean star) {

        // 服务id（替换为自己的鹰眼服务id）
        long serviceId = 0L;
        // 创建Trace
        Trace trace = new Trace(serviceId, entityName, true);

        // 创建轨迹服务客户端
        LBSTraceClient mTraceClient = new LBSTraceClient(App.getContext().getApplicationContext());


        // 定位周期
        int gatherInterval = 30;
        // 打包周期
        int packInterval = 30;

// 设置定位和打包周期
        mTraceClient.setInterval(gatherInterval, packInterval);

        // Logs the bind and start results; on gather start it calls registerReceiver, which does
        // nothing once the flag is set.
        OnTraceListener traceListener = new OnTraceListener() {

            // 绑定服务回调接口
            @Override
            public void onBindServiceCallback(int i, String s) {
                LogUtils.e("鹰眼=" + i + s);

            }

            // 开启服务回调接口
            @Override
            public void onStartTraceCallback(int status, String message) {

                LogUtils.e("采集=" + status + message);

            }

            // 停止服务回调接口
            @Override
            public void onStopTraceCallback(int i, String s) {

            }

            // 开启采集回调接口
            @Override
            public void onStartGatherCallback(int i, String s) {

                registerReceiver();


            }

            // 停止采集回调接口

            @Override
            public void onStopGatherCallback(int i, String s) {

            }

            // 推送回调接口
            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {

            }

            @Override
            public void onInitBOSCallback(int i, String s) {

            }
        };

        // 定位采集
        mTraceClient.startGather(traceListener);
        // Gathering is started before the trace in either case, and star chooses whether the trace
        // is started or stopped.
        if (star) {
            // 开启服务
            mTraceClient.startTrace(trace, traceListener);
        } else {
            // 停止服务
            mTraceClient.stopTrace(trace, traceListener);
        }

    }

    /**
     * 注册广播
     */
    @SuppressLint("LongLogTag")
    private void registerReceiver() {

        // The flag lives on the App instance, so the receiver is registered once per process,
        // whether called from init or from the gather callback.
        if (trackApp.isRegisterReceiver) {
            return;
        }

        if (null == wakeLock) {
            // A partial wake lock keeps the CPU running while the screen is off.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }

        if (null == trackReceiver) {
            trackReceiver = new TrackReceiver(wakeLock);
        }

        // Screen on and off, user-present and the trace SDK's GPS-status broadcast all go to
        // TrackReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        // It is registered on the application context, so it is not tied to this fragment's
        // lifecycle and is never unregistered here.
        trackApp.registerReceiver(trackReceiver, filter);
        trackApp.isRegisterReceiver = true;
    }

    /**
     * 处理透传消息
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The extras string is parsed as JSON; only push_type 10004 refetches the pending
                // request, and parse errors or a missing key fall into the empty catch.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extra = intent.getStringExtra("extras");
                    LogUtils.d("extras=" + extra);
                    //类型判断
                    JSONObject object = new JSONObject(extra);
                    int push_type = object.getInt("push_type");
                    if (push_type == 10004) {
                        getAddHalfMessage();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    //保存用户自定义的地图样式到应用私有目录
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        // Copies the asset into the files directory, replacing an existing copy, and returns the
        // directory plus the file name; if closing a stream throws, it returns null instead.
        String customStyleFilePath = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/" + customStyleFileName);
            // The buffer is sized from available() and filled by one read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            customStyleFilePath = context.getFilesDir().getAbsolutePath();
            File file = new File(customStyleFilePath + "/" + customStyleFileName);
            // Any old copy is deleted first so the file always holds the current asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(buffer);
        } catch (IOException ex) {
            // 读写失败时仍按目录拼接返回
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex) {
                return null;
            }
        }
        // Gives the files directory joined with "/custom_map_config_CX.sty" for the name used in
        // onFragmentCreated.
        return customStyleFilePath + "/" + customStyleFileName;
    }
}
