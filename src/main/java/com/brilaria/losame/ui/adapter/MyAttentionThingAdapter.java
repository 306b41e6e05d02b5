/*
 * Builds a feed with two row types: type 0 rows show the followed-users block or an empty state,
 * and type 1 rows host a nested list of community posts. getItemViewType stores the row type in
 * the shared viewType field, and getLayoutId uses that field to pick the layout. Binding reads the
 * type back from the holder tag, looks up the views again and fills them. The isFlag value set
 * while binding a type 0 row is passed to the post adapter when a type 1 row binds, so the order
 * in which rows bind matters.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.MyAttentionBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.AttentionFansActivity;
import com.brilaria.losame.ui.activity.UserTopicCenterActivity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionThingAdapter extends MyBaseRecyclerViewAdapter<MyAttentionBean> {
    private static final String TAG = MyAttentionThingAdapter.class.getSimpleName();
    private TextView mTopicTitle;
    private TextView mAddress;
    private TextView mArticleAuthor;
    private TextView mArticleTitle;
    private TextView mArticleIssueTime;
    private ExpandsTextView mTopicContent;
    private NineGridTestLayout nineGridTestLayout;
    private ImageView mArticleIcon;
    private ImageView mAttention;
    private TextView mCommentNum;
    private TextView mGiveNum;
    private ImageView mIvHeart;
    private LinearLayout mLlView;
    private LinearLayout mHeart;
    private LinearLayout mComment;
    private LinearLayout mShare;
    private ImageView mAttentionHim;
    private ImageView mShieldUser;
    private LinearLayout mUserAddress;
    private LinearLayout mAttentionUser;
    private LinearLayout mUnAttentionUser;
    private MyAttentionGridAdapter myAttentionAdapter;
    private TopicDetailAdapter topicDetailAdapter;
    private RecyclerView mRvCommunity;
    private RecyclerView mGradRecyclerView;
    private int isHeart = 0;
    /**
     * Mode passed to TopicDetailAdapter. It starts at 3, becomes 3 after a type 0 row with a title
     * and 6 after one without, and keeps the last value set.
     */
    private int isFlag = 3;
    private LinearLayout mAttentionMore;
    private OnItemPictureClickListener listener;


    public MyAttentionThingAdapter(Context context) {

        super(context);
    }

    public MyAttentionThingAdapter(Context context, List<MyAttentionBean> list) {

        super(context, list);
    }

    @Override
    public int getLayoutId() {

        // The layout depends on viewType having been set by getItemViewType for the row being
        // created. An unknown type yields layout id 0.
        switch (viewType) {
            case 0:
                return R.layout.item_my_attention_list;
            case 1:
                return R.layout.item_topic_list;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Storing the type in viewType lets getLayoutId, which takes no position, choose the
        // layout for the row about to be created.
        viewType = list.get(position).type;
        return list.get(position).type;
    }

    @Override
    public void onViewRecycled(MyBaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        // Only the views of the current type are looked up; the fields for the other type keep
        // whatever they held before.
        switch (viewType) {
            case 0: {
                mAttentionMore = holder.getView(R.id.ll_attention_more);
                mGradRecyclerView = holder.getView(R.id.my_attention_grid_list);
                mUnAttentionUser = holder.getView(R.id.ll_unAttention_user);
                mAttentionUser = holder.getView(R.id.ll_ys_attention_user);
            }
            break;
            case 1: {
                mRvCommunity = holder.getView(R.id.gambit_topic_list);
            }
            break;
        }
    }


    /**
     * Binding is done in the payload-taking onBindViewHolder below, which this adapter overrides.
     */
    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List payloads) {
        // The holder tag is cast to int, so it must hold the row type as an Integer. This restores
        // viewType, so initItemView looks up the right views even if rows of another type were
        // bound in between.
        viewType = (int) holder.getTag();

        //每次绑定时按当前条目类型重新获取控件
        initItemView(holder);

        MyAttentionBean dataBeanX = list.get(position);


        switch (dataBeanX.type) {
            case 0: {
                // A non-empty titleText selects the followed-users section: the grid is shown and
                // the empty-state section is hidden.
                if (!TextUtils.isEmpty(dataBeanX.titleText)) {
                    isFlag = 3;
                    mUnAttentionUser.setVisibility(View.GONE);
                    mAttentionUser.setVisibility(View.VISIBLE);
                    // A new grid adapter is created on every bind and shows up to five followed
                    // users in a five-column grid.
                    myAttentionAdapter = new MyAttentionGridAdapter(context);
                    mGradRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                    mGradRecyclerView.setAdapter(myAttentionAdapter);
                    myAttentionAdapter.setData(dataBeanX.attentionGridList);
                    myAttentionAdapter.notifyDataSetChanged();

                    // The current user id is read from preferences on each bind and captured for
                    // the see-all click, which opens the follow list with user_type 1.
                    final String userID = SpfUtils.getString("user_id");
                    mAttentionMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看全部关注
                            Intent attentionIntent = new Intent(context, AttentionFansActivity.class);
                            attentionIntent.putExtra("user_id", userID);
                            attentionIntent.putExtra("user_type", 1);
                            context.startActivity(attentionIntent);
                        }
                    });

                    myAttentionAdapter.setOnItemClickListener(new MyBaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // Here position is the tapped cell in the nested grid, so it indexes
                            // this row's attentionGridList, not the outer list.
                            xLog.e("myAttentionAdapter--user_id--" + dataBeanX.attentionGridList.get(position).user.id);
                            Intent userTopicCenter = new Intent(context, UserTopicCenterActivity.class);
                            userTopicCenter.putExtra("user_id", dataBeanX.attentionGridList.get(position).user.id + "");
                            context.startActivity(userTopicCenter);
                        }
                    });

                } else {
                    //未关注用户
                    isFlag = 6;
                    // With no title, the flag is set to 6 before the empty state is shown, which
                    // changes the mode of post lists bound after this row.
                    mUnAttentionUser.setVisibility(View.VISIBLE);
                    mAttentionUser.setVisibility(View.GONE);
                }
            }
            break;
            case 1: {
                // The whole row is serialized to JSON only so it can be logged.
                String listStr = GsonUtils.beanToJson(dataBeanX);
                xLog.e("listStr-----" + listStr);
                xLog.e("dataBean.flag---" + isFlag);
                // The post adapter receives whatever isFlag value the most recently bound type 0
                // row left.
                topicDetailAdapter = new TopicDetailAdapter(context, isFlag);
                topicDetailAdapter.setData(dataBeanX.communityList);
                mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
                mRvCommunity.setAdapter(topicDetailAdapter);

                topicDetailAdapter.setNineGridListener(new OnItemPictureClickListener() {
                    @Override
                    public void onItemPictureClick(int itemPosition, int position, String thumbnailUrl, List<String> urlList) {
                        List<LocalMedia> localMediaList = new ArrayList<>();


                        // itemPosition selects the post and position the tapped picture. Each
                        // picture path is prefixed with the upload_domain preference to form the
                        // preview address.
                        CommunityListBean.DataBean dataBean = dataBeanX.communityList.get(itemPosition);
                        xLog.e("articleAdapter-------" + itemPosition + "----" + dataBean.user.nickname);
                        for (String url : dataBean.pic) {
                            LocalMedia localMedia = new LocalMedia();
                            url = SpfUtils.getString("upload_domain") + url;
                            localMedia.setPath(url);
                            localMediaList.add(localMedia);
                        }

                        // The context is cast to Activity, so this adapter must be built with an
                        // Activity context. The preview opens on the tapped picture in portrait
                        // orientation.
                        PictureSelector.create((Activity) context)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, localMediaList);


                    }
                });
            }
            break;
        }

    }


    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
