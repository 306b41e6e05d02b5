/*
 * Shows the user's list of like entries from the server, with an empty-state view when none come
 * back, and lets each row be deleted. initViews sets up the title bar and the loading dialog.
 * initData then builds the adapter, starts the list request and a separate request that marks
 * these entries read, and hooks up the delete button. Each request goes through ApiService with
 * the stored token, and its result arrives in an OnRequestDataListener callback that updates the
 * adapter or the empty view. A row is removed only once the delete request's success callback
 * runs.
 */
package com.brilaria.losame.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.MyGiveLikeBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyGiveLikeAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyGiveLikeActivity extends BaseAllActivity {
    @BindView(R.id.ll_empty_give_like)
    LinearLayout mEmptyList;
    @BindView(R.id.give_like_list)
    RecyclerView mRvGiveLike;
    private MyGiveLikeBean myGiveLikeBean;
    private MyGiveLikeAdapter myGiveLikeAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.my_receive_praise_title));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // getMyGiveLikeList calls show() on this dialog, so initViews must have run before
        // initData starts the first request.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts with no data; setNewData fills it once the list request succeeds.
        myGiveLikeAdapter = new MyGiveLikeAdapter(null);
        mRvGiveLike.setLayoutManager(new LinearLayoutManager(this));
        mRvGiveLike.setAdapter(myGiveLikeAdapter);
        // The list request and the mark-read request are started back to back, and nothing orders
        // their responses relative to each other.
        getMyGiveLikeList();
        getClearMyGiveLikeNum();
        myGiveLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the adapter's own list, the same list that remove()
                // later changes.
                final MyGiveLikeBean.DataBean dataBeans = myGiveLikeAdapter.getData().get(position);
                xLog.e("myGiveLikeAdapter.getData()---" + myGiveLikeAdapter.getData().size());
                switch (view.getId()) {
                    case R.id.right_delete:
                        if (dataBeans != null) {
                            if (!TextUtils.isEmpty(dataBeans.id + "")) {
                                // The size is taken at click time, before any removal. The row is
                                // looked up again when the delete response arrives, since rows may
                                // shift in between.
                                deleteGiveLike(dataBeans, position, myGiveLikeAdapter.getData().size());
                            }else{
                                // Here the row is only removed from the adapter and nothing is
                                // sent to the server.
                                myGiveLikeAdapter.remove(position);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_give_like_main;
    }

    private void getMyGiveLikeList() {
        mLoadingDialog.show();
        // The token is read from SpfUtils under the key "token" and sent with every request in
        // this class.
        String token = SpfUtils.getString("token");
        Map<String, String> fenLeiMap = new HashMap<>();
        fenLeiMap.put("token", token);
        //页数
        fenLeiMap.put("page", "0");
        fenLeiMap.put("page_time", TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE(this, "https://api.app-backend.example/api/v1/msg/laud", fenLeiMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String message) {
                xLog.Log_i("getMyGiveLikeList-----", data.toString());
                mLoadingDialog.dismiss();
                // The parsed response is kept in a field, but the rows the user sees come from the
                // adapter.
                myGiveLikeBean = GsonUtils.jsonToBean(data.toString(), MyGiveLikeBean.class);
                if (myGiveLikeBean != null) {
                    // Any code other than 1 changes nothing on screen, although the loading dialog
                    // has already been dismissed.
                    if (myGiveLikeBean.code == 1) {
                        // A null or empty list only shows the empty view and leaves the adapter's
                        // current rows in place.
                        if (myGiveLikeBean.data == null || myGiveLikeBean.data.size() == 0) {
                            mEmptyList.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyList.setVisibility(View.GONE);
                            myGiveLikeAdapter.setNewData(myGiveLikeBean.data);
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int flag, String message) {
                // On failure the dialog is closed and the server message is shown as a toast, so
                // the list stays as it was.
                mLoadingDialog.dismiss();
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * The id of the clicked entry is sent as a string. The position and size arguments feed only
     * the log line.
     */
    private void deleteGiveLike(MyGiveLikeBean.DataBean dataBeans, final int position, final int isSize) {
        Map<String, String> fenLeiMap = new HashMap<>();
        fenLeiMap.put("token", getToken());
        //点赞id
        fenLeiMap.put("id", dataBeans.id + "");
        ApiService.POST_SERVICE(this, "https://api.app-backend.example/api/v1/msg/del/2", fenLeiMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String message) {
                // indexOf returns -1 when the row is already gone, for example after a second tap
                // on the same row, and then nothing is removed.
                int index = myGiveLikeAdapter.getData().indexOf(dataBeans);
                if (index >= 0) {
                    myGiveLikeAdapter.remove(index);
                }
                xLog.e("myGiveLikeAdapter---" + position + "--size--" + (myGiveLikeAdapter.getData().size() - 1));
                // The count is read after removal, so an empty list shows the empty view.
                if (myGiveLikeAdapter.getData().isEmpty()) {
                    mEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailure(int flag, String message) {
                // If the delete fails, the row stays in the list and only the message is shown.
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Sends the token alone to the read endpoint. A response with code 1 is only logged, and the
     * screen does not change.
     */
    private void getClearMyGiveLikeNum() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.POST_SERVICE(this, "https://api.app-backend.example/api/v1/msg/read/1", map, new OnRequestDataListener() {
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
                // A failure here only shows a toast and leaves the list untouched.
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
