/*
 * Shows the user's reminder hints in a list and a switch for low-power notifications, and keeps
 * both in step with the server. initViews builds the adapter, starts the first load with getDate
 * and restores the switch from the saved "battery_status" value before it attaches any listeners.
 * Tapping a row or its hint view opens WarmHintDialogFragment for that item, and the add row opens
 * the same dialog empty. The fragment calls back onAddWarmHint, which reloads the list. Ignoring a
 * row deletes it through deleteHint, or only locally when it has no id, and toggling the switch
 * posts the new value through powerSet.
 */
package com.brilaria.losame.ui.activity.warmprompt;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.WarmHintBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.dialog.WarmHintDialogFragment;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog's listener so that a hint saved in WarmHintDialogFragment makes this
 * screen reload its list.
 */
public class WarmHintActivity extends BaseActivity implements WarmHintDialogFragment.OnFragmentInteractionListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.super_power)
    SuperTextView superPower;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.rl_add_hint)
    RelativeLayout superAdd;

    private WarmHintAdapter mWarmHintAdapter;
    private WarmHintBean warmHintBean;

    @Override
    protected int getContentResId() {
        return R.layout.activity_warm_hint;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("温馨提示");
    }

    @Override
    public void initViews() {
        // initView must run first, because both getDate's callback and setListener use the adapter
        // it creates.
        initView();
        getDate();

        // The switch is restored before setListener attaches its change listener, so setting it
        // here does not call powerSet and post the same value back. A missing or empty value
        // leaves the switch at its layout default, and any value other than "1" turns it off.
        String batteryStatus = SpfUtils.getString("battery_status");
        if (!TextUtils.isEmpty(batteryStatus)) {
            if (batteryStatus.equals("1")) {
                superPower.setSwitchIsChecked(true);
            } else {
                superPower.setSwitchIsChecked(false);
            }
        }
        setListener();
    }

    private void setListener() {
        // A tap on the row and a tap on its hint view both open the detail dialog for the tapped
        // bean.
        mWarmHintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WarmHintBean hintBean = mWarmHintAdapter.getData().get(position);
                WarmHintDialogFragment.newInstance(hintBean).show(getSupportFragmentManager(), "hintBean");
            }
        });
        // The child ids handled here are the ones WarmHintAdapter.convert registers for clicks.
        mWarmHintAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WarmHintBean hintBean = mWarmHintAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.right_ignore:
                        // A row with no id is dropped from the list only. A row with an id stays
                        // until the server confirms the delete.
                        if (TextUtils.isEmpty(hintBean.getId())){
                            mWarmHintAdapter.remove(position);
                        }else{
                            deleteHint(hintBean.getId(),position);
                        }
                        break;
                    case R.id.super_hint:
                        WarmHintDialogFragment.newInstance(hintBean).show(getSupportFragmentManager(), "hintBean");
                        break;
                }
            }
        });
        superPower.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                powerSet(isChecked);
            }
        });
    }

    /**
     * Posts the new switch state as "1" or "0". The preference is saved only on success, so after
     * a failure the switch keeps its toggled position but the next visit restores the last
     * confirmed value.
     */
    private void powerSet(final boolean isChecked) {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());

        params.put("is_power_notify", isChecked ? "1" : "0");
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/cp/edit", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int s, JSONObject jsonObject, String message) {
                SpfUtils.saveString("battery_status", isChecked ? "1" : "0");
            }

            @Override
            public void requestFailure(int status, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });

    }

    /**
     * 删除温馨提示
     */
    private void deleteHint(String id, final int position) {
        // The position is captured when the row is tapped. On success that row is removed at once,
        // and getDate then replaces the whole list with the server's copy.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("id", id);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/remind/del", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int s, JSONObject jsonObject, String message) {
                mWarmHintAdapter.remove(position);
                getDate();
            }

            @Override
            public void requestFailure(int status, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });

    }


    private void initView() {
        // The adapter starts with no data; getDate fills it through setNewData.
        mWarmHintAdapter = new WarmHintAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mWarmHintAdapter);
    }

    /**
     * Fetches the hints, which the response carries as a JSON array under "data". If "data" is
     * absent, the JSONException is only printed and the list keeps its previous contents.
     */
    private void getDate() {

        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/remind", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int s, JSONObject jsonObject, String message) {
                try {
                    String data = jsonObject.getString("data");
                    warmHintBean = GsonUtils.jsonToBean(jsonObject.toString(), WarmHintBean.class);
                    Gson gson = new Gson();
                    List<WarmHintBean> hintBeans = gson.fromJson(data, new TypeToken<ArrayList<WarmHintBean>>() {
                    }.getType());
                    // An empty server list is replaced by three built-in sample hints. For
                    // example, a response with data [] shows three rows instead of none.
                    if (hintBeans.isEmpty()) {
                        hintBeans.add(new WarmHintBean("多喝水"));
                        hintBeans.add(new WarmHintBean("记得吃饭"));
                        hintBeans.add(new WarmHintBean("按时起床"));
                        mWarmHintAdapter.setNewData(hintBeans);
                    } else {
                        mWarmHintAdapter.setNewData(hintBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void requestFailure(int status, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });

    }

    /**
     * The switch id is bound here as well, but a click on it does nothing. State changes are
     * handled by the switch listener set in setListener.
     */
    @OnClick({R.id.iv_back, R.id.rl_add_hint, R.id.super_power})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_hint:
                // The dialog is opened here without a bean, unlike row taps, which pass the tapped
                // hint.
                new WarmHintDialogFragment().show(getSupportFragmentManager(), "warm");
                break;
            case R.id.super_power:
                break;

        }
    }

    @Override
    public void onAddWarmHint() {
        getDate();
    }
}
