/*
 * Lists the user's comment notifications and lets each row be deleted from a child view. initData
 * sets up the adapter and then sends two independent requests: one fetches the first page and one
 * marks comment notices as read. A delete posts the row's id, and on success the row is removed
 * from the adapter without a refetch; the placeholder appears once no rows remain. The adapter's
 * own data, read through getData, is what click and delete handling use.
 */
package com.brilaria.losame.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.MyCommentMsgBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyCommentMsgAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyCommentMsgActivity extends BaseAllActivity {
    @BindView(R.id.comment_msg_list) RecyclerView mRvCommentMsg;
    @BindView(R.id.ll_comment_msg_like) LinearLayout mEmptyList;

    private MyCommentMsgAdapter myCommentMsgAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Overwritten on every successful reply, even when parsing gives null or the code is not 1. In
     * those cases the list on screen is left alone.
     */
    private MyCommentMsgBean myCommentMsgBean;

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_comment_msg;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.my_comment_msg_title));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();

        // Created in initViews so it exists before initData starts the first fetch.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Starts with no data; setNewData fills it when a fetch succeeds.
        myCommentMsgAdapter = new MyCommentMsgAdapter(null);
        mRvCommentMsg.setLayoutManager(new LinearLayoutManager(this));
        mRvCommentMsg.setAdapter(myCommentMsgAdapter);

        getMyCommentMsgList();

        // Sent right after the list request without waiting for it; the two do not depend on each
        // other.
        getClearMyCommentNum();

        myCommentMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row comes from the adapter's current data, which is the same data the delete
            // callback later searches.
            MyCommentMsgBean.DataBean dataBean = myCommentMsgAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.right_delete:
                    if (dataBean != null) {
                        if (TextUtils.isEmpty("" + dataBean.id)) {
                            myCommentMsgAdapter.remove(position);
                        } else {
                            // The size is captured before removal. The success callback checks the
                            // adapter itself to tell whether the last row was deleted.
                            deleteComment("" + dataBean.id, position, myCommentMsgAdapter.getData().size());
                        }
                    }
                    break;
            }
        });

    }

    private void getMyCommentMsgList() {
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Always asks for page 0, with the current time from TimeUtil as page_time.
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE(this, "https://api.service.example/api/v1/msg/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getMyCommentMsgList-----", result.toString());
                mLoadingDialog.dismiss();
                myCommentMsgBean = GsonUtils.jsonToBean(result.toString(), MyCommentMsgBean.class);
                if (myCommentMsgBean == null || myCommentMsgBean.code != 1)
                    return;
                // When the reply is empty the placeholder is shown, but setNewData is not called,
                // so the adapter keeps whatever rows it already had.
                if (myCommentMsgBean.data == null || myCommentMsgBean.data.size() == 0) {
                    mEmptyList.setVisibility(View.VISIBLE);
                } else {
                    mEmptyList.setVisibility(View.GONE);
                    myCommentMsgAdapter.setNewData(myCommentMsgBean.data);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void deleteComment(String id, final int position, final int totalSize) {
        // Takes the row object now, while position still points at it, so the callback can find it
        // by identity.
        final MyCommentMsgBean.DataBean item = myCommentMsgAdapter.getData().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", id);
        ApiService.POST_SERVICE(this, "https://api.service.example/api/v1/msg/del/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                // Success is judged from the raw JSON code field. A missing code reads as 0 and is
                // treated as failure, and the server message is shown.
                if (result == null || result.optInt("code") != 1) {
                    toast(msg);
                    return;
                }
                // The row is removed locally instead of refetching the list. The row tapped is
                // looked up again, since earlier removals may have shifted its position.
                int index = myCommentMsgAdapter.getData().indexOf(item);
                if (index >= 0) {
                    myCommentMsgAdapter.remove(index);
                }
                // When no rows are left, the placeholder is shown.
                if (myCommentMsgAdapter.getData().isEmpty()) {
                    mEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     *清空评论提醒数
     *
     */
    private void getClearMyCommentNum() {
        // Sends only the token. On a code 1 reply the result is only logged, and nothing on screen
        // changes.
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        ApiService.POST_SERVICE(this, "https://api.service.example/api/v1/msg/read/2", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getClearMyCommentNum-----" + result.toString());

                }

            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                // A failure shows the server message but does not stop the list from loading.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
