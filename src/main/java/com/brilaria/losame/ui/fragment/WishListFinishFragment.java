/*
 * Shows finished wishes that arrive through EventBus instead of being fetched here. An
 * EventMessage of type Wish_List_Finish_Data carries JSON that is parsed into WishListBean, copied
 * into list and pushed to the adapter. An empty result swaps the list for the empty-state view.
 * Tapping a row opens WishDetailActivity with that row's id, and tapping ll_go_create_wish opens
 * CreateNewWishActivity. initViews creates list and the adapter and registers with EventBus, and
 * onDestroy unregisters. Both initInfo's click handler and the event handler rely on initViews
 * having run.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.WishListBean;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.CreateNewWishActivity;
import com.brilaria.losame.ui.activity.wish.WishDetailActivity;
import com.brilaria.losame.ui.adapter.WishListAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishListFinishFragment extends BaseFragment {

    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_wish_list)
    LinearLayout mEmptyWishList;

    private FragmentManager fragmentManager;
    private View emptyLayout;
    private ImageView createView;

    public WishListFinishFragment(){
    }

    public WishListFinishFragment(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    private WishListAdapter mWishAdapter;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The same instance is cleared and refilled on each event, and click positions index it.
     */
    private List<WishListBean.DataBean> list;
    private WishListBean wishBean;


    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        mWishAdapter = new WishListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mWishAdapter);
        // EventBus throws if an already registered subscriber registers again, so it is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册
        }

        // Passing the parent only supplies layout params; with false the view is not attached to
        // it.
        emptyLayout = getLayoutInflater().inflate(R.layout.wish_empty_date_layout,(ViewGroup) mRecyclerView.getParent(),false);
        createView = emptyLayout.findViewById(R.id.bt_create);

    }

    @OnClick({R.id.ll_go_create_wish})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // ll_go_create_wish is the only bound click target.
            case R.id.ll_go_create_wish:
                ActivityUtils.startActivity(CreateNewWishActivity.class);
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_wish_list;
    }

    @Override
    public void onFragmentCreated(View view) {

    }

    @Override
    protected void initInfo() {
        super.initInfo();
        // pos is read against list, which holds the same items the adapter was given.
        mWishAdapter.setOnItemClickListener(pos -> {

            xLog.e("dailyTask--------" + list.get(pos).id);
            if (list != null && list.size() != 0){
                Intent intent = new Intent(getContext() , WishDetailActivity.class);
                // The id is turned into a string extra, so an id of 42 is sent as "42".
                intent.putExtra("id" , "" + list.get(pos).id);
                startActivity(intent);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it, so the view
     * changes below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        // Messages of any other type are ignored.
        if (message.getType() == EventMsgFlag.Wish_List_Finish_Data) {
            String strBean = message.getMsg();
            xLog.e("Wish_List---2----" + strBean);
            // A null or empty payload leaves the current list and views unchanged.
            if (!TextUtils.isEmpty(strBean)) {
                xLog.e("Wish_List---2----" + strBean);
                // The list is cleared in place, keeping the reference the adapter may already
                // hold.
                if (list != null) {
                    list.clear();
                } else {
                    list = new ArrayList<>();
                }
                wishBean = GsonUtils.jsonToBean(strBean, WishListBean.class);
                // With no items, the recycler is hidden and the empty view shown, and the method
                // returns before the adapter is touched.
                if (wishBean.data == null || wishBean.data.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyWishList.setVisibility(View.VISIBLE);
                    return;
                }else {
                    mEmptyWishList.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // For example, a payload with three items leaves list at size 3, and the adapter
                // redraws all rows.
                list.addAll(wishBean.data);
                mWishAdapter.setData(list);
                mWishAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }
}
