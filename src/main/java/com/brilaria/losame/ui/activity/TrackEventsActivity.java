/*
 * Shows two tabs of location-history tracks, the first filled from the history/1 endpoint and the
 * second from history/0, each drawn by a TrackEventsFragment. initData builds both fragments,
 * starts both requests at once, and wires the tab strip and pager so each switch sends that tab's
 * data again. Responses that contain tracks are cached as raw JSON in SpfUtils under go_ta_track
 * and go_my_track and posted as Track_Event_Data. Empty results clear the cache and may show the
 * empty layout. On a tab switch, the cached JSON is posted again if present; otherwise the data is
 * fetched again.
 */
package com.brilaria.losame.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.HistoryTrackBan;
import com.brilaria.losame.bean.TrackEventsBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Track Events
 */

public class TrackEventsActivity extends BaseAllActivity {

    private ArrayList<Fragment> mFragments;
    /**
     * Tab labels, in the same order as mFragments.
     */
    private final String[] mTitles = {"Ta的轨迹", "我的轨迹"};
    private TrackEventsBean trackEventsBean;
    private LoadingDialog mLoadingDialog;
    private String goTrackData;
    private String goMyTrackData;
    /**
     * Set by the history/1 response and read by getMyTrackData to decide whether an empty own list
     * may show the empty layout. It stays false until that response arrives.
     */
    private boolean hasTaTrack;

    @BindView(R.id.tab_seg_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.vp_track_events)
    ViewPager mViewPager;
    @BindView(R.id.ll_empty_track_events)
    LinearLayout mEmptyTrack;
    @BindView(R.id.ll_track_events_list)
    LinearLayout mWishList;




    @Override
    protected int getContentResId() {
        return R.layout.activity_track_events;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_track_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    public void initData() {
        super.initData();
        mLoadingDialog = new LoadingDialog(this);
        // create fragment
        mFragments = new ArrayList<Fragment>();
        // Tab 0's fragment gets type 1 and tab 1's gets type 0. A tapped item carries this type on
        // to TrackDetailActivity.
        mFragments.add(TrackEventsFragment.newInstance(getSupportFragmentManager(),"1",1));
        mFragments.add(TrackEventsFragment.newInstance(getSupportFragmentManager(),"0",0));
        // Both requests run in parallel, so whichever finishes last decides whether the list or
        // the empty layout is visible.
        getTaTrackData();
        getMyTrackData();
        // create viewPager adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // The cached values are read again on every switch, because the fetch methods
                // rewrite them after each response.
                goTrackData = SpfUtils.getString("go_ta_track");
                goMyTrackData =  SpfUtils.getString("go_my_track");
                if (position == 0){
                    // If the cache is non-empty, it is posted again so the fragments reload
                    // without a request. If it is empty, the data is fetched again, and that fetch
                    // posts on success.
                    if (!TextUtils.isEmpty(goTrackData)){
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, goTrackData));
                    }else{
                        getTaTrackData();
                    }
                }else{
                    if (!TextUtils.isEmpty(goMyTrackData)){
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, goMyTrackData));
                    }else{
                        getMyTrackData();
                    }
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes the pager.
                mTabLayout.setCurrentTab(position);
                // Makes the same cache-or-fetch choice as onTabSelect, so swiping and tapping
                // behave alike.
                goTrackData = SpfUtils.getString("go_ta_track");
                goMyTrackData =  SpfUtils.getString("go_my_track");
                if (position == 0){
                    if (!TextUtils.isEmpty(goTrackData)){
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, goTrackData));
                    }else{
                        getTaTrackData();
                    }
                }else{
                    if (!TextUtils.isEmpty(goMyTrackData)){
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, goMyTrackData));
                    }else{
                        getMyTrackData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 获取到轨迹信息
     */
    private void getTaTrackData() {
        mLoadingDialog.show();
        String mToken = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        ApiService.GET_SERVICE(this, "https://server.example/api/baidu/history/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String infoString) {
                HistoryTrackBan trackData = new Gson().fromJson(response.toString(), HistoryTrackBan.class);
                xLog.e("TrackData--Ta--" + response.toString());
                // A null parse or a code other than 1 shows the server's message and stops without
                // touching the cache or the views.
                if (trackData == null || trackData.getCode() != 1) {
                    mLoadingDialog.dismiss();
                    ToastUtils.showToast(infoString);
                    return;
                }
                // With no tracks, the cache is emptied so the next tab switch fetches again, and
                // the empty layout is shown.
                if (trackData.getData() == null || trackData.getData().size() == 0) {
                    hasTaTrack = false;
                    SpfUtils.saveString("go_ta_track", "");
                    mLoadingDialog.dismiss();
                    mWishList.setVisibility(View.GONE);
                    mEmptyTrack.setVisibility(View.VISIBLE);
                    return;
                }
                hasTaTrack = true;
                // The whole raw response is cached, the same string that is posted below, so a
                // later re-post gives the fragments identical input.
                SpfUtils.saveString("go_ta_track",response.toString());
                mLoadingDialog.dismiss();
                mEmptyTrack.setVisibility(View.GONE);
                mWishList.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, response.toString()));
            }

            @Override
            public void requestFailure(int code, String infoString) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void Finish() {
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * 获取到当前我的历史轨迹
     */
    private void getMyTrackData() {
        // Unlike getTaTrackData, this request shows no loading dialog.
        String mToken = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        ApiService.GET_SERVICE(this, "https://server.example/api/baidu/history/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String infoString) {
                trackEventsBean = GsonUtils.jsonToBean(response.toString(), TrackEventsBean.class);
                xLog.e("TrackData--My--" + response.toString());
                if (trackEventsBean.data == null || trackEventsBean.data.size() == 0) {
                    SpfUtils.saveString("go_my_track", "");
                    // The empty layout appears only when the other list is also known to be empty.
                    // For example, if history/1 has already returned tracks, hasTaTrack is true
                    // and the list stays visible.
                    if (!hasTaTrack) {
                        mWishList.setVisibility(View.GONE);
                        mEmptyTrack.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                SpfUtils.saveString("go_my_track",response.toString());
                mEmptyTrack.setVisibility(View.GONE);
                mWishList.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Track_Event_Data, response.toString()));
            }

            @Override
            public void requestFailure(int code, String infoString) {

            }

            @Override
            public void Finish() {

            }
        });
    }




    /**
     * Serves the prebuilt fragments in list order, and the page count is the list size, here 2.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
