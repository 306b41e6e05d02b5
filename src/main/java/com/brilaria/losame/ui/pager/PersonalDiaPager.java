/*
 * Shows a paged, pull-to-refresh list of posts fetched with the stored token, and lets the user
 * like, unlike, open, preview, delete or report each one. The host must call initView before
 * initData, because initData builds the adapter on the looked-up RecyclerView, fetches the first
 * page and only then wires the listeners. Every list load goes through getData, which sends
 * pageInfo.page and advances it only when a non-empty page arrives. Swipe refresh, the delayed
 * handler message and load-more all share that one counter. Like, unlike and delete responses
 * patch single adapter rows instead of reloading the list.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.ui.activity.dynamic.IssueDynamicActivity;
import com.brilaria.losame.ui.adapter.DynamicAdapter;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.MyHandler;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人日记
 */
public class PersonalDiaPager extends BaseTsPager implements InviteDialogFragment.OnInviteListener , MyHandler.OnHandlerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int QUESTION_CODE = 10021;
    private static final int DETAILQUESTION_CODE = 10031;



    private String mParam1;
    private String mParam2;
    /**
     * Created in initViews; setListener, handlerMessage and every request callback dereference it,
     * so none of them may run before initViews.
     */
    private DynamicAdapter mDynamicAdapter;
    private View emptylayout;
    /**
     * Records the position of the last tapped row when it opens the detail screen.
     */
    private int checkIndex;
    private RecyclerView mRecycler;
    private ImageView ivIssue;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Shared paging state for every load path; page 0 means the next successful response replaces
     * the list instead of appending to it.
     */
    private PageInfo pageInfo=new PageInfo();
    private LoadingDialog mLoadingDialog;
    private FragmentManager fragmentManager;
    private SimpleDateFormat sdf = new SimpleDateFormat("YYYY-mm-dd HH:mm:ss");

    /**
     * Receives the delayed refresh message posted by onEventMsg and calls back into handlerMessage
     * on this pager.
     */
    private MyHandler myHandler;

    /**
     * Only message 0 is handled; it runs the same reset-and-reload sequence as a swipe refresh.
     */
    @Override
    public void handlerMessage(Message msg) {

        switch (msg.what){
            case 0:
                //延迟调用接口，刷新日记列表
                mDynamicAdapter.setEnableLoadMore(false);
                pageInfo.reset();
                getData();
                break;
        }
    }

    /**
     * The fragment manager is kept only so the click handler on the issue button can show
     * InviteDialogFragment.
     */
    public PersonalDiaPager(Context context, FragmentManager childFragmentManager) {
        super(context);
        fragmentManager =childFragmentManager;
    }

    /**
     * Only looks up views here; initData relies on mRecycler, mSwipeRefresh and ivIssue being set
     * before it builds the adapter and listeners.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_personal_dia, null);

        mRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);
        mSwipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.mSwipeRefresh);
        ivIssue = view.findViewById(R.id.iv_issue);
        return view;
    }

    /**
     * The type and data arguments are only logged; every call starts again from the first page and
     * rebuilds the adapter.
     */
    @Override
    public <DATA> void initData(int type, DATA data) {
        xLog.e("type----3------>>>>>>>" + type);

        pageInfo.reset();

        // EventBus throws if the same subscriber is registered twice, so the check lets initData
        // be called again without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        myHandler = new MyHandler(this);
        myHandler.setOnHandlerListener(this);

        // initViews must come first because both getData's callbacks and setListener use the
        // adapter it creates.
        initViews();
        getData();
        setListener();
    }

    /**
     * Each matching event queues its own delayed message, so two events within 1200 ms reload the
     * list twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        if(message.getType() == EventMsgFlag.Lovers_Personal_dia_Refresh) {
            xLog.e("strCode-------刷新日记列表");
            //延迟1200毫秒后刷新日记列表
            myHandler.sendEmptyMessageDelayed(0, 1200);
        }
    }
    /**
     * Unregistering stops the bus from holding this pager and delivering refresh events after
     * teardown.
     */
    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setListener(){
        ivIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // When getHalf() is false the user gets the invite dialog instead of the issue
             // screen; this pager's onAddHalfInteraction is the OnInviteListener callback that
             // opens AddHalfActivity.
             if (UserInfoUtils.getHalf()) {
                 Intent intent = new Intent((Activity) context, IssueDynamicActivity.class);
                 context.startActivity(intent);
             } else {
                 new InviteDialogFragment().show(fragmentManager, "add");
             }
            }
        });

        // Enabled before the first response returns; getData's success path sets it again after
        // each load.
        mDynamicAdapter.setEnableLoadMore(true);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same sequence as the handler message: block load-more, go back to page 0, then
                // fetch.
                mDynamicAdapter.setEnableLoadMore(false);
                pageInfo.reset();
                getData();
            }
        });

        mDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkIndex = position;
                DynamicBean.DataBean dataBean = mDynamicAdapter.getData().get(position);
                Intent intent = new Intent(context, DynamicDetail1Activity.class);
                intent.putExtra("bean", dataBean);
                // The detail screen gets type 0 for a tap on the row and type 1 from the comment
                // icon below, with the same bean.
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });

        // Passing mRecycler lets the adapter watch scrolling; the request reuses the current page
        // number without a reset, so its result is appended.
        mDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecycler);

        mDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                xLog.e("Dynamic----onItemChildClick-------------");
                DynamicBean.DataBean dataBean = mDynamicAdapter.getData().get(position);
                Intent intent = new Intent(context, DynamicDetail1Activity.class);
                switch (view.getId()){
                    case R.id.iv_comment:
                        xLog.e("iv_comment------------------");
                        intent.putExtra("bean", dataBean);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                        break;
                    case R.id.iv_heart:
                        // A laud_status of 0 sends a like; any other value sends an unlike.
                        if(dataBean.getLaud_status() == 0) {
                            clickLike(dataBean, position);
                        } else {
                            disClickLike(dataBean, position);
                        }
                        break;
                    case R.id.iv_more:
                        // The post owner's id decides whether the menu offers delete or report.
                        reportOrDelete(dataBean.getUser_id(), dataBean.getId(), position);
                        break;
                }
            }
        });

        mDynamicAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int groupPostion, int pictureIndex, String picUrl, List<String> picUrls) {
                // The preview list is rebuilt from the row's own pic entries rather than from the
                // picUrls argument, each prefixed with the stored upload_domain; pictureIndex
                // picks the image shown first.
                List<LocalMedia> pictureList = new ArrayList<>();
                for(String pic : mDynamicAdapter.getData().get(groupPostion).getPic()){
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(SpfUtils.getString("upload_domain") + pic);
                    pictureList.add(localMedia);
                }
                PictureSelector.create((Activity) context)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(pictureIndex, pictureList);
            }
        });
    }

    /**
     * Sends the unlike request for one post; on success only that row's flag is cleared and
     * redrawn, and on failure the server message is toasted and the icon keeps its old state.
     */
    private void disClickLike(DynamicBean.DataBean dataBean, int position){
        final String token = SpfUtils.getString("token");
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("say_id", dataBean.getId());
        ApiService.POST_SERVICE((Activity) context,"https://api.example/api/v1/say/laud/1", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                //取消成功
                dataBean.setLaud_status(0);
                mDynamicAdapter.notifyItemChanged(position);
            }

            @Override
            public void requestFailure(int error, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Mirror of disClickLike on the like endpoint: success sets laud_status to 1 and redraws the
     * single row at the position captured when the icon was tapped.
     */
    private void clickLike(DynamicBean.DataBean dataBean, int position){
        final String token = SpfUtils.getString("token");
        Map<String,String> params = new HashMap<>();
        params.put("token", token);
        params.put("say_id", dataBean.getId());
        ApiService.POST_SERVICE((Activity) context,"https://api.example/api/v1/say/laud", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                //点赞成功
                dataBean.setLaud_status(1);
                mDynamicAdapter.notifyItemChanged(position);

            }

            @Override
            public void requestFailure(int error, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Compares the stored user_id with the post owner: a match offers a one-item delete menu
     * behind a confirmation dialog, anything else offers a one-item report menu.
     */
    private void reportOrDelete(String user_id, String say_id, int position) {
        if(SpfUtils.getString("user_id").equals(user_id)) {
            BottomMenu.show((AppCompatActivity) context, new String[]{"删除"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if(index == 0){
                        // The confirmation dialog is not cancelable, so only its two buttons can
                        // close it.
                        CustomDialog.build((AppCompatActivity) PersonalDiaPager.this.context, R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(final CustomDialog dialog, View v) {
                                final SuperButton button = v.findViewById(R.id.bt_sure);
                                SuperButton bt_no = v.findViewById(R.id.bt_no);
                                TextView tv_desc = v.findViewById(R.id.tv_desc);
                                bt_no.setText("取消");
                                tv_desc.setText("您确定要删除该条评论吗？");
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog closes right away without waiting for the
                                        // delete response; the row is removed later by the request
                                        // callback.
                                        deleteDynamic(say_id, position);
                                        dialog.doDismiss();
                                    }
                                });
                                bt_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCancelable(false).show();
                    }
                }
            }).setMenuTitleTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        } else {
            BottomMenu.show((AppCompatActivity) context, new String[]{"举报"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index==0) {
                        report();
                    }

                }
            }).setMenuTitleTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        }
    }

    /**
     * The callback finds the row by say_id instead of trusting the position passed in, because the
     * list may have been reloaded or shifted while the dialog was open; only the first matching
     * row is removed, and if none matches the list is left unchanged.
     */
    private void deleteDynamic(String say_id, int position) {
        final String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("say_id", say_id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/say/del", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                // Removes the row whose id matches the deleted post in the current list.
                for (int i = 0; i < mDynamicAdapter.getData().size(); i++) {
                    if (say_id.equals(mDynamicAdapter.getData().get(i).getId())) {
                        mDynamicAdapter.remove(i);
                        break;
                    }
                }
            }

            @Override
            public void requestFailure(int error, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Lists the report reasons from the string array resource; whichever reason is picked, the
     * same acknowledgement dialog opens.
     */
    private void report() {
        String[] datas  = context.getResources().getStringArray(R.array.report);
                BottomMenu.show((AppCompatActivity) context,  datas, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The acknowledgement dialog is not cancelable, so its single button is
                        // the only way to close it.
                        CustomDialog.build((AppCompatActivity) PersonalDiaPager.this.context, R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(final CustomDialog dialog, View v) {
                                final SuperButton button = v.findViewById(R.id.bt_sure);
                                TextView tv_desc = v.findViewById(R.id.tv_desc);
                                tv_desc.setText("我们已收到您的举报信息，将会在1个工作日内处理。");
                                button.setText("我知道了");
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.doDismiss();

                                    }
                                });


                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCancelable(false).show();
                    }
                }).setTitle("请选择举报原因").setMenuTitleTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(18)).show();
    }

    /**
     * The adapter starts with no data; the first getData success fills it.
     */
    private void initViews() {
        mDynamicAdapter = new DynamicAdapter(context, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mDynamicAdapter);
        // With no item animator, the notifyItemChanged calls after like and unlike redraw the row
        // without the default change animation.
        mRecycler.setItemAnimator(null);
        // Inflated against mRecycler for layout parameters but not attached; getData sets it as
        // the empty view only when the first page comes back empty.
        emptylayout = (RelativeLayout) LayoutInflater.from((Activity)(context)).inflate(R.layout.dynamic_empty_layout, mRecycler, false);
    }

    /**
     * Example trace: after a reset the request sends page=0; a response with ten posts replaces
     * the list and moves the counter to 1; the next load-more sends page=1, appends and moves it
     * to 2; a response with no posts ends load-more and leaves the counter where it was.
     */
    private void getData() {
        final String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", pageInfo.page + "");
        // Each request, including later pages, carries the time at which it was sent rather than
        // the time of the first page.
        params.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE((Activity) context,"https://api.example/api/v1/say", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                DynamicBean bean = new Gson().fromJson(data.toString(), DynamicBean.class);

                // Re-enabled here because the refresh paths switch load-more off before calling
                // getData.
                mDynamicAdapter.setEnableLoadMore(true);
                // An empty response ends paging with the footer hidden; on the first page it also
                // clears the list, shows the empty layout and swaps the issue icon.
                if(bean.getData().isEmpty()){
                    mDynamicAdapter.loadMoreEnd();
                    mDynamicAdapter.loadMoreEnd(true);
                    if(pageInfo.isFirstPage()){
                        mDynamicAdapter.setNewData(bean.getData());
                        mDynamicAdapter.setEmptyView(emptylayout);
                        ivIssue.setImageResource(R.drawable.iv_first_issue);
                    }
                }else{
                    ivIssue.setImageResource(R.drawable.iv_issue);
                    // A first page too short to fill the screen cannot be scrolled to trigger
                    // load-more, so load-more is switched off for it.
                    if (pageInfo.isFirstPage()) {
                        mDynamicAdapter.setNewData(bean.getData());
                        mDynamicAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mDynamicAdapter.addData(bean.getData());
                        mDynamicAdapter.loadMoreComplete();
                    }
                    // The counter moves only after a non-empty page, so a later load after an
                    // empty or failed response asks for the same page again.
                    pageInfo.nextPage();
                }
            }

            @Override
            public void requestFailure(int error, String message) {
                // The footer shows its failed state; on the first page load-more is also switched
                // off, leaving swipe refresh as the way to retry.
                mDynamicAdapter.loadMoreFail();
                if (pageInfo.isFirstPage()) {
                    mDynamicAdapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void Finish() {
                // The swipe spinner is stopped here, so this is the only place a refresh started
                // by the user ends visually.
                if(mSwipeRefresh.isRefreshing()){
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Callback from InviteDialogFragment that opens the screen for adding a partner account.
     */
    @Override
    public void onAddHalfInteraction() {
        ActivityUtils.startActivity(AddHalfActivity.class);
    }
    /**
     * Holds the page number the next request will send; zero marks the first page, which replaces
     * the list instead of appending to it.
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
}
