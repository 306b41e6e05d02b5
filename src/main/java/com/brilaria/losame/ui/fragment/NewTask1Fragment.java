/*
 * Shows the beginner task list: it fetches tasks from the server, reorders them by status, shows
 * them in a RecyclerView, and sends a tapped row either to the screen where the task is done
 * (status 0) or to a reward claim (status 1). A fetch runs from initViews, from the sticky
 * LiveEventBus key "10003", and after each successful claim. An EventBus message of type
 * Lovers_New_Task_Flag can also replace the rows from a JSON payload. After each fetch the
 * fragment posts "2" or "4" on LiveEventBus key "10002". The list field is shared by the fetch,
 * sort and click paths, so a click position always indexes the rows the adapter was last given.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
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
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能：新手子任务
 */
public class NewTask1Fragment extends BaseFragment implements VipAddDialogFragment.OnFragmentInteractionListener {
    /**
     * ButterKnife sets this from R.id.rl_View in NewTask1Fragment_ViewBinding, and unbind sets it
     * back to null.
     */
    @BindView(R.id.rl_View)
    RecyclerView mRecyclerView;
    /**
     * Rows handed to the adapter and indexed by click position. getDataBeanList appends to this
     * field, so each path that refills it empties or replaces it first.
     */
    private List<NewTaskBean.DataBean> list;
    private NewTaskAdapter newTaskAdapter;
    /**
     * Last parsed response, from either the server fetch or an EventBus payload.
     */
    private NewTaskBean taskBean;
    private String getNewTask;
    /**
     * Scratch reference reused by getDataBeanList for every copied row; after sorting it points
     * only at the last copy made.
     */
    private NewTaskBean.DataBean dataBeans;
    private int page = 1;
    private int totalPage = 1;
    private LoadingDialog mLoadingDialog;
    /**
     * Value posted on LiveEventBus key "10002": "2" when at least one task has status 1, "4"
     * otherwise.
     */
    private String isAward = "0";

    @Override
    protected void initViews() {
        super.initViews();
        list = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(getActivity());
        newTaskAdapter = new NewTaskAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(newTaskAdapter);
        // EventBus.register throws if the same subscriber is registered twice, so the check lets
        // initViews run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);//注册eventbus,订阅这里
        }
        getNewTask();

