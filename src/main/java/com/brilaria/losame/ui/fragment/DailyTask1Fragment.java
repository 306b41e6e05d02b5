/*
 * Lists the couple's daily tasks loaded from the server and lets the user either go do a task or
 * claim its reward. getDailyTask fetches the tasks, getDataBeanList copies them into list with
 * claimable items first, and the adapter shows that list. An item click either opens the screen
 * for its task or calls getTaskAward, whose success reloads the tasks. The list also reloads when
 * an Integer arrives on the sticky LiveEventBus key "10003", and is rebuilt from JSON carried by a
 * Lovers_Daily_Task_Flag EventBus message; each server load publishes an award flag on
 * LiveEventBus "10002" and on EventBus.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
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
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DailyTask1Fragment extends BaseFragment {
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    /**
     * Award flag sent to other screens: "1" when some task has status 1, else "3"; it stays "0"
     * until the first load.
     */
    private String isAward = "0";
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Scratch reference reused by getDataBeanList for each copied item.
     */
    private DailyTaskBean.DataBean dataBeans;
    private DailyTaskBean dailyTaskBean;
    /**
     * Item clicks use the clicked position as an index into list, so list must be the same list
     * last handed to the adapter.
     */
    private List<DailyTaskBean.DataBean> list, dataBeanList;
    private LoadingDialog mLoadingDialog;
    private String getDailyTask;

    @Override
    public int getContentView() {
        return R.layout.fragment_daily_task_1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getDailyTask = SpfUtils.getString("getDailyTask");
        list = new ArrayList<>();
        // Shown by getTaskAward while the claim request runs.
        mLoadingDialog = new LoadingDialog(getActivity());
        dailyTaskAdapter = new DailyTaskAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(dailyTaskAdapter);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getLiveEventBus();

        getDailyTask();

    }

    /**
     * observeSticky also delivers the last value already posted, so subscribing here may trigger a
     * second load right after the one in initViews; the observer is tied to this fragment's
     * lifecycle.
     */
    private void getLiveEventBus() {
        LiveEventBus
                .get()
                .with("10003", Integer.class)
                .observeSticky(this,  integer -> {
                    xLog.e("LiveDataBus----" + integer);
                    getDailyTask();
                });
    }


    @Override
    protected void initInfo() {
        super.initInfo();
        // Status 1 on any handled task claims its reward, and status 0 opens the place where the
        // task is done, except for task 7, which has no status-0 action; status 2 and unlisted
        // task IDs do nothing.
        dailyTaskAdapter.setOnItemClickListener(position -> {
            xLog.e("dailyTask--------" + list.get(position).task_id + "---" + list.get(position).id);
            if (list != null && list.size() != 0)
                switch (list.get(position).task_id) {

                    case 7:

                        if (list.get(position).status == 1) {
                            getTaskAward(position);
                        }
                        break;

                    case 8://打卡
                        if (list.get(position).status == 0) {
                            startActivity(new Intent(getContext(), PunchClockActivity.class));
                        } else if (list.get(position).status == 1) {

                            getTaskAward(position);
                        }
                        break;

                    case 9://与伴侣chat

                        if (list.get(position).status == 0) {
                            // The chat opens only when both the partner ID and the nickname are
                            // stored; otherwise the click does nothing.
                            String halfEntity = SpfUtils.getString("half_entity");
                            String nickname = SpfUtils.getString("nickname");
                            if (!TextUtils.isEmpty(halfEntity) && !TextUtils.isEmpty(nickname)) {
                                // Chat input offers image, camera, location and SnapChatAction,
                                // and the same customization is also set as the default for
                                // peer-to-peer sessions.
                                SessionCustomization customization = new SessionCustomization();// 定制
                                ArrayList<BaseAction> actions = new ArrayList<>();
                                actions.add(new ImageAction());
                                actions.add(new TakePictureAction());
                                actions.add(new LocationAction());
                                actions.add(new SnapChatAction());
                                customization.actions = actions;
                                NimUIKit.setCommonP2PSessionCustomization(customization);
                                ChatTalkActivity.start(getActivity(), halfEntity, customization, null, nickname);
                            }
                        } else if (list.get(position).status == 1) {

                            getTaskAward(position);
                        }
                        break;

                    case 10://发布动态

                        if (list.get(position).status == 0) {
                            startActivity(new Intent(getActivity(), PostedMsgActivity.class));
                        } else if (list.get(position).status == 1) {

                            getTaskAward(position);
                        }
                        break;

                    // Tasks 11 and 12 both start MainActivity with the extra flag 10001.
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
        });
    }

    /**
     * Requests the task list with the stored token; errors and completion are ignored, which
     * leaves the current list on screen.
     */
    private void getDailyTask() {
        Map<String, String> mParameters = new HashMap<>();
        mParameters.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.losame.example/api/v1/cp/tasks/0", mParameters, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                xLog.e("getDailyTask---------" + result.toString());
                // Emptying list before getDataBeanList matters because that method appends to the
                // same list object.
                if (list != null && list.size() != 0) {
                    list.clear();
                    dailyTaskAdapter.notifyDataSetChanged();
                }
                // If parsing fails, the adapter is left showing the emptied list and no award flag
                // is posted.
                dailyTaskBean = GsonUtils.jsonToBean(result.toString(), DailyTaskBean.class);
                if (dailyTaskBean == null)
                    return;
                // Example: server statuses [0, 2, 1] become a list ordered [1, 0, 2].
                list = getDataBeanList(dailyTaskBean);
                dailyTaskAdapter.setData(list);

                // "1" if any item has status 1, otherwise "3".
                // Example: statuses [1, 0] give "1". This overwrites whatever getDataBeanList set.
                isAward = "3";
                for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                    if (dataBean.status == 1) {
                        isAward = "1";
                        break;
                    }
                }

                // Both buses get the same flag, so listeners on either one receive it.
                LiveEventBus
                        .get()
                        .with("10002")
                        .post(isAward);

                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Member_Flag, isAward));
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * Appends copies of the server items to list in three passes, status 1, then 0, then 2,
     * keeping server order within each status; items with any other status are dropped. It returns
     * the same list object, or null if list is null, and does not clear it first, so callers must
     * empty it beforehand.
     */
    private List<DailyTaskBean.DataBean> getDataBeanList(DailyTaskBean dailyTaskBean) {
        if (list != null) {
            for (DailyTaskBean.DataBean dataBean : dailyTaskBean.data) {
                if (dataBean.status == 1) {
                    // Each item is a fresh DataBean with seven fields copied, so the parsed server
                    // objects and the adapter list do not share instances.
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
                    xLog.e("dataBean.status---" + dataBean.status);
                }
            }
        }
        return list;

    }

    //任务领取奖励
    private void getTaskAward(int position) {
        // Posts the clicked item's id. On code 1 the tasks are reloaded, which re-sorts list and
        // moves the claimed task, and the loading dialog closes; a failure closes the dialog and
        // shows the server message.
        mLoadingDialog.show();
        String token = getToken();
        Map<String, String> mParameters = new HashMap<>();
        mParameters.put("token", token);
        mParameters.put("id", list.get(position).id + "");
        ApiService.POST_SERVICE(getActivity(), "https://api.losame.example/api/v1/cp/gain", mParameters, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {

                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(result.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("loginSign-----" + taskAwardBean.refresh_token);
                        getDailyTask();
                        mLoadingDialog.dismiss();
                    }

                }

            }

            @Override
            public void requestFailure(int code, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    /**
     * 获取当前打卡状态
     */
    private void getClockStatus() {
        // Shows LoveClockDialogFragment on any successful response without reading its body; a
        // failure is shown as a toast.
        Map<String, String> mParameters = new HashMap<>();
        mParameters.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.losame.example/api/v1/say/judgeclock", mParameters, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String msg) {
                //情侣打卡
                new LoveClockDialogFragment().show(getChildFragmentManager(), "clock");
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {
        // Rebuilds the list from a task JSON string carried by the message instead of asking the
        // server, and ignores empty strings. Unlike getDailyTask, it does not post the award flag.
        if (eventMessage.getType() == EventMsgFlag.Lovers_Daily_Task_Flag) {
            String str = eventMessage.getMsg();
            if (!TextUtils.isEmpty(str)) {
                xLog.e("spDailyTask-------" + str);
                if (list != null && list.size() != 0) {
                    list.clear();
                }
                dailyTaskBean = GsonUtils.jsonToBean(str, DailyTaskBean.class);
                // Same ordering as a network load: status 1, then 0, then 2.
                list = getDataBeanList(dailyTaskBean);
                dailyTaskAdapter.setData(list);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentCreated(View view) {
    }
}
