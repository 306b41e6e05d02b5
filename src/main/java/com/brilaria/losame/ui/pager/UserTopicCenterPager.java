/*
 * Shows the articles one user has posted, as a single non-paged list with a picture preview.
 * initData takes the user id as a String, builds the loading dialog and adapter, attaches the
 * adapter and calls getUserTopicCenterList, which requests page 0. A successful response with
 * items replaces the adapter's data and hides the empty view, while an empty one shows it.
 * communityListBean holds the last parsed response, and the picture-click listener reads its items
 * to build the preview. getTopicDetailList runs the same kind of request for a topic id and sort
 * order and writes to that same field.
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
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.UserTopicCenterListBean;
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
 * 用户发布作品
 */
public class UserTopicCenterPager extends BaseTsPager {


    private RecyclerView mRvCommunity;
    private LinearLayout mEmptyData;
    private UserTopicCenterListBean userTopicCenterListBean;
    /**
     * Last parsed response from either request; the picture preview looks items up by position in
     * its data list.
     */
    private CommunityListBean communityListBean;
    private TopicDetailAdapter topicDetailAdapter;
    private LoadingDialog mLoadingDialog;


    public UserTopicCenterPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_dynamic_attention, null);
        mRvCommunity = view.findViewById(R.id.rv_dynamic_list);
        mEmptyData = view.findViewById(R.id.ll_empty_data);
        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {
        // The data must be the user id as a String; it is sent as user_id.
        String strData = (String) data;

        xLog.e("type------" + type + "--strData---" + strData);

        // Created here so getTopicDetailList can show it; getUserTopicCenterList never shows or
        // dismisses it.
        mLoadingDialog = new LoadingDialog((Activity) context);
        topicDetailAdapter = new TopicDetailAdapter(context, 2);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(topicDetailAdapter);
        getUserTopicCenterList(strData);

        topicDetailAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int itemPosition, int picPosition, String text, List<String> images) {
                List<LocalMedia> mList = new ArrayList<>();
                xLog.e("articleAdapter-------" + itemPosition);
                if (communityListBean != null) {
                    if (communityListBean.data != null) {

                        // itemPosition indexes communityListBean.data, which is the same list the
                        // last successful request passed to setData.
                        CommunityListBean.DataBean dataBean = communityListBean.data.get(itemPosition);
                        xLog.e("articleAdapter-------" + itemPosition + "----" + dataBean.user.nickname);
                        for (String list : dataBean.pic) {
                            LocalMedia localMedia = new LocalMedia();
                            // Each picture entry is joined to the upload_domain preference with no
                            // separator, so entries must be relative to that prefix.
                            localMedia.setPath(SpfUtils.getString("upload_domain") + list);
                            mList.add(localMedia);
                        }

                        // Opens the preview at picPosition within this item's pictures, loading
                        // them through the Glide engine.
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
     * 请求该用户发布的文章列表
     */
    private void getUserTopicCenterList(String strData) {

        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Always the first page; there is no load-more here, so later pages are never fetched.
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());
        map.put("user_id", strData);


        ApiService.GET_SERVICE((Activity) context, "https://api.server.example/api/v1/article/6", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getUserTopicCenterList-----", result.toString());

                // A response whose code is not 1 still replaces communityListBean but leaves the
                // list and empty view untouched.
                communityListBean = GsonUtils.jsonToBean(result.toString(), CommunityListBean.class);
                if (communityListBean != null) {
                    if (communityListBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");

                        if (communityListBean.data != null && communityListBean.data.size() != 0) {
                            mEmptyData.setVisibility(View.GONE);
                            topicDetailAdapter.setData(communityListBean.data);
                            topicDetailAdapter.notifyDataSetChanged();
                        } else {

                            // An empty result shows the empty view but leaves any items already in
                            // the adapter.
                            mEmptyData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                // A failure only shows the message; the list and empty view keep their current
                // state.
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });

    }


    /**
     * 请求话题下的文章列表，type 为 order_method 排序方式
     */
    private void getTopicDetailList(int type, String strData) {

        // Shows the loading dialog, which both callbacks dismiss.
        mLoadingDialog.show();
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());
        // Sends the given id as a topic id with order_method taken from type, for page 0 only.
        map.put("article_topic_id", strData);
        map.put("order_method", type + "");

        ApiService.GET_SERVICE((Activity) context, "https://api.server.example/api/v1/article/2", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getTopicDetailList-----", result.toString());
                mLoadingDialog.dismiss();
                communityListBean = GsonUtils.jsonToBean(result.toString(), CommunityListBean.class);
                if (communityListBean != null) {
                    if (communityListBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");

                        // An empty result changes neither the adapter nor the empty view.
                        if (communityListBean.data != null && communityListBean.data.size() != 0) {
                            topicDetailAdapter.setData(communityListBean.data);
                            topicDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });

    }

}
