/*
 * Shows the beginner task list and lets a tap on a task either start it or claim its award. The
 * list comes either from getNewTask's GET request or as JSON in a Lovers_New_Task_Flag EventBus
 * message. Both paths rebuild `list` through getDataBeanList, which puts tasks with status 1
 * first, then 0, then 2, and then hand it to NewTaskAdapter. A tap on a status 1 task calls
 * getTaskAward, which on success posts Lovers_Finish_Task_Flag and refetches through getNewTask,
 * and that refetch posts Lovers_Member_Flag with the isAward value. The fragment stays registered
 * on EventBus from initViews until onDestroy.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.bean.NewTaskBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.CreateNewWishActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalFirstActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalSetActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.adapter.NewTaskAdapter;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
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
 * 新手任务
 */
public class NewTaskFragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.refresh_head)
    ClassicsHeader mRefreshData;
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_list_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Backing list for NewTaskAdapter. The click listener indexes it with the adapter position, so
     * it must hold the same items in the same order as the data last given to the adapter.
     */
    private List<NewTaskBean.DataBean> list;
    /**
     * Scratch holder: getDataBeanList puts a fresh copy here for each entry it adds, so after a
     * call it refers to the last entry added.
     */
    private NewTaskBean.DataBean dataBeans;
    private NewTaskAdapter newTaskAdapter;
    /**
     * Most recently parsed response, set by getNewTask, spNewTask and onEventMsg.
     */
    private NewTaskBean taskBean;

    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean isLoad = false;
    private int page = 1;
    private int totalPage = 1;
    private String getNewTask;
    /**
     * Value sent with the Lovers_Member_Flag message that getNewTask posts. It is kept across
     * calls, so a response with no entries posts the previous value again, which is "0" on the
     * first call.
     */
    private String isAward = "0";

    @Override
    public int getContentView() {
        return R.layout.fragment_new_task;
    }

    @Override
    public void onFragmentCreated(View mRootView) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        newTaskAdapter = new NewTaskAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(newTaskAdapter);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initInfo() {
        super.initInfo();
        // task_id picks the task type and status picks the action. Status 0 opens the screen or
        // dialog where the task is done, status 1 claims the award through getTaskAward, and any
        // other status, such as 2, does nothing.
        newTaskAdapter.setOnItemClickListener(position -> {
            if (list == null || list.size() == 0) {
                return;
            }
            xLog.e("newTask--------"+position +"-task_id-"+list.get(position).task_id);
            switch (list.get(position).task_id){
                case 1:
                    if(list.get(position).status == 0){
                        new InviteDialogFragment().show(getChildFragmentManager(), "add");
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }break;
                case 2:
                    if(list.get(position).status == 0){
                        startActivity(new Intent(getActivity(), MemorialActivity.class));
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }
                    break;
                case 3:
                    if(list.get(position).status == 0){
                        startActivity(new Intent(getActivity(), CreateNewWishActivity.class));
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }
                    break;
                case 4:
                    if(list.get(position).status == 0){
                        // Reads the user profile JSON cached under "UserInfo". The task screen
                        // opens only for a VIP user or a user with a VIP friend; everyone else
                        // gets the VIP dialog, whose listener this fragment implements in
                        // onVipAdd.
                        InfoBean infoBean = GsonUtils.jsonToBean(SpfUtils.getString("UserInfo"), InfoBean.class);
                        if(infoBean.getData().getVip() != 1 && infoBean.getData().getIs_have_vip_friend() != 1){
                            VipAddDialogFragment.newInstance(2,getActivity().getString(R.string.hint_vip_str),
                                    "去解锁","取消")
                                    .show(getChildFragmentManager(), "bg_loves_rank");
                        }else {
                            startActivity(new Intent(getActivity(), SafeActivity.class));
                        }
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }
                    break;
                case 5:
                    if(list.get(position).status == 0){
                       // The next screen depends on the server's menses record, so that record is
                       // fetched before anything is shown.
                       getMaternalDate();
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }break;
                case 6:
                    if(list.get(position).status == 0){
                        startActivity(new Intent(getActivity(), VipPayActivity.class));
                    }else if(list.get(position).status == 1){
                        getTaskAward(position);
                    }
                    break;

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 任务列表
     */
    private void getNewTask(){
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/v1/cp/tasks/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                xLog.d("getNewTask---------"+data.toString());
                // The old list is cleared and replaced by an empty one, so getDataBeanList appends
                // to an empty list and the result holds only this response.
                if(list != null){
                    list.clear();
                }
                list = new ArrayList<>();
                taskBean = GsonUtils.jsonToBean(data.toString(),NewTaskBean.class);
                // If the body does not parse, the method returns without updating the adapter or
                // posting Lovers_Member_Flag.
                if (taskBean == null)
                    return;
                list = getDataBeanList(taskBean);
                newTaskAdapter.setData(list);
                newTaskAdapter.notifyDataSetChanged();
                // Any entry with status 1 makes the posted value "2". Otherwise the value set by
                // getDataBeanList is posted.
                for (NewTaskBean.DataBean dataBean: taskBean.data ) {
                    if(dataBean.status == 1){
                        isAward = "2";
                        break;
                    }
                }
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Member_Flag, isAward));

            }

            @Override
            public void requestFailure(int code, String msg) {
                // Stops the load-more animation only when isLoad is set.
                if (isLoad) {
                    isLoad = false;
                    mSmartRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void Finish() {


            }
        });
    }

    /**
     * 依次加入 status 为 1、0、2 的任务
     */
    private  List<NewTaskBean.DataBean> getDataBeanList(NewTaskBean taskBean) {
        // Appends field-by-field copies to list in three passes, so entries keep their server
        // order within each status group and any status other than 0, 1 or 2 is dropped. Example:
        // statuses [0, 2, 1, 0] become [1, 0, 0, 2]. Each pass also overwrites isAward: a status 1
        // entry sets "2", then a status 0 or 2 entry sets "4", so for this example it ends as "4".
        // When list is null, null is returned.
        if(list != null){
            for (NewTaskBean.DataBean dataBean : taskBean.data) {
                if (dataBean.status == 1) {
                    dataBeans = new NewTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;

                    isAward = "2";

                    list.add(dataBeans);

                }
            }

            for (NewTaskBean.DataBean dataBean : taskBean.data) {
                if (dataBean.status == 0) {
                    dataBeans = new NewTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;

                    isAward = "4";
                    list.add(dataBeans);
                }
            }


            for (NewTaskBean.DataBean dataBean : taskBean.data) {
                if (dataBean.status == 2) {
                    dataBeans = new NewTaskBean.DataBean();
                    dataBeans.task_id = dataBean.task_id;
                    dataBeans.status = dataBean.status;
                    dataBeans.alt = dataBean.alt;
                    dataBeans.cp_score = dataBean.cp_score;
                    dataBeans.key = dataBean.key;
                    dataBeans.times = dataBean.times;
                    dataBeans.id = dataBean.id;

                    isAward = "4";
                    list.add(dataBeans);
                    xLog.e("dataBean.status---"+ dataBean.status);
                }
            }

        }
        return list;
    }


    /**
     * Rebuilds the list from the JSON string held in getNewTask without reordering, so items keep
     * their server order. An empty string leaves the list as it is. The local dataBeans hides the
     * field of the same name, and that field is not changed.
     */
    private void spNewTask(){
        xLog.d("getNewTask---------"+ getNewTask);
        if(!TextUtils.isEmpty(getNewTask)){
            if(list != null){
                list.clear();
            }
            list = new ArrayList<>();
            NewTaskBean dataBeans = taskBean = GsonUtils.jsonToBean(getNewTask, NewTaskBean.class);
            list.addAll(dataBeans.data);
            newTaskAdapter.setData(list);
            newTaskAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Runs on the main thread because it touches the adapter. It rebuilds the list in the same
     * status order as getNewTask and changes isAward the same way, but posts no Lovers_Member_Flag
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage event) {
        if (event.getType() == EventMsgFlag.Lovers_New_Task_Flag) {
            String msg = event.getMsg();
            if(!TextUtils.isEmpty(msg)){
                if(list != null){
                    list.clear();
                }
                list = new ArrayList<>();
                taskBean = GsonUtils.jsonToBean(msg,NewTaskBean.class);
                list = getDataBeanList(taskBean);
                newTaskAdapter.setData(list);
                newTaskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Claims the award for the item at position by sending that item's id. The position must still
     * be valid in list when the tap arrives.
     */
    private void getTaskAward(int position){
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", "" + list.get(position).id);

        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/v1/cp/gain", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                TaskAwardBean awardBean = GsonUtils.jsonToBean(data.toString(),TaskAwardBean.class);
                if(awardBean != null){
                    // Only code 1 counts as success. Lovers_Finish_Task_Flag tells other
                    // subscribers, and the list is refetched so it and the Lovers_Member_Flag
                    // value follow the server's state after the claim.
                    if(awardBean.code == 1){
                        xLog.d("loginSign-----"+awardBean.refresh_token);
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Finish_Task_Flag));
                        getNewTask();
                    }
                }

            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the server message is shown and the list is left unchanged.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
    private void getMaternalDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICEDATA(getActivity(), "https://api.example/api/v1/menses", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                MaternalDate beans = new Gson().fromJson(data.toString(), MaternalDate.class);
                // If is_used is 0, sex 1 shows only the hint dialog and any other sex opens
                // MaternalFirstActivity. Any other is_used opens MaternalSetActivity with the
                // parsed record passed as the "bean" extra.
                if(beans.getIs_used() == 0){
                    if(beans.getSex() == 1){
                        showHintDialog();
                    }else {
                        ActivityUtils.startActivity(MaternalFirstActivity.class);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), MaternalSetActivity.class);
                    intent.putExtra("bean",beans);
                    startActivity(intent);
                }

            }

            @Override
            public void Finish() {

            }

            // Failures are ignored, so a failed request gives no visible result for the tap.
            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }
    private void showHintDialog(){
        // The cast requires the host activity to be an AppCompatActivity. The dialog is not
        // cancelable, so the bt_sure button is the only control on it that closes it.
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                SuperButton com = v.findViewById(R.id.bt_sure);
                com.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    @Override
    public void onVipAdd() {
        ActivityUtils.startActivity(VipPayActivity.class);
    }
}
