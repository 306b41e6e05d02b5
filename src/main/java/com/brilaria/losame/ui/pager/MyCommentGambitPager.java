/*
 * Shows the signed-in user's own comments as a vertical RecyclerView list, with an empty-state
 * view when there is nothing to show. initView inflates the layout and keeps the list and empty
 * views. initData must run after it because it uses those views: it builds the adapter and sends
 * one GET request for the first page. The response is parsed into a MyIssueTopicBean kept in a
 * field, and its data list either fills the adapter or reveals the empty view.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyIssueTopicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyIssueTopicAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyCommentGambitPager extends BaseTsPager {

    private RecyclerView mRvCommunity;
    private LinearLayout mLlEmpty;
    private MyIssueTopicAdapter myIssueTopicAdapter;

    private MyIssueTopicBean myIssueTopicBean;

    public MyCommentGambitPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.pager_my_comment_gambit, null);
        mRvCommunity = view.findViewById(R.id.rv_community_gambit_list);
        mLlEmpty = view.findViewById(R.id.ll_empty_community_gambit);

        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {

        xLog.e("type----3------>>>>>>>" + type);

        // A new adapter replaces any earlier one on each call, and a new request is sent each
        // time.
        myIssueTopicAdapter = new MyIssueTopicAdapter(context);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(myIssueTopicAdapter);

        getMyIssueTopicList();

    }

    private void getMyIssueTopicList() {

        // The token is read from preferences when the request is made; page is always "0" and
        // page_time is the current time, so only the first page is fetched.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());

        // The context is cast to Activity, so this pager must be built with an Activity context or
        // the cast throws.
        ApiService.GET_SERVICE((Activity) context, "https://app.example/api/v1/article/comment/mine", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String message) {

                xLog.Log_i("getMyIssueTopicList-----", jsonObject.toString());

                myIssueTopicBean = GsonUtils.jsonToBean(jsonObject.toString(), MyIssueTopicBean.class);

                // Only a parsed response with code 1 touches the views; a null parse result or any
                // other code leaves the list and empty view as they were, with no message.
                if (myIssueTopicBean != null) {
                    if (myIssueTopicBean.code == 1) {
                        if (myIssueTopicBean.data != null) {
                            // Rows are shown only when data is non-empty; null or empty data shows
                            // the empty view but does not clear rows the adapter already holds.
                            if (myIssueTopicBean.data.size() != 0) {
                                mLlEmpty.setVisibility(View.GONE);
                                myIssueTopicAdapter.setData(myIssueTopicBean.data);
                                myIssueTopicAdapter.notifyDataSetChanged();
                            } else {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void requestFailure(int code, String error) {
                // A failed request only shows the error text as a toast; the empty view stays as
                // it was.
                ToastUtils.showToast(error);
            }
        });
    }
}
