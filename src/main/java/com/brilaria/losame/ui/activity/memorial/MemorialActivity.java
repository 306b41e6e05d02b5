/*
 * Shows the anniversary screen: a header with both partners' avatars and a day counter, a list of
 * preset dates that open a calendar picker, and a list of user-added memorial entries. initViews
 * sets up the adapters, loads the counter and avatars, fetches the list in add-time order, wires
 * the listeners and registers with EventBus. Each successful write request (couple date, a
 * birthday, deleting an entry) calls memorialList("0") again so the lists come from the server. A
 * header tap stores its position in isTypePos, and the calendar callback transmitPeriod later
 * reads it to pick which request to send.
 */
package com.brilaria.losame.ui.activity.memorial;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MemorialBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.LoversMemorialActivity;
import com.brilaria.losame.ui.dialog.MemorialFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.ChineseEraUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;
import com.brilaria.losame.widget.DragFloatActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纪念日
 */
public class MemorialActivity extends BaseActivity implements MemorialFragment.OnFragmentInteractionListener, CalendarSelector.ICalendarSelectorCallBack {

    /**
     * The view fields below are injected by ButterKnife from the layout given by getContentResId;
     * they stay null until that binding has run.
     */
    @BindView(R.id.iv_add_second)
    ImageView ivAddSecond;
    @BindView(R.id.iv_add_engagement)
    ImageView ivAddEngagement;
    @BindView(R.id.iv_add_love)
    ImageView ivAddLove;
    @BindView(R.id.tv_engagement)
    TextView tvEngagement;
    @BindView(R.id.tv_engagement_data)
    TextView tvEngagementData;
    @BindView(R.id.tv_kiss)
    TextView tvKiss;
    @BindView(R.id.tv_kiss_date)
    TextView tvKissDate;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_love_date)
    TextView tvLoveDate;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.me_header)
    CircularImageView meHeader;
    @BindView(R.id.tv_str1)
    TextView tvStr1;
    @BindView(R.id.his_header)
    CircularImageView hisHeader;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_str2)
    TextView tvStr2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.mHeaderRecycler)
    RecyclerView mHeaderRecycler;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.floating)
    DragFloatActionButton floating;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;

    /**
     * Pattern used for the default dates shown on the three preset rows, e.g. "2024-03-09"-style
     * text built from the current day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerView mTimePicker;
    private CalendarSelector mCalendarSelector;
    private MemorialAdapter mMemorialAdapter;
    private MemorialHeaderAdapter mMemorialHeaderAdapter;
    @BindView(R.id.mTitle)
    TextView mTitle;
    /**
     * Position of the header row that opened the calendar; it doubles as the request selector in
     * transmitPeriod, so header rows must come back from the server in the order the switch there
     * expects.
     */
    private int isTypePos = 0;
    /**
     * Date string of the tapped header row, kept together with isTypePos when the calendar opens.
     */
    private String isData;

    @Override
    protected int getContentResId() {
        return R.layout.activity_memorial;
    }

    @Override
    public void initViews() {
        // Adapters must exist before setListener attaches click listeners to them and before
        // memorialList's callback calls setNewData on them.
        initLayout();
        initData();
        memorialList("0");
        setListener();
        // The guard stops a second registration, which EventBus rejects, if initViews runs more
        // than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initLayout() {
        // Both adapters start with no data; the first memorialList response fills them.
        mMemorialAdapter = new MemorialAdapter(null, this, getSupportFragmentManager());
        mMemorialHeaderAdapter = new MemorialHeaderAdapter(null, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mHeaderRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mMemorialAdapter);
        mHeaderRecycler.setAdapter(mMemorialHeaderAdapter);
    }

    // 0 按添加时间
    // 1 按发生时间
    private void memorialList(String order) {
        // The progress indicator shown here is dismissed in Finish whether the request succeeded
        // or failed.
        showHD();
        Map<String, String> map = new HashMap<>();
        // Order is sent as the string "0" or "1"; showRightMenu passes the menu position, so the
        // first menu entry gives "0" and the second "1".
        map.put("token", SpfUtils.getString("token"));
        map.put("order", order);
        ApiService.GET_SERVICE(this, "https://we.service.example/api/discover/day", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                try {
                    String data = object.getString("data");
                    MemorialBean memorialBean = new Gson().fromJson(data, MemorialBean.class);
                    List<MemorialBean.DataBean> mData = memorialBean.getData();
                    // An empty list reveals layoutNormal as the placeholder; any entries hide it
                    // again. A null list would throw here, since isEmpty is called without a
                    // check.
                    if (mData.isEmpty()) {
                        //空页面
                        layoutNormal.setVisibility(View.VISIBLE);
                    } else {
                        layoutNormal.setVisibility(View.GONE);
                    }
                    // The body list gets the user's entries and the header list gets the preset
                    // dates from the same response, so both are replaced together.
                    mMemorialAdapter.setNewData(mData);
                    mMemorialHeaderAdapter.setNewData(memorialBean.getPre());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {

            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });

    }

    private void initData() {
        //默认显示今天的时间
        String sTime = TimeUtils.getNowString(sdf);
        // All three preset rows start with today's date until the user changes them.
        tvEngagementData.setText(sTime);
        tvKissDate.setText(sTime);
        tvLoveDate.setText(sTime);

        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(this, "https://we.service.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                // The whole response object is parsed, not just its data field, because InfoBean
                // wraps the data itself.
                InfoBean infoBean = new Gson().fromJson(object.toString(), InfoBean.class);
                InfoBean.DataBean data = infoBean.getData();
                String upload_domain = SpfUtils.getString("upload_domain");
                RequestOptions options = RequestOptions.errorOf(R.drawable.normal_header).circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Avatar paths from the server are relative and get the stored upload domain
                // prepended; a failed load falls back to the default header drawable.
                Glide.with(MemorialActivity.this).load(upload_domain + data.getHead_portrait()).apply(options).into(meHeader);
                Glide.with(MemorialActivity.this).load(upload_domain + data.getCp_head_portrait()).apply(options).into(hisHeader);
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                // Pull-to-refresh calls only initData, and only this request stops the spinner, so
                // the memorial list itself is not reloaded by a swipe.
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
        // Reuses the same token map as the previous request; both run without waiting for each
        // other.
        ApiService.GET_SERVICE(this, "https://we.service.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                try {
                    JSONObject data = object.getJSONObject("data");
                    String date = data.getString("date");
                    String days = data.getString("days");
                    String week = data.getString("week");
                    //时间
                    tvWeek.setText(week);
                    tvDay.setText(days);
                    //交往时间
                    int has_cp = data.getInt("has_cp");
                    // has_cp of 1 means the counter shows days together since the start date; any
                    // other value switches the labels to counting down to a birthday target date.
                    if (has_cp == 1) {
                        tvStr1.setText("在一起");
                        tvStr2.setText("已经");
                        tvTime.setText("起始日" + date);
                    } else {
                        tvStr1.setText("我的生日");
                        tvStr2.setText("还有");
                        tvTime.setText("目标日: " + date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private void setListener() {
        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the avatars and the day counter; the spinner is cleared by the details
                // request's Finish.
                initData();
            }
        });
        mMemorialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xLog.e("mMemorialAdapter------" + position);
                // Opens the editor dialog pre-filled with the tapped entry; the dialog reports
                // saves through onFragmentInteraction.
                MemorialFragment fragment = MemorialFragment.newInstance(mMemorialAdapter.getData().get(position));
                fragment.show(getSupportFragmentManager(), "memorial");
            }
        });
        mMemorialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemorialBean.DataBean dataBean = mMemorialAdapter.getData().get(position);
                switch (view.getId()) {
                    // Only the swipe-delete button is handled; clicks on other child views fall
                    // through and do nothing.
                    case R.id.right_delete:
                        deleteMemorial(dataBean.getId());
                        break;
                }
            }
        });
        mMemorialHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemorialBean.PreBean dataBean = mMemorialHeaderAdapter.getData().get(position);
                // The row position is passed as the type, so row 0 edits the couple date, row 1
                // the partner's birthday and row 2 the user's own.
                timePicker(position, dataBean.getDate());
            }
        });
    }

    /**
     * 日历选择器
     *
     * @param type 0 在一起的日期  1 对方生日  2 我的生日
     */
    private void timePicker(int type, String isStartTime) {
        xLog.d("timePicker----type--" + type + "--data--" + isStartTime);
        // Rows without a date do not open the picker, and isTypePos keeps its previous value.
        if (TextUtils.isEmpty(isStartTime)) {
            return;
        }
        // Expects a "yyyy-MM-dd" string with three numeric parts; anything else makes parseInt or
        // the array access throw.
        String[] split = isStartTime.split("-");
        int indexYear = Integer.parseInt(split[0]);
        int indexMonth = Integer.parseInt(split[1]);
        int indexDay = Integer.parseInt(split[2]);
        isTypePos = type;
        isData = isStartTime;
        Calendar calendar = Calendar.getInstance();
        // The selector takes zero-based offsets: "1995-06-15" becomes year index 94 (1995 - 1901),
        // month index 5 and day index 14.
        mCalendarSelector = new CalendarSelector(this, indexYear - 1901, indexMonth - 1, indexDay - 1, this,
                1);
        // The header list is passed only as the anchor view the picker is shown over.
        mCalendarSelector.show(mHeaderRecycler);
    }


    /**
     * Sends the chosen date as the partner's birthday, then reloads the list so the header row
     * shows the new date.
     */
    private void setHalfInfo(String birth) {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("birth", birth);
        ApiService.POST_SERVICE(this, "https://we.service.example/api/user/cp_birth", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                memorialList("0");
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Sends the chosen date as the user's own birthday, then reloads the list.
     */
    private void setMeInfo(String birth) {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("birth", birth);
        ApiService.POST_SERVICE(this, "https://we.service.example/api/user/replenishinfo", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                memorialList("0");
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Changing the couple date also changes the day counter, so on success both the list and
     * initData's header requests are reloaded.
     */
    private void updateCp_Date(String cpDate) {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("cp_date", cpDate);
        ApiService.POST_SERVICE(this, "https://we.service.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                memorialList("0");
                initData();
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Deletes by server id; failures are silent apart from the progress indicator closing, and
     * success refetches the list in add-time order.
     */
    private void deleteMemorial(String id) {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", id);
        ApiService.POST_SERVICE(this, "https://we.service.example/api/discover/rmday", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
                memorialList("0");
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {

            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    @OnClick({R.id.iv_add_second, R.id.iv_add_engagement, R.id.iv_add_love, R.id.iv_back, R.id.iv_sort, R.id.floating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_second:
                // Each preset add button opens the same editor dialog with a new entry that
                // carries only a fixed title.
                MemorialFragment second = MemorialFragment.newInstance(new MemorialBean.DataBean("第一次接吻"));
                second.show(getSupportFragmentManager(), "memorial");
                break;
            case R.id.iv_add_engagement:
                MemorialFragment engagement = MemorialFragment.newInstance(new MemorialBean.DataBean("第一次约会"));
                engagement.show(getSupportFragmentManager(), "memorial");
                break;
            case R.id.iv_add_love:
                MemorialFragment love = MemorialFragment.newInstance(new MemorialBean.DataBean("第一次爱爱"));
                love.show(getSupportFragmentManager(), "memorial");
                break;
            case R.id.iv_back:
                // Returns RESULT_OK to the caller so it can react to possible changes made here.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_sort:
                showRightMenu();
                break;
            case R.id.floating:
                // The draggable button opens a separate screen; entries added there arrive back
                // through the EventBus handler below.
                ActivityUtils.startActivity(LoversMemorialActivity.class);
                break;
        }
    }

    private void showRightMenu() {
        TopRightMenu mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        // Menu entry order matters: position 0 maps to order "0" and position 1 to order "1" in
        // memorialList.
        menuItems.add(new MenuItem("按添加时间"));
        menuItems.add(new MenuItem("按发生时间"));
        mTopRightMenu
                .setHeight(dpToPx(92))
                .setWidth(320)
                .showIcon(false)     //不显示菜单图标
                .dimBackground(true)   //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        memorialList(position + "");
                    }
                })
                .showAsDropDown(ivSort, -225, 0);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel using the system density: with density 2.75, 92 dp gives
        // 253.0 + 0.5, truncated to 253.
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void onFragmentInteraction() {
        // The one-time statistics call is guarded by a stored flag, and the flag is set right
        // after the call is sent, without waiting for its result.
        if (!SpfUtils.getBoolean("firstMemorial")) {
            //发送一次统计
            firstMemorial();
            SpfUtils.putBoolean("firstMemorial",true);
        }
        // Refetches in add-time order even if the user had picked the other sort order from the
        // menu.
        memorialList("0");
    }

    /**
     * Delivered on the main thread, so the adapters and views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        switch (msg.getType()) {
            // Same first-time statistics logic and reload as onFragmentInteraction, for entries
            // added on another screen.
            case EventMsgFlag.Lovers_Add_Memorial:
                if (!SpfUtils.getBoolean("firstMemorial")) {
                    //发送一次统计
                    firstMemorial();
                    SpfUtils.putBoolean("firstMemorial",true);
                }
                memorialList("0");
                break;
        }
    }
    /**
     * Fire-and-forget request; all three callbacks are empty, so a failure is not retried and the
     * flag stays set.
     */
    private void firstMemorial() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://we.service.example/api/statistics/log/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int ResultCode, JSONObject object, String msg) {
            }

            @Override
            public void requestFailure(int ResultCode, String msg) {
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews so this activity is not kept as a subscriber after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The calendar reports through transmitPeriod; this other callback is left empty.
     */
    @Override
    public void transmit(HashMap<String, Object> map) {
    }

    //选择日期后的回调
    @Override
    public void transmitPeriod(HashMap<String, String> map) {

        // A result with no year means nothing was chosen, so no request is sent.
        if (TextUtils.isEmpty(map.get("year"))) {
            return;
        }
        if (CalendarSelector.getLunar()) {//阴历的显示
            // In lunar mode the year entry holds the western year before the "年" character; it is
            // only used to build the logged display string.
            int year = Integer.parseInt(map.get("year").split("年")[0]);//西年
            String ganZhi = ChineseEraUtils.getInstance().initGanZhiYear(year);
            xLog.e("ganZhi---" + ganZhi);
            String format = ganZhi + "(" + map.get("year") + ")年" + map.get("lunar_month") + "月" + map.get("lunar_day") + "日";
            xLog.e("dateTime-1---" + format);
            // Both branches build the stored value from the year, month and day entries in the
            // same way.
            dateTime = map.get("year") + "-" + map.get("month") + "-" + map.get("day");
        } else {
            String year = map.get("year");
            String month = map.get("month");
            String day = map.get("day");
            dateTime = map.get("year") + "-" + map.get("month") + "-" + map.get("day");
        }
        xLog.e("dateTime----------" + dateTime);
        // isTypePos was set by timePicker; any value other than 0, 1 or 2 sends no request.
        switch (isTypePos) {
            case 0:
                updateCp_Date(dateTime);
                break;
            case 1:
                setHalfInfo(dateTime);
                break;
            case 2:
                setMeInfo(dateTime);
                break;
        }

    }

    /**
     * Last date built by transmitPeriod, in year-month-day order, sent to whichever update request
     * isTypePos selects.
     */
    private String dateTime;

    /**
     * Nothing extra is done here; all setup happens in initViews.
     */
    @Override
    protected void onUIReady() {
    }


}
