/*
 * Shows a bottom sheet that lists map apps taken from its arguments. When a row is tapped, it
 * starts an activity with a route URI from the caller's own position to a destination, then
 * closes. newInstance packs the list and both coordinate pairs into the arguments.
 * onActivityCreated builds the adapter from that list and attaches the item click handler, and
 * goMap reads the coordinates back. On attach the host, a parent fragment if there is one, is cast
 * to Listener.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MapBean;
import com.brilaria.losame.ui.adapter.MapAdapter;
import com.brilaria.losame.utils.AppUtils;

import java.util.ArrayList;

public class NavigationFragment extends BottomSheetDialogFragment {

    /**
     * Created in initView only when arguments exist; setListener relies on it already being set.
     */
    private MapAdapter mMapAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Listener mListener;
    /**
     * Key for the ArrayList of MapBean rows shown in the sheet.
     */
    private static final String LIST = "list";
    // Origin (own position) and destination use separate argument keys
    private static final String M_LONGITUDE = "longitude";
    private static final String M_LATITUDE = "latitude";
    private static final String F_LONGITUDE = "f_longitude";
    private static final String F_LATITUDE = "f_latitude";

    /**
     * Each pair is passed latitude first, but the keys are written longitude first; only the key
     * names matter. putSerializable boxes each double into a Double, which getDouble in goMap
     * reads back under the same key.
     */
    public static NavigationFragment newInstance(ArrayList<MapBean> data, double mLatitude, double mLongitude, double fLatitude, double fLongitude) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        args.putSerializable(LIST, data);
        args.putSerializable(M_LONGITUDE, mLongitude);
        args.putSerializable(M_LATITUDE, mLatitude);
        args.putSerializable(F_LONGITUDE, fLongitude);
        args.putSerializable(F_LATITUDE, fLatitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_item_navigation_dialog, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener, which registers on the adapter that initView
        // creates.
        initView();
        getLocationApp();
        setListener();
    }

    private void setListener() {
        mMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's MapBean
                // supplies the name that picks the branch in goMap.
                MapBean o = mMapAdapter.getData().get(position);
                goMap(o.getName());
                // The sheet closes only after goMap returns. If no activity handles the intent,
                // startActivity throws ActivityNotFoundException and dismiss is not reached.
                dismiss();
            }
        });
    }

    /**
     * Chooses the URI by exact string match on mapName, and each coordinate stays 0 when there are
     * no arguments. Doubles are joined in their default string form, so a latitude of 39.9 and a
     * longitude of 116.4 become origin=39.9,116.4.
     */
    private void goMap(String mapName) {
        Intent intent = new Intent();
        double mLongitude = 0;
        double mLatitude = 0;
        double fLongitude = 0;
        double fLatitude = 0;
        if (getArguments() != null) {
            mLongitude = getArguments().getDouble(M_LONGITUDE);
            mLatitude = getArguments().getDouble(M_LATITUDE);
            fLongitude = getArguments().getDouble(F_LONGITUDE);
            fLatitude = getArguments().getDouble(F_LATITUDE);
        }
        String packageName = AppUtils.getContextPackageName();
        if ("百度地图".equals(mapName)) {
            // Passes both pairs as latitude,longitude and sets only the data, so any app
            // registered for this URI scheme can resolve the intent.
            intent.setData(Uri.parse("baidumap://map/walknavi?origin=" + mLatitude + "," + mLongitude +
                    "&destination=" + fLatitude + "," + fLongitude + "&coord_type=bd09ll&src=" + packageName));
            startActivity(intent);
        } else if ("高德地图".equals(mapName)) {
            // Only the destination coordinates go into this URI, with the origin given as a text
            // label. setPackage limits resolution to that single package.
            intent.setData(Uri.parse("amapuri://route/plan/?=" + packageName + "&sname=我的位置" +
                    "&dlat=" + fLatitude + "&dlon=" + fLongitude + "&dname=目的地&dev=0&t=2"));
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } else {
            // Any other name falls back to an https route-plan URL carrying both pairs, which any
            // handler for web links can open.
            intent.setData(Uri.parse("https://apis.map.qq.com/uri/v1/routeplan?type=walk" +
                    "&fromcoord=" + mLatitude + "," + mLongitude + "&tocoord=" + fLatitude +
                    "," + fLongitude + "&policy=1&referer=" + packageName));
            startActivity(intent);
        }
    }

    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getArguments() != null) {
            // This local list shadows the RecyclerView field only inside the if block. The cast is
            // unchecked and relies on newInstance having stored an ArrayList of MapBean.
            ArrayList<MapBean> list = (ArrayList<MapBean>) getArguments().getSerializable(LIST);
            mMapAdapter = new MapAdapter(list);
        }
        list.setAdapter(mMapAdapter);
    }

    private void getLocationApp() {
    }

    /**
     * A nested sheet reports to its parent fragment, otherwise to the hosting context. Whichever
     * one is chosen must implement Listener, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the sheet keeps no reference to its host.
        mListener = null;
        super.onDetach();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * The contract a host must implement for the cast in onAttach to succeed.
     */
    public interface Listener {
        void onItemClicked(int position);
    }

}
