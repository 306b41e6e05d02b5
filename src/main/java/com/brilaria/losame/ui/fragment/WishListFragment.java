/*
 * Shows the user's wish list from JSON that arrives as EventBus messages rather than from a
 * request of its own. initViews builds the adapter and registers for events, and initInfo wires
 * row clicks to the detail screen. onEventMsg parses each Wish_List_UnFinish_Data payload,
 * replaces the shared list, and switches between the recycler view and the empty-state layout.
 * Registration lasts from view setup until onDestroy unregisters the fragment.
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

public class WishListFragment extends BaseFragment {
    private WishListAdapter mWishAdapter;

    /**
     * Rows currently shown. onEventMsg clears and refills it, and the click listener reads ids
     * from it by position, so it must stay the same object the adapter was given.
     */
    private List<WishListBean.DataBean> list;
    private WishListBean wishBean;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private View emptyLayout;
    private ImageView createView;
    private FragmentManager fragmentManager;

    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_wish_list)
    LinearLayout mEmptyWishList;

    public WishListFragment() {
    }

    /**
     * Only stores the manager; the no-argument constructor leaves it null.
     */
    public WishListFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Created before EventBus registration, so an event arriving after setup has a list to
        // clear.
        list = new ArrayList<>();

        mWishAdapter = new WishListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mWishAdapter);

        // The isRegistered check stops a repeated initViews call from registering the same object
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Inflated against the recycler's parent only for layout params and not attached, so it
        // stays outside the hierarchy; the empty state actually toggled on screen is
        // mEmptyWishList.
        emptyLayout = getLayoutInflater().inflate(R.layout.wish_empty_date_layout, (ViewGroup) mRecyclerView.getParent(), false);

        createView = emptyLayout.findViewById(R.id.bt_create);
    }

    @OnClick(R.id.ll_go_create_wish)
    public void onViewClicked(View view) {
        // The id check limits this handler to the create-wish row.
        if (view.getId() == R.id.ll_go_create_wish) {
            //创建心愿
            ActivityUtils.startActivity(CreateNewWishActivity.class);
        }
    }

    @Override
    protected void initInfo() {
        super.initInfo();

        // The position comes from the adapter, and the wish id is sent as a string extra named
        // "id"; concatenating with "" turns a numeric id into text.
        mWishAdapter.setOnItemClickListener(position -> {
            xLog.e("dailyTask--------" + list.get(position).id);

            if (list != null && list.size() != 0) {
                Intent intent = new Intent(getContext(), WishDetailActivity.class);
                intent.putExtra("id", "" + list.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_wish_list;
    }

    @Override
    public void onFragmentCreated(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        // Every other event type is ignored.
        if (message.getType() == EventMsgFlag.Wish_List_UnFinish_Data) {
            String mag = message.getMsg();

            // A null or empty payload means no data: the list is hidden and the empty layout
            // shown, and the stored rows are left untouched.
            if (TextUtils.isEmpty(mag)) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyWishList.setVisibility(View.VISIBLE);
            } else {
                xLog.e("Wish_List---1----" + mag);

                // Clearing rather than appending makes each event a full replacement; for example,
                // a 3-item payload after a 5-item one leaves exactly 3 rows.
                if (list != null) {
                    list.clear();
                } else {
                    list = new ArrayList<>();
                }
                wishBean = GsonUtils.jsonToBean(mag, WishListBean.class);
                // A parsed payload whose data is null or empty falls to the empty state, after the
                // list has already been cleared.
                if (wishBean.data != null && wishBean.data.size() != 0) {
                    mEmptyWishList.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    list.addAll(wishBean.data);
                    // The adapter gets the same list object the click listener reads, so adapter
                    // positions match list indexes.
                    mWishAdapter.setData(list);
                    mWishAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyWishList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
