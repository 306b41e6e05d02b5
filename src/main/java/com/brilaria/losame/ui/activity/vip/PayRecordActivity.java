/*
 * Lists the signed-in user's membership orders. initViews sets up the title bar and an inline
 * adapter that renders each order row. initData shows a loading indicator, posts the token, parses
 * the reply into RecordBean and fills the list, and Finish hides the indicator.
 */
package com.brilaria.losame.ui.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购买记录: 本人发起过的会员订单
 */
public class PayRecordActivity extends BaseAllActivity {
    private RecyclerView mRecycler;
    private TextView tvEmpty;
    private BaseQuickAdapter<RecordBean.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initViews() {
        // Runs the base setup first, since tb is inherited and used right after.
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent("购买记录");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        mRecycler = findViewById(R.id.mRecycler);
        tvEmpty = findViewById(R.id.tv_empty);
        mAdapter = new BaseQuickAdapter<RecordBean.DataBean, BaseViewHolder>(R.layout.pay_record_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean.DataBean item) {
                // Example row: amount "30" shows as "¥30"; status 1 reads 已支付, and any other
                // value, 0 included, reads 未支付.
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_amount, "¥" + item.amount)
                        .setText(R.id.tv_time, item.created_at)
                        .setText(R.id.tv_status, item.status == 1 ? "已支付" : "未支付");
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // requestSuccess uses mAdapter and tvEmpty, so initViews must have run before this request
        // returns.
        super.initData();
        // The indicator shown here is closed in Finish, not in the success or failure branch.
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app.example/api/recharge/record", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // Gson fills RecordBean by matching JSON keys to the public field names, so the
                // reply has to contain data.
                RecordBean recordBean = new Gson().fromJson(jsonObject.toString(), RecordBean.class);
                mAdapter.setNewData(recordBean.data);
                // An empty order list shows the empty text; any order hides it.
                tvEmpty.setVisibility(recordBean.data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Gson target for the reply; the field names must stay equal to the JSON keys.
     */
    public static class RecordBean {
        public List<DataBean> data;

        public static class DataBean {
            /**
             * order_sn, name 套餐名, amount 金额, status 0 未支付 1 已支付, created_at
             */
            public String order_sn;
            public String name;
            public String amount;
            public int status;
            public String created_at;
        }
    }
}