        getLiveEventBus();
    }

    /**
     * observeSticky hands over the last value already posted on "10003" as soon as observation
     * starts, so this can trigger a second fetch right after the one in initViews. Passing this as
     * lifecycle owner limits delivery to the fragment's lifecycle.
     */
    private void getLiveEventBus() {
        LiveEventBus
                .get()
                .with("10003", Integer.class)
                .observeSticky(this, (new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer s) {
                        xLog.e("LiveDataBus----" + s);
                        getNewTask();
                    }
                }));
    }


    @Override
    protected void initInfo() {
        super.initInfo();
        // postion is an index into list. Each branch reads list.get(postion) again, so the list
        // must not be replaced between the tap and the handler.
        newTaskAdapter.setOnItemClickListener(postion -> {

            // Ignores taps that arrive before any rows are loaded.
            if (null != list && list.size() != 0) {

                xLog.e("newTask--------" + postion + "-task_id-" + list.get(postion).task_id);
                // task_id picks the target screen. In every case status 0 opens the place where
                // the task is done, status 1 claims its reward, and any other status does nothing.
                // A task_id outside 1 to 6 is ignored.
                switch (list.get(postion).task_id) {
                    case 1:    //绑定情侣
                        if (list.get(postion).status == 0) {
                            InviteDialogFragment inviteDialogFragment = new InviteDialogFragment();
                            inviteDialogFragment.show(getChildFragmentManager(), "add");
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                    case 2:
                        if (list.get(postion).status == 0) {
                            startActivity(new Intent(getActivity(), MemorialActivity.class));
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                    case 3:
                        if (list.get(postion).status == 0) {
                            startActivity(new Intent(getActivity(), CreateNewWishActivity.class));
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                    case 4:
                        if (list.get(postion).status == 0) {
                            // Reads the user info JSON cached in shared preferences under
                            // "UserInfo". The SafeActivity opens if the user is VIP or has a VIP
                            // friend. Otherwise the VIP dialog opens, and its confirm button
                            // reaches onVipAdd.
                            InfoBean infoBean = GsonUtils.jsonToBean(SpfUtils.getString("UserInfo"), InfoBean.class);
                            if (infoBean.getData().getVip() == 1 || infoBean.getData().getIs_have_vip_friend() == 1) {    //是VIP
                                startActivity(new Intent(getActivity(), SafeActivity.class));
                            } else {
                                VipAddDialogFragment.newInstance(2, getActivity().getString(R.string.hint_vip_str), "去解锁", "取消")
                                        .show(getChildFragmentManager(), "bg_loves_rank");
                            }
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                    case 5:
                        if (list.get(postion).status == 0) {
                            // Which screen task 5 opens depends on the server's answer, so the
                            // choice happens inside getMaternalDate.
                            getMaternalDate();//检测是否填写姨妈
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                    case 6://买VIP
                        if (list.get(postion).status == 0) {
                            startActivity(new Intent(getActivity(), VipPayActivity.class));
                        } else if (list.get(postion).status == 1) {
                            getTaskAward(postion);
                        }
                        break;
                }
            }

        });
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_new_task_1;
    }

    @Override
    public void onFragmentCreated(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 功能：获取新手任务
     */
    private void getNewTask() {
        // The token comes from BaseFragment and is sent as a query parameter.
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(getActivity(), "https://we.example/api/v1/cp/tasks/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                xLog.d("getNewTask---------" + object.toString());
                // The old rows are cleared and the adapter notified before parsing, so a response
                // that fails to parse leaves an empty list rather than stale rows.
                if (null != list && list.size() != 0) {
                    list.clear();
                    newTaskAdapter.notifyDataSetChanged();
                }

                taskBean = GsonUtils.jsonToBean(object.toString(), NewTaskBean.class);
                if (taskBean == null)
                    return;
                // list was just emptied, so getDataBeanList returns exactly this response in
                // sorted order. The same list object also becomes the adapter's data.
                list = getDataBeanList(taskBean);
                newTaskAdapter.setData(list);
                // This overwrites the value set while sorting. isAward is "2" if any task has
                // status 1, "4" otherwise. For example, statuses [1, 0] post "2".
                isAward = "4";
                for (NewTaskBean.DataBean dataBean : taskBean.data) {
                    if (dataBean.status == 1) {
                        isAward = "2";
                        break;
                    }
                }
                // This is posted even when the list is empty; with no status 1 rows the value is
                // "4".
                LiveEventBus.get().with("10002").post(isAward);

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int errCode, String msg) {

            }
        });
    }


    /**
     * 按状态排列任务：先 status 1，再 status 0，最后 status 2
     */
    private List<NewTaskBean.DataBean> getDataBeanList(NewTaskBean taskBean) {
        // Each DataBean is copied into a new object, and the copies are appended to the field list
        // in three passes: status 1, then 0, then 2. The method returns that same list. For
        // example, statuses [0, 2, 1] come out as [1, 0, 2]. Rows with any other status are
        // dropped. If list is null, nothing is added and null is returned.
        if (null != list) {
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
                    xLog.e("dataBean.status---" + dataBean.status);
                }
            }
        }
        return list;
    }

    /**
     * Unlike the fetch path, this adds the parsed rows in server order, as the same objects,
     * without sorting or copying.
     */
    private void spNewTask() {
        xLog.d("getNewTask---------" + getNewTask);
        if (!TextUtils.isEmpty(getNewTask)) {
            if (null != list) {
                list.clear();
            }
            list = new ArrayList<>();
            taskBean = GsonUtils.jsonToBean(getNewTask, NewTaskBean.class);
            list.addAll(taskBean.data);
            newTaskAdapter.setData(list);
            newTaskAdapter.notifyDataSetChanged();

        }
    }

    /**
     * MAIN mode runs this on the UI thread, which the adapter notifications below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage event) {
        if (event.getType() == EventMsgFlag.Lovers_New_Task_Flag) {
            String msg = event.getMsg();

            if (!TextUtils.isEmpty(msg)) {
                if (null != list) {
                    list.clear();
                }
                // A fresh list is needed because getDataBeanList appends to the field rather than
                // building its own list.
                list = new ArrayList<>();
                taskBean = GsonUtils.jsonToBean(msg, NewTaskBean.class);
                List<NewTaskBean.DataBean> list2 = getDataBeanList(taskBean);
                list = list2;
                newTaskAdapter.setData(list2);
                newTaskAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initViews. Without it EventBus would keep a reference
        // to the destroyed fragment.
        EventBus.getDefault().unregister(this);//取消eventbus
    }

    /**
     * Posts the tapped row's id to claim its reward. On a response with code 1 it fetches again,
     * so the list and the "10002" flag show the statuses the server now reports.
     */
    private void getTaskAward(int postion) {
        String token = getToken();
        Map map = new HashMap();
        map.put("token", token);
        // id is read from list when the request is built, so postion must still be in range at
        // that moment.
        map.put("id", list.get(postion).id + "");
        ApiService.POST_SERVICE(getActivity(), "https://we.example/api/v1/cp/gain", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(object.toString(), TaskAwardBean.class);
                // A response that parses but has a code other than 1 triggers no refresh, no
                // dismiss and no toast.
                if (null != taskAwardBean && taskAwardBean.code == 1) {
                    xLog.d("loginSign-----" + taskAwardBean.refresh_token);
                    getNewTask();
                    mLoadingDialog.dismiss();

                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int errCode, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }
        });

    }


    /**
     * 功能：判断姨妈是否填写信息
     */
    private void getMaternalDate() {
        String token = getToken();
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        ApiService.GET_SERVICEDATA(getActivity(), "https://we.example/api/v1/menses", maps, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                Gson gson = new Gson();
                MaternalDate maternalDate;
                // The response is parsed with a plain Gson. is_used 0 means the data has not been
                // filled in yet, and sex 1 takes the reminder-dialog branch.
                maternalDate = gson.fromJson(object.toString(), MaternalDate.class);
                if (maternalDate.getIs_used() == 0) {   //没填写姨妈信息
                    if (maternalDate.getSex() == 1) {   //男生去提醒对方填写
                        showHintDialog();
                    } else {    //女生跳往去填写信息
                        ActivityUtils.startActivity(MaternalFirstActivity.class);
                    }
                } else {  //填写后的信息的修改
                    Intent intent = new Intent(getActivity(), MaternalSetActivity.class);
                    // This putExtra overload only compiles if MaternalDate is Serializable or
                    // Parcelable. MaternalSetActivity reads the bean under the key "bean".
                    intent.putExtra("bean", maternalDate);
                    startActivity(intent);
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int errCode, String msg) {
            }
        });
    }

    /**
     * 功能：显示姨妈信息提示弹窗
     */
    private void showHintDialog() {
        // The cast needs the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                SuperButton btSure = rootView.findViewById(R.id.bt_sure);
                btSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        })

                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }


    /**
     * Listener method of VipAddDialogFragment.OnFragmentInteractionListener. It opens the VIP
     * payment screen from the task 4 VIP prompt.
     */
    @Override
    public void onVipAdd() {
        ActivityUtils.startActivity(VipPayActivity.class);
    }
}
