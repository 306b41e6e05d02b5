/*
 * Shows a paged, pull-to-refresh list of articles for one topic, sorted by the order method passed
 * in. initData stores the topic id and sort type, builds the loading dialog and adapter, requests
 * page 0, then wires the refresh listeners and the picture preview. getTopicDetailList sends the
 * current page and merges the result into dataBeanList, which the adapter shows; page 0 replaces
 * the list and later pages append to it. The isLoad and isRefresh flags keep at most one request
 * of each kind pending and decide which SmartRefreshLayout animation each response ends.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.adapter.TopicDetailAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 话题详情页面
 */
public class TopicDetailPager extends BaseTsPager {


    private RecyclerView mRvCommunity;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    /**
     * Sort order sent as order_method; starts at 1 and is replaced by the type given to initData.
     */
    private int isType = 1;
    /**
     * Last parsed response; only its data list is merged into dataBeanList.
     */
    private CommunityListBean communityListBean;
    private LinearLayout mLlEmptyData;
    private TopicDetailAdapter topicDetailAdapter;
    private String topicId;
    private LoadingDialog mLoadingDialog;
    /**
     * Zero-based index of the page being requested; page 0 means the list is rebuilt from scratch.
     */
    private int page = 0;
    /**
     * True while a load-more request is pending; further load-more swipes are ignored until a
     * response or failure clears it.
     */
    private boolean isLoad = false;
    /**
     * True while a pull-to-refresh request is pending, guarding refreshes the same way.
     */
    private boolean isRefresh = false;
    /**
     * Every item received since the last page-0 response, in page order; the adapter is handed
     * this same list.
     */
    private List<CommunityListBean.DataBean> dataBeanList;

    public TopicDetailPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_dynamic_attention, null);
        mRvCommunity = view.findViewById(R.id.rv_dynamic_list);
        mSmartRefreshLayout = view.findViewById(R.id.pager_mall_list_smartRefreshLayout);
        mHeader = view.findViewById(R.id.pager_mall_list_head);
        mFooter = view.findViewById(R.id.pager_mall_list_foot);
        mLlEmptyData = view.findViewById(R.id.ll_empty_data);
        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {

        // The data must be the topic id as a String; any other type fails this cast.
        topicId = (String) data;
        isType = type;
        page = 0;
        dataBeanList = new ArrayList<>();
        xLog.e("type------" + type + "--strData---" + topicId);
        // The dialog must exist before getTopicDetailList runs, because that method calls show on
        // it first.
        mLoadingDialog = new LoadingDialog((Activity) context);
        topicDetailAdapter = new TopicDetailAdapter(context, 5);
        getTopicDetailList(isType);

        initData();
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(topicDetailAdapter);
        topicDetailAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int itemPosition, int picPosition, String text, List<String> images) {

                List<LocalMedia> mList = new ArrayList<>();
                xLog.e("articleAdapter-------" + itemPosition);
                // 适配器展示的是累计的 dataBeanList，而不只是最后一页
                if (dataBeanList != null) {
                    // An out-of-range position does nothing instead of throwing.
                    if (itemPosition >= 0 && itemPosition < dataBeanList.size()) {

                        CommunityListBean.DataBean dataBean = dataBeanList.get(itemPosition);
                        xLog.e("articleAdapter-------" + itemPosition + "----" + dataBean.user.nickname);
                        for (String list : dataBean.pic) {
                            LocalMedia localMedia = new LocalMedia();
                            // Each picture entry is joined to the upload_domain preference with no
                            // separator added, so entries must be paths relative to that prefix.
                            localMedia.setPath(SpfUtils.getString("upload_domain") + list);
                            mList.add(localMedia);
                        }

                        // picPosition indexes mList, which holds this item's pictures in their
                        // stored order, so the preview opens on the tapped picture.
                        PictureSelector.create((Activity) context)
                                .themeStyle(R.style.picture_default_style)//设置主题样式
                                .setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)//设置屏幕旋转方向
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(picPosition, mList);// 外部预览图片
                    }
                }
            }
        });
    }


    /**
     * 下拉刷新与上拉加载监听
     */
    private void initData() {
        // Hides the last-refresh time text in the pull-down header.
        mHeader.setEnableLastTime(false);

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {


                // Example: on page 2 a load-more sets page to 3 and requests it; swipes are
                // ignored until the response clears isLoad, and a failure steps page back to 2 so
                // the next swipe asks for page 3 again.
                if (!isLoad) {
                    isLoad = true;
                    page++;
                    getTopicDetailList(isType);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (!isRefresh) {
                    isRefresh = true;
                    // Resetting to page 0 makes the success handler clear dataBeanList before
                    // adding the new first page.
                    page = 0;
                    getTopicDetailList(isType);
                }
            }
        });

    }


    /**
     * 请求话题下的文章列表，type 为 order_method 排序方式
     */
    private void getTopicDetailList(int type) {

        // Each call shows the loading dialog; both the success and failure callbacks dismiss it.
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", page + "");
        // page_time is the current time from TimeUtil, sent with every page request.
        map.put("page_time", TimeUtil.getCurrentTime());
        map.put("article_topic_id", topicId);
        map.put("order_method", type + "");

        ApiService.GET_SERVICE((Activity) context, "https://api.server.example/api/v1/article/2", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getTopicDetailList----page-" + page, result.toString());
                mLoadingDialog.dismiss();

                communityListBean = GsonUtils.jsonToBean(result.toString(), CommunityListBean.class);
                if (communityListBean != null) {
                    // Only a parsed response with code 1 changes the list, the empty view or the
                    // refresh state.
                    if (communityListBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");

                        if (communityListBean.data != null && communityListBean.data.size() != 0) {
                            mLlEmptyData.setVisibility(View.GONE);

                            // Page 0 replaces the accumulated items; later pages append to them.
                            if (page == 0) {
                                if (dataBeanList != null) {
                                    dataBeanList.clear();
                                }
                            }

                            if (dataBeanList != null) {
                                dataBeanList.addAll(communityListBean.data);
                            }
                            xLog.e("dataBeanList--1-" + GsonUtils.beanToJson(dataBeanList));
                            // The adapter gets the whole accumulated list, so notifyDataSetChanged
                            // redraws every loaded page.
                            topicDetailAdapter.setData(dataBeanList);
                            topicDetailAdapter.notifyDataSetChanged();
                            // Each pending flag ends its own animation, so when a refresh and a
                            // load-more are both pending, both are closed.
                            if (isLoad) {
                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            }
                            if (isRefresh) {
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {

                            // An empty later page only ends the load-more. An empty page 0 clears
                            // the list, shows the empty-data view and ends the refresh.
                            if (page != 0) {

                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            } else {

                                if (dataBeanList != null) {
                                    dataBeanList.clear();
                                }
                                topicDetailAdapter.setData(dataBeanList);
                                topicDetailAdapter.notifyDataSetChanged();
                                mLlEmptyData.setVisibility(View.VISIBLE);
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }

                        }
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
                // A failed refresh keeps the current list and page; only the load-more path rolls
                // page back.
                if (isLoad) {
                    isLoad = false;
                    page--;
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


}
