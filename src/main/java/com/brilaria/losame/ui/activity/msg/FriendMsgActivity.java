/*
 * Lists incoming friend and binding requests and reloads them from the server on every onResume
 * and on each pull-to-refresh. initViews uses the views found in onUIReady, so it must run after
 * it. initViews attaches an initially empty adapter, prepares the empty-state view and routes row
 * child clicks. The ignore button deletes that request and then reloads; any other child click
 * opens the detail screen with the item as JSON. Both requests send the saved token, and a failure
 * only shows a toast.
 */
package com.brilaria.losame.ui.activity.msg;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.FriendMsgBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.FriendRequestActivity;
import com.brilaria.losame.ui.adapter.FriendMessageAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 好友消息：收到的绑定和好友申请，点开一条进入申请详情，左滑忽略
 */
public class FriendMsgActivity extends BaseActivity {
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FriendMessageAdapter mFriendMessageAdapter;
    /**
     * Inflated once against the list's parent without attaching, and handed to the adapter only
     * when a load returns no requests.
     */
    private View emptylayout;

    @Override
    protected int getContentResId() {
        return R.layout.activity_friend_msg;
    }

    @Override
    protected void onUIReady() {
        mTitle = findViewById(R.id.mTitle);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mTitle.setText("好友消息");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        // Starts with null data; the first rows come from the load triggered in onResume.
        mFriendMessageAdapter = new FriendMessageAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mFriendMessageAdapter);
        // With attachToRoot set to false, the parent only supplies layout params, and the adapter
        // adds the view itself through setEmptyView.
        emptylayout = getLayoutInflater().inflate(R.layout.empty_notice_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mFriendMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up in getData() at click time, because setNewData replaces
                // that list on each load.
                FriendMsgBean.DataBean item = mFriendMessageAdapter.getData().get(position);
                // Only right_ignore is handled specially; every other registered child view opens
                // the request details.
                if (view.getId() == R.id.right_ignore) {
                    ignoreApply(item.getId());
                } else {
                    Intent intent = new Intent(FriendMsgActivity.this, FriendRequestActivity.class);
                    // The item is passed as a JSON string under friend_msg, so the detail screen
                    // receives a copy rather than this list's object.
                    intent.putExtra("friend_msg", GsonUtils.beanToJson(item));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume covers both the first load after initViews and each return from
        // the detail screen.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.example/api/message/friendapply", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                // The spinner is stopped on failure as well, so a failed refresh does not leave it
                // spinning.
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The whole response object is parsed, so FriendMsgBean must map the list from the
                // response's data key.
                FriendMsgBean bean = new Gson().fromJson(data.toString(), FriendMsgBean.class);
                mFriendMessageAdapter.setNewData(bean.getData());
                // A null or empty list shows the empty view; otherwise the rows replace the
                // previous ones.
                if (bean.getData() == null || bean.getData().isEmpty()) {
                    mFriendMessageAdapter.setEmptyView(emptylayout);
                }
            }
        });
    }

    /** 忽略一条申请：从消息里删掉 */
    private void ignoreApply(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", id);
        ApiService.POST_SERVICE(this, "https://api.example/api/message/delapply", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                // After a successful delete the list is fetched again rather than the row being
                // removed locally, so the screen matches the server.
                initData();
            }
        });
    }
}
