/*
 * Binds each row of a list of liked posts. A row shows the article's author, time, text, pictures,
 * topic title, address and counts, plus an optional comment block, with fallback messages when the
 * post or comment status is not 1. Each bind first looks up every child view into shared fields,
 * then fills them from list.get(position) and attaches click listeners that capture that row's
 * bean and position. Tapping the delete icon opens a bottom dialog whose confirm button posts the
 * article id, and the comment id when there is one, to the laud endpoint ending in 1; a response
 * with code 1 removes the row. Other private helpers post follow, unfollow and like requests for
 * CommunityListBean items and refresh one row with a payload.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.AttentionPraiseBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.MyGiveLikeTopicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.ui.activity.ReportBadnessActivity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGiveLikeTopicAdapter extends MyBaseRecyclerViewAdapter<MyGiveLikeTopicBean.DataBean> {

    private static final String TAG = TopicDetailAdapter.class.getSimpleName();
    private int isHeart = 0;
    private TextView mAddress;
    private LinearLayout mShare;
    private LinearLayout mHeart;
    private LinearLayout mComment;
    private TextView mArticleAuthor;
    private TextView mArticleIssueTime;
    private TextView mArticleTitle;
    private TextView mTopicTitle;
    private LinearLayout mUserAddress;
    /**
     * Click handler for grid pictures; it is null until setNineGridListener is called, and it is
     * handed to the grid on each bind that shows pictures.
     */
    private OnItemPictureClickListener listener;
    private NineGridTestLayout nineGridTestLayout;
    private TextView mCommentNum;
    private TextView mGiveNum;
    private CircularImageView mArticleIcon;
    private ImageView mAttentionHim;
    private ImageView mIvHeart;
    private ImageView mShieldUser;
    private LinearLayout mLlView;
    private ExpandsTextView mTopicContent;

    private ImageView mHeaderPortrait;
    private TextView mCommentNickname;
    private TextView mIssueCommentTime;
    private TextView mIssueCommentContent;

    private TextView mSelectDateContent;
    private TextView mSelectCommentName;
    private RelativeLayout mUnCommentOpen;

    private LinearLayout mCommentExist;
    private LinearLayout mEmptyData;
    private TextView mTvEmptyData;
    private LinearLayout mLlArticleData;

    private ImageView mDelGiveLike;

    public MyGiveLikeTopicAdapter(Context context) {
        super(context);
    }

    public MyGiveLikeTopicAdapter(Context context, List<MyGiveLikeTopicBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_give_like_topic_list;
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {

    }

    /**
     * Looks up every child view of the given holder and stores it in the adapter's fields,
     * replacing whatever the previous row stored. onBindViewHolder calls this first, so during a
     * bind the fields point at the current row's views. Listeners set in that bind capture the
     * bean and position rather than reading these fields later.
     */
    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mArticleIcon = (CircularImageView) holder.getView(R.id.iv_article_icon);
        mArticleAuthor = (TextView) holder.getView(R.id.tv_article_author);
        mArticleIssueTime = (TextView) holder.getView(R.id.tv_article_issue_time);
        mArticleTitle = (TextView) holder.getView(R.id.tv_article_title);

        mTopicTitle = (TextView) holder.getView(R.id.tv_topic_title);
        mTopicContent = (ExpandsTextView) holder.getView(R.id.etv_article_content);
        mLlView = (LinearLayout) holder.getView(R.id.ll_view);
        mShieldUser = (ImageView) holder.getView(R.id.iv_shield_user);
        mShare = (LinearLayout) holder.getView(R.id.ll_gambit_share);
        mHeart = (LinearLayout) holder.getView(R.id.ll_gambit_heart);
        mComment = (LinearLayout) holder.getView(R.id.ll_gambit_comment);
        mAddress = (TextView) holder.getView(R.id.tv_address);
        mUserAddress = (LinearLayout) holder.getView(R.id.ll_user_address);
        mCommentNum = (TextView) holder.getView(R.id.tv_article_comment_num);
        mGiveNum = (TextView) holder.getView(R.id.tv_article_give_num);
        mAttentionHim = (ImageView) holder.getView(R.id.iv_attention_him);
        mIvHeart = (ImageView) holder.getView(R.id.iv_dynamic_heart);
        nineGridTestLayout = (NineGridTestLayout) holder.getView(R.id.nineTestlayout);

        mCommentExist = (LinearLayout) holder.getView(R.id.ll_comment_exist);
        mHeaderPortrait = (ImageView) holder.getView(R.id.iv_user_head_portrait);
        mCommentNickname = (TextView) holder.getView(R.id.tv_user_nickname);
        mIssueCommentTime = (TextView) holder.getView(R.id.tv_issue_topic_time);
        mIssueCommentContent = (TextView) holder.getView(R.id.tv_comment_content);

        mSelectCommentName = (TextView) holder.getView(R.id.tv_topic_name);
        mSelectDateContent = (TextView) holder.getView(R.id.tv_select_data_content);
        mUnCommentOpen = (RelativeLayout) holder.getView(R.id.rl_topic_open_topic);

        mEmptyData = (LinearLayout) holder.getView(R.id.ll_empty_data);
        mTvEmptyData = (TextView) holder.getView(R.id.tv_empty_data);
        mLlArticleData = (LinearLayout) holder.getView(R.id.ll_article_data);

        mDelGiveLike = (ImageView) holder.getView(R.id.iv_del_give_like);
    }

    /**
     * Overrides the bind that takes payloads, but the payloads are never read. Every call,
     * including one triggered by notifyItemChanged with a payload, redoes the whole row.
     */
    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List payloads) {
        // The holder's tag must be an Integer, because any other tag or a null makes the cast or
        // unboxing throw. The value is copied into the inherited viewType field.
        int hashCode = (int) holder.getTag();
        viewType = hashCode;
        initItemView(holder);
        MyGiveLikeTopicBean.DataBean dataBean = list.get(position);
        xLog.e("listStr-----"+GsonUtils.beanToJson(dataBean));
        // The picture grid is shown only when the article exists and pic_thumb has at least one
        // entry. setItemPosition passes the row index so the listener can tell which row was
        // tapped.
        if (dataBean.article != null && dataBean.article.pic_thumb != null && dataBean.article.pic_thumb.size() != 0) {
            nineGridTestLayout.setVisibility(View.VISIBLE);
            nineGridTestLayout.setUrlList(dataBean.article.pic_thumb);
            nineGridTestLayout.setListener(listener);
            nineGridTestLayout.setItemPosition(position);
        } else {
            nineGridTestLayout.setVisibility(View.GONE);
        }

        // With a null article, none of the article views, counts or comment block are touched, so
        // they keep whatever state the recycled views already had.
        if (dataBean.article != null) {
            // article.user must be non-null here. An empty or null head_portrait falls back to the
            // bundled default head image.
            if (!TextUtils.isEmpty(dataBean.article.user.head_portrait)) {
                Tools.loadHeadImage(context, dataBean.article.user.head_portrait, mArticleIcon);
            } else {
                mArticleIcon.setImageResource(R.mipmap.img_head_sex2);
            }

            mArticleAuthor.setText(dataBean.article.user.nickname);
            // The time shown is the item's own created_at, not a field of the article; the comment
            // block below uses the same value.
            mArticleIssueTime.setText(dataBean.created_at);

            if (!TextUtils.isEmpty(dataBean.article.content)) {
                mTopicContent.setVisibility(View.VISIBLE);
                mTopicContent.setText(dataBean.article.content);
            } else {
                mTopicContent.setVisibility(View.GONE);
            }

            // Any status other than 1 takes the else branch, which hides the article data and
            // shows the empty-data view with a fixed message. mArticleTitle is hidden here and is
            // not filled anywhere in this adapter.
            if (dataBean.article.status == 1) {//帖子状态 1、正常
                mLlArticleData.setVisibility(View.VISIBLE);
                mEmptyData.setVisibility(View.GONE);
                mArticleTitle.setVisibility(View.GONE);
                // article.topic must be non-null when status is 1, since its title is read without
                // a check.
                if (!TextUtils.isEmpty(dataBean.article.topic.title)) {
                    mTopicTitle.setVisibility(View.VISIBLE);
                    mTopicTitle.setText(dataBean.article.topic.title);
                } else {
                    mTopicTitle.setVisibility(View.GONE);
                }

                // The address appears only when both addr and city are non-empty. prov is appended
                // only when non-empty, so the text reads "addr,city,prov" or "addr,city".
                if (!TextUtils.isEmpty(dataBean.article.addr) && !TextUtils.isEmpty(dataBean.article.city)) {
                    mUserAddress.setVisibility(View.VISIBLE);
                    mAddress.setText(dataBean.article.addr + "," + dataBean.article.city + (TextUtils.isEmpty(dataBean.article.prov) ? "" : "," + dataBean.article.prov));
                } else {
                    mUserAddress.setVisibility(View.GONE);
                }

                // There are three outcomes. A comment with status 1 fills the comment block, and a
                // comment with any other status shows the empty-data view with a fixed message
                // instead. No comment, or a comment without a user, hides both.
                if (dataBean.comment != null && dataBean.comment.user != null) {
                    if (dataBean.comment.status == 1) {//评论状态 1、正常
                        mCommentNickname.setText(dataBean.comment.user.nickname);
                        Tools.loadHeadImage(context, dataBean.comment.user.head_portrait, mHeaderPortrait);
                        mIssueCommentTime.setText(dataBean.created_at);
                        // The reply preview appears only when the comment has a parent with
                        // non-empty content. The @ label uses the comment author's own nickname,
                        // and the text is the parent's content.
                        if (dataBean.comment.parent != null && !TextUtils.isEmpty(dataBean.comment.parent.content)) {
                            mUnCommentOpen.setVisibility(View.VISIBLE);
                            mSelectCommentName.setText("@" + dataBean.comment.user.nickname);
                            mSelectDateContent.setText(dataBean.comment.parent.content);
                        } else {
                            mUnCommentOpen.setVisibility(View.GONE);
                        }
                        mIssueCommentContent.setText(dataBean.comment.content);
                        mEmptyData.setVisibility(View.GONE);
                        mCommentExist.setVisibility(View.VISIBLE);
                    } else {
                        mTvEmptyData.setText("该评论已被删除");
                        mCommentExist.setVisibility(View.GONE);
                        mEmptyData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCommentExist.setVisibility(View.GONE);
                    mEmptyData.setVisibility(View.GONE);
                }
            } else {
                // Non-normal posts reuse the same empty-data view as the comment branch, so a row
                // can show only one fixed message at a time.
                mLlArticleData.setVisibility(View.GONE);
                mTvEmptyData.setText("该帖子已被删除");
                mCommentExist.setVisibility(View.GONE);
                mEmptyData.setVisibility(View.VISIBLE);
            }
            // Counts are set whatever the status. Concatenating with an empty string turns the int
            // into text, so c_times 12 becomes "12"; passing the int straight to setText would be
            // read as a string resource id.
            mCommentNum.setText("" + dataBean.article.c_times);
            mGiveNum.setText("" + dataBean.article.l_times);
        }

        // Captures the position and bean from this bind; the delete flow later passes that same
        // position to deleteItem.
        mDelGiveLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelArticle(position,dataBean);
            }
        });

        // Content taps and taps on ll_view both open ArticleDetailActivity with the article id as
        // a string extra. Either one does so only when the article exists and
        // IsFastUtils.isFastClick() returns true.
        mTopicContent.setOnContentClickListener(new ExpandsTextView.OnContentClickListener() {
            @Override
            public void onContentClick(int postOrBody) {
                if (dataBean.article != null && IsFastUtils.isFastClick()) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("article_id", "" + dataBean.article.id);
                    context.startActivity(intent);
                }
            }
        });

        mLlView.setOnClickListener(view -> {
            if (dataBean.article != null && IsFastUtils.isFastClick()) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", "" + dataBean.article.id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows the delete confirmation bottom dialog. Confirming starts the unlike request and closes
     * the dialog straight away without waiting for the response, while the cancel button only
     * closes it.
     */
    private void getDelArticle(int pos,MyGiveLikeTopicBean.DataBean bean) {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_del_article_ss, R.style.dialog_lhp, (view, utils) -> {
            TextView delArticle = view.findViewById(R.id.tv_del_article);
            TextView closeDialog = view.findViewById(R.id.dialog_cancel);
            delArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCancelAttentionPraise(pos,utils,bean);
                    utils.close();
                }
            });

            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    utils.close();
                }
            });
        });
    }

    /**
     * Shows the feedback bottom dialog; its report option opens ReportBadnessActivity through
     * ActivityUtils and then closes the dialog.
     */
    private void getAlterPhoto() {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_community_feedback, R.style.dialog_lhp, (view, utils) -> {
            TextView tvCancelPwd = view.findViewById(R.id.tv_photo_cancel_pwd);
            TextView tvPwdVerification = view.findViewById(R.id.tv_report_content);

            tvPwdVerification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(ReportBadnessActivity.class);
                    utils.close();
                }
            });
        });
    }

    /**
     * Posts the stored token and dataBean.user.id to the follow endpoint ending in 0. On a parsed
     * response with code 1 it sets follow_status to 1 and refreshes row pos with the "attention"
     * payload. A request failure shows the server's description as a toast. context must be an
     * Activity for the cast.
     */
    private void getAttentionHim(int pos,CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", dataBean.user.id + "");
        xLog.e("getAttentionHim----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject responseObj, String desc) {
                AttentionHimBean bean = GsonUtils.jsonToBean(responseObj.toString(), AttentionHimBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        xLog.d("getAttentionHim-----" + responseObj.toString());
                        dataBean.follow_status = 1;
                        notifyItemChanged(pos,"attention");
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Works like getAttentionHim but uses the endpoint ending in 1. A code 1 response sets
     * follow_status back to 0 and refreshes row pos with the same "attention" payload.
     */
    private void getCancelAttentionHim(int pos,CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", dataBean.user.id + "");
        xLog.e("getCancelAttentionHim----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject responseObj, String desc) {
                AttentionHimBean bean = GsonUtils.jsonToBean(responseObj.toString(), AttentionHimBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        xLog.d("getCancelAttentionHim-----" + responseObj.toString());
                        dataBean.follow_status = 0;
                        notifyItemChanged(pos,"attention");
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Posts the token and article id to the laud endpoint ending in 0. A code 1 response adds one
     * to l_times, so 5 becomes 6, sets laud_status to 1 and refreshes row pos with the "praise"
     * payload.
     */
    private void getAttentionPraise(int pos,CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", dataBean.id + "");
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject responseObj, String desc) {
                AttentionPraiseBean bean = GsonUtils.jsonToBean(responseObj.toString(), AttentionPraiseBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        xLog.d("getCancelAttentionPraise-----" + responseObj.toString());
                        dataBean.l_times = dataBean.l_times + 1;
                        dataBean.laud_status = 1;
                        notifyItemChanged(pos,"praise");
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * bean.comment may be null, in which case only article_id is sent. context must be
     * an Activity because of the cast below.
     */
    final void getCancelAttentionPraise(int pos,DialogUtils utils,MyGiveLikeTopicBean.DataBean bean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // bean.article must be non-null, since its id is read without a check.
        map.put("article_id", bean.article.id + "");
        // A comment id of 0 is treated like no comment, so article_comment_id is left out and only
        // the article is sent.
        if(bean.comment != null && bean.comment.id!=0){
            map.put("article_comment_id", bean.comment.id + "");
        }
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject responseObj, String desc) {
                // The row is removed from the list only when the response parses and code is 1.
                // Any other parsed result does nothing visible, while a request failure shows the
                // server's description as a toast.
                AttentionHimBean bean1 = GsonUtils.jsonToBean(responseObj.toString(), AttentionHimBean.class);
                if (bean1 != null) {
                    if (bean1.code == 1) {
                        xLog.d("getCancelAttentionPraise-----" + responseObj.toString());
                        deleteItem(pos);
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String desc) {
                ToastUtils.showToast(desc);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Stores the picture listener. It reaches a row's grid only when that row is next bound, so
     * rows already on screen keep the listener they got earlier.
     */
    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
