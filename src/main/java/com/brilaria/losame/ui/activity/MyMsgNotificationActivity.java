/*
 * Shows the user's notification messages from the server, with an empty-state view when none come
 * back. initViews sets up the title bar and the loading dialog. initData attaches the adapter,
 * requests the first page of notifications and separately marks these messages read. Both requests
 * send the stored token, and their callbacks update the adapter and the empty view or only log the
 * result. Rows can't be clicked or removed here.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.MyMsgNotificationBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyMsgNotificationAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyMsgNotificationActivity extends BaseAllActivity {
    @BindView(R.id.msg_notification_list)
    RecyclerView mRvMsgNotification;
    @BindView(R.id.ll_msg_empty_content)
    LinearLayout mEmptyList;
    private MyMsgNotificationBean myMsgNotificationBean;
    private MyMsgNotificationAdapter myMsgNotificationAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.my_msg_notification_title));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // The list request calls show() on this dialog, so it must exist before initData runs.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // This adapter takes the activity as context and gets its rows later through setData.
        myMsgNotificationAdapter = new MyMsgNotificationAdapter(this);
        mRvMsgNotification.setLayoutManager(new LinearLayoutManager(this));
        mRvMsgNotification.setAdapter(myMsgNotificationAdapter);
        getMyMsgNotificationList();
        // The mark-read request is sent right after the list request without waiting for it, so
        // the two callbacks may arrive in either order.
        getClearMyMsgNum();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_msg_notification;
    }

    private void getMyMsgNotificationList() {
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");
        Map<String, String> fenLeiMap = new HashMap<>();
        fenLeiMap.put("token", token);
        //页数
        fenLeiMap.put("page", "0");
        //时间戳
        fenLeiMap.put("page_time", TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE(this, "https://api.app-backend.example/api/v1/msg/basic", fenLeiMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String message) {
                xLog.Log_i("getMyCommentMsgList-----", data.toString());
                // The dialog is closed before parsing, so it closes even when the body can't be
                // turned into a bean.
                mLoadingDialog.dismiss();
                myMsgNotificationBean = GsonUtils.jsonToBean(data.toString(), MyMsgNotificationBean.class);
                if (myMsgNotificationBean != null) {
                    // Only code 1 updates the screen; other codes leave the list and the empty
                    // view as they were.
                    if (myMsgNotificationBean.code == 1) {
                        // Null or empty data shows the empty view but keeps the adapter's existing
                        // rows.
                        if (myMsgNotificationBean.data == null || myMsgNotificationBean.data.size() == 0) {
                            mEmptyList.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyList.setVisibility(View.GONE);
                            myMsgNotificationAdapter.setData(myMsgNotificationBean.data);
                            // The adapter is told to redraw after its data is replaced, so the new
                            // rows appear.
                            myMsgNotificationAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int flag, String message) {
                // On failure the dialog is closed and the server message is shown, and the list
                // keeps what it had.
                mLoadingDialog.dismiss();
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }
    /**
     * Sends the token to the read endpoint for notifications. A response with code 1 is only
     * logged.
     */
    private void getClearMyMsgNum() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.POST_SERVICE(this, "https://api.app-backend.example/api/v1/msg/read/4", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String message) {
                AttentionHimBean attentionBean = GsonUtils.jsonToBean(data.toString(), AttentionHimBean.class);
                if (attentionBean != null) {
                    if (attentionBean.code == 1) {
                        xLog.d("getClearMyAttentionNum-----" + data.toString());
                    }
                }
            }

            @Override
            public void requestFailure(int flag, String message) {
                // A failure here is reported as a toast and has no other effect.
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
