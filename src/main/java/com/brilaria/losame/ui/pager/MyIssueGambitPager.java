/*
 * Lists the posts the user has published, and a tap on one of a post's pictures opens a
 * full-screen preview of all that post's pictures. initView binds the list and empty views, and
 * initData must follow because it uses them. initData creates the adapter, fires one GET request
 * for the first page, and attaches the picture listener. The request callback stores the parsed
 * CommunityListBean in a field and fills the list from it. The listener reads that same field, so
 * a tap before a successful response opens nothing.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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

public class MyIssueGambitPager extends BaseTsPager {

    private RecyclerView mRvCommunity;
    private LinearLayout mLlEmpty;
    private TopicDetailAdapter topicDetailAdapter;

    /**
     * The last parsed response, written by the request callback and read by the picture listener;
     * it is null until a response parses.
     */
    private CommunityListBean communityListBean;

    public MyIssueGambitPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.pager_dynamic_find, null);
        mRvCommunity = view.findViewById(R.id.rv_dynamic_list);
        mLlEmpty = view.findViewById(R.id.ll_empty_community);

        return view;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {
        xLog.e("type----3------>>>>>>>" + type);

        // A new adapter replaces any earlier one each time initData runs, so calling it again also
        // sends a new request.
        topicDetailAdapter = new TopicDetailAdapter(context, 4);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(topicDetailAdapter);
        getTopicDetailList();

        // The listener reads communityListBean only at tap time, so it always uses the most
        // recently parsed response.
        topicDetailAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int index, int position, String url, List<String> urlList) {
                List<LocalMedia> localMedia = new ArrayList<>();

                // With no parsed response or no data list, the tap is ignored.
                if (communityListBean != null) {
                    if (communityListBean.data != null) {

                        // index is used as a position in data, so the adapter's rows must keep the
                        // same order as this list. Here the pictures sit directly on the entry.
                        CommunityListBean.DataBean dataBean = communityListBean.data.get(index);

                        xLog.e("articleAdapter-------" + index + "----" + dataBean.user.nickname);

                        // Each relative path gets the saved upload_domain prefix. With prefix P
                        // and pic ["x.png"], the preview holds only P+"x.png", and position 0
                        // opens on it.
                        for (String s : dataBean.pic) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(SpfUtils.getString("upload_domain") + s);
                            localMedia.add(media);
                        }

                        // This needs an Activity context; the preview is locked to portrait and
                        // loads images with the Glide engine.
                        PictureSelector.create((Activity) context)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, localMedia);

                    }
                }
            }
        });

    }


    private void getTopicDetailList() {

        // Sends the preferences token with page "0" and the current time, so only the first page
        // is ever loaded.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE((Activity) context, "https://app.example/api/v1/article/4", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String message) {

                xLog.Log_i("getTopicDetailList-----", jsonObject.toString());

                communityListBean = GsonUtils.jsonToBean(jsonObject.toString(), CommunityListBean.class);

                // Only a parsed response with code 1 updates the views; a null result or any other
                // code leaves the screen unchanged.
                if (communityListBean != null) {
                    if (communityListBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");
                        if (communityListBean.data != null) {
                            // A non-empty list hides the empty view and hands the data to the
                            // adapter. A null or empty list shows the empty view but keeps rows
                            // the adapter already has.
                            if (communityListBean.data.size() != 0) {
                                mLlEmpty.setVisibility(View.GONE);
                                topicDetailAdapter.setData(communityListBean.data);
                                topicDetailAdapter.notifyDataSetChanged();
                            } else {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void requestFailure(int code, String error) {
                // Errors only produce a toast; the list and empty view are not changed.
                ToastUtils.showToast(error);
            }
        });
    }
}
