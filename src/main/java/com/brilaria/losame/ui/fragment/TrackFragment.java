/*
 * Lists history track records fetched from the history endpoint ending in 0; tapping a row opens
 * TrackDetailActivity with that row's bean and the int given to newInstance. newInstance puts the
 * int in the arguments, and onCreate reads it back into mParam1. onFragmentCreated then builds the
 * adapter, starts the request and attaches the row listener, in that order. A successful response
 * replaces the adapter's data, a failure changes nothing, and Finish hides the progress indicator.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.HistoryTrackBan;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.track.TrackDetailActivity;
import com.brilaria.losame.ui.adapter.TrackAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackFragment extends BaseFragment {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Created in initView; initData's callback and setListener both use it, so initView must run
     * before either.
     */
    private TrackAdapter mTrackAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent on as the "type" extra; it stays 0 when the fragment has no arguments.
     */
    private int mParam1;


    public TrackFragment() {
        // Required empty public constructor
    }

    /** * Use this factory method to create a new instance of this fragment using the provided parameters. * * @param param1 Parameter 1. * @return A new instance of fragment TrackFragment. */
    public static TrackFragment newInstance(int param1) {
        TrackFragment fragment = new TrackFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than a field, so the framework can restore it if it
        // re-creates the fragment through the empty constructor.
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the empty constructor instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_track;
    }

    @Override
    public void onFragmentCreated(View view) {
        // initView comes first because both later calls dereference mTrackAdapter.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        mTrackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which setNewData replaces when the
                // request succeeds.
                HistoryTrackBan.DataBean dataBean = mTrackAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), TrackDetailActivity.class);
                intent.putExtra("type",mParam1);
                // HistoryTrackBan.DataBean must be Parcelable or Serializable for this putExtra
                // overload to apply.
                intent.putExtra("bean", dataBean);
                startActivity(intent);

            }
        });
    }

    private void initView() {
        // Starts with no data, so the list shows nothing until the response arrives.
        mTrackAdapter = new TrackAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mTrackAdapter);

    }

    private void initData() {
        String token = getToken();
        // Paired with dismissHD in the Finish callback below.
        showHD();
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        // The path ends in 0, while TrackHisFragment requests the same path ending in 1; the token
        // travels in the parameter map under "token".
        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/baidu/history/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject dataJson, String msg) {
                // The whole response object is parsed, and only its data list reaches the adapter.
                HistoryTrackBan historyTrackBan = new Gson().fromJson(dataJson.toString(), HistoryTrackBan.class);
                mTrackAdapter.setNewData(historyTrackBan.getData());
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
