/*
 * Loads the membership meal list for the stored token, shows it as a three-column grid in a bottom
 * dialog, and starts a WeChat payment for the chosen meal. openVipDialog must run first: it
 * creates the WeChat API handle and fills vipStartBean and vipList, which the dialog and
 * getPaySubmit then read. The chosen meal id lives in mSetMealID, set by the load and then by
 * taps, and is what the pay request sends. init hands out one shared instance, so these fields
 * carry over between dialogs.
 */
package com.brilaria.losame.dataModel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.VipStartBean;
import com.brilaria.losame.bean.WxPayBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.ScreenSizeUtil;
import com.brilaria.losame.utils.SpacesItemDecoration;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMember {
    private static volatile UserMember mInstance;
    /**
     * Starts at 0 and is replaced on every successful load and every tap in the grid.
     */
    private int mSetMealID;
    private String entity = "";
    private Activity mActivity;
    private VipStartBean vipStartBean;
    /**
     * Holds the same bean objects as vipStartBean.data in the same order, so setting selected on
     * one also changes the other.
     */
    private List<VipStartBean.DataBean> vipList;
    private WxPayBean wxPayBean;
    private IWXAPI wxAPI;
    private OpenVipListAdapter openVipListAdapter;

    public UserMember(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Double-checked locking on a volatile field. Later calls return the same instance and point
     * it at the activity they pass in.
     */
    public static UserMember init(Activity activity) {
        if (mInstance == null) {
            synchronized (UserMember.class) {
                if (mInstance == null) {
                    mInstance = new UserMember(activity);
                }
            }
        }
        mInstance.mActivity = activity;
        return mInstance;
    }

    public void openVipDialog() {
        // A fresh list on each open, so reopening does not append a second copy of the meals.
        vipList = new ArrayList<>();
        // getPaySubmit sends through wxAPI, so payment works only after this method has run at
        // least once.
        wxAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(mActivity, "https://api.service.example/api/recharge/setmeal", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                // If parsing gives null, data is null, or the list is empty, nothing further
                // happens and no dialog opens.
                vipStartBean = GsonUtils.jsonToBean(object.toString(), VipStartBean.class);
                if (null != vipStartBean && null != vipStartBean.data && vipStartBean.data.size() != 0) {
                    vipList.addAll(vipStartBean.data);
                    // default to the first meal, preselect the one marked with type 1
                    mSetMealID = vipStartBean.data.get(0).id;
                    // Example: types [0, 1, 0] give mSetMealID = data[1].id with item 1 marked.
                    // With no type 1, the first id is kept but no item is marked. With two type 1
                    // items, both are marked and the later id wins.
                    for (int i = 0; i < vipStartBean.data.size(); i++) {
                        if (vipStartBean.data.get(i).type == 1) {
                            mSetMealID = vipStartBean.data.get(i).id;
                            vipList.get(i).selected = 1;
                        }
                    }
                    UserMember.this.getStartBottomVip();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private void getStartBottomVip() {
        // The item listener below is attached to the adapter this callback creates, so the
        // callback must have run by the time showBottomDialog returns.
        DialogUtils.getInstance().showBottomDialog(mActivity, R.layout.dialog_start_bottom_vip, R.style.Theme_Dialog_From_Bottom, (view, utils) -> {
            ImageView iv_back_dialog = view.findViewById(R.id.iv_back_dialog);
            TextView tv_recharge_gold = view.findViewById(R.id.tv_recharge_gold);
            LinearLayout ll_go_payment = view.findViewById(R.id.ll_go_payment);
            RecyclerView rv_select_meal = view.findViewById(R.id.rv_select_meal);
            openVipListAdapter = new OpenVipListAdapter(null);
            rv_select_meal.setLayoutManager(new GridLayoutManager(mActivity, 3));
            rv_select_meal.addItemDecoration(new SpacesItemDecoration(ScreenSizeUtil.Dp2Px(8)));
            rv_select_meal.setAdapter(openVipListAdapter);
            openVipListAdapter.setNewData(vipList);
            // This view and the back icon only close the dialog; only the payment row sends a
            // request.
            tv_recharge_gold.setOnClickListener((k) -> utils.close());

            ll_go_payment.setOnClickListener((k) -> {
                getPaySubmit();
                utils.close();
            });
            iv_back_dialog.setOnClickListener((k) -> utils.close());
        });
        openVipListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VipStartBean.DataBean> data = openVipListAdapter.getData();
                // The id is read from the response list by the tapped position, which matches the
                // grid because vipList was filled from that list in order.
                mSetMealID = vipStartBean.data.get(position).id;
                // Afterwards only the tapped item has selected=1; a preselected item is reset to
                // 0, then the whole grid redraws.
                for (int i = 0; i < data.size(); i++) {
                    VipStartBean.DataBean dataBean = data.get(i);
                    if (position == i) {
                        dataBean.selected = 1;
                    } else {
                        dataBean.selected = 0;
                    }
                }
                openVipListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getPaySubmit() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("setmeal_id", "" + mSetMealID);
        map.put("paytype_id", "" + 2);
        ApiService.POST_SERVICE_DATA(mActivity, "https://api.service.example/api/recharge/initiatepay", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                PayReq req = new PayReq();
                try {
                    // Each key is read with getString, so a reply missing any one of them throws
                    // before sendReq and no payment starts; the exception is only printed.
                    req.appId = object.getString("appid");
                    req.nonceStr = object.getString("noncestr");
                    req.packageValue = object.getString("package");
                    req.sign = object.getString("sign");
                    req.partnerId = object.getString("partnerid");
                    req.prepayId = object.getString("prepayid");
                    req.timeStamp = object.getString("timestamp");
                    wxAPI.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
