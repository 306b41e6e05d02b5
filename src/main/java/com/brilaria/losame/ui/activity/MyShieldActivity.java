/*
 * Lists the articles the user has blocked and lets them open or unblock each one. initData creates
 * the loading dialog and the adapter, loads the list and sets the item click handler. Tapping a
 * row opens a bottom dialog with three buttons: view the article, unblock it, or cancel.
 * Unblocking posts the article id, and on code 1 it resets page, reloads the whole list and closes
 * the dialog. myShieldBean.data is both the adapter's data and the source for click positions, so
 * every reload replaces the two together.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.MyShieldBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.MyShieldAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyShieldActivity extends BaseAllActivity {
    @BindView(R.id.my_shield_list)
    RecyclerView mRvMyShield;
    @BindView(R.id.ll_empty_shield)
    LinearLayout mEmptyShield;
    private MyShieldBean myShieldBean;
    private MyShieldAdapter myShieldAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * The page sent with the list request. It starts at 0 and is only ever set back to 0, so the
     * first page is always the one fetched.
     */
    private int page = 0;

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.my_shield_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog is created here rather than in initViews, just before getMyShieldList calls
        // show() on it.
        mLoadingDialog = new LoadingDialog(this);
        myShieldAdapter = new MyShieldAdapter(this);
        mRvMyShield.setLayoutManager(new LinearLayoutManager(this));
        mRvMyShield.setAdapter(myShieldAdapter);
        getMyShieldList();
        myShieldAdapter.setOnItemClickListener(new MyBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes myShieldBean.data, the same list handed to the adapter, so the
                // two must stay in step. When the list is empty or missing the tap is ignored.
                if (myShieldBean != null && myShieldBean.data != null && myShieldBean.data.size() != 0) {
                    getUnBlockTa(position, myShieldBean.data.get(position));
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_shield;
    }

    /**
     * 获取屏蔽列表
     */
    private void getMyShieldList() {
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page + "");
        //时间戳
        map.put("page_time", TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE(this, "https://api.app-backend.example/api/v1/article/5", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String message) {
                xLog.Log_i("getMyShieldList-----", data.toString());
                // The field is replaced before any code check, so later taps index whatever this
                // response held.
                myShieldBean = GsonUtils.jsonToBean(data.toString(), MyShieldBean.class);
                mLoadingDialog.dismiss();
                if (myShieldBean != null) {
                    if (myShieldBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");
                        // An empty but non-null list is still given to the adapter so old rows are
                        // cleared. For example, after unblocking the only article, the reload
                        // returns [] and that row disappears. Null data leaves the old rows
                        // showing.
                        if (myShieldBean.data == null || myShieldBean.data.size() == 0) {
                            mEmptyShield.setVisibility(View.VISIBLE);
                            if (myShieldBean.data != null) {
                                myShieldAdapter.setData(myShieldBean.data);
                                myShieldAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mEmptyShield.setVisibility(View.GONE);
                            myShieldAdapter.setData(myShieldBean.data);
                            myShieldAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int flag, String message) {
                // On failure the dialog closes and the message is shown, while the list and
                // myShieldBean stay as they were.
                mLoadingDialog.dismiss();
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 查看屏蔽文章或取消屏蔽
     */
    private void getUnBlockTa(final int position, final MyShieldBean.DataBean dataBean) {
        xLog.d("getAlterPhoto---------");
        // The lambda receives the dialog's inflated view and a DialogUtils handle, which the
        // buttons use to close it.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_my_shield_list, R.style.dialog_lhp, (view, dialog) -> {
            // Despite their names, tv_take_photo is the view-article button and tv_select_photo is
            // the unblock button, matched to the views by id.
            TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_look_shield_article);
            TextView tv_select_photo = (TextView) view.findViewById(R.id.tv_unblock_ta);
            TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_cancel);

            tv_take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//查看文章
                    Intent intent = new Intent(MyShieldActivity.this, ArticleDetailActivity.class);
                    // The article id is passed as a string extra under "article_id", and the
                    // dialog closes once the detail screen is started.
                    intent.putExtra("article_id", dataBean.id + "");
                    startActivity(intent);
                    dialog.close();
                }
            });
            tv_select_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//取消屏蔽
                    // The dialog stays open here; getUnBlockShield closes it only after the server
                    // confirms.
                    getUnBlockShield(position, dataBean, dialog);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });
        });
    }

    /**
     * 取消屏蔽文章
     */
    final void getUnBlockShield(int position, MyShieldBean.DataBean dataBean, DialogUtils dialogUtils) {
        // The dataBean id is sent as article_id. The position argument is not used in the request.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        //帖子ID
        map.put("article_id", dataBean.id + "");
        xLog.e("getShieldTaArticle----------" + map.get("article_id"));
        ApiService.POST_SERVICE(this, "https://api.app-backend.example/api/v1/black/article/1",
                map, new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int flag, JSONObject data, String message) {
                        AttentionHimBean attentionBean = GsonUtils.jsonToBean(data.toString(), AttentionHimBean.class);
                        if (attentionBean != null) {
                            // Only code 1 reloads the list from page 0 and closes the dialog. Any
                            // other code leaves the dialog open without a message.
                            if (attentionBean.code == 1) {
                                xLog.d("getShieldTaArticle-----" + data.toString());
                                ToastUtils.showToast("操作成功");
                                page = 0;
                                getMyShieldList();
                                dialogUtils.close();
                            }
                        }
                    }

                    @Override
                    public void requestFailure(int flag, String message) {
                        // On failure the message is shown and the dialog stays open, so the user
                        // can try again or cancel.
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }
}
