/*
 * Shows the daily task list in a RecyclerView and lets each row either open the screen where the
 * task is done or claim its reward. Task data comes from the tasks endpoint, from an EventBus
 * message carrying task JSON, or from JSON cached in preferences, and each path refills the list
 * field and hands it to the adapter. Claiming a reward posts to the gain endpoint and, on success,
 * reloads the tasks. EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.DailyTaskBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.nim.SnapChatAction;
import com.brilaria.losame.nim.TakePictureAction;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.PostedMsgActivity;
import com.brilaria.losame.ui.activity.PunchClockActivity;
import com.brilaria.losame.ui.activity.clock.LoveClockDialogFragment;
import com.brilaria.losame.ui.adapter.DailyTaskAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 日常任务
 */

public class DailyTaskFragment extends BaseFragment{
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;
    /**
     * Rows shown by the adapter, in the order built by getDataBeanList; click positions index into
     * it, so it must stay in step with what the adapter was last given.
     */
    private List<DailyTaskBean.DataBean> list;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Scratch holder that getDataBeanList reassigns for each copied row.
     */
    private DailyTaskBean.DataBean dataBeans;
    /**
     * Last parsed task response, overwritten by every load path.
     */
    private DailyTaskBean dailyTaskBean;
    private List<DailyTaskBean.DataBean> dataBeanList;
    /**
     * Posted with event 1008. It ends as "1" when any task has status 1, otherwise as "3" when
     * any task has status 0 or 2; an empty task list leaves the previous value.
     */
    private String isAward;
    /**
     * Task JSON cached in preferences under "getDailyTask", read once in initViews and used only
     * by spDailyTask.
     */
    private String getDailyTask;

