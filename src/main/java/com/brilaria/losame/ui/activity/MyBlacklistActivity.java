/*
 * Shows the signed-in user's blacklist in a RecyclerView and lets them unblock people on it.
 * initData sets up the adapter, starts the list fetch and registers the row click handler. A tap
 * opens a bottom sheet, its unblock option opens a confirm dialog, and confirming posts the
 * unblock request. On success the list is fetched again rather than edited locally, so
 * myBlacklistBean and the adapter always come from the server. Every request sends the token saved
 * in SpfUtils.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.MyBlacklistBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyBlacklistAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyBlacklistActivity extends BaseAllActivity {
    @BindView(R.id.my_blacklist_list) RecyclerView mRvMyBlacklist;
    @BindView(R.id.ll_empty_blacklist) LinearLayout mEmptyBlackList;

    private MyBlacklistAdapter myBlacklistAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Set only when a list fetch returns code 1. A failed fetch, or one with another code, leaves
     * the previous response here and on screen.
     */
    private MyBlacklistBean myBlacklistBean;
    /**
     * Sent as the page parameter of the list request. It is set back to 0 after an unblock, and no
     * code here changes it to any other value.
     */
    private int page = 0;

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_blacklist;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Shows the back button and both right images, and hides the right-hand text.
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.black_list_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog and adapter must exist before getMyBlacklist runs, because it shows
        // mLoadingDialog at once and its callback fills the adapter.
        mLoadingDialog = new LoadingDialog(this);
        myBlacklistAdapter = new MyBlacklistAdapter(this);
        mRvMyBlacklist.setLayoutManager(new LinearLayoutManager(this));
        mRvMyBlacklist.setAdapter(myBlacklistAdapter);

        getMyBlacklist();

        myBlacklistAdapter.setOnItemClickListener(new MyBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes myBlacklistBean.data, which is the same list the adapter
                // was given when it was non-empty. An empty response ignores taps.
                if (myBlacklistBean.data == null || myBlacklistBean.data.size() == 0) {
                    return;
                }
                MyBlacklistActivity.this.getUnBlockListTa(position,myBlacklistBean.data.get(position));
            }
        });
    }

    private void getMyBlacklist() {
        // Dismissed in both the success and failure callbacks; Finish does nothing.
        mLoadingDialog.show();

        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "" + page);

        ApiService.GET_SERVICE(this, "https://api.service.example/api/v1/black/user", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getCommunityList-----", result.toString());
                // Kept in a field on success because item clicks look up the tapped user in this response.
                MyBlacklistBean bean = GsonUtils.jsonToBean(result.toString(), MyBlacklistBean.class);
                mLoadingDialog.dismiss();
                // A null bean or a code other than 1 only closes the dialog and leaves the views
                // unchanged.
                if (bean != null && bean.code == 1) {
                    myBlacklistBean = bean;
                    xLog.e("------------addCommunityItem-----------");

                    // For an empty result the placeholder is shown and the adapter gets a new
                    // empty list, so old rows are cleared. For example, after the last blocked
                    // user is removed, the refetch empties the list.
                    if (myBlacklistBean.data == null || myBlacklistBean.data.size() == 0) {
                        mEmptyBlackList.setVisibility(View.VISIBLE);
                        myBlacklistAdapter.setData(new ArrayList<>());
                        myBlacklistAdapter.notifyDataSetChanged();
                    } else {
                        mEmptyBlackList.setVisibility(View.GONE);
                        myBlacklistAdapter.setData(myBlacklistBean.data);
                        myBlacklistAdapter.notifyDataSetChanged();
                    }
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

    /**
     * First of two dialogs. Both buttons close the bottom sheet, and only "unblock" goes on to the
     * confirm dialog for the same position and entry.
     */
    private void getUnBlockListTa(int position, MyBlacklistBean.DataBean dataBean) {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_my_block_list, R.style.dialog_lhp, (v, customCall) -> {
            TextView tvUnBlockTa = (TextView) v.findViewById(R.id.tv_unblock_ta);
            TextView dialogCancel = (TextView) v.findViewById(R.id.dialog_cancel);

            tvUnBlockTa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customCall.close();
                    getArticleShield(position, dataBean);
                }
            });

            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customCall.close();
                }
            });
        });

    }

    /**
     * Second dialog. Confirm sends the unblock request and then closes the dialog; cancel only
     * closes it.
     */
    final void getArticleShield(int position,MyBlacklistBean.DataBean dataBean) {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_un_blacklist_user, R.style.dialog_lhp, (v, customCall) -> {
            LinearLayout llConfirm = (LinearLayout) v.findViewById(R.id.ll_dialog_confirm);
            LinearLayout llCancel = (LinearLayout) v.findViewById(R.id.ll_dialog_cancel);

            llConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUnBlockList(position,dataBean);
                    customCall.close();
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customCall.close();
                }
            });
        });
    }

    /**
     * Posts the entry's user.id. No loading dialog is shown here; the refetch after success shows
     * one. A failure only shows the server message.
     */
    final void getUnBlockList(int position, MyBlacklistBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + dataBean.user.id);

        xLog.e("getShieldTaArticle----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE(this, "https://api.service.example/api/v1/black/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getShieldTaArticle-----" + result.toString());
                    // Goes back to the first page before reloading, so the list starts over after
                    // the change.
                    page = 0;
                    getMyBlacklist();
                    // The success toast comes after the reload has been started, not after it
                    // finishes.
                    ToastUtils.showToast("操作成功");
                }

            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

    }

}
