/*
 * Loads the current couple ranking into a vertical list and shares the response with its host.
 * initView and then initData set up the RecyclerView and adapter; each startLoading sends the
 * stored token and, when the response holds a non-empty list, gives that list to loversNowAdapter
 * and posts the raw JSON on "10004", which LoversHotPager reads to fill its header. An empty,
 * unparsable or failed response leaves the list as it was and posts nothing.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversNowBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.LoversNowAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoversNowListPager extends BaseTsPager {
    private RecyclerView mRecyclerView;
    private List<LoversNowBean.DataBean.ListBean> dataBeanList;
    private LoversNowAdapter loversNowAdapter;
    private LoversNowBean loversNowBean;



    public LoversNowListPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_lovers_list, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rl_View);
        return view;
    }

    @Override
    public <DATA> void initData(int childPosition, DATA data) {
        dataBeanList =new ArrayList<>();
        // The adapter must exist before startLoading, because the success callback calls setData
        // on it.
        loversNowAdapter=new LoversNowAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(loversNowAdapter);
    }

    @Override
    public void startLoading() {
        super.startLoading();
        getLoversNowList();
    }

    private void getLoversNowList() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);

        // context is cast to Activity, so this pager must be built with an Activity context or the
        // cast throws ClassCastException.
        ApiService.GET_SERVICE((Activity) context, "https://api.example/api/v1/cp/currentrank", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resultCode, JSONObject js, String message) {
                xLog.Log_e("getDailyTask---------",js.toString());

                loversNowBean= GsonUtils.jsonToBean(js.toString(), LoversNowBean.class);
                // All four checks must pass before anything changes, so a response without rows
                // updates neither this list nor the host's header.
                if (loversNowBean!=null&&loversNowBean.data!=null&&loversNowBean.data.list!=null&&loversNowBean.data.list.size()!=0)
                {
                    loversNowAdapter.setData(loversNowBean.data.list);
                    // hands the response to LoversHotPager for the header section
                    LiveEventBus.get().with("10004").post(js.toString());

                }

            }

            @Override
            public void requestFailure(int resultCode, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }
}
