/*
 * Lists the user's period records. initViews sets up the RecyclerView with an empty adapter, loads
 * the list with the user's token and registers pull-to-refresh, which repeats the same load. Each
 * successful load replaces the adapter's whole list, and the spinner is stopped in the Finish
 * callback rather than in the success or failure callback.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.MaternalRecord;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MaternalRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MaternalRecordActivity extends BaseActivity {


    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private MaternalRecordAdapter mMaternalRecordAdapter;

    @Override
    protected void onUIReady() {
        mTitle.setText("经期记录");
    }

    @Override
    public void initViews() {
        // intView runs before getDate because the success callback calls setNewData on the adapter
        // that intView creates.
        intView();
        getDate();
        setListener();
    }

    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDate();
            }
        });
    }

    private void intView() {
        // Starts with no data; rows appear after the first successful load.
        mMaternalRecordAdapter = new MaternalRecordAdapter(null);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mMaternalRecordAdapter);
    }


    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());

        // The token is the only parameter, so every load and every refresh asks for the same full
        // list.
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/menses/log", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                try {
                    // data holds a JSON array as text; the TypeToken keeps the element type so
                    // that Gson builds MaternalRecord objects rather than maps.
                    String data = object.getString("data");
                    List<MaternalRecord> maternalRecordList = new Gson().fromJson(data, new TypeToken<ArrayList<MaternalRecord>>() {
                    }.getType());
                    // Replaces the list instead of appending to it, so a refresh never duplicates
                    // rows.
                    mMaternalRecordAdapter.setNewData(maternalRecordList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {
                // Stops the spinner that a swipe started; a first load without a swipe leaves it
                // off.
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_maternal_record;
    }
}
