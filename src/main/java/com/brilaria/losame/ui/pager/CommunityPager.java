/*
 * Builds the community home feed as a list of CommunityBean sections marked by type: 0 for
 * followed topics, 1 for recommended topics and 2 for a page of articles. Loading is a chain:
 * getAttentionTopic adds the type-0 section and calls getRecommendTopic, which adds the type-1
 * section and calls getCommunityList. That call appends a type-2 section and hands the whole list
 * to CommunityAdapter. Only a success with code 1 passes the chain on. Pull-to-refresh and some
 * EventBus messages empty the sections through getAllRefresh and restart the chain. Load-more only
 * advances page and calls getCommunityList. isRefresh and isLoad block overlapping requests and
 * tell the callbacks which animation to finish.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionTopicBean;
import com.brilaria.losame.bean.CommunityBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.RecommendTopicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.CommunityAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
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

public class CommunityPager extends BaseTsPager {

    private RecyclerView mRvCommunity;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private LoadingDialog mLoadingDialog;
    private CommunityAdapter mCommunityAdapter;
    private ImageView mIssueArticle;
    /**
     * Ordered sections shown by the adapter; the refresh chain rebuilds it from empty and each
     * load-more adds one more section.
     */
    private List<CommunityBean> list;
    private int page = 0;
    /**
     * True while a load-more or a refresh chain is in flight; the EventBus handler also checks
     * isRefresh before starting a rebuild.
     */
    private boolean isLoad = false,isRefresh = false;
    //应用的管理器
    private FragmentManager fragmentManager;
    /**
     * Reassigned in every success callback, so it always points at whichever section was added
     * last, not at a fixed one.
     */
    private CommunityBean communityBean;
    private List<CommunityBean.AttentionBean> attentionTopicBeanList;
    /**
     * Replaced by a new empty list each time a non-empty article page arrives.
     */
    public List<CommunityListBean.DataBean> communityArticleList;
    private CommunityListBean communityListBean;

    /**
     * The fragment manager is only stored here.
     */
    public CommunityPager(Context context,FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_community, null);
        mRvCommunity = view.findViewById(R.id.rv_community_list);
        mSmartRefreshLayout = view.findViewById(R.id.pager_mall_list_smartRefreshLayout);
        mHeader = view.findViewById(R.id.pager_mall_list_head);
        mFooter = view.findViewById(R.id.pager_mall_list_foot);
        mLoadingDialog = new LoadingDialog((Activity) context);
        // EventBus rejects registering the same subscriber twice, so the check keeps a second
        // initView call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        list = new ArrayList<>();
        mCommunityAdapter = new CommunityAdapter((Activity) context);
        mRvCommunity.setLayoutManager(new LinearLayoutManager((Activity) context));
        mRvCommunity.setAdapter(mCommunityAdapter);

        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {
        xLog.e("type----1------>>>>>>>" + type);

    }

    @Override
    public void startLoading() {
        super.startLoading();
        inUiRefresh();
        // The chain starts only when no sections are held, so revisiting the pager keeps the built
        // feed; the refresh listeners are still re-registered each time.
        if (list == null || list.size() == 0) {
            getAttentionTopic();
        }
    }

    /**
     * Delivered on the main thread. Shield, blacklist and follow-change messages rebuild the whole
     * feed unless a refresh is already running. A delete message only removes one article from the
     * inner adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage messageEvent) {
        switch (messageEvent.getType()) {
            case EventMsgFlag.Shield_Ta_Article:
            case EventMsgFlag.User_BlackList_Ta:
                if (isRefresh) {
                    break;
                }
                isRefresh = true;
                getAllRefresh();
                getAttentionTopic();
                break;
            case EventMsgFlag.Delete_Article:
                String idStr = messageEvent.getMsg();
                xLog.e("Delete_Article-----" + idStr);
                if (mCommunityAdapter.getAdapter() != null) {
                    // The message text must be the article id as a decimal integer;
                    // Integer.parseInt throws otherwise. With no inner adapter the message is
                    // dropped.
                    mCommunityAdapter.getAdapter().setDelArticle(Integer.parseInt(idStr));
                }
                break;
            case EventMsgFlag.My_Whether_Attention_Ta:
                String topicId = messageEvent.getMsg();
                if (isRefresh) {
                    break;
                }
                isRefresh = true;
                getAllRefresh();
                getAttentionTopic();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering to a destroyed
        // pager.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void inUiRefresh() {
        mHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more fetches only the next article page; the two topic sections stay as
                // they are.
                if (!isLoad) {
                    isLoad = true;
                    page++;
                    getCommunityList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isRefresh){
                    isRefresh = true;
                    // The sections are emptied before the chain starts, so the type-0 section it
                    // adds becomes the first entry again.
                    getAllRefresh();
                    getAttentionTopic();
                }
            }
        });
    }

    /**
     * Resets paging and empties list. It clears the inner lists only of the section communityBean
     * points at, which is the last one added.
     */
    private void getAllRefresh() {
        page = 0;
        if (list != null && list.size() != 0){
            list.clear();
        }
        if (communityBean != null){
            if (communityBean.attentionTopicBeanList != null && communityBean.attentionTopicBeanList.size() != 0){
                communityBean.attentionTopicBeanList.clear();
            }
            if (communityBean.centerBeanList != null && communityBean.centerBeanList.size() != 0){
                communityBean.centerBeanList.clear();
            }
            if (communityBean.communityArticleList != null && communityBean.communityArticleList.size() != 0){
                communityBean.communityArticleList.clear();
            }
        }
    }

    //获取关注的话题
    private void getAttentionTopic() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiService.GET_SERVICE((Activity) context, "https://app-server.example/api/v1/article/topics/3", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int id, JSONObject returnData, String msg) {
                xLog.e("getAttentionTopic---11--" ,returnData.toString());
                // The raw response is saved under AttentionTopic before it is parsed, even when
                // the code turns out not to be 1.
                SpfUtils.saveString("AttentionTopic" ,returnData.toString());
                AttentionTopicBean attentionTopicBean = GsonUtils.jsonToBean(returnData.toString(), AttentionTopicBean.class);
                if (attentionTopicBean != null) {
                    if (attentionTopicBean.code == 1) {
                        xLog.e("getAttentionTopic------------addCommunityItem-----------");
                        // The followed-topics section takes the server's data list directly,
                        // replacing the empty list created just before it.
                        communityBean = new CommunityBean();
                        communityBean.type = 0;
                        communityBean.titleText = "我关注的";
                        communityBean.contentText = "我参与的";
                        communityBean.attentionTopicBeanList = new ArrayList<>();
                        communityBean.attentionTopicBeanList = attentionTopicBean.data;
                        list.add(communityBean);
                        getRecommendTopic();
                    }
                }

            }

            @Override
            public void requestFailure(int id, String msg) {
                // A failed first step ends the refresh; the chain stops here and the adapter is
                // not given the list.
                ToastUtils.showToast(msg);
                if (isRefresh){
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
     * 获取社区列表
     */
    private void getCommunityList() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("page","" + page);
        // Here the page time comes from TimeUtils.millis2String on the current clock.
        map.put("page_time",TimeUtils.millis2String(System.currentTimeMillis()));
        ApiService.GET_SERVICE((Activity) context, "https://app-server.example/api/v1/article/recommend/list", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int id, JSONObject returnData, String msg) {
                xLog.Log_i("getCommunityList-----",returnData.toString());
                // The adapter's items are removed on every success; each branch below hands list
                // back through setData so the feed is redrawn.
                mCommunityAdapter.deleteAllItem();
                communityListBean = GsonUtils.jsonToBean(returnData.toString(), CommunityListBean.class);
                if (communityListBean != null) {
                    if (communityListBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");
                        if (communityListBean.data != null && communityListBean.data.size() != 0) {
                            // On page 0, reached only through the chain, communityBean is the
                            // recommended-topics section made just before. Its article list is
                            // null there, so this clear does not run on that path.
                            if (page == 0 && communityBean.communityArticleList != null && communityBean.communityArticleList.size() != 0){
                                communityBean.communityArticleList.clear();
                                mCommunityAdapter.notifyDataSetChanged();
                            }
                            // Every non-empty page becomes its own type-2 section. After page 0
                            // and two load-mores, list holds types 0, 1, 2, 2, 2.
                            communityArticleList = new ArrayList<>();
                            communityBean = new CommunityBean();
                            communityBean.type = 2;
                            communityBean.communityArticleList = new ArrayList<>();
                            communityBean.communityArticleList.addAll(communityListBean.data);
                            list.add(communityBean);

                            mCommunityAdapter.setData(list);
                            if (isLoad){
                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            }
                            if (isRefresh){
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
                            // Even with no new articles the list is given back, because
                            // deleteAllItem above emptied the adapter.
                            mCommunityAdapter.setData(list);
                            //没有数据了
                            if (page != 0){
                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            }else {
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                    }
                }
                // An unparseable body or a code other than 1 restores the list in the adapter and
                // clears both flags; unlike requestFailure, page is not stepped back here.
                if (communityListBean == null || communityListBean.code != 1) {
                    mCommunityAdapter.setData(list);
                    if (isLoad){
                        isLoad = false;
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    if (isRefresh){
                        isRefresh = false;
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void requestFailure(int id, String msg) {
                ToastUtils.showToast(msg);
                if (isLoad){
                    isLoad = false;
                    // Steps back the page advanced in onLoadmore, e.g. a failed page 2 returns
                    // page to 1 so the next load-more asks for 2 again.
                    page--;
                    mSmartRefreshLayout.finishLoadmore();
                }
                if (isRefresh){
                    isRefresh = false;
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void Finish() {

            }
        });
    }
    //获取推荐话题
    private void getRecommendTopic(){
        // Second chain step, called only after the followed-topics section was added.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        ApiService.GET_SERVICE((Activity) context, "https://app-server.example/api/v1/article/topics/2", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int id, JSONObject returnData, String msg) {
                xLog.Log_i("getRecommendTopic-----",returnData.toString());
                RecommendTopicBean recommendTopicBean = GsonUtils.jsonToBean(returnData.toString(), RecommendTopicBean.class);
                if (recommendTopicBean != null){
                    if (recommendTopicBean.code == 1){
                        xLog.e("recommendTopicBean------------addCommunityItem-----------");
                        // The recommended section goes after the followed-topics section, so on a
                        // full chain it sits at index 1.
                        communityBean = new CommunityBean();
                        communityBean.type = 1;
                        communityBean.titleText = "推荐话题";
                        communityBean.contentText = "更多";
                        communityBean.centerBeanList = new ArrayList<>();
                        communityBean.centerBeanList = recommendTopicBean.data;
                        list.add(communityBean);
                        getCommunityList();
                    }
                }
            }

            @Override
            public void requestFailure(int id, String msg) {
                // A failure here stops the chain with only the followed-topics section in list and
                // ends any running refresh.
                ToastUtils.showToast(msg);
                if (isRefresh){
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
     * 话题发布限制提示弹窗
     */
    private void getArticleShieldDialog() {
        // Shows the topic-issue limit dialog; only the confirm button gets a listener, which
        // closes the dialog.
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_topic_issue_limit, R.style.dialog_lhp, (v, mDialogUtils) -> {
            LinearLayout btnCommunityLimitConfirm = v.findViewById(R.id.ll_dialog_confirm);
            LinearLayout btnCommunityLimitCancel = v.findViewById(R.id.ll_dialog_cancel);

            btnCommunityLimitConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogUtils.close();
                }
            });
        });
    }


}
