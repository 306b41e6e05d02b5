/*
 * Shows a couple-ranking list for one chosen month, with a horizontal strip of month chips above a
 * vertical list of rows. initView finds both RecyclerViews, and initData must run next to attach
 * their adapters and create the row list that getList and the request callbacks use. startLoading
 * requests the rank for "2021-11" and builds the month strip; tapping a chip makes it the only
 * selected one and requests that month's rows. Each successful response clears dataBeanList and
 * refills it from the server list, or from the bundled testJson when the server list is empty or
 * missing.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.HistoryDateBean;
import com.brilaria.losame.bean.LoversHistoryBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.HistoryDateAdapter;
import com.brilaria.losame.ui.adapter.LoversHistoryAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoversHistoryListPager extends BaseTsPager {
    /**
     * mRecyclerView shows the rank rows; mrlHistoryDate shows the month chips.
     */
    private RecyclerView mRecyclerView,mrlHistoryDate;
    /**
     * Backing list handed to loversHistoryAdapter; each response clears and refills it, so it
     * holds only the latest month's rows.
     */
    private List<LoversHistoryBean.DataBean.ListBean> dataBeanList;
    private LoversHistoryAdapter loversHistoryAdapter;
    private LoversHistoryBean loversHistoryBean;
    private HistoryDateAdapter historyDateAdapter;
    private HistoryDateBean historyDateBean;
    /**
     * Sample response parsed into LoversHistoryBean only when the server returns no rows for the
     * chosen month.
     */
    private String testJson="{\"code\":1,\"msg\":\"\",\"data\":{\"cp_info\":{\"my_head\":\"20210624-20210624120316149511719884445118\",\"cp_head\":\"20210427-20210427105948132133880044463057\",\"cp_score\":\"34\",\"rank\":\"500+\"},\"list\":[{\"small_user_id\":10124366,\"score\":\"50000\",\"first_head\":\"20210930-1111\",\"second_head\":\"20211001-1111\",\"first_nickname\":\"用户昵称\",\"second_nickname\":\"用户昵称…\"},{\"small_user_id\":10087843,\"score\":\"40000\",\"first_head\":\"login_newUser_nv_header\",\"second_head\":\"login_newUser_nan_header\",\"first_nickname\":\"女生昵称\",\"second_nickname\":\"另一半昵称\"},{\"small_user_id\":10057426,\"score\":\"30000\",\"first_head\":\"20210411-1111\",\"second_head\":\"20210409-1111\",\"first_nickname\":\"女生昵称\",\"second_nickname\":\"另一半昵称\"},{\"small_user_id\":10117783,\"score\":\"20000\",\"first_head\":\"20210919-1111\",\"second_head\":\"20210919-1111\",\"first_nickname\":\"女生昵称\",\"second_nickname\":\"另一半昵称\"},{\"small_user_id\":10149637,\"score\":\"10000\",\"first_head\":\"20211107-1111\",\"second_head\":\"20211107-1111\",\"first_nickname\":\"女生昵称\",\"second_nickname\":\"另一半昵称\"}],\"first_yiqi_date\":67},\"extcode\":1,\"refresh_token\":\"REFRESH_TOKEN_PLACEHOLDER\"}";
    private List<String> strList=new ArrayList<>();
    /**
     * Month chips for the strip; getList clears and rebuilds it on each call, so repeated loads
     * never duplicate chips.
     */
    private List<HistoryDateBean> dateBeanList=new ArrayList<>();

    public LoversHistoryListPager(Context context) {
        super(context);
    }




    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_lovers_history_list, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rl_View);
        mrlHistoryDate= (RecyclerView) view.findViewById(R.id.rl_grid_list);
        return view;
    }

    @Override
    public <DATA> void initData(int childPosition, DATA data) {
        // Created without data; getList supplies the chips later through setNewData.
        historyDateAdapter = new HistoryDateAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation puts the month chips in a single scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mrlHistoryDate.setLayoutManager(linearLayoutManager);
        mrlHistoryDate.setAdapter(historyDateAdapter);


        // The success callback adds to this list without a null check, so initData must run before
        // any response arrives.
        dataBeanList =new ArrayList<>();
        loversHistoryAdapter=new LoversHistoryAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(loversHistoryAdapter);
    }

    private void getList() {
        // startLoading runs on every page selection, so rebuild the month list instead of appending to it
        dateBeanList.clear();

        // dateDay is the value that tapping a chip sends as the "time" parameter; selected is 1
        // for the highlighted chip and 0 otherwise.
        historyDateBean=new HistoryDateBean();
        historyDateBean.date="2021.9月";
        historyDateBean.dateDay="2021-9";
        historyDateBean.selected=0;
        dateBeanList.add(historyDateBean);

        historyDateBean=new HistoryDateBean();
        historyDateBean.date="2021.10月";
        historyDateBean.dateDay="2021-10";
        historyDateBean.selected=0;
        dateBeanList.add(historyDateBean);

        historyDateBean=new HistoryDateBean();
        historyDateBean.date="2021.11月";
        historyDateBean.dateDay="2021-11";
        // "2021-11" starts selected, matching the month startLoading requests first.
        historyDateBean.selected=1;
        dateBeanList.add(historyDateBean);

        historyDateBean=new HistoryDateBean();
        historyDateBean.date="2021.12月";
        historyDateBean.dateDay="2021-12";
        historyDateBean.selected=0;
        dateBeanList.add(historyDateBean);

        historyDateBean=new HistoryDateBean();
        historyDateBean.date="2022.1月";
        historyDateBean.dateDay="2022-1";
        historyDateBean.selected=0;
        dateBeanList.add(historyDateBean);

        historyDateAdapter.setNewData(dateBeanList);

        // On tap, every chip's flag is rewritten so exactly one is 1: tapping position 3 leaves
        // only "2021-12" selected and requests "2021-12".
        historyDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            xLog.e("historyDateAdapter--"+position);
            List<HistoryDateBean> mdataBeanList = historyDateAdapter.getData();
            for (int i = 0; i <mdataBeanList.size() ; i++) {
                HistoryDateBean dateBean = mdataBeanList.get(i);

                if (position==i){
                    dateBean.selected=1;
                }else {
                    dateBean.selected=0;
                }

            }

            // A full refresh is used because two chips change at once, the old selection and the
            // new one.
            historyDateAdapter.notifyDataSetChanged();

            // Reads dateDay from the adapter's data, which is the same dateBeanList given to
            // setNewData.
            getLoversHistoryList(historyDateAdapter.getData().get(position).dateDay);
        });

    }

    @Override
    public void startLoading() {
        super.startLoading();
        // The first request uses "2021-11", the chip getList marks as selected, so the list and
        // the highlighted chip agree.
        getLoversHistoryList("2021-11");
        getList();
    }

    private void getLoversHistoryList(String loversHistoryDate) {
        // Sends the stored token and the month string, in the same "yyyy-M" form as dateDay, as
        // query parameters.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("time",loversHistoryDate);

        // context is cast to Activity, so this pager must be built with an Activity context or the
        // cast throws ClassCastException.
        ApiService.GET_SERVICE((Activity) context, "https://api.example/api/v1/cp/historyrank", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int resultCode, JSONObject js, String message) {
                xLog.Log_e("getLoversHistoryList---------",js.toString());

                loversHistoryBean= GsonUtils.jsonToBean(js.toString(), LoversHistoryBean.class);
                // Clears before refilling so an earlier month's rows are not left in front of the
                // new ones when addAll appends.
                if (dataBeanList!=null&&dataBeanList.size()!=0)
                {
                    dataBeanList.clear();
                    loversHistoryAdapter.notifyDataSetChanged();
                }
                // If parsing gives no bean or no data, the list stays cleared and the screen shows
                // no rows.
                if (loversHistoryBean!=null&&loversHistoryBean.data!=null){
                    if (loversHistoryBean.data.list!=null&&loversHistoryBean.data.list.size()!=0){
                        dataBeanList.addAll(loversHistoryBean.data.list);
                        loversHistoryAdapter.setData(dataBeanList);

                    }else {
                        // empty list from the server: show the bundled sample data instead
                        loversHistoryBean= GsonUtils.jsonToBean(testJson, LoversHistoryBean.class);
                        // The fallback passes through the same non-empty check before its rows are
                        // handed to the adapter.
                        if (loversHistoryBean.data.list!=null&&loversHistoryBean.data.list.size()!=0){
                            dataBeanList.addAll(loversHistoryBean.data.list);
                            loversHistoryAdapter.setData(dataBeanList);

                        }

                    }


                }

            }

            // On failure the previously loaded month's rows are cleared from the screen.
            @Override
            public void requestFailure(int resultCode, String message) {
                // Passing the cleared list to setData removes the old rows from the screen.
                if (dataBeanList!=null&&dataBeanList.size()!=0)
                {
                    dataBeanList.clear();
                    loversHistoryAdapter.setData(dataBeanList);
                }
            }

            @Override
            public void Finish() {

            }
        });
    }
}
