/*
 * Shows a paged list of diary entries for a couple, fetched from a remote endpoint into
 * dataBeanList and drawn by LoversDiaryTsAdapter inside a SmartRefreshLayout. Every load goes
 * through getLoversDiary, which reads the shared fields page, isType, mStartTime and mEndTime, so
 * callers set those first and then call it; page 0 replaces the list, while higher pages append to
 * it. Pull-to-refresh and load-more set the isRefresh and isLoad flags, and the response callbacks
 * clear them. A filter menu, a calendar range dialog, an EventBus event and a sticky LiveEventBus
 * message each reset paging and reload, and scrolling updates the header date and toolbar colour.
 */
package com.brilaria.losame.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.LoversDiaryBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.ui.activity.dynamic.IssueDynamicActivity;
import com.brilaria.losame.ui.adapter.LoversDiaryTsAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DensityUtil;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MyHandler;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.DragFloatActionButton;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.RangeMonthView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.doikki.videoplayer.util.L;

/**
 * description：情侣日记
 */
public class LoversDiaryActivity extends BaseAllActivity {

    /**
     * Each attached child view must carry a LoversDiaryTsAdapter.VideoHolder as its tag, because
     * the scroll listener casts every child's tag to that type.
     */
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    /**
     * Holds the list. It is shown when a response has entries and hidden, with the floating
     * button, when page 0 comes back empty.
     */
    @BindView(R.id.ll_lovers_diary)
    LinearLayout mLlDiaryList;
    /**
     * Empty-state layout. It becomes visible only after an empty first page, and any later
     * non-empty response hides it again.
     */
    @BindView(R.id.ll_empty_diary_list)
    LinearLayout mLlEmptyDiaryList;
    /**
     * Click target for the filter menu and the anchor that the drop-down in showRightMenu is shown
     * under.
     */
    @BindView(R.id.ll_select_diary_msg)
    LinearLayout mLlSelectMsg;
    @BindView(R.id.ll_select_diary_bg)
    LinearLayout mLlSelectDiaryBg;
    /**
     * Its text is the only record of which filter label is current. showRightMenu and its click
     * handler both switch on this exact string, so it must hold one of the three labels. Any other
     * text builds an empty menu.
     */
    @BindView(R.id.tv_all_select)
    TextView mAllSelect;
    /**
     * Starts the compose screen. It is hidden together with the list when the first page is empty
     * and shown again when entries arrive.
     */
    @BindView(R.id.floating)
    DragFloatActionButton mFloating;
    /**
     * Header month label, taken as created_at.substring(0, 7) from the first loaded entry or from
     * the first fully visible entry while scrolling.
     */
    @BindView(R.id.tv_title_date)
    TextView mTvTitleDate;

    @BindView(R.id.srl_list_refresh)
    SmartRefreshLayout mSmartRefreshLayout;//刷新和加载的控件
    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;//下拉刷新控件

    private LoadingDialog mLoadingDialog;
    /**
     * Receives the same dataBeanList reference on every setData call, so adapter positions index
     * straight into dataBeanList in the click listeners.
     */
    private LoversDiaryTsAdapter mLoversDiaryTsAdapter;
    private MyHandler myHandler;

    /**
     * Zero-based page index sent as the "page" parameter. Load-more increments it before
     * requesting, and refresh, the filter menu, the date query and the EventBus event set it to 0.
     * A failed load-more steps it back: page 2 becomes 3, the request fails, it returns to 2, and
     * the next load-more asks for 3 again.
     */
    int page = 0;
    /**
     * Accumulated entries backing the adapter. It must exist before the first getLoversDiary call,
     * because the success callback clears it and adds to it.
     */
    List<LoversDiaryBean.DataBean> dataBeanList;
    /**
     * Last parsed response, overwritten on every successful request. The filter menu and the date
     * query clear its data list before reloading.
     */
    LoversDiaryBean loversDiaryBean;
    /**
     * Date range strings written by the calendar range listener in year-month-day form. The range
     * is sent only while mStartTime is non-empty, and refresh and the all-dates button blank
     * mStartTime to drop the range.
     */
    String mStartTime;
    String mEndTime;

