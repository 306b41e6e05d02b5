package com.brilaria.losame.ui.activity.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.SystemBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.SysMsgAdapter;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SystemMsgActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SysMsgAdapter mSysMsgAdapter;
    private View emptylayout;

    @Override
    protected int getContentResId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("系统消息");
    }

    @Override
    public void initViews() {
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initView() {
        mSysMsgAdapter = new SysMsgAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSysMsgAdapter);
        emptylayout = getLayoutInflater().inflate(R.layout.empty_notice_layout, (ViewGroup) mRecyclerView.getParent(), false);
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.example/api/message/systemmessage", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                stopRefreshing();
                ToastUtils.showToast(msg);
            }

            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                stopRefreshing();
                Gson gson = new Gson();
                SystemBean bean = gson.fromJson(data.toString(), SystemBean.class);
                if (bean.getData().isEmpty()) {
                    mSysMsgAdapter.setEmptyView(emptylayout);
                    mSysMsgAdapter.setNewData(bean.getData());
                } else {
                    mSysMsgAdapter.setNewData(bean.getData());
                }
            }

        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
