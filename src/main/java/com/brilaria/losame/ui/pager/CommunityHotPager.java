/*
 * Shows a paged list of community articles in a RecyclerView inside a pull-to-refresh layout,
 * loaded from the recommend list endpoint. startLoading wires the refresh, load-more and
 * picture-click listeners, then fetches the first page only if no articles are held yet. The
 * listeners and the request callbacks share page, isLoad and isRefresh. A gesture sets its flag
 * and getCommunityList sends the current page. The callback then appends the result to
 * communityList, hands that list to the adapter, clears the flag and finishes the matching
 * animation. Tapping a picture opens a full-screen preview of all images of that article.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 热门社区页面
 */
public class CommunityHotPager extends BaseTsPager {

    /**
     * Zero-based page index sent with each request; a successful response while it is 0 replaces
     * the accumulated articles instead of appending to them.
     */
    private int page = 0;
    private RecyclerView mRvRecommend;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ClassicsFooter mFooter;
    private ClassicsHeader mHeader;
    /**
     * Each flag is true while its request is in flight, so repeated gestures are dropped and the
     * callbacks know which animation to finish.
     */
    private boolean isLoad = false,isRefresh = false;
    //线性布局管理器
    protected LinearLayoutManager mLinearLayoutManager;
    private TopicDetailAdapter mAdapter;
    private CommunityListBean communityListBean;
    /**
     * Every article loaded so far across pages, in server order; the adapter is handed this same
     * list and picture clicks index into it.
     */
    private List<CommunityListBean.DataBean> communityList = new ArrayList<>();

    public CommunityHotPager(Context context) {
        super(context);

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_user_recommend, null);
        mRvRecommend = view.findViewById(R.id.rv_list);
        mSmartRefreshLayout = view.findViewById(R.id.pager_smartRefreshLayout);
        mHeader = view.findViewById(R.id.smart_header);
        mFooter = view.findViewById(R.id.smart_foot);
        //创建线性布局管理器
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRvRecommend.setLayoutManager(mLinearLayoutManager);

        mAdapter = new TopicDetailAdapter(context, 1);
        mRvRecommend.setAdapter(mAdapter);
        return view;
    }
    @Override
    public <DATA> void initData(int type, DATA data) {
        xLog.e("RecommendPager----type--" + type);
    }

    @Override
    public void startLoading() {
        super.startLoading();
        inUiRefresh();
        // Re-entering the pager after articles were loaded keeps them instead of fetching page 0
        // again; the listeners above are still re-registered each time.
        if (communityList == null || communityList.size() == 0) {
            getCommunityList();
        }
    }

    private void inUiRefresh() {
        mHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (!isLoad){
                    // page is advanced before the request is sent, so the request carries the next
                    // page number. A failed load-more steps it back.
                    page++;
                    isLoad = true;
                    getCommunityList();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isRefresh){
                    // Resetting to 0 makes the success callback clear the old articles before
                    // adding the fresh first page.
                    page = 0;
                    isRefresh = true;
                    getCommunityList();
                }
            }
        });
        //设置条目点击事件
        mAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int parentPos, int pos, String clickId, List<String> pics) {
                List<LocalMedia> selectList = new ArrayList<>();
                // Nothing can be previewed until at least one page has been loaded; parentPos
                // indexes the accumulated communityList.
                if (communityList.isEmpty()){
                    return;
                }
                // A position past the loaded articles is ignored, e.g. with 10 articles loaded a
                // parentPos of 10 returns without a preview.
                if (parentPos >= communityList.size()){
                    return;
                }

                // parentPos 是在全部已加载列表中的位置
                CommunityListBean.DataBean dataBean = communityList.get(parentPos);
                xLog.e("articleAdapter-------" + parentPos + "----" + dataBean.user.nickname);
                // Images come from the article bean, not from the pics argument; each stored
                // relative path is prefixed with the saved upload_domain value.
                for (String imgUrl : dataBean.pic) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(SpfUtils.getString("upload_domain") + imgUrl);
                    selectList.add(localMedia);
                }
                // 预览图片
                PictureSelector.create((Activity) context)
                        .themeStyle(R.style.picture_default_style)// xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(pos, selectList);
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
        // Each request is stamped with the current time alongside the page number.
        map.put("page_time", TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE((Activity) context, "https://app-server.example/api/v1/article/recommend/list", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int id, JSONObject returnData, String msg) {
                xLog.Log_i("getTopicDetailList-----",returnData.toString());
                communityListBean = GsonUtils.jsonToBean(returnData.toString(), CommunityListBean.class);
                // Routing an unparseable body or a code other than 1 through requestFailure gives
                // it the same flag reset, page rollback and toast as a network error.
                if (communityListBean == null || communityListBean.code != 1){
                    requestFailure(id, msg);
                    return;
                }
                if (communityListBean != null){
                    if (communityListBean.code == 1){
                        if (page == 0){
                            if (communityList.size() != 0){
                                communityList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // A non-empty page is appended and the whole accumulated list is passed to
                        // the adapter again.
                        if (communityListBean.data != null && communityListBean.data.size() != 0) {
                            communityList.addAll(communityListBean.data);
                            mAdapter.setData(communityList);
                            if (isLoad){
                                isLoad = false;
                                mSmartRefreshLayout.finishLoadmore();
                            }
                            if (isRefresh){
                                isRefresh = false;
                                mSmartRefreshLayout.finishRefresh();
                            }
                        } else {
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
            }
            @Override
            public void requestFailure(int id, String msg) {
                if (isLoad){
                    isLoad = false;
                    // Undoes the advance made in onLoadmore, e.g. a failed request for page 3
                    // leaves page at 2 so the next load-more asks for 3 again; a failed refresh
                    // leaves page at 0.
                    page--;
                    mSmartRefreshLayout.finishLoadmore();
                }
                if (isRefresh){
                    isRefresh = false;
                    mSmartRefreshLayout.finishRefresh();
                }
                ToastUtils.showToast(msg);
            }
            @Override
            public void Finish() {

            }
        });
    }
}