    @Override
    protected void initViews() {
        super.initViews();
        getDailyTask = SpfUtils.getString("getDailyTask");
        list = new ArrayList<>();
        dailyTaskAdapter = new DailyTaskAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(dailyTaskAdapter);
        // EventBus throws if the same subscriber registers twice, so the check lets initViews run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initInfo() {
        super.initInfo();
        // Status 0 opens the screen where the task is done and status 1 claims the reward; any
        // other status, or a task id not listed below, does nothing.
        dailyTaskAdapter.setOnItemClickListener(position -> {
            xLog.e("dailyTask--------"+list.get(position).task_id+"---"+list.get(position).id);
            if (list == null || list.size() == 0){
                return;
            }else {
                switch (list.get(position).task_id) {
                    // Task 7 has no screen to open, so only a claimable row reacts.
                    case 7:
                        if (list.get(position).status == 1){
                            getTaskAward(position);
                        }
                        break;
                    case 8:
                        if (list.get(position).status == 0) {
                            Intent intent = new Intent(getContext(), PunchClockActivity.class);
                            startActivity(intent);
                        } else if (list.get(position).status == 1) {
                            getTaskAward(position);
                        }
                        break;
                    case 9:
                        if (list.get(position).status == 0) {
                            // The chat target id and nickname come from preferences; if either is
                            // empty the click does nothing.
                            String half_entity = SpfUtils.getString("half_entity");
                            String nickname = SpfUtils.getString("nickname");
                            if (TextUtils.isEmpty(half_entity) || TextUtils.isEmpty(nickname)) {
                                return;
                            } else {
                                // Installs image, TakePictureAction, location and SnapChatAction
                                // buttons as the shared one-to-one session customization before
                                // the chat opens, so the chat screen offers them.
                                SessionCustomization customization = new SessionCustomization();
                                ArrayList<BaseAction> actions = new ArrayList<>();
                                actions.add(new ImageAction());
                                actions.add(new TakePictureAction());
                                actions.add(new LocationAction());
                                actions.add(new SnapChatAction());
                                customization.actions = actions;
                                NimUIKit.setCommonP2PSessionCustomization(customization);
                                // Opens the chat with the stored id and nickname, also passing the
                                // same customization directly.
                                ChatTalkActivity.start(getActivity(),half_entity,customization,null,nickname);
                            }
                        } else if (list.get(position).status == 1) {
                            getTaskAward(position);
                        }
                        break;
                    case 10:
                        if (list.get(position).status == 0) {
                            Intent intent = new Intent(getActivity(), PostedMsgActivity.class);
                            startActivity(intent);
                        } else if (list.get(position).status == 1) {
                            getTaskAward(position);
                        }
                        break;
                    case 11:
                    case 12:
                        if (list.get(position).status == 0) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("flag", 10001);
                            startActivity(intent);
                        } else if (list.get(position).status == 1) {
                            getTaskAward(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_daily_task;
    }

    @Override
    public void onFragmentCreated(View view) {

    }
    /**
     * 获取日常任务信息
     */
    private void getDailyTask() {
        Map<String, String> map = new HashMap<>();
        // Sends only the session token.
        map.put("token",getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.service.example/api/v1/cp/tasks/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                xLog.e("getDailyTask---------"+jsonObject.toString());
                // Old rows are cleared and the adapter notified before parsing, so a response that
                // fails to parse leaves an empty list on screen rather than stale rows.
                if (list != null && list.size() != 0){
                    list.clear();
                    dailyTaskAdapter.notifyDataSetChanged();
                }
                dailyTaskBean = GsonUtils.jsonToBean(jsonObject.toString(), DailyTaskBean.class);
                if (dailyTaskBean == null)
                    return;
                // getDataBeanList appends into the now empty list field and returns that same
                // instance, so list and the adapter's data stay one object.
                list = getDataBeanList(dailyTaskBean);
                dailyTaskAdapter.setData(list);
                // Sets isAward to "1" again if any row is claimable; otherwise the value left by
                // getDataBeanList stands.
                for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                    if (dataBean.status == 1) {
                        isAward = "1";
                        break;
                    }
                }
                // Example: statuses [0, 1, 2] give "1" from the first pass, then "3" from the
                // status 0 and status 2 passes, and this loop sets "1" again, so "1" is posted on
                // Lovers_Member_Flag.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Member_Flag,isAward));
            }
            @Override
            public void Finish() {

            }
            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }
    /**
     * Builds the display order in three passes over the parsed data: status 1 rows first, then
     * status 0, then status 2, each copied into a new DataBean and appended to the list field.
     * Example: statuses [2, 0, 1] come out as [1, 0, 2]. Rows with any other status are dropped.
     * The caller must clear list first or rows are duplicated, and if list is null nothing is
     * added and null is returned.
     */
    private List<DailyTaskBean.DataBean> getDataBeanList(DailyTaskBean dailyTaskBean) {
        if (list != null) {
            for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                if (dataBean.status == 1) {
                    dataBeans = new DailyTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;
                    isAward = "1";
                    list.add(dataBeans);

                }
            }
            for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                if (dataBean.status == 0) {
                    dataBeans = new DailyTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;
                    isAward = "3";
                    list.add(dataBeans);
                }
            }
            for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                if (dataBean.status == 2) {
                    dataBeans = new DailyTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;
                    isAward = "3";
                    list.add(dataBeans);
                    xLog.e("dataBean.status---"+dataBean.status);
                }
            }
        }
        return list;
    }

    /**
     * 领取任务奖励
     */
    private void getTaskAward(int id){

        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        // The parameter is a position in list, not a task id; the server id of the row at that
        // position is what gets sent.
        map.put("id",""+list.get(id).id);
        ApiService.POST_SERVICE(getActivity(), "https://api.service.example/api/v1/cp/gain", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(jsonObject.toString(), TaskAwardBean.class);
                // Only code 1 counts as success; then Lovers_Finish_Task_Flag is posted and the
                // task list is reloaded so the claimed row moves into its new status group.
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.d("loginSign-----" + taskAwardBean.refresh_token);
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Finish_Task_Flag));
                    getDailyTask();
                }
            }
            @Override
            public void requestFailure(int code, String msg) {
                // Failures show the server message as a toast, while a success response with
                // another code shows nothing.
                ToastUtils.showToast(msg);

            }
            @Override
            public void Finish() {}
        });
    }
    /**
     * 获取打卡状态
     */
    private void getClockStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("token",getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.service.example/api/v1/say/judgeclock", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // The dialog is shown for any successful response; the JSON body is not read.
                LoveClockDialogFragment clockDialogFragment = new LoveClockDialogFragment();
                clockDialogFragment.show(getChildFragmentManager(),"clock");

            }
            @Override
            public void Finish() {

            }
            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {
        // Task JSON sent through EventBus is handled like a network response, on the main thread
        // because it updates the adapter; an empty message is ignored.
        if (eventMessage.getType() == EventMsgFlag.Lovers_Daily_Task_Flag){
            String msg = eventMessage.getMsg();
            if (!TextUtils.isEmpty(msg)){
                xLog.e("spDailyTask-------"+msg);
                if (list != null && list.size() != 0){
                    list.clear();
                }
                dailyTaskBean = GsonUtils.jsonToBean(msg, DailyTaskBean.class);
                // Same rebuild as after a network load, so rows are sorted by status and isAward
                // is updated, but no Lovers_Member_Flag event is posted here.
                list = getDataBeanList(dailyTaskBean);
                dailyTaskAdapter.setData(list);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    private void spDailyTask() {
        // Unlike the other load paths, rows keep the cached order and are not sorted by status,
        // and isAward is left untouched.
        if (!TextUtils.isEmpty(getDailyTask)){
            xLog.e("spDailyTask-------"+getDailyTask);
            if (list != null){
                list.clear();
            }
            // A new list instance replaces the cleared one, and the adapter is given that new
            // instance.
            list = new ArrayList<>();
            dailyTaskBean = GsonUtils.jsonToBean(getDailyTask, DailyTaskBean.class);
            list.addAll(dailyTaskBean.data);
            dailyTaskAdapter.setData(list);
            dailyTaskAdapter.notifyDataSetChanged();
        }
    }
}
