/*
 * Lists the posts the user has liked, and a tap on one of a post's pictures opens a full-screen
 * preview of all that post's pictures. initView must run first to bind the list and empty views
 * that initData uses. initData creates the adapter, sends one GET request for the first page, and
 * registers the picture listener. The request callback stores the parsed MyGiveLikeTopicBean in a
 * field and fills the list from it. The picture listener reads that same field, so taps that come
 * before a successful response do nothing.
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
import com.brilaria.losame.bean.MyGiveLikeTopicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.adapter.MyGiveLikeTopicAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGiveLikeGambitPager extends BaseTsPager {

    private RecyclerView mRvCommunity;
    private LinearLayout mLlEmpty;
    private MyGiveLikeTopicAdapter myGiveLikeTopicAdapter;

    private CommunityListBean communityListBean;
    /**
     * The last parsed response, shared by the request callback and the picture listener; it stays
     * null until a response parses.
     */
    private MyGiveLikeTopicBean myGiveLikeTopicBean;

    public MyGiveLikeGambitPager(Context context) {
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

        // A new adapter replaces any earlier one each time initData runs, and another request is
        // sent.
        myGiveLikeTopicAdapter = new MyGiveLikeTopicAdapter(context);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(myGiveLikeTopicAdapter);
        getTopicDetailList();

        // The listener is registered after the request is sent, but it reads myGiveLikeTopicBean
        // only when a tap happens, so it uses whatever response was parsed last.
        myGiveLikeTopicAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int index, int position, String url, List<String> urlList) {
                List<LocalMedia> localMedia = new ArrayList<>();

                // With no parsed response or no data list, the tap is ignored and no preview
                // opens.
                if (myGiveLikeTopicBean != null) {
                    if (myGiveLikeTopicBean.data != null) {

                        // index is taken as the entry's position in data, so the adapter's rows
                        // must stay in the same order as this list. The pictures come from the
                        // liked article nested in the entry, not from the entry itself.
                        MyGiveLikeTopicBean.DataBean dataBean = myGiveLikeTopicBean.data.get(index);

                        xLog.e("articleAdapter-------" + index + "----" + dataBean.article.user.nickname);

                        // Each stored picture is a relative path with the saved upload_domain
                        // value put in front. For pic ["a.jpg","b.jpg"] and prefix P, the preview
                        // gets P+"a.jpg" and P+"b.jpg", and position 1 opens on the second.
                        for (String s : dataBean.article.pic) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(SpfUtils.getString("upload_domain") + s);
                            localMedia.add(media);
                        }

                        // This also needs an Activity context; the preview is locked to portrait
                        // and loads images through the Glide engine.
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

        // Only page "0" is requested, stamped with the current time, and the token saved in
        // preferences is sent along.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE((Activity) context, "https://app.example/api/v1/article/laud/mine", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String message) {

                xLog.Log_i("getTopicDetailList-----", jsonObject.toString());

                myGiveLikeTopicBean = GsonUtils.jsonToBean(jsonObject.toString(), MyGiveLikeTopicBean.class);

                // Views change only for a parsed response with code 1; otherwise nothing is shown
                // and the list keeps its previous state.
                if (myGiveLikeTopicBean != null) {
                    if (myGiveLikeTopicBean.code == 1) {
                        xLog.e("------------addCommunityItem-----------");
                        if (myGiveLikeTopicBean.data != null) {
                            // A non-empty list hides the empty view and replaces the adapter's
                            // data. A null or empty list shows the empty view and leaves the
                            // adapter's old rows in place.
                            if (myGiveLikeTopicBean.data.size() != 0) {
                                mLlEmpty.setVisibility(View.GONE);
                                myGiveLikeTopicAdapter.setData(myGiveLikeTopicBean.data);
                                myGiveLikeTopicAdapter.notifyDataSetChanged();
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
                // Failures are shown only as a toast of the error text.
                ToastUtils.showToast(error);
            }
        });
    }
}
