/*
 * Lists the user's wishes filtered by status and opens a wish's detail screen when a row is
 * tapped. Each onResume reloads the list with status "0", and the top-right menu reloads it with
 * another status. The load result decides whether the floating add button or the empty layout's
 * create button is shown. Both buttons open EditWishFragment, which calls onFragmentInteraction
 * when it is done; that callback reports a one-time statistic for the first wish and then reloads
 * the list.
 */
package com.brilaria.losame.ui.activity.wish;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.ui.dialog.EditWishFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WishActivity extends BaseActivity implements EditWishFragment.OnFragmentInteractionListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.floating)
    ImageView floating;
    /**
     * Inflated once in initViews, and handed to the adapter only when a load returns no wishes.
     */
    private View emptylayout;
    private WishAdapter mWishAdapter;
    private ImageView creatView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_wish;
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void initViews() {
        mWishAdapter = new WishAdapter(null);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mWishAdapter);
        // The parent is passed only to give the layout matching layout params. With attachToRoot
        // false, the layout stays out of the view hierarchy until setEmptyView adds it.
        emptylayout = getLayoutInflater().inflate(R.layout.wish_empty_date_layout, (ViewGroup) mRecycler.getParent(), false);
        creatView = emptylayout.findViewById(R.id.bt_create);
        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including from WishDetailActivity, so any
        // filter chosen from the menu resets to status "0".
        initData("0");
    }

    private void setListener() {
        mWishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives only the wish's id, under the "id" extra.
                WishBean.DataBean dataBean = mWishAdapter.getData().get(position);
                Intent intent = new Intent(WishActivity.this, WishDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });
        creatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditWishFragment().show(getSupportFragmentManager(), "editwish");
            }
        });
    }

    private void initData(String status) {
        // The progress indicator shown here is hidden again in the Finish callback.
        showHD();
        Map<String, String> params = new HashMap<>();
        params.put("status", status); //状态每次刷新都传参
        params.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://api.example/api/discover/wish", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int s, JSONObject jsonObject, String message) {
                Gson gson = new Gson();
                // The whole response is parsed into WishBean, and its data list feeds the adapter.
                WishBean wishBean = gson.fromJson(jsonObject.toString(), WishBean.class);
                mWishAdapter.setNewData(wishBean.getData());
                // When there are wishes, the floating button is the way to add one. When there are
                // none, it is hidden, because the empty layout's create button takes its place.
                if (!wishBean.getData().isEmpty()) {
                    floating.setVisibility(View.VISIBLE);
                } else {
                    //加载空布局
                    mWishAdapter.setEmptyView(emptylayout);
                    floating.setVisibility(View.GONE);

                }

            }

            @Override
            public void requestFailure(int status, String message) {
                ToastUtils.showToast(message);

            }

            @Override
            public void Finish() {
                dismissHD();

            }

        });

    }


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.floating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Reports RESULT_OK to the caller on back, whatever happened on this screen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_more:
                showRightMenu();
                break;
            case R.id.floating:
                new EditWishFragment().show(getSupportFragmentManager(), "editwish");
                break;
        }
    }

    /**
     * 显示右上角菜单
     */
    private void showRightMenu() {
        TopRightMenu mTopRightMenu = new TopRightMenu(this);     //右上角菜单
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("全部"));
        menuItems.add(new MenuItem("已完成"));
        menuItems.add(new MenuItem("未完成"));
        // The height is converted from dp, while the width 320 and the x offset -225 are passed as
        // plain numbers.
        mTopRightMenu
                .setHeight(dpToPx(134))
                .setWidth(320)
                .showIcon(false)     //不显示菜单图标
                .dimBackground(true)    //背景变暗
                .needAnimationStyle(true) //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Menu positions map to status codes: 0 to "0", 1 (completed) to "2", and
                        // 2 (not completed) to "1". These match the codes WishAdapter reads.
                        switch (position) {
                            case 0:
                                initData("0");
                                break;
                            case 1:
                                initData("2");
                                break;
                            case 2:
                                initData("1");
                                break;
                        }
                    }
                })
                .showAsDropDown(ivMore, -225, 0);
    }

    /**
     * Rounds to the nearest pixel using the system display density. For example, 134 dp at density
     * 2.625 gives 351.75 + 0.5 = 352.25, which the cast turns into 352.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onFragmentInteraction() {
        //首次创建做的事
        if (!SpfUtils.getBoolean("firstWish")) {
            firstWish();
            SpfUtils.putBoolean("firstWish", true);
        }
        initData("0");

    }

    //首次创建心愿时上报统计
    private void firstWish() {

        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        // Both the response and any failure are ignored; the call only records the event.
        ApiService.POST_SERVICE(this, "https://api.example/api/statistics/log/2", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int s, JSONObject jsonObject, String message) {

            }

            @Override
            public void requestFailure(int status, String message) {

            }

            @Override
            public void Finish() {

            }
        });


    }
}