    /**
     * Stops a second load-more request from starting while one is pending. Every response branch
     * resets it and calls finishLoadmore so the footer stops spinning.
     */
    private boolean isLoad = false;
    /**
     * Same guard for pull-to-refresh, reset in every response branch together with finishRefresh.
     */
    private boolean isRefresh = false;

    /**
     * Refresh and load-more pass this value, so they repeat the last filter chosen in the menu.
     */
    int isType = 0;//0全部  1看我数据  2看ta

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_diary;
    }

    /**
     * Sets up the title bar with a title, back arrow and a right icon, resets pageInfo and
     * subscribes to both event buses. The requests read the page field, not pageInfo.
     */
    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_diary_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.setRightImg(R.mipmap.img_dairy_recycle);
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        mLoadingDialog = new LoadingDialog(this);

        pageInfo.reset();

        // EventBus raises an exception when the same subscriber registers twice, so registration
        // happens only when absent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getLiveEventBus();
    }


    /**
     * observeSticky also delivers a value posted before this observer was attached, so opening the
     * screen after such a post triggers a refresh at once. The observer is tied to this activity's
     * lifecycle, so onDestroy does not remove it.
     */
    private void getLiveEventBus() {
        //写日记
        LiveEventBus.get().with("10007", String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String strCode) {
                xLog.e("LiveDataBus--DailyTask1Fragment--" + strCode);
                isType = 0;
                // autoRefresh runs the onRefresh listener set in initData, so the isRefresh guard,
                // the page reset and the clearing of mStartTime all apply. The new isType 0 is
                // what that refresh sends.
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Runs on the main thread. For the matching message type it reloads page 0 with type 0
     * straight away, without touching the isRefresh or isLoad flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        if (message.getType() == EventMsgFlag.Lovers_Personal_dia_Refresh) {
            xLog.e("strCode-------刷新日记列表");
            page = 0;
            getLoversDiary(0);
        }
    }

    /**
     * Order matters here: the list and adapter are created before the first getLoversDiary call,
     * because the success callback adds into dataBeanList and passes it to the adapter.
     */
    @Override
    public void initData() {
        super.initData();
        dataBeanList = new ArrayList<>();

        mLoversDiaryTsAdapter = new LoversDiaryTsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mLoversDiaryTsAdapter);
        myHandler = new MyHandler<>(this);
        getLoversDiary(0);

        //获取listView对应的LinearLayoutManager   视频自动播放
        LinearLayoutManager linearLayoutManager_content = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Both the idle and the dragging scroll states run the same scan of attached children.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取第一个完整显示的ItemPosition
                int i = 0;
                int firstVisibleItemPosition;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        firstVisibleItemPosition = linearLayoutManager_content.findFirstVisibleItemPosition();
                        xLog.e("firstVisibleItemPosition---1---" + firstVisibleItemPosition);
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://视频自动播放
                        firstVisibleItemPosition = linearLayoutManager_content.findFirstVisibleItemPosition();
                        xLog.e("firstVisibleItemPosition---2---" + i);
                        autoPlayVideo(recyclerView);
                        break;

                }
            }

            // Walks the attached children from the top and stops at the first whose container is
            // fully visible, meaning its local visible rect starts at 0 and ends at the
            // container's height. A half-hidden first child is skipped, and the next one decides
            // the header. That entry supplies the header month, and the toolbar turns white for
            // position 0 and the tinted colour otherwise.
            private void autoPlayVideo(RecyclerView recyclerView) {
                if (recyclerView == null) return;
                int childCount = recyclerView.getChildCount();
                L.d("ChildCount:" + childCount);
                for (int i = 0, j = childCount; i < j; i++) {
                    View v = recyclerView.getChildAt(i);
                    if (v != null) {
                        LoversDiaryTsAdapter.VideoHolder holder = (LoversDiaryTsAdapter.VideoHolder) v.getTag();

                        //可见的区域大小 （我们要对其进行处理的 一般和自己item高度一样）
                        Rect r = new Rect();
                        holder.mLlContainer.getLocalVisibleRect(r);
                        int height = holder.mLlContainer.getHeight();

                        //控件距离顶部的距离
                        int top = r.top;
                        //控件距离底部的距离
                        int bottom = r.bottom;
                        //完整显示的item
                        if (top == 0 && bottom == height) {
                            xLog.e("holder.mPosition-------" + holder.mPosition);
                            // With no entries, holder positions cannot be looked up in the list,
                            // so the scan stops.
                            if (dataBeanList == null || dataBeanList.size() == 0) {
                                return;
                            }
                            String created_at = dataBeanList.get(holder.mPosition).created_at;
                            // A length above 8 keeps substring(0, 7) in range. An empty or shorter
                            // created_at leaves the header text unchanged.
                            if (!TextUtils.isEmpty(created_at) && created_at.length() > 8) {
                                mTvTitleDate.setText(created_at.substring(0, 7));
                            }
                            if (holder.mPosition == 0) {
                                if (tb != null) {
                                    tb.setToolBarColor(getResources().getColor(R.color.white));
                                }
                            } else {
                                if (tb != null) {
                                    tb.setToolBarColor(getResources().getColor(R.color.color_ccf9fafb));
                                }
                            }
                            return;
                        }
                    }
                }
            }

        });

        // Opens the detail screen with the entry serialised to JSON under "bean" and a "type"
        // extra of 0. The position indexes dataBeanList directly.
        mLoversDiaryTsAdapter.setOnItemChildClickListener(new LoversDiaryTsAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                LoversDiaryBean.DataBean dataBean = dataBeanList.get(position);
                Intent intent = new Intent(LoversDiaryActivity.this, DynamicDetail1Activity.class);
                intent.putExtra("bean", GsonUtils.beanToJson(dataBean));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        // The preview list is rebuilt from the entry's pic paths in dataBeanList, and the preview
        // opens at index i within that list.
        mLoversDiaryTsAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, int i, String url, List<String> mList) {
                List<LocalMedia> localMedias = new ArrayList<>();
                for (String picPath : dataBeanList.get(position).pic) {
                    LocalMedia media = new LocalMedia();
                    // Stored paths are relative: the saved "upload_domain" value is prefixed to
                    // each one, so domain D and path p give D + p.
                    media.setPath(SpfUtils.getString("upload_domain") + picPath);
                    localMedias.add(media);
                }
                PictureSelector.create(LoversDiaryActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(i, localMedias);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoad) {
                    isLoad = true;
                    // The page is advanced before the request. requestFailure steps it back, so a
                    // failed load-more does not skip a page.
                    page++;
                    getLoversDiary(isType);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!isRefresh) {
                    isRefresh = true;
                    page = 0;
                    // Blanking mStartTime means a refresh always reloads without the date range
                    // chosen in the calendar dialog.
                    mStartTime = "";
                    getLoversDiary(isType);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both the floating button and the empty-state link open the same compose screen, and the
     * other two targets open the filter menu and the calendar dialog.
     */
    @OnClick({R.id.ll_select_day, R.id.ll_select_diary_msg, R.id.ll_go_create_wish, R.id.floating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_diary_msg://选择消息
                showRightMenu();
                break;
            case R.id.ll_select_day://查询某天的日记
                getSelectDate();
                break;
            case R.id.floating://写日记
            case R.id.ll_go_create_wish:
                startActivity(new Intent(LoversDiaryActivity.this, IssueDynamicActivity.class));
                break;
        }
    }

    @Override
    public void onRightImgClick() {
        super.onRightImgClick();
        //回收站
        ActivityUtils.startActivity(DiaryDeletedActivity.class);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Lists the two filters that are not current, in an order fixed per label. The click handler
     * maps the position back through the same label switch, so the item order here and the
     * position cases below must stay in step. For example, under the "只看我" label, position 1 is
     * "只看Ta", which sets isType 2.
     */
    private void showRightMenu() {
        TopRightMenu mTopRightMenu = new TopRightMenu(LoversDiaryActivity.this, true);
        List<MenuItem> menuItems = new ArrayList<>();

        switch (mAllSelect.getText().toString()) {
            case "全部":
                menuItems.add(new MenuItem("只看我"));
                menuItems.add(new MenuItem("只看Ta"));
                break;
            case "只看我":
                menuItems.add(new MenuItem("全部"));
                menuItems.add(new MenuItem("只看Ta"));
                break;
            case "只看Ta":
                menuItems.add(new MenuItem("只看我"));
                menuItems.add(new MenuItem("全部"));
                break;
        }

        // Height is converted from 80dp to pixels, while the width of 320 is used as raw pixels.
        // The menu drops down under mLlSelectMsg, shifted 175 pixels left.
        mTopRightMenu
                .setHeight(DensityUtil.dip2px(LoversDiaryActivity.this, 80.0f))   //高度
                .setWidth(320)                          //宽度
                .showIcon(false)                           //显示菜单图标
                .dimBackground(false)                       //背景变暗
                .needAnimationStyle(true)                   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)  //设置动画
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (dataBeanList != null) {
                            dataBeanList.clear();
                        }
                        if (loversDiaryBean != null && loversDiaryBean.data != null && loversDiaryBean.data.size() != 0) {
                            loversDiaryBean.data.clear();
                        }
                        page = 0;
                        switch (mAllSelect.getText().toString()) {
                            case "全部":
                                switch (position) {
                                    case 0:
                                        isType = 1;    //只看我
                                        getLoversDiary(1);
                                        mAllSelect.setText("只看我");

                                        break;
                                    case 1:
                                        isType = 2;     //只看Ta
                                        getLoversDiary(2);
                                        mAllSelect.setText("只看Ta");
                                        break;
                                }
                                break;
                            case "只看我":
                                switch (position) {
                                    case 0:
                                        isType = 0;    //全部
                                        getLoversDiary(0);
                                        mAllSelect.setText("全部");
                                        break;
                                    case 1:
                                        isType = 2;     //只看Ta
                                        getLoversDiary(2);
                                        mAllSelect.setText("只看Ta");
                                        break;
                                }
                                break;
                            case "只看Ta":
                                switch (position) {
                                    case 0:
                                        isType = 1;    //只看我
                                        getLoversDiary(1);
                                        mAllSelect.setText("只看我");
                                        break;
                                    case 1:
                                        isType = 0;     //全部
                                        getLoversDiary(0);
                                        mAllSelect.setText("全部");
                                        break;
                                }
                                break;
                        }
                    }
                }).showAsDropDown(mLlSelectMsg, -175, 0);
    }

    /**
     * 获取情侣日记
     */
    final void getLoversDiary(int type) {
        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page + "");
        // page_time is recomputed on every call, so each load-more page sends the time of its own
        // request.
        params.put("page_time", TimeUtil.getCurrentTime());//传当前日期
        params.put("type", type + "");
        if (!TextUtils.isEmpty(mStartTime)) {
            params.put("start_date", mStartTime);
            params.put("end_date", mEndTime);
        }

        ApiService.GET_SERVICE(LoversDiaryActivity.this, "https://api.example/api/v1/say", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int strCode, JSONObject result, String msg) {
                // A response that fails to parse, or a code other than 1, goes to the else branch,
                // which only stops the spinners and leaves the list as it was.
                loversDiaryBean = GsonUtils.jsonToBean(result.toString(), LoversDiaryBean.class);
                if (loversDiaryBean != null && loversDiaryBean.code == 1) {
                    // The list is cleared only once a successful page-0 response arrives, so a
                    // failed reload keeps the old entries on screen.
                    if (page == 0) {
                        if (dataBeanList != null) {
                            dataBeanList.clear();
                        }
                    }
                    // An empty later page leaves the entries already loaded on screen. Only an
                    // empty page 0 swaps the list for the empty-state layout.
                    if (loversDiaryBean.data == null || loversDiaryBean.data.size() == 0) {
                        if (page == 0) {
                            mLlDiaryList.setVisibility(View.GONE);
                            mFloating.setVisibility(View.GONE);
                            mLlEmptyDiaryList.setVisibility(View.VISIBLE);
                        }
                        if (isLoad) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                        }
                        return;
                    }
                    xLog.e("getLoversDiary---", result.toString());

                    // Both labels come from the first entry of this batch. Assuming created_at
                    // starts with a four-digit year, a dash and a two-digit month, substring(0, 7)
                    // keeps year and month, and substring(5, 7) keeps just the month digits, which
                    // get the 月 suffix.
                    mTvTitleDate.setText(loversDiaryBean.data.get(0).created_at.substring(0, 7));

                    if (tb != null) {
                        tb.updateRightTxt(loversDiaryBean.data.get(0).created_at.substring(5, 7) + "月");
                    }
                    mFloating.setVisibility(View.VISIBLE);
                    mLlEmptyDiaryList.setVisibility(View.GONE);
                    mLlDiaryList.setVisibility(View.VISIBLE);
                    // The batch is appended and the whole list is handed back to the adapter,
                    // followed by a full data-set change notification.
                    dataBeanList.addAll(loversDiaryBean.data);
                    mLoversDiaryTsAdapter.setData(dataBeanList);
                    mLoversDiaryTsAdapter.notifyDataSetChanged();
                    if (isLoad) {
                        isLoad = false;
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        mSmartRefreshLayout.finishRefresh();
                    }
                } else {
                    if (isLoad) {
                        isLoad = false;
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void requestFailure(int strCode, String msg) {
                // Only a failed load-more rolls back the page, never below 0. A failed refresh
                // just stops its spinner, since page is already 0.
                if (isLoad) {
                    isLoad = false;
                    if (page > 0) {
                        page--;
                    }
                    mSmartRefreshLayout.finishLoadmore();
                }
                if (isRefresh) {
                    isRefresh = false;
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void Finish() {
            }
        });
    }

    /**
     * Opens the date dialog with the given layout and style, and binds its views in the callback.
     * Selectable days run from the start of 2000 through the end of the current year, and days
     * after now are blocked. The query button needs a selected range, then reloads page 0 with
     * type 0 and the stored start and end strings.
     */
    private void getSelectDate() {
        //滑动入，滑动出 的效果
        getWindow().setWindowAnimations(R.style.enter_exit_animate);
        DialogUtils.getInstance().showDiaryDialog(LoversDiaryActivity.this, LoversDiaryActivity.this,
                R.layout.lovers_diary_date_dialog, R.style.Theme_Dialog_Top, (view1, utils) -> {
                    CalendarView calendarView = (CalendarView) view1.findViewById(R.id.calendarView);
                    TextView tvDateTime = (TextView) view1.findViewById(R.id.tv_date_time);
                    ImageView mLastMonth = (ImageView) view1.findViewById(R.id.iv_last_month);
                    ImageView mNextMonth = (ImageView) view1.findViewById(R.id.iv_next_month);
                    ImageView mDelDialog = (ImageView) view1.findViewById(R.id.iv_del_dialog);
                    TextView mAllDate = (TextView) view1.findViewById(R.id.tv_all_data);
                    LinearLayout mQueryDiary = (LinearLayout) view1.findViewById(R.id.ll_query_diary);
                    //1、设置可用日期范围  可用起始日期
                    calendarView.setRange(2000, 1, 1, calendarView.getCurYear(), 12, 31);
                    mAllDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears both the filter and the date range: isType and the label go
                            // back to "全部", and mStartTime is blanked so no range is sent.
                            isType = 0;//全部
                            mStartTime = "";
                            page = 0;
                            getLoversDiary(0);
                            mAllSelect.setText("全部");
                            utils.close();
                        }
                    });
                    mLastMonth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            calendarView.scrollToPre(false);
                        }
                    });
                    mNextMonth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            calendarView.scrollToNext(false);
                        }
                    });

                    mDelDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            utils.close();
                        }
                    });

                    mQueryDiary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null or empty selection shows a prompt and returns without
                            // clearing the list or sending a request.
                            List<Calendar> selectCalendarRange = calendarView.getSelectCalendarRange();
                            if (selectCalendarRange == null || selectCalendarRange.size() == 0) {
                                toast("请选择截止日期");
                                return;
                            }
                            xLog.e("mQueryDiary----" + "mStartTime--" + mStartTime + "--mEndTime--" + mEndTime);
                            if (dataBeanList != null) {
                                dataBeanList.clear();
                            }
                            if (loversDiaryBean != null && loversDiaryBean.data != null && loversDiaryBean.data.size() != 0) {
                                loversDiaryBean.data.clear();
                            }
                            // The date query always sends type 0, starting from page 0.
                            page = 0;
                            getLoversDiary(0);//查询选的时间
                            utils.close();
                        }
                    });

                    // Posting the scroll defers it until the calendar has been laid out.
                    calendarView.post(new Runnable() {
                        @Override
                        public void run() {
                            calendarView.scrollToCurrent();
                        }
                    });

                    // RangeMonthView draws each month, so that a start and end day can be selected
                    // as a range.
                    calendarView.setMonthView(RangeMonthView.class);

                    calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                        @Override
                        public void onCalendarSelectOutOfRange(Calendar calendar) {

                        }

                        @Override
                        public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

                        }

                        @Override
                        public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                            // The first tap of a range (isEnd false) stores the start and the
                            // second stores the end. Neither month nor day is zero-padded, so year
                            // Y, month 3, day 7 gives "Y-3-7".
                            if (!isEnd) {
                                xLog.e("结束日期---" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                                mStartTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                            } else {
                                xLog.e("开始日期---" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                                mEndTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                            }
                        }
                    });

                    //监听月份变化
                    calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                        @Override
                        public void onMonthChange(int year, int month) {
                            tvDateTime.setText(year + "年" + month + "月");
                        }
                    });

                    // Returning true makes a day unselectable. Here that is any day whose time in
                    // milliseconds is after the current time, and tapping one triggers
                    // onCalendarInterceptClick, which shows a toast.
                    calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                        @Override
                        public boolean onCalendarIntercept(Calendar calendar) {
                            //屏蔽今天以后的日期
                            int day = calendar.getDay();
                            return calendar.getTimeInMillis() > System.currentTimeMillis();
                        }

                        @Override
                        public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                            toast("查询不能超过今天");
                        }
                    });
                });
    }

    /**
     * Builds a full-screen Dialog from the same date layout. Window gravity, animation, padding
     * and size are set after show(), and -1 is MATCH_PARENT for both width and height.
     */
    private void getTest() {
        View view = LayoutInflater.from(LoversDiaryActivity.this).inflate(R.layout.lovers_diary_date_dialog, null);
        Dialog dialog = new Dialog(LoversDiaryActivity.this, R.style.style_dialog);

        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.FILL);  //填满
        window.setWindowAnimations(R.style.dialog_animation); //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1; //宽度强制最大
        lp.height = -1; //高度强制最大
        window.setAttributes(lp);

    }

    /**
     * Builds a calendar day with a scheme colour and text, then attaches an empty Scheme and two
     * text schemes that share one colour.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    //region 分页
    private PageInfo pageInfo = new PageInfo();

    /**
     * Zero-based page counter: nextPage advances it, reset returns it to 0, and isFirstPage is
     * true only at 0.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }

    }
//endregion

}
