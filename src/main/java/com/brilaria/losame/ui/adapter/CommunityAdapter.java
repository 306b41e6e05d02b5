/*
 * Builds the community screen as a list of CommunityBean sections whose type picks one of three
 * layouts: followed topics, recommended topics, or the topic article list. getItemViewType records
 * the item's type in viewType, which getLayoutId and initItemView read, so both rely on
 * getItemViewType having run for the same item first. initItemView caches the row's views in
 * adapter fields, and bindView writes into those fields, taking its branch from the bean's own
 * type. Each section fills a nested list or grid with a fresh adapter and wires taps to open topic
 * screens or an image preview.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommunityBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.MyAttendGambitActivity;
import com.brilaria.losame.ui.activity.TopicPlazaActivity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.util.L;

/**
 * 社区 - 适配器
 */
public class CommunityAdapter extends MyBaseRecyclerViewAdapter<CommunityBean> {
    private ImageView mEmptyAttention;
    private TextView mTitle, mContent, mRsTitle, mRsContent;
    /**
     * Overwritten on each bind of a type 2 section.
     */
    private CommunityArticleAdapter articleAdapter;
    private GridView mGridView;
    private RecyclerView mRvGambit, mRvAttention;
    protected OnItemClickListener mOnItemClickListener;

    public CommunityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Reads the viewType last stored by getItemViewType; an unknown type yields layout id 0.
        switch (viewType) {
            case 0:
                return R.layout.item_community_my_attention;
            case 1:
                return R.layout.item_community_recommended_topics;
            case 2:
                return R.layout.item_community_list;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Stores the type before returning it so getLayoutId and initItemView, which take no
        // position, know which layout to use.
        viewType = list.get(position).type;
        return list.get(position).type;
    }

    @Override
    public void onViewRecycled(MyBaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        xLog.e("initItemView---viewType--" + viewType);
        // Each branch caches only its own layout's views; fields for the other types keep views
        // from earlier rows.
        switch (viewType) {
            case 0:
                mTitle = (TextView) holder.getView(R.id.tv_community_title);
                mContent = (TextView) holder.getView(R.id.tv_community_content);
                mEmptyAttention = (ImageView) holder.getView(R.id.iv_empty_attention);
                mRvAttention = (RecyclerView) holder.getView(R.id.my_attention_list);
                break;
            case 1:
                mRsTitle = (TextView) holder.getView(R.id.tv_recommended_title);
                mRsContent = (TextView) holder.getView(R.id.tv_recommended_content);
                mGridView = (GridView) holder.getView(R.id.gridView);
                break;
            case 2:
                mRvGambit = (RecyclerView) holder.getView(R.id.gambit_list);
                break;

        }
    }

