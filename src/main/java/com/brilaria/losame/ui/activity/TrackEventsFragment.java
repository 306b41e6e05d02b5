/*
 * Displays one list of track entries and opens TrackDetailActivity for a tapped entry, passing
 * along the list's type. The list is filled only through EventBus: onEventMsg parses each
 * Track_Event_Data message as HistoryTrackBan and replaces the adapter contents. The type is the
 * int argument set in newInstance, read again in initViews. The fragment registers with EventBus
 * in initViews and unregisters in onDestroy.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.HistoryTrackBan;
import com.brilaria.losame.bean.TrackEventsBean;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.track.TrackDetailActivity;
import com.brilaria.losame.ui.adapter.TrackEventsAdapter;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackEventsFragment extends BaseFragment {
    //Adapter
    private TrackEventsAdapter mTrackEventsAdapter;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    //Lists
    private HistoryTrackBan trackBean;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on each message.
     */
    private List<HistoryTrackBan.DataBean> list;
    private TrackEventsBean trackEventsBean;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;
    private int mParam1 = 0;

    @BindView(R.id.srl_list_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    @BindView(R.id.pager_mall_list_foot)
    ClassicsFooter mFooter;
    @BindView(R.id.ll_warm_track)
    LinearLayout mWarmTrack;

    private FragmentManager fragmentManager;



    public TrackEventsFragment() {
    }

    /**
     * Sets the type directly. newInstance also stores the same value in the arguments, so a
     * fragment recreated through the empty constructor still gets it in initViews.
     */
    public TrackEventsFragment(FragmentManager fragmentManager, int args) {
        this.mParam1 = args;
        this.fragmentManager = fragmentManager;
    }



    public static TrackEventsFragment newInstance(FragmentManager fragmentManager, String param1, int param2) {
        TrackEventsFragment fragment = new TrackEventsFragment(fragmentManager, param2);
        Bundle args = new Bundle();
        // Stored under the literal key param1, which equals ARG_PARAM1.
        args.putString("param1", param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_track_events;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            // The value set by the constructor is the fallback when the argument is missing.
            mParam1 = getArguments().getInt(ARG_PARAM2, mParam1);
        }
        list = new ArrayList<>();
        mTrackEventsAdapter = new TrackEventsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mTrackEventsAdapter);
        // The guard keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initInfo() {
        super.initInfo();
        mTrackEventsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps before any data has arrived are ignored.
                if (list == null || list.size() == 0) {
                    return;
                }
                HistoryTrackBan.DataBean item = mTrackEventsAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), TrackDetailActivity.class);
                // 1 for the first tab's list and 0 for the second, as created in the activity.
                intent.putExtra("type", mParam1);
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentCreated(View mRootView) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage bean) {
        // Every registered instance receives each such post, whichever tab it belongs to.
        if (bean.getType() == EventMsgFlag.Track_Event_Data) {
            String msgData = bean.getMsg();
            // An empty message leaves the current list as it was.
            if (TextUtils.isEmpty(msgData)) {
                return;
            }
            xLog.e("msgData-------"+msgData);
            if (list != null) {
                list.clear();
            } else {
                list = new ArrayList<>();
            }
            // The warm-track layout is shown once data arrives and is not hidden again here.
            mWarmTrack.setVisibility(View.VISIBLE);
            trackBean = new Gson().fromJson(msgData, HistoryTrackBan.class);
            list.addAll(trackBean.getData());
            // Hands the same refilled list object to the adapter.
            mTrackEventsAdapter.setNewData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so a destroyed fragment stops receiving posts.
        EventBus.getDefault().unregister(this);
    }
}
