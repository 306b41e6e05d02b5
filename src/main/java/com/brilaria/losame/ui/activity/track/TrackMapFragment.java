/*
 * Draws one day's track on a Baidu map. newInstance stores the endpoint and date in the arguments
 * and onCreate reads them back. When the view is ready, initView sets up the map and initData
 * sends a GET with the token and date. A successful response is parsed into points that become a
 * start marker, a finish marker and a polyline, and tapping a marker opens a small info window.
 * The lifecycle callbacks forward pause, resume and destroy to the MapView, and onDestroy also
 * frees the two marker icons.
 */
package com.brilaria.losame.ui.activity.track;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.TrackHourMap;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrackMapFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mapView)
    MapView mMapView;


    /**
     * Endpoint handed to ApiService in initData.
     */
    private String mParam1;
    /**
     * Sent as the date query parameter; null when the caller had no date.
     */
    private String mDate;



    BaiduMap mBaiduMap;
    MapStatus.Builder builder;
    LatLng target;

    /**
     * Both icons are created with the fragment instance and recycled in onDestroy, so they cannot
     * be used after that.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_startpoint);
    BitmapDescriptor finishBD = BitmapDescriptorFactory.fromResource(R.drawable.ic_me_history_finishpoint);

    /**
     * Kept so the marker click listener can tell start and finish apart by z-index.
     */
    private Marker mMarkerA;
    private Marker mMarkerB;
    private InfoWindow mInfoWindow;
    /**
     * Points from the response in order. Index 0 is the start and the last element is the finish.
     */
    List<LatLng> latLngs = new ArrayList<LatLng>();
    Polyline mPolyline;


    /**
     * Either argument may be null; both are only read back in onCreate.
     */
    public static TrackMapFragment newInstance(String apiUrl, String date) {
        TrackMapFragment fragment = new TrackMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, apiUrl);
        args.putString(ARG_PARAM2, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mDate = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onFragmentCreated(View view) {

        // initView must run first, because the response handler in initData draws on mBaiduMap,
        // which initView assigns.
        initView();
        initData();
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        builder = new MapStatus.Builder();


        // Zoom 18 is set here; the centre is moved to the first track point once data arrives.
        builder.target(target).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    private void initData() {

        Map<String, String> params = new HashMap<>();
        // The request carries only the token from BaseFragment and the stored date.
        params.put("token", getToken());
        params.put("date", mDate);

        ApiService.GET_SERVICE(getActivity(), mParam1, params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                Gson gson = new Gson();
                // The whole response object is parsed, and the point list is read from the data
                // field that TrackHourMap maps.
                TrackHourMap trackHourMap = gson.fromJson(obj.toString(), TrackHourMap.class);
                List<TrackHourMap.DataBean> dataBeans = trackHourMap.getData();
                for (TrackHourMap.DataBean dataBean : dataBeans) {
                    LatLng latLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
                    latLngs.add(latLng);
                }
                // With no points nothing is drawn. Index 0 is the start, size-1 is the end, and a
                // single point puts both markers in the same spot.
                if (latLngs.isEmpty()) {
                    return;
                }
                // Centres the camera on the start point and keeps the zoom set in initView.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLngs.get(0));

                mBaiduMap.animateMapStatus(u);


                MarkerOptions ooA = new MarkerOptions();
                ooA.position(latLngs.get(0));
                ooA.icon(startBD);
                // The z-index values 1 and 2 are what the click listener compares, so the two
                // markers must keep distinct values. The polyline later gets 3.
                ooA.zIndex(1);
                mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

                MarkerOptions ooB = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(finishBD);
                ooB.zIndex(2);
                mMarkerB = (Marker) mBaiduMap.addOverlay(ooB);

                mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Markers are told apart by z-index, not by identity: a tapped marker with
                        // index 1 is the start and one with index 2 is the finish.
                        if (marker.getZIndex() == mMarkerA.getZIndex()) {
                            //生成一个TextView用于在地图中显示InfoWindow
                            TextView location = new TextView(getActivity());
                            location.setText("起点");
                            location.setTextColor(Color.BLACK);
                            location.setGravity(Gravity.CENTER);
                            location.setBackgroundResource(R.drawable.popup);
                            // The start window is drawn from this TextView as a bitmap through
                            // fromView, so a tap is handled by this InfoWindow listener, which
                            // hides the window.
                            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                                public void onInfoWindowClick() {
                                    //隐藏InfoWindow
                                    mBaiduMap.hideInfoWindow();
                                }
                            };
                            LatLng ll = marker.getPosition();
                            //创建InfoWindow，传入这个Marker，具体可以参考类文档
                            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(location), ll, -10, listener);
                            //显示InfoWindow
                            mBaiduMap.showInfoWindow(mInfoWindow);
                        } else if (marker.getZIndex() == mMarkerB.getZIndex()) {
                            // The finish window uses a live Button instead, so the button's own
                            // click listener hides the window.
                            Button button = new Button(getActivity());
                            button.setText("终点");
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBaiduMap.hideInfoWindow();
                                }
                            });

                            //创建InfoWindow，传入这个Marker，具体可以参考类文档
                            LatLng latLng = marker.getPosition();
                            mInfoWindow = new InfoWindow(button, latLng, -10);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                        }

                        // Returning true marks every marker tap as handled.
                        return true;
                    }
                });
                //设置折线点击事件
                mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
                    @Override
                    public boolean onPolylineClick(Polyline polyline) {
                        polyline.getZIndex();
                        mPolyline.getZIndex();
                        return false;
                    }
                });
                // The line is 13 wide, drawn in a partly transparent red ARGB colour, and passes
                // through every point in list order.
                OverlayOptions ooPolyline = new PolylineOptions().width(13).color(0xAAFF0000).points(latLngs);
                mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
                //设置级别
                mPolyline.setZIndex(3);
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure only the message is shown as a toast; nothing is drawn and latLngs is
                // unchanged.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_track_map;
    }

    @Override
    public void onPause() {
        // MapView needs the fragment's pause and resume forwarded to it to stop and restart its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Teardown order: the location layer is disabled and overlays cleared while the map still
        // exists, then the MapView is destroyed, then the icons are freed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.getMap().clear();
        mMapView.onDestroy();
        mMapView = null;
        // 回收 bitmap 资源
        startBD.recycle();
        finishBD.recycle();

        super.onDestroy();
    }


}