    @Override
    public void bindView(MyBaseViewHolder holder, final int position) {
        CommunityBean communityBean = list.get(position);
        xLog.e("list.get(position)------" + position + "--communityBean--" + communityBean.titleText);
        xLog.e("communityBean.centerBeanList------" + communityBean.centerListStr);
        xLog.e("viewType-----------" + viewType + "--communityBean.type---" + communityBean.type);
        // Branches on the bean's type rather than viewType and writes into the views initItemView
        // cached last for that type.
        switch (communityBean.type) {
            case 0:
                mTitle.setText(communityBean.titleText);
                mContent.setText(communityBean.contentText);
                mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //我关注的话题列表
                        ActivityUtils.startActivity(MyAttendGambitActivity.class);
                    }
                });
                // A null or empty topic list shows the empty image instead of the grid; a
                // non-empty one gets a fresh MyAttentionAdapter in a five-column grid on every
                // bind.
                if (communityBean.attentionTopicBeanList != null && communityBean.attentionTopicBeanList.size() != 0) {
                    mEmptyAttention.setVisibility(View.GONE);
                    mRvAttention.setVisibility(View.VISIBLE);
                    MyAttentionAdapter attentionAdapter = new MyAttentionAdapter(context, communityBean.attentionTopicBeanList);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
                    mRvAttention.setLayoutManager(layoutManager);
                    mRvAttention.setAdapter(attentionAdapter);
                } else {
                    mRvAttention.setVisibility(View.GONE);
                    mEmptyAttention.setVisibility(View.VISIBLE);
                }
                // The empty image gets the plaza handler in both branches, including when it is
                // hidden because topics exist.
                mEmptyAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //话题广场
                        ActivityUtils.startActivity(TopicPlazaActivity.class);
                    }
                });
                break;
            case 1:
                mRsTitle.setText(communityBean.titleText);
                mRsContent.setText(communityBean.contentText);
                mRsContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //话题广场
                        ActivityUtils.startActivity(TopicPlazaActivity.class);
                    }
                });
                // A new adapter is built from centerBeanList on every bind, replacing the grid's
                // previous one.
                RecommendedCenterAdapter recommendedCenterAdapter = new RecommendedCenterAdapter(context, communityBean.centerBeanList);
                mGridView.setAdapter(recommendedCenterAdapter);
                break;
            case 2:
                //话题文章列表
                articleAdapter = new CommunityArticleAdapter(context, communityBean.communityArticleList);
                // A LinearLayoutManager gives the articles a single vertical list.
                mRvGambit.setLayoutManager(new LinearLayoutManager(context));
                mRvGambit.setAdapter(articleAdapter);

                articleAdapter.setOnItemClickListener(new GambitListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, int type) {

                    }
                });
                /*
                 * 包含RecyclerView ->
                 * 注册RecyclerView.OnScrollListener接口的onScrollStateChanged()方法
                 * */
                mRvGambit.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当RecyclerView 滚动停止时触发
                            autoPlayVideo(recyclerView);
                        }
                    }

                    /**
                     * 遍历屏幕中的子视图
                     */
                    private void autoPlayVideo(RecyclerView rv) {
                        // Returns at once when no list is given.
                        if (rv == null) {
                            return;
                        }
                        //获取屏幕中子视图的个数
                        int childCount = rv.getChildCount();
                        L.d("ChildCount:" + childCount);
                        for (int i = 0; i < childCount; i++) {
                            View view = rv.getChildAt(i);
                        }

                    }
                });
                // Child clicks inside an article row only log the row position.
                articleAdapter.setOnItemChildClickListener(new CommunityArticleAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(int position) {
                        xLog.e("video---ItemChildClick---" + position);
                    }
                });
                articleAdapter.setNineGridListener(new OnItemPictureClickListener() {
                    @Override
                    public void onItemPictureClick(int position, int index, String image, List<String> url) {
                        List<LocalMedia> picPath = new ArrayList<>();
                        // position indexes communityBean.communityArticleList as captured in this
                        // bind, and index picks the picture shown first.
                        CommunityListBean.DataBean dataBean = communityBean.communityArticleList.get(position);
                        xLog.e("articleAdapter-------" + position + "----" + dataBean.user.nickname);
                        for (String path : dataBean.pic) {
                            LocalMedia localMedia = new LocalMedia();
                            // Each picture path gets the upload_domain value from preferences put
                            // in front; for example prefix P with pics a and b gives preview paths
                            // Pa and Pb.
                            localMedia.setPath(SpfUtils.getString("upload_domain") + path);
                            picPath.add(localMedia);
                        }
                        // Opens the library's full-screen preview of all the post's pictures
                        // starting at index, locked to portrait and loaded through Glide; context
                        // must be an Activity.
                        PictureSelector.create(((Activity) context))
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(index, picPath);
                    }
                });
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemChildClickListener) {
        mOnItemClickListener = onItemChildClickListener;
    }

    /**
     * 设置点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int type);
    }
    /**
     * Returns the article adapter of the most recently bound type 2 section, or null if none has
     * been bound yet.
     */
    public CommunityArticleAdapter getAdapter(){
        return articleAdapter;
    }
}
