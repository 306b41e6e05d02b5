/*
 * Lists the user's safe-area fences and sends edits through SafeRailActivity. initViews builds the
 * list and calls initData, which fetches the fences with the token and fills the adapter. A tap or
 * the add button opens SafeRailActivity for a result, and a RESULT_OK return reloads the list. A
 * long press stores the fence in mDeleteSafe and shows a confirm dialog; its confirm arrives in
 * onFragmentInteraction, which posts the delete and reloads on success.
 */
package com.brilaria.losame.ui.activity.safe;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.SafeBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.common.Urls;
import com.brilaria.losame.ui.adapter.SafeAdapter;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 安全区域（围栏）列表：点一项编辑，长按删除，右上角新增。
 */
public class SafeActivity extends BaseActivity implements CommonDialogFragment.OnFragmentInteractionListener {
    /**
     * Request code that ties the fence editor's result back to onActivityResult.
     */
    private static final int RAIL_CODE = 3001;
    private SafeAdapter mSafeAdapter;
    private View emptyView;
    /**
     * Fence picked by the last long press; onFragmentInteraction reads it, so it must be set
     * before the dialog confirms.
     */
    private SafeBean mDeleteSafe;

    @Override
    protected int getContentResId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("安全区域");
    }

    @Override
    public void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.mRecycler);
        // Starts with no data; initData supplies the list.
        mSafeAdapter = new SafeAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mSafeAdapter);
        mSafeAdapter.setOnItemClickListener((adapter, view, position) -> openRail(mSafeAdapter.getData().get(position)));
        mSafeAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeleteSafe = mSafeAdapter.getData().get(position);
            CommonDialogFragment.newInstance("删除围栏", "确定删除“" + mDeleteSafe.getFence_name() + "”吗？", "删除", "取消")
                    .show(getSupportFragmentManager(), "delete");
            return true;
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            // 新围栏：默认 500 米
            SafeBean safeBean = new SafeBean();
            // Radius is kept as a string in SafeBean, so the default is the text "500".
            safeBean.setRadius("500");
            openRail(safeBean);
        });
        initData();
    }

    /**
     * Passes the fence under the "track" extra, whether it is an existing one or a fresh SafeBean.
     */
    private void openRail(SafeBean safeBean) {
        Intent intent = new Intent(this, SafeRailActivity.class);
        intent.putExtra("track", safeBean);
        startActivityForResult(intent, RAIL_CODE);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, Urls.SAFE_ME, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                List<SafeBean> list = new Gson().fromJson(jsonObject.optJSONArray("data").toString(),
                        new TypeToken<List<SafeBean>>() {
                        }.getType());
                // setNewData replaces the whole list, so a reload after an edit or delete shows
                // the server's current fences.
                mSafeAdapter.setNewData(list);
                // An empty result shows the empty view; any entries hide it.
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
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

    /** 确认删除 */
    @Override
    public void onFragmentInteraction() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // The server identifies the fence to delete by its sort value.
        map.put("sort", mDeleteSafe.getSort());
        ApiService.POST_SERVICE(this, Urls.SAFE_FENCE + "/delete", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // Refetches instead of removing the row locally, so the list shows the server's
                // state after the delete.
                initData();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the editor reloads; a cancelled editor leaves the list as it was.
        if (requestCode == RAIL_CODE && resultCode == RESULT_OK) {
            initData();
        }
    }
}
