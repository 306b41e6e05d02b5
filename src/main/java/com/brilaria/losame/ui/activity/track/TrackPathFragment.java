/*
 * Shows one day's stay points as a list. newInstance packs the endpoint and the day's track record
 * into the arguments, and onCreate unpacks them. onFragmentCreated sets up the list and writes the
 * day's distance and duration line. It then requests the points for that record's date and hands
 * them to the adapter.
 */
package com.brilaria.losame.ui.activity.track;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.HistoryTrackBan;
import com.brilaria.losame.bean.TrackPointBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 某一天的停留点列表。
 */
public class TrackPathFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same pair.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mApiUrl;
    private HistoryTrackBan.DataBean mBean;
    private TrackPathAdapter mAdapter;

    /**
     * apiUrl 为停留点接口，bean 为那一天的轨迹记录（用其日期查询）。
     */
    public static TrackPathFragment newInstance(String apiUrl, HistoryTrackBan.DataBean bean) {
        TrackPathFragment fragment = new TrackPathFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, apiUrl);
        args.putSerializable(ARG_PARAM2, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mApiUrl and mBean stay null, and onFragmentCreated then shows only an
        // empty list.
        if (getArguments() != null) {
            mApiUrl = getArguments().getString(ARG_PARAM1);
            mBean = (HistoryTrackBan.DataBean) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_track_path;
    }

    @Override
    public void onFragmentCreated(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecycler);
        TextView tvDistance = view.findViewById(R.id.tv_distance);
        mAdapter = new TrackPathAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // With no record there is no date to query, so the list stays empty and no request is
        // made.
        if (mBean == null) {
            return;
        }
        // Example: a distance of 1200 gives "全程1200米  用时" followed by the record's formatted date
        // text.
        tvDistance.setText("全程" + mBean.getDistance() + "米  用时" + mBean.getDate_format());
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("date", mBean.getDate());
        ApiService.GET_SERVICE(getActivity(), mApiUrl, params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject obj, String msg) {
                // The whole response is parsed, not just its data field; TrackPointBean.getData
                // supplies the rows, and setNewData replaces any earlier ones.
                TrackPointBean bean = new Gson().fromJson(obj.toString(), TrackPointBean.class);
                mAdapter.setNewData(bean.getData());
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
}
