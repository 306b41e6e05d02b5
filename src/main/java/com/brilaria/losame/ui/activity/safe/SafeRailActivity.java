/*
 * Lets the user edit a geofence on a Baidu map and post it to the server. The SafeBean passed
 * under the "track" extra seeds the name, description, radius label, area, switch state and
 * starting centre. From there the user can pick a city from an indexed list or the search
 * fragment, choose a place from Baidu suggestions, drag the map, or pick a radius. Each of these
 * updates the shared fields point, mRang and mArea_name and redraws the circle overlay. submitData
 * checks the form and sends those fields. initViews must run its setup steps in order, because
 * later steps use the map, adapter and fragment that earlier ones create.
 */
package com.brilaria.losame.ui.activity.safe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.HalfInfo;
import com.brilaria.losame.bean.SafeBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.inter.CityListenerInter;
import com.brilaria.losame.ui.adapter.PoiSuggestionAdapter;
import com.brilaria.losame.ui.fragment.SearchFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.json.JSONObject;

/**
 *安全栏
 **/
public class SafeRailActivity extends BaseActivity implements CityListenerInter {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.iv_l_header)
    ImageView ivLHeader;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_ed_name)
    TextView tvEdName;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.super_rang)
    SuperTextView superRang;
    @BindView(R.id.super_location)
    SuperTextView superLocation;
    @BindView(R.id.layout_poi)
    LinearLayout layoutPoi;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.super_open)
    SuperTextView superOpen;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_poi)
    EditText etPoi;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    /**
     * Taken from the layout by id in initSearch; it is shown while etCity holds text, and hidden
     * by city picks, POI typing and the back key.
     */
    SearchFragment mSearchFragment;
    /**
     * Radius in metres used for every circle redraw after the first one; it starts at 500 and
     * changes only when a radius is picked or a suggestion is clicked, while the circle drawn in
     * initLocation uses the bean's own radius.
     */
    private int mRang = 500;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Fence centre sent as latitude and longitude on save; it is set from the bean, a clicked
     * suggestion, the map target after each status change, and a reverse geocode result.
     */
    private LatLng point;
    private GeoCoder mGeoCoder;
    /**
     * Intent bean kept for its sort value, which is posted unchanged on save.
     */
    private SafeBean mSafe;
    /**
     * Selected city; POI typing is refused with a toast while it is empty.
     */
    private String mCity;
    private PoiSuggestionAdapter mPoiSuggestionAdapter;
    private SuggestionSearch mSuggestionSearch;
    private SuggestionResult.SuggestionInfo mSuginfo;
    /**
     * Area name posted on save; each code path that sets it also sets superLocation's right text.
     */
    private String mArea_name;
    private Drawable mImageHreader;
    /**
     * Picker row preselected by setPicker; it keeps its value between calls, so a label that
     * matches no row reuses the last match (0 at first).
     */
    private int mPosition;
    /**
     * True only around programmatic etCity.setText calls, so the city watcher neither opens the
     * search fragment nor rebinds its query.
     */
    private boolean inputFlag;
    /**
     * Set when a drag starts and cleared when it finishes, so only user gestures trigger a reverse
     * geocode.
     */
    private boolean mGestureMoved;
    private SimpleHeaderAdapter mHotCityAdapter;
    /**
     * One-entry list behind the current-city header; initSearch renames its single entry to the
     * saved city.
     */
    private List<CityEntity> gpsCity;
    private SimpleHeaderAdapter gpsHeaderAdapter;
    /**
     * Full city list built from R.array.city_array and shared with the search fragment.
     */
    private List<CityEntity> mDatas;

    @Override
    protected int getContentResId() {
        return R.layout.activity_safe_rail;
    }

    @Override
    protected void onUIReady() {

    }

    /**
     * Order matters: initLocation creates mBaiduMap, initSearch sets mCity and mSearchFragment,
     * initPoi uses mCity and creates the adapter and suggestion search, and setListener needs all
     * of them.
     */
    @Override
    public void initViews() {
        initLocation();//定位
        initData();
        initSearch();
        initPoi();
        setListener();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                // Non-empty input shows a length counter, e.g. "abc" gives "3/10". Once the field
                // is cleared, the label falls back to the bean's fence name or the placeholder,
                // and submitData uses that label as the name when etName is empty.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    tvEdName.setText(s.length() + "/10");
                } else {
                    SafeBean safeBean = (SafeBean) getIntent().getSerializableExtra("track");
                    if (safeBean != null) {
                        if (!TextUtils.isEmpty(safeBean.getFence_name())) {
                            tvEdName.setText(safeBean.getFence_name());
                        } else {
                            tvEdName.setText("起个名称吧～");
                        }
                    } else {
                        tvEdName.setText("起个名称吧～");
                    }

                }
            }
        });
    }

    /**
     * The MapView must receive the activity lifecycle calls; onPause and onDestroy complete the
     * set.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    private void initLocation() {
        // The style asset is first copied to a file, because the map takes its custom style from a
        // file path.
        String customStyleFilePath = getCustomStyleFilePath(this,CUSTOM_FILE_NAME_CX);
        mMapView.setMapCustomStylePath(customStyleFilePath);
        mMapView.setMapCustomStyleEnable(true);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The client is started with no listener registered in this class, so the map view shows
        // the device location itself through setMyLocationEnabled.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll keeps located points in the same coordinate frame as the Baidu map.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        option.setOpenGps(true);
        //设置地图放大比例
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        // Requires the "track" extra; its latitude, longitude and radius are read without a null
        // check.
        mSafe = (SafeBean) getIntent().getSerializableExtra("track");
        String latitude = mSafe.getLatitude();
        String longitude = mSafe.getLongitude();
        String radius = mSafe.getRadius();
        // Only latitude is tested, so when it is present, longitude must parse as well; an empty
        // latitude falls back to the fixed coordinates below.
        if (!TextUtils.isEmpty(latitude)) {
            point = new LatLng(Float.valueOf(latitude), Float.valueOf(longitude));
        } else {
            point = new LatLng(39.920000, 116.460000);
        }
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.animateMapStatus(u);
        // The first circle takes the bean's radius text, which must be a whole number of metres;
        // later redraws use mRang instead.
        CircleOptions options = new CircleOptions().center(point)
                .fillColor(Color.parseColor("#29ED5F96"))//圆形填充颜色
                .stroke(new Stroke(1, Color.parseColor("#ED5F96")))//描边颜色
                .radius(Integer.parseInt(radius));
        mBaiduMap.addOverlay(options);
        // The geocoder is created here, but its result listener is attached at the start of each
        // drag in setListener.
        mGeoCoder = GeoCoder.newInstance();
    }

    private void initData() {
        SafeBean safeBean = (SafeBean) getIntent().getSerializableExtra("track");
        if (!TextUtils.isEmpty(safeBean.getRadius())) {
            // Labels follow the picker's wording so setPicker can match and preselect them, e.g.
            // "500" becomes "500米内" and "2000" becomes "2000米".
            if (Integer.parseInt(safeBean.getRadius()) < 1000) {
                superRang.setRightString(safeBean.getRadius() + "米内");
            } else {
                superRang.setRightString(safeBean.getRadius() + "米");
            }
        }
        if (!TextUtils.isEmpty(safeBean.getFence_name())) {
            tvEdName.setText(safeBean.getFence_name());
        }
        if (!TextUtils.isEmpty(safeBean.getArea_name())) {
            superLocation.setRightString(safeBean.getArea_name());
            mArea_name = (safeBean.getArea_name());
        }
        // Status 1 means the switch is on; submitData sends "1" for on and "2" for off.
        if (safeBean.getStatus() == 1) {
            superOpen.setSwitchIsChecked(safeBean.getStatus() == 1);
        }
        if (!TextUtils.isEmpty(safeBean.getFence_alt())) {
            etDesc.setText(safeBean.getFence_alt());
        }
        //头像
        Map<String, String> headermap = new HashMap<>();
        // Avatar request authorised by the token header; its result only fills ivLHeader, whose
        // drawable setPicker later copies into the map marker.
        headermap.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.server.example/api/user/ob_info", headermap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject response, String msg) {
                String upload_domain = SpfUtils.getString("upload_domain");
                HalfInfo halfInfo = new Gson().fromJson(response.toString(), HalfInfo.class);
                HalfInfo.DataBean date = halfInfo.getDate();
                RequestOptions myOptions = RequestOptions.circleCropTransform()
                        .circleCrop()
                        .error(R.drawable.normal_header)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The image URL is the stored upload domain followed by the returned path; Glide
                // crops it to a circle, caches all variants on disk and shows normal_header on
                // error.
                Glide.with(SafeRailActivity.this).load(upload_domain + date.getHead_portrait()).apply(myOptions).into(ivLHeader);
            }

            @Override
            public void requestFailure(int flag, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Wires the city field, the POI field, suggestion clicks and map movement into the shared
     * state point, mRang and mArea_name.
     */
    private void setListener() {
        etCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped while code, not the user, is writing the city text.
                if (!inputFlag) {
                    if (etCity.getText().toString().trim().length() > 0) {
                        // Typing a city shows the search fragment and hides the POI list; clearing
                        // the field hides the fragment. In both cases the fragment receives the
                        // current text as its query.
                        if (mSearchFragment.isHidden()) {
                            if (layoutPoi.getVisibility() == View.VISIBLE) {
                                layoutPoi.setVisibility(View.GONE);
                            }
                            getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                        }
                    } else {
                        if (!mSearchFragment.isHidden()) {
                            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                        }

                    }
                    mSearchFragment.bindQueryText(etCity.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPoi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // POI typing closes the city search, then asks Baidu for suggestions.
                if (!mSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                }
                if (TextUtils.isEmpty(mCity)) {
                    toast("请先选择城市!");
                    return;
                }
                layoutPoi.setVisibility(View.VISIBLE);
                // Suggestions are limited to the city text in etCity, not to mCity; results reach
                // the adapter through the listener set in initPoi.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(s.toString())
                        .city(etCity.getText().toString().trim())
                        .citylimit(true));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPoiSuggestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A chosen suggestion closes the search panel and becomes the location label, area
                // name and centre.
                mSuginfo = mPoiSuggestionAdapter.getData().get(position);
                layoutSearch.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                superLocation.setRightString(mSuginfo.getKey());
                mArea_name = mSuginfo.getKey();
                point = mSuginfo.getPt();
                String rightString = superRang.getRightString();
                // Recovers the metre value from the label, e.g. "500米内" becomes "500"; the
                // placeholder is skipped so mRang keeps its value.
                if (!TextUtils.isEmpty(rightString) && !"监控范围～".equals(rightString)) {
                    rightString = rightString.replace("米", "").replace("内", "");
                    mRang = Integer.parseInt(rightString);
                }
                // Recentres the map on the chosen point.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                if (i == REASON_GESTURE) {
                    // The lookup runs with the new centre once the gesture finishes. On success,
                    // point becomes the geocoded location and the first POI name becomes the area
                    // name. An error result or an empty POI list changes nothing.
                    mGestureMoved = true;
                    // The listener is attached here, before onMapStatusChangeFinish issues the
                    // lookup, so it is in place when the result comes back.
                    mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                        @Override
                        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                        }

                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            if (reverseGeoCodeResult == null
                                    || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                return;
                            }
                            // The geocoded location replaces the map target as the centre that
                            // will be saved.
                            point = reverseGeoCodeResult.getLocation();
                            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() != 0) {
                                mArea_name = (reverseGeoCodeResult.getPoiList().get(0).getName());
                                superLocation.setRightString(mArea_name);
                            }

                        }
                    });
                }

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The map target becomes the fence centre at the end of each status change.
                point = mapStatus.target;
                if (mGestureMoved) {
                    mGestureMoved = false;
                    // The flag is cleared before the lookup, so the recentring animation below,
                    // which can end in this callback again, does not start a second geocode.
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                }
                // clear removes every overlay, including the avatar marker added by setPicker,
                // before a new circle of mRang metres is drawn at point.
                mBaiduMap.clear();
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                mBaiduMap.animateMapStatus(u);
                CircleOptions options = new CircleOptions().center(point)
                        .fillColor(Color.parseColor("#29ED5F96"))//圆形填充颜色
                        .stroke(new Stroke(1, Color.parseColor("#ED5F96")))//描边颜色
                        .radius(mRang);
                mBaiduMap.addOverlay(options);
            }
        });
    }

    private void initPoi() {
        // Starts with no data; suggestion results fill it later.
        mPoiSuggestionAdapter = new PoiSuggestionAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mPoiSuggestionAdapter);
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // A missing result or suggestion list leaves the current list as it is.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                mPoiSuggestionAdapter.setNewData(res.getAllSuggestions());
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // The POI list is shown at once and filled with suggestions for the saved city, using
        // mCity as both keyword and city.
        layoutPoi.setVisibility(View.VISIBLE);
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(mCity)
                .city(mCity)
                .citylimit(true));
    }

    @OnClick({R.id.iv_cancel, R.id.tv_save, R.id.search_cancel, R.id.super_location, R.id.super_rang})
    public void onViewClicked(View view) {
        // Save submits, the range row opens the radius picker, the location row swaps the title
        // bar for the search panel, and search cancel swaps it back.
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_save:
                submitData();
                break;
            case R.id.super_rang:
                setPicker();
                break;
            case R.id.super_location:
                layoutSearch.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                break;
            case R.id.search_cancel:
                layoutPoi.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void submitData() {
        String etName = this.etName.getText().toString().trim();
        String desc = etDesc.getText().toString().trim();
        String rang = superRang.getRightString();
        // A name is present if etName has text, or if the label holds something other than empty
        // text or the placeholder, such as the bean's fence name.
        if (TextUtils.isEmpty(etName) && (TextUtils.isEmpty(tvEdName.getText().toString()) || "起个名称吧～".equals(tvEdName.getText().toString()))) {
            ToastUtils.showToast("请给围栏起个名称！");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast("请给围栏写个描述吧！");
            return;
        }
        // The range and location rows still showing their placeholders count as unset.
        if (TextUtils.isEmpty(rang) || "监控范围～".equals(rang)) {
            ToastUtils.showToast("请选择一个范围！");
            return;
        }
        String location = superLocation.getRightString();
        if (TextUtils.isEmpty(location) || "目标地点～".equals(location)) {
            ToastUtils.showToast("请选择地点！");
            return;
        }
        // Strips the unit by keeping everything up to the last "0", e.g. "500米内" becomes "500" and
        // "2000米" becomes "2000"; every picker label's number ends in 0.
        rang = rang.substring(0, rang.lastIndexOf("0") + 1);
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // An empty input falls back to the label, which then holds the bean's fence name.
        map.put("fence_name", TextUtils.isEmpty(etName) ? tvEdName.getText().toString() : etName);
        map.put("fence_alt", desc);
        map.put("longitude", point.longitude + "");
        map.put("latitude", point.latitude + "");
        map.put("radius", rang);
        map.put("area_name", mArea_name);
        // The sort value comes from the intent bean and is never edited here.
        map.put("sort", mSafe.getSort()+"");
        // On sends "1" and off sends "2", matching how initData reads status 1 as on.
        map.put("status", superOpen.getSwitchIsChecked() ? "1" : "2");
        ApiService.POST_SERVICE(this, "https://api.server.example/api/baidu/fence", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject response, String msg) {
                // RESULT_OK tells the caller the fence was saved; failures only show the server
                // message and keep the screen open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int flag, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                // Runs after both success and failure, closing the dialog opened by showHD.
                dismissHD();
            }
        });
    }

    /**
     * Offers fixed radii in metres; labels under 1000 end in "米内", matching the labels written by
     * initData.
     */
    private void setPicker() {
        ArrayList<String> options1Items = new ArrayList<>();
        options1Items.add("50米内");
        options1Items.add("100米内");
        options1Items.add("500米内");
        options1Items.add("1000米");
        options1Items.add("2000米");
        options1Items.add("3000米");
        String rightString = superRang.getRightString();
        // Preselects the row whose label equals the current one exactly; the placeholder or any
        // other text matches nothing.
        for (int i = 0; i < options1Items.size(); i++) {
            if (rightString.equals(options1Items.get(i))) {
                mPosition = i;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String pickerViewText = options1Items.get(options1);
                // Same unit stripping as in submitData, e.g. "1000米" sets mRang to 1000.
                mRang = Integer.parseInt(pickerViewText.substring(0, pickerViewText.lastIndexOf("0") + 1));
                superRang.setRightString(options1Items.get(options1));
                // Redraws the circle with the new radius around the current centre.
                mBaiduMap.clear();
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                mBaiduMap.animateMapStatus(u);
                CircleOptions options = new CircleOptions().center(point)
                        .fillColor(Color.parseColor("#29ED5F96"))//圆形填充颜色
                        .stroke(new Stroke(1, Color.parseColor("#ED5F96")))//描边颜色
                        .radius(mRang);
                mBaiduMap.addOverlay(options);
                // The marker icon is rendered from an inflated header view holding the avatar
                // currently shown in ivLHeader, placed at the centre.
                View overlayView = LayoutInflater.from(SafeRailActivity.this).inflate(R.layout.location_header_view, null);
                ImageView headImage = (ImageView) overlayView.findViewById(R.id.iv_l_header);
                mImageHreader = ivLHeader.getDrawable();
                headImage.setImageDrawable(mImageHreader);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(overlayView);
                MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bitmap);
                mBaiduMap.addOverlay(markerOptions);
            }
        })
                .setSelectOptions(mPosition)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setContentTextSize(20)
                .setTitleText("目标监控范围")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setCancelColor(getResources().getColor(R.color.color_33))
                .setTitleBgColor(getResources().getColor(R.color.red_ff))
                .setLineSpacingMultiplier(2.0f)
                .isDialog(false)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    /**
     * Entries for the hot-city header added in initSearch.
     */
    private List<CityEntity> iniyHotCityDatas() {
        List<CityEntity> hotCities = new ArrayList<>();
        hotCities.add(new CityEntity("杭州市"));
        hotCities.add(new CityEntity("北京市"));
        hotCities.add(new CityEntity("上海市"));
        hotCities.add(new CityEntity("广州市"));
        return hotCities;
    }

    /**
     * Placeholder entry for the current-city header, renamed by initSearch to the saved city.
     */
    private List<CityEntity> iniyGPSCityDatas() {
        List<CityEntity> cities = new ArrayList<>();
        cities.add(new CityEntity("定位中..."));
        return cities;
    }

    /**
     * Builds the indexed city picker and its two headers, then fills the city field from storage
     * without triggering the city watcher.
     */
    private void initSearch() {
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout.setLayoutManager(new GridLayoutManager(this, 1));
        // Pinyin is set up with a city dictionary so Chinese city names can be sorted and indexed
        // by letter.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        indexableLayout.setCompareMode(0);
        final CityAdapter cityAdapter = new CityAdapter(this);
        indexableLayout.setAdapter(cityAdapter);
        mDatas = initDatas();
        // The search fragment receives the full list only after the adapter has finished indexing
        // it.
        cityAdapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                mSearchFragment.bindDatas(mDatas);
            }
        });
        indexableLayout.setOverlayStyle_Center();
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Picking a city stores it, closes the search, writes the field under the
                // inputFlag guard, moves focus to the POI field and lists suggestions for that
                // city.
                mCity = entity.getName();
                getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                inputFlag = true;
                etCity.setText(mCity);
                inputFlag = false;
                etPoi.setFocusable(true);
                etPoi.requestFocus();
                layoutPoi.setVisibility(View.VISIBLE);
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(mCity)
                        .city(mCity)
                        .citylimit(true));
            }
        });
        cityAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });
        // Hot-city header, shown with index label "热" and title "热门城市".
        mHotCityAdapter = new SimpleHeaderAdapter<CityEntity>(cityAdapter, "热", "热门城市", iniyHotCityDatas());
        indexableLayout.addHeaderAdapter(mHotCityAdapter);
        gpsCity = iniyGPSCityDatas();
        // Current-city header, shown with index label "定" and title "当前城市".
        gpsHeaderAdapter = new SimpleHeaderAdapter<CityEntity>(cityAdapter, "定", "当前城市", gpsCity);
        indexableLayout.addHeaderAdapter(gpsHeaderAdapter);
        // The search fragment starts hidden; the city watcher shows it when the user types.
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        // The city saved under the "city" key names the current-city header and seeds mCity and
        // the city field.
        String city = SpfUtils.getString("city");
        gpsCity.get(0).setName(city);
        gpsHeaderAdapter.notifyDataSetChanged();
        // The watcher is not attached yet at this point, but the guard keeps this write safe to
        // move after setListener.
        inputFlag = true;
        etCity.setText(city);
        mCity = city;
        inputFlag = false;
    }

    /**
     * Wraps each name from R.array.city_array in a CityEntity, keeping the array's order.
     */
    private List<CityEntity> initDatas() {
        final List<CityEntity> items = new ArrayList<>();
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String item : strings) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setName(item);
            items.add(cityEntity);
        }
        return items;
    }

    @Override
    public void onBackPressed() {
        // While the city search is visible, back only hides it.
        if (!mSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
            return;
        }
        super.onBackPressed();
    }

    /**
     * City choice passed back through CityListenerInter; it does the same steps as a list click:
     * store, write the field under the guard, focus the POI field, hide the search and request
     * suggestions.
     */
    @Override
    public void select(String cityName) {
        mCity = cityName;
        inputFlag = true;
        etCity.setText(mCity);
        inputFlag = false;
        etPoi.setFocusable(true);
        etPoi.requestFocus();
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        layoutPoi.setVisibility(View.VISIBLE);
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(mCity)
                .city(mCity)
                .citylimit(true));
    }

    /**
     * Asset name of the custom map style, read from the customConfigdir folder.
     */
    private static final String CUSTOM_FILE_NAME_CX = "custom_map_config_CX.sty";

    /**
     * 从本地asset中读取个性化地图数据
     */
    private String getCustomStyleFilePath(Context context, String customStyleName) {
        String moduleName = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Copies the asset into the app files directory and returns the copy's path.
            inputStream = context.getAssets()
                    .open("customConfigdir/" + customStyleName);
            // The buffer is sized with available() and filled by a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/" + customStyleName);
            // Any earlier copy is deleted and created anew, so the file is rewritten each time the
            // screen opens.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            // a failed copy still yields the expected path below
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // Only a failure while closing the streams returns null.
                return null;
            }
        }
        return moduleName
                + "/"
                + customStyleName;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the map and both search objects.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // The view reference is dropped after onDestroy so it is not used again.
        mMapView = null;
        mGeoCoder.destroy();
        mSuggestionSearch.destroy();
        super.onDestroy();
    }
}
