/*
 * Shows a user's follow or fan list, chosen by the intent extras user_type (default 1) and
 * user_id. initViews reads them, titles the bar per type, registers on EventBus and wires the
 * adapter. initData then picks the loader: types 0 and 1 load the follow list, 2 the fans list,
 * and 3 and 4 the follow-message list, with 3 also posting a read request. Each loader parses into
 * newAttentionBean and, on code 1, shows either the filled RecyclerView or the empty view. Two
 * EventBus events clear the list and rerun the same loader, and a row's delete button removes it
 * on the server, then locally.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.NewAttentionBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.AttentionFansAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AttentionFansActivity extends BaseAllActivity {

    /**
     * These three views are assigned by AttentionFansActivity_ViewBinding when the base activity
     * binds, so they are null before that and after unbind.
     */
    @BindView(R.id.attention_fans_list)
    RecyclerView mRvAttentionFans;
    @BindView(R.id.ll_empty_attention_fans)
    LinearLayout mEmptyList;
    @BindView(R.id.iv_empty_data)
    ImageView mEmptyData;
    /**
     * Holds the most recent parsed response from whichever loader ran last; each success callback
     * replaces it, and the event handler clears its data list before a reload.
     */
    private NewAttentionBean newAttentionBean;
    /**
     * Selects both the title and the endpoint; values 0 to 4 are handled, and any other value
     * leaves the title unset and loads nothing.
     */
    private int UserType;
    /**
     * Sent as the user_id request parameter by all three list loaders; it is null when the extra
     * is missing.
     */
    private String UserId;
    private AttentionFansAdapter attentionFansAdapter;
    /**
     * Shown only by getFansList and getNewAttentionList and dismissed in their success or failure
     * callbacks; getAttentionGridList runs without it.
     */
    private LoadingDialog mLoadingDialog;


    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        // The extras are read here, so initData must run after initViews: if it ran first,
        // UserType would still be the int default 0 and select the follow list.
        UserId = getIntent().getStringExtra("user_id");
        UserType = getIntent().getIntExtra("user_type", 1);
        switch (UserType) {
            case 0:
                tb.setContent(getString(R.string.attention_ta_ks_title));
                break;
            case 1:
                tb.setContent(getString(R.string.attention_fans_title));
                break;
            case 2:
                tb.setContent(getString(R.string.attention_ta_fans_title));
                break;
            case 3:
                tb.setContent(getString(R.string.attention_new_fans_title));
                break;
            case 4:
                tb.setContent(getString(R.string.attention_my_fans_title));
                break;

        }
        // greenrobot EventBus throws if an already registered subscriber registers again, so
        // registration is checked first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        xLog.e("AttentionFansActivity---UserId---" + UserId + "---UserType--" + UserType);
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        mLoadingDialog = new LoadingDialog(this);
        // The adapter starts with no rows; the load callbacks supply them through setNewData
        // together with the current UserType.
        attentionFansAdapter = new AttentionFansAdapter(null);
        mRvAttentionFans.setLayoutManager(new LinearLayoutManager(this));
        mRvAttentionFans.setAdapter(attentionFansAdapter);
        // Handles two child views per row: the avatar opens that user's topic center, and the
        // delete button asks the server to drop the follow record.
        attentionFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data using the clicked position,
                // before the branch on which child view was tapped.
                NewAttentionBean.DataBean dataBean = attentionFansAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_user_head_portrait:
                        Intent it = new Intent(AttentionFansActivity.this, UserTopicCenterActivity.class);
                        // The user's id is turned into a string by appending an empty string,
                        // because the extra is read back as a string.
                        it.putExtra("user_id", dataBean.user.id + "");
                        startActivity(it);
                        break;
                    case R.id.right_delete:
                        if (dataBean != null) {
                            if (TextUtils.isEmpty(dataBean.id + "")) {
                                attentionFansAdapter.remove(position);
                            } else {
                                // The row count is captured at tap time; the success callback
                                // looks the row up by id in the live list.
                                deleteAttentionFans(dataBean.id + "", position, attentionFansAdapter.getData().size());
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Dispatches to the same loaders as the event handler below; any change to the
        // type-to-endpoint mapping has to be made in all three switches.
        switch (UserType) {
            case 0:
                getAttentionGridList();
                // falls through
            case 1:
                getAttentionGridList();
                break;
            case 2:
                getFansList();
                break;
            case 3:
                // For type 3, the read-clear POST is sent alongside the list request; its result
                // only gets logged and does not change the list.
                getClearMyAttentionNum();
                getNewAttentionList();
                // falls through
            case 4:
                getNewAttentionList();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage events) {
        // Both handled event types run identical steps: empty the shown list, then reload it by
        // UserType; other event types are ignored.
        switch (events.getType()) {
            case EventMsgFlag.Attention_List_User:
                // The reload assigns a new bean on success; until then the adapter shows the
                // cleared, empty list.
                if(newAttentionBean != null && newAttentionBean.data != null && newAttentionBean.data.size() != 0) {
                    newAttentionBean.data.clear();
                    attentionFansAdapter.notifyDataSetChanged();
                }
                switch (UserType) {
                    case 0:
                        getAttentionGridList();
                        // falls through
                    case 1:
                        getAttentionGridList();
                        break;
                    case 2:
                        getFansList();
                        break;
                    case 3:
                        getClearMyAttentionNum();
                        getNewAttentionList();
                        // falls through
                    case 4:
                        getNewAttentionList();
                        break;
                }
                break;
            case EventMsgFlag.Attention_List_Cancel_User:
                if(newAttentionBean != null && newAttentionBean.data != null && newAttentionBean.data.size() != 0) {
                    newAttentionBean.data.clear();
                    attentionFansAdapter.notifyDataSetChanged();
                }
                switch (UserType) {
                    case 0:
                        getAttentionGridList();
                        // falls through
                    case 1:
                        getAttentionGridList();
                        break;
                    case 2:
                        getFansList();
                        break;
                    case 3:
                        getClearMyAttentionNum();
                        getNewAttentionList();
                        // falls through
                    case 4:
                        getNewAttentionList();
                        break;
                }

                break;

        }
    }

    /**
     * Requests only page "0" of the follow list with the stored token and the viewed user's id;
     * there is no paging beyond the first page.
     */
    private void getAttentionGridList() {
        String token = SpfUtils.getString("token");
        Map<String, String> modelMap = new HashMap<>();
        modelMap.put("token", token);
        modelMap.put("page", "0");
        modelMap.put("user_id", UserId);

        ApiService.GET_SERVICE(AttentionFansActivity.this, "https://api.example/api/v1/follow/usernew", modelMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, final JSONObject result, String msg) {
                xLog.Log_i("getAttentionGridList-----", result.toString());
                // jsonToBean can return null for unparseable text, which the check below treats
                // like a non-success code by leaving the views as they were.
                newAttentionBean = GsonUtils.jsonToBean(result.toString(), NewAttentionBean.class);
                if (newAttentionBean != null && newAttentionBean.code == 1) {
                    if (newAttentionBean.data != null && newAttentionBean.data.size() != 0) {
                        mEmptyList.setVisibility(View.GONE);
                        mRvAttentionFans.setVisibility(View.VISIBLE);
                        attentionFansAdapter.setUerType(UserType);
                        attentionFansAdapter.setNewData(newAttentionBean.data);
                    } else {
                        mRvAttentionFans.setVisibility(View.GONE);
                        mEmptyList.setVisibility(View.VISIBLE);
                        mEmptyData.setImageResource(R.mipmap.img_empty_atte);
                    }
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                // On failure, only a toast is shown; the list and the empty view keep their
                // previous state.
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Posts the row's id to the delete endpoint using the base class token. On success the row is
     * found again by id in the live list, not by the tapped position, because the list can change
     * between the tap and the reply.
     */
    private void deleteAttentionFans(final String id, final int position, final int isSize) {
        Map<String, String> modelMap = new HashMap<>();
        modelMap.put("token", getToken());
        modelMap.put("id", id);
        ApiService.POST_SERVICE(AttentionFansActivity.this, "https://api.example/api/v1/msg/delfollow", modelMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {

                // index stays -1 when no row matches, for example after a reload replaced the
                // list; then nothing is removed. With row ids [5, 8, 9] and id "8", index becomes
                // 1 and the list becomes [5, 9].
                int index = -1;
                for (int i = 0; i < attentionFansAdapter.getData().size(); i++) {
                    if (id.equals(attentionFansAdapter.getData().get(i).id + "")) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    attentionFansAdapter.remove(index);
                }
                // When the live list is empty after the removal, the empty view is shown. Unlike
                // the load paths, the RecyclerView is not hidden here.
                if (attentionFansAdapter.getData().size() == 0) {
                    mEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                // Failure shows the server message through the base class toast helper; the row
                // stays in place.
                toast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 清零我的关注
     */
    private void getClearMyAttentionNum() {
        // Marks the follow messages as read on the server using the stored token; the response is
        // parsed only to log it when its code is 1.
        String token = SpfUtils.getString("token");
        Map<String, String> signMap = new HashMap<>();
        signMap.put("token", token);

        ApiService.POST_SERVICE(this, "https://api.example/api/v1/msg/read/3", signMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, final JSONObject result, String msg) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getClearMyAttentionNum-----" + result.toString());
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void getFansList() {
        // The dialog is shown before the request and is dismissed at the start of both the success
        // and failure callbacks, before parsing.
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");
        Map<String, String> modelMap = new HashMap<>();
        modelMap.put("token", token);
        modelMap.put("page", "0");
        modelMap.put("user_id", UserId);

        // Loads the fans of user_id, page "0", and treats the response exactly as the follow-list
        // loader does.
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/follow/fans", modelMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, final JSONObject result, String msg) {
                xLog.Log_i("getNewAttentionList-----", result.toString());
                mLoadingDialog.dismiss();
                newAttentionBean = GsonUtils.jsonToBean(result.toString(), NewAttentionBean.class);
                if (newAttentionBean != null && newAttentionBean.code == 1) {
                    if (newAttentionBean.data != null && newAttentionBean.data.size() != 0) {
                        mRvAttentionFans.setVisibility(View.VISIBLE);
                        attentionFansAdapter.setUerType(UserType);
                        attentionFansAdapter.setNewData(newAttentionBean.data);
                        mEmptyList.setVisibility(View.GONE);
                    } else {
                        mRvAttentionFans.setVisibility(View.GONE);
                        mEmptyList.setVisibility(View.VISIBLE);
                        mEmptyData.setImageResource(R.mipmap.img_empty_atte);
                    }
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 加载新关注
     * 我的关注
     */
    private void getNewAttentionList() {
        // Serves types 3 and 4, with the same dialog handling as getFansList.
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");
        Map<String, String> modelMap = new HashMap<>();
        modelMap.put("token", token);
        modelMap.put("page", "0");
        modelMap.put("user_id", UserId);

        // Loads page "0" of the follow messages for user_id and fills the list or shows the empty
        // view like the other loaders.
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/msg/follow", modelMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, final JSONObject result, String msg) {
                xLog.Log_i("getNewAttentionList-----", result.toString());
                mLoadingDialog.dismiss();
                newAttentionBean = GsonUtils.jsonToBean(result.toString(), NewAttentionBean.class);
                if (newAttentionBean != null && newAttentionBean.code == 1) {
                    if (newAttentionBean.data != null && newAttentionBean.data.size() != 0) {
                        mRvAttentionFans.setVisibility(View.VISIBLE);
                        mEmptyList.setVisibility(View.GONE);
                        attentionFansAdapter.setUerType(UserType);
                        attentionFansAdapter.setNewData(newAttentionBean.data);
                    } else {
                        mRvAttentionFans.setVisibility(View.GONE);
                        mEmptyList.setVisibility(View.VISIBLE);
                        mEmptyData.setImageResource(R.mipmap.img_empty_atte);
                    }
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    @Override
    protected int getContentResId() {
        // Layout that holds the RecyclerView and the empty-state container bound above.
        return R.layout.activity_attention_fans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, mirroring the check in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
