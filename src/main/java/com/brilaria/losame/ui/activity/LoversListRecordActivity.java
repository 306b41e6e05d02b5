/*
 * Shows the user's ranking records and lets them clear them. initViews configures the title bar
 * and an empty adapter on the RecyclerView. initData then GETs the records with the session token,
 * and the result toggles the empty-state layout. Tapping the title bar's right text opens a
 * confirm dialog. Confirming POSTs a delete and, when the response parses, empties the list
 * locally instead of refetching.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversRecordBean;
import com.brilaria.losame.bean.RecordDelBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.LoversRecordAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoversListRecordActivity extends BaseAllActivity {

    @BindView(R.id.rv_view)
    RecyclerView mRvLayout;
    @BindView(R.id.ll_empty_data)
    LinearLayout mEmptyData;
    /**
     * Created once in initViews; both the fetch and the delete replace its data through setData.
     */
    private LoversRecordAdapter loversRecordAdapter;
    private LoversRecordBean loversRecordBean;

    @Override
    public void initViews() {
        super.initViews();
        // The bar shows title, back arrow and right-side text, with both right images hidden; the
        // right text is what triggers onRightTxtClick.
        tb.showTitleBar(tb);
        tb.setContent("冲榜记录");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.showRightTxt();
        tb.updateRightTxt("清空记录");
        tb.setTextColorRight(Color.parseColor("#FF5D6368"));
        loversRecordAdapter = new LoversRecordAdapter(LoversListRecordActivity.this);
        mRvLayout.setLayoutManager(new LinearLayoutManager(LoversListRecordActivity.this));
        mRvLayout.setAdapter(loversRecordAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData, by which time initViews has attached the adapter the response
        // fills.
        getLoversListRecord();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_list_record;
    }

    @Override
    public void onRightTxtClick() {
        getRecordDelDialog();
    }

    private void getLoversListRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://app-server.example/api/v1/cp/rankrecord", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject jsonObject, String msg) {
                xLog.e("getLoversListRecord---------" + jsonObject.toString());
                // If parsing yields null, nothing changes on screen and the empty view keeps its
                // layout default.
                loversRecordBean = GsonUtils.jsonToBean(jsonObject.toString(), LoversRecordBean.class);
                if (loversRecordBean != null) {
                    // A null or empty list shows the empty view without calling setData, so any
                    // rows already in the adapter stay.
                    if (loversRecordBean.data == null || loversRecordBean.data.size() == 0) {
                        mEmptyData.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyData.setVisibility(View.GONE);
                        loversRecordAdapter.setData(loversRecordBean.data);
                    }
                }
            }

            @Override
            public void requestFailure(int what, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private void getRecordDelDialog() {

        // The lambda supplies the inflated dialog holder and the DialogUtils instance. utils is
        // passed on so the dialog closes only after the delete request answers.
        DialogUtils.getInstance().showSimpleDialog(LoversListRecordActivity.this, R.layout.dialog_del_record, R.style.dialog_lhp, (holder, utils) -> {
            LinearLayout mDialogTv = holder.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mDialogCancel = holder.findViewById(R.id.ll_dialog_cancel);
            mDialogTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListRecordDel(utils);
                }
            });
            mDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });

    }


    /**
     * The dialog stays open while the request runs. A parsed response clears the list and closes
     * it, a failure shows the returned message and closes it, and a response that parses to null
     * leaves it open.
     */
    final void getListRecordDel(DialogUtils utils) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app-server.example/api/v1/cp/delrecord", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject jsonObject, String msg) {
                RecordDelBean bean = GsonUtils.jsonToBean(jsonObject.toString(), RecordDelBean.class);
                if (bean != null) {
                    // Any non-null bean counts as success; no field of the bean is inspected.
                    loversRecordAdapter.setData(new ArrayList<>());
                    mEmptyData.setVisibility(View.VISIBLE);
                    toast("清除成功！");
                    utils.close();
                }

            }

            @Override
            public void requestFailure(int what, String msg) {
                ToastUtils.showToast(msg);
                utils.close();
            }

            @Override
            public void Finish() {

            }
        });
    }
}
