/*
 * Binds each community article row in a RecyclerView, covering the author header, the title, topic
 * and text, the image grid, the location, the video and the comment and like counts, and it wires
 * that row's click actions. Every full bind repoints the shared view fields at the holder being
 * bound, fills them from the row's bean and installs fresh listeners that capture that bean and
 * position. Follow, like, shield and blacklist actions post the stored token plus an id through
 * ApiService. On response code 1 they either change the bean in place and redraw the row with an
 * "attention" or "praise" payload, or remove the row. The context is cast to Activity for dialogs
 * and requests, so the adapter must be built with an Activity.
 */
package com.brilaria.losame.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.AttentionPraiseBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.UserShareBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.ui.activity.ReportBadnessActivity;
import com.brilaria.losame.ui.activity.UserTopicCenterActivity;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;
import com.brilaria.losame.widget.PrivateVideoController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Rows are CommunityListBean.DataBean items kept in the base class's list, and positions passed to
 * the network callbacks index into that list.
 */
public class CommunityArticleAdapter extends MyBaseRecyclerViewAdapter<CommunityListBean.DataBean> {
    private static final String TAG = GambitListAdapter.class.getSimpleName();
    /**
     * These view fields are shared by all rows. initItemView overwrites them at the start of each
     * bind, so outside onBindViewHolder they refer to whichever row was bound last.
     */
    private CircularImageView mArticleIcon;
    private TextView mArticleAuthor;
    private TextView mArticleIssueTime;
    private TextView mArticleTitle;
    private TextView mTopicTitle;
    private ExpandsTextView mTopicContent;
    private LinearLayout mLlView;
    private LinearLayout mHeart;
    private LinearLayout mComment;
    private LinearLayout mShare;
    private ImageView mShieldUser;
    private TextView mAddress;
    private LinearLayout mUserAddress;
    private TextView mCommentNum;
    private TextView mGiveNum;
    private ImageView mAttentionHim;
    private ImageView mIvHeart;
    private NineGridTestLayout nineGridTestLayout;
    private RelativeLayout mGoUserTopicCenter;
    private ImageView mPersonageIcon;
    /**
     * Grid image listener handed to every row's NineGridTestLayout during a full bind, so it must
     * be set with setNineGridListener before rows are bound.
     */
    private OnItemPictureClickListener listener;
    private String isVideoUrl;
    private ImageView mVideoThumb;
    public FrameLayout mPlayerContainer;
    private LinearLayout mLlShieldUser;
    public VideoView mVideoView;
    protected ControlWrapper mControlWrapper;
    private FrameLayout mFlVideoShow;
    private ImageView mIvVideoPause;
    private ImageView mAttention;
    protected GambitListAdapter.OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private Handler mHandler = new Handler();
    /**
     * Holds the laud_status captured at the most recent heart click. One field serves every row,
     * and the unlike request captures it to decide whether to decrement the count.
     */
    private int isHeart = 0;

    /**
     * The base adapter keeps the context and list that the bind and request code below read as
     * context and list.
     */
    public CommunityArticleAdapter(Context context, List<CommunityListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        // Row layout that supplies every view id looked up in initItemView.
        return R.layout.item_communtiy_artice_list;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        // Each lookup goes through the holder, so these fields always match the holder passed in,
        // and onBindViewHolder calls this first in every bind, payload binds included.
        mArticleIcon = holder.getView(R.id.iv_article_icon);
        mArticleAuthor = holder.getView(R.id.tv_article_author);
        mArticleIssueTime = holder.getView(R.id.tv_article_issue_time);
        mArticleTitle = holder.getView(R.id.tv_article_title);
        mTopicTitle = holder.getView(R.id.tv_topic_title);
        mTopicContent = holder.getView(R.id.etv_article_content);
        mLlView = holder.getView(R.id.ll_view);
        mShieldUser = holder.getView(R.id.iv_shield_user);
        mShare = holder.getView(R.id.ll_gambit_share);
        mHeart = holder.getView(R.id.ll_gambit_heart);
        mComment = holder.getView(R.id.ll_gambit_comment);
        mAddress = holder.getView(R.id.tv_address);
        mUserAddress = holder.getView(R.id.ll_user_address);
        mCommentNum = holder.getView(R.id.tv_article_comment_num);
        mGiveNum = holder.getView(R.id.tv_article_give_num);
        mAttentionHim = holder.getView(R.id.iv_attention_him);
        mIvHeart = holder.getView(R.id.iv_dynamic_heart);
        nineGridTestLayout = holder.getView(R.id.nineTestlayout);
        mGoUserTopicCenter = holder.getView(R.id.rl_go_user_topic_center);
        mPersonageIcon = holder.getView(R.id.iv_personage_icon);
        mVideoView = holder.getView(R.id.video_player);
        mLlShieldUser = holder.getView(R.id.ll_shield_user);
    }

    /**
     * Left empty, because all binding for this adapter happens in the three-argument
     * onBindViewHolder, which can tell payload refreshes from full binds.
     */
    @Override
    public void bindView(MyBaseViewHolder holder, int position) {

    }

    /**
     * A first payload of "attention" redraws only the follow icon, and "praise" redraws only the
     * like count, its colour and the heart. Anything else, including no payload, rebinds the whole
     * row. The listeners after the branch are reinstalled in every case.
     */
    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List payloads) {
        // A payload of "attention" or "praise" refreshes only that part of the item
        viewType = (int) holder.getTag();
        initItemView(holder);
        // The bean is read once at bind time, and every listener below captures this same object,
        // so changes the callbacks make to its fields show up in later binds.
        CommunityListBean.DataBean data = list.get(position);
        // Only the first payload is examined. A list such as ["praise", "attention"] is treated as
        // a praise refresh alone.
        if (payloads != null && payloads.size() != 0 && "attention".equals(payloads.get(0))) {
            if (data.follow_status == 0) {
                mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
            } else {
                mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
            }

        } else if (payloads != null && payloads.size() != 0 && "praise".equals(payloads.get(0))) {
            if (data.laud_status == 0) {
                // l_times and laud_status were already updated by the like or unlike callback
                // before notifyItemChanged, so this reads the new values.
                mGiveNum.setText("" + data.l_times);
                mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
                mIvHeart.setImageResource(R.drawable.dynamic_heart);
            } else {
                mGiveNum.setText("" + data.l_times);
                mGiveNum.setTextColor(context.getResources().getColor(R.color.cl_FF6158));
                mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
            }
        } else {
            // The nine-grid is only given URLs when the list is non-empty, and an empty or null
            // list hides it.
            if (data.pic_thumb != null && data.pic_thumb.size() != 0) {
                nineGridTestLayout.setVisibility(View.VISIBLE);
                nineGridTestLayout.setUrlList(data.pic_thumb);
                nineGridTestLayout.setListener(listener);
                nineGridTestLayout.setItemPosition(position);
            } else {
                nineGridTestLayout.setVisibility(View.GONE);
            }
            // A non-empty head_portrait is loaded through Tools, and an empty or null one falls
            // back to the bundled default head image.
            if (!TextUtils.isEmpty(data.user.head_portrait)) {
                Tools.loadHeadImage(context, data.user.head_portrait, mArticleIcon);
            } else {
                mArticleIcon.setImageResource(R.mipmap.img_head_sex2);
            }
            // Names longer than eight characters are cut to eight plus "..", so "abcdefghij" shows
            // as "abcdefgh..". A null nickname throws here, so data.user and its nickname must be
            // present for a full bind.
            String nickName = "";
            if (data.user.nickname.length() > 8) {
                nickName = data.user.nickname.substring(0, 8) + "..";
            } else {
                nickName = data.user.nickname;
            }
            mArticleAuthor.setText(nickName);
            mArticleIssueTime.setText(data.created_at);
            if (!TextUtils.isEmpty(data.title)) {
                mArticleTitle.setVisibility(View.VISIBLE);
                mArticleTitle.setText(data.title);
            } else {
                mArticleTitle.setVisibility(View.GONE);
            }
            // data.topic must be non-null, because only its title is tested for emptiness.
            if (!TextUtils.isEmpty(data.topic.title)) {
                mTopicTitle.setVisibility(View.VISIBLE);
                mTopicTitle.setText(data.topic.title);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.content)) {
                mTopicContent.setVisibility(View.VISIBLE);
                mTopicContent.setText(data.content);
            } else {
                mTopicContent.setVisibility(View.GONE);
            }
            // The address row needs both addr and city, while prov is appended only when non-empty.
            // For example, addr "X", city "Y" and prov "Z" give "X,Y,Z".
            if (!TextUtils.isEmpty(data.addr) && !TextUtils.isEmpty(data.city)) {
                mUserAddress.setVisibility(View.VISIBLE);
                mAddress.setText(data.addr + "," + data.city + (TextUtils.isEmpty(data.prov) ? "" : "," + data.prov));
            } else {
                mUserAddress.setVisibility(View.GONE);
            }
            // VIP status takes priority over sex. An is_vip of 1 always shows the VIP badge, sex 1
            // shows the male icon, and every other sex value shows the female icon.
            if (data.user.is_vip == 1) {
                mPersonageIcon.setImageResource(R.mipmap.img_vip_icon);
            } else {
                if (data.user.sex == 1) {
                    mPersonageIcon.setImageResource(R.mipmap.img_sex_man_x);
                } else {
                    mPersonageIcon.setImageResource(R.mipmap.img_sex_woman);
                }
            }
            // When the stored user_id equals the author's id, the row is the viewer's own post, so
            // the follow and shield icons are hidden. An empty stored id never matches, so those
            // icons stay visible.
            String userID = SpfUtils.getString("user_id");
            if (!TextUtils.isEmpty(userID) && userID.equals("" + data.user.id)) {
                mAttentionHim.setVisibility(View.GONE);
                mShieldUser.setVisibility(View.GONE);
            } else {
                mAttentionHim.setVisibility(View.VISIBLE);
                mShieldUser.setVisibility(View.VISIBLE);
                if (data.follow_status == 0) {
                    mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
                } else {
                    mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
                }
            }
            if (data.laud_status == 0) {
                mIvHeart.setImageResource(R.drawable.dynamic_heart);
            } else {
                mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
            }
            // A comment count of zero shows a fixed label in place of the number, while any other
            // count shows the number, both in the same grey.
            if (data.c_times == 0) {
                mCommentNum.setText("回复");
                mCommentNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                mCommentNum.setText("" + data.c_times);
                mCommentNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // A like count of zero shows a fixed label in grey. Otherwise the number is grey when
            // the viewer has not liked the post and red when laud_status is non-zero.
            if (data.l_times == 0) {
                mGiveNum.setText("赞");
                mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                mGiveNum.setText("" + data.l_times);
                if (data.laud_status == 0) {
                    mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
                } else {
                    mGiveNum.setTextColor(context.getResources().getColor(R.color.cl_FF6158));
                }
            }
            // Video and cover paths are relative and are joined to the upload_domain stored in
            // preferences, so "dom/" and "v.mp4" give "dom/v.mp4".
            String upload_domain = SpfUtils.getString("upload_domain");
            if (!TextUtils.isEmpty(data.video)) {
                mVideoView.setVisibility(View.VISIBLE);
                // Every full bind with a video sets the URL and builds a new
                // PrivateVideoController, which replaces the one installed on the reused view by
                // an earlier bind.
                mVideoView.setUrl(upload_domain + data.video);
                PrivateVideoController privateVideo = new PrivateVideoController(context);

                privateVideo.addDefaultControlComponent(upload_domain + data.video_cover, "", false);

                mVideoView.setVideoController(privateVideo);
                xLog.e("imgLoad + dataBean.video_cover----" + upload_domain + data.video_cover);

            } else {
                mVideoView.setVisibility(View.GONE);
            }

        }
        // This listener is set on every bind, including payload-only binds, and replaces the
        // previous one.
        final VideoView videoView = mVideoView;
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {
                switch (playerState) {
                    case VideoView.PLAYER_NORMAL:
                        xLog.e("mPrepareView==PLAYER_NORMAL=小屏");

                        break;
                    case VideoView.PLAYER_FULL_SCREEN:
                        xLog.e("mPrepareView==PLAYER_FULL_SCREEN=全屏");

                        break;
                }
            }


            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PLAYING:
                        xLog.e("mPrepareView==STATE_PLAYING=播放");

                        videoView.start();
                        break;
                    case VideoView.STATE_PAUSED:
                        xLog.e("mPrepareView==STATE_PAUSED=暂停");
                        break;

                }
            }
        });
        // The avatar area opens the author's topic page and passes the author id as a string
        // extra.
        mGoUserTopicCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click handler here acts only when IsFastUtils.isFastClick() returns true,
                // and a false result drops the click.
                if (IsFastUtils.isFastClick()) {
                    Intent userTopicIntent = new Intent(context, UserTopicCenterActivity.class);
                    userTopicIntent.putExtra("user_id", "" + data.user.id);
                    context.startActivity(userTopicIntent);
                }
            }
        });
        mTopicContent.setOnContentClickListener(new ExpandsTextView.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                // Here position is the callback's own argument, which shadows the adapter
                // position, so "article_pos" carries the value ExpandsTextView reports.
                if (IsFastUtils.isFastClick()) {
                    Intent toArticleDetail = new Intent(context, ArticleDetailActivity.class);
                    toArticleDetail.putExtra("article_id", "" + data.id);
                    toArticleDetail.putExtra("article_pos", "" + position);
                    context.startActivity(toArticleDetail);
                }
            }
        });
        // The share dialog receives the article id, the viewer's stored user id and the article
        // text. A thumbnail URL is added only when data.pic has entries, and the first one is
        // used.
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    UserShareBean userShareBean = new UserShareBean();
                    userShareBean.articleID = "" + data.id;
                    userShareBean.userID = SpfUtils.getString("user_id");
                    userShareBean.articleContent = data.content;
                    if (data.pic != null && data.pic.size() != 0) {
                        userShareBean.shareThumbUrl = data.pic.get(0);
                    }
                    // The cast requires the adapter's context to be an Activity.
                    DialogUtils.getInstance().showAloneShareDialog((Activity) context, userShareBean);
                }
            }
        });
        // The heart toggles the like. A laud_status of 0 sends a like, and any other value sends
        // an unlike.
        mHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    // This runs before the request so that getCancelAttentionPraise can copy it
                    // into a local at the moment of the call.
                    isHeart = data.laud_status;
                    if (data.laud_status == 0) {
                        getAttentionPraise(position, data);
                    } else {
                        getCancelAttentionPraise(position, data);
                    }
                }
            }
        });
        // The comment button opens the detail page with the article id and this row's bind-time
        // position as a string.
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    Intent toArticleDetail = new Intent(context, ArticleDetailActivity.class);
                    toArticleDetail.putExtra("article_id", "" + data.id);
                    toArticleDetail.putExtra("article_pos", "" + position);
                    context.startActivity(toArticleDetail);
                }
            }
        });
        // Opens the bottom menu for shielding the article, blacklisting the author or reporting
        // the post.
        mLlShieldUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    getAlterPhoto(position, data);
                }
            }
        });
        // Follows when follow_status is 0 and unfollows for any other value, and the callback
        // flips the bean's follow_status on success.
        mAttentionHim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xLog.e("follow_status----" + data.follow_status);
                if (IsFastUtils.isFastClick()) {
                    if (data.follow_status == 0) {
                        getAttentionHim(position, data);
                    } else {
                        getCancelAttentionHim(position, data);
                    }
                }
            }
        });
        // A click anywhere on the row body opens the detail page with the article id only, without
        // the article_pos extra the comment button adds.
        mLlView.setOnClickListener(view -> {
            if (IsFastUtils.isFastClick()) {
                Intent toArticleDetail = new Intent(context, ArticleDetailActivity.class);
                toArticleDetail.putExtra("article_id", "" + data.id);
                context.startActivity(toArticleDetail);
            }
        });
    }

    private void getArticleDel() {
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_del_article, R.style.dialog_lhp, (dialogView, dialog) -> {
            LinearLayout confrim = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_confirm);
            LinearLayout cancel = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_cancel);
            confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Cancel closes the dialog without sending any request.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });
        });
    }

    /**
     * 屏蔽文章
     */
    final void getArticleShieldDialog(int pos, CommunityListBean.DataBean bean) {
        // Confirm only starts the request. The dialog stays open until getShieldTaArticle closes
        // it on a code of 1.
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_shield_article, R.style.dialog_lhp, (dialogView, dialog) -> {
            LinearLayout confrim = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_confirm);
            LinearLayout cancel = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_cancel);
            confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShieldTaArticle(pos, bean, dialog);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });
        });
    }

    //举报、屏蔽、拉黑
    private void getAlterPhoto(int pos, CommunityListBean.DataBean bean) {
        xLog.d("getAlterPhoto---------");
        // Shield and blacklist close this bottom menu first and then open their own confirmation
        // dialog, while report opens the report screen and then closes the menu.
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_community_feedback, R.style.dialog_lhp, (dialogView, dialog) -> {
            TextView shieldTaArticle = (TextView) dialogView.findViewById(R.id.tv_shield_ta_article);
            TextView blacklistTa = (TextView) dialogView.findViewById(R.id.tv_blacklist_ta);
            TextView reportContent = (TextView) dialogView.findViewById(R.id.tv_report_content);
            TextView close = (TextView) dialogView.findViewById(R.id.dialog_cancel);
            // The blacklist entry shows the author's full nickname, without the eight-character
            // cut used in the row header.
            blacklistTa.setText("拉黑用户:" + bean.user.nickname);
            shieldTaArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                    getArticleShieldDialog(pos, bean);
                }
            });
            blacklistTa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                    getBlackListTaDialog(pos, bean);
                }
            });
            reportContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent reportBadnessIntent = new Intent(context, ReportBadnessActivity.class);
                    // report_type 1 is passed with the whole bean serialized to JSON by GsonUtils,
                    // so the report screen gets the article and its author.
                    reportBadnessIntent.putExtra("report_type", 1);
                    reportBadnessIntent.putExtra("community_list", GsonUtils.beanToJson(bean));
                    context.startActivity(reportBadnessIntent);
                    dialog.close();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });
        });
    }

    /**
     * Confirmation step before blacklisting. Confirm calls getBlackListTa with the same dialog so
     * that the request can close it on success, and cancel just closes it.
     */
    final void getBlackListTaDialog(int pos, CommunityListBean.DataBean bean) {
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_add_blacklist_user, R.style.dialog_lhp, (dialogView, dialog) -> {
            LinearLayout confrim = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_confirm);
            LinearLayout cancel = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_cancel);
            confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBlackListTa(pos, bean, dialog);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });
        });
    }

    /**
     * Sends the shield request with the token and article id. Only a response code of 1 shows the
     * toast, removes the row at pos and closes the dialog. Any other code does nothing and leaves
     * the dialog open, and a failed request shows the error message.
     */
    final void getShieldTaArticle(int pos, CommunityListBean.DataBean bean, DialogUtils dialog) {
        // The request carries only the stored token and the article id as strings, and it is
        // posted to the article shield endpoint.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + bean.id);
        xLog.e("getShieldTaArticle----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/black/article/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                // This local bean shadows the method's bean parameter and holds the parsed
                // response. A null parse or any code other than 1 leaves the list and the dialog
                // untouched.
                AttentionHimBean bean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getShieldTaArticle-----" + response.toString());
                    ToastUtils.showToast("操作成功");
                    // The row is removed by the position captured when the row was bound, not by
                    // article id.
                    deleteItem(pos);

                    dialog.close();
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Removes the row at pos.
     */
    public void setDelArticle(int pos) {
        deleteItem(pos);
    }

    /**
     * Blacklists the author with the stored token and the author's id. Only code 1 shows the
     * toast, removes the row at pos and closes the dialog, and a failed request shows the error
     * message.
     */
    final void getBlackListTa(int pos, CommunityListBean.DataBean bean, DialogUtils dialog) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + bean.user.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/black/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                AttentionHimBean bean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getBlackListTa-----" + response.toString());
                    ToastUtils.showToast("操作成功");
                    // Only the row at pos is removed, so other rows by the same author stay in the
                    // list until it is reloaded.
                    deleteItem(pos);

                    dialog.close();
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Follows the author with the stored token and the author's id. On code 1 the bean's
     * follow_status becomes 1 before the redraw, so the payload bind and any later full bind show
     * the followed icon.
     */
    private void getAttentionHim(int pos, CommunityListBean.DataBean data) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + data.user.id);
        xLog.e("getAttentionHim----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                AttentionHimBean bean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getAttentionHim-----" + response.toString());
                    data.follow_status = 1;
                    // The row is redrawn through the "attention" payload.
                    notifyItemChanged(pos, "attention");
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Unfollows the author. On code 1 follow_status becomes 0 locally, and the row is redrawn in
     * the same way as in getAttentionHim.
     */
    private void getCancelAttentionHim(int pos, CommunityListBean.DataBean data) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + data.user.id);
        xLog.e("getCancelAttentionHim----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                AttentionHimBean bean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getCancelAttentionHim-----" + response.toString());
                    data.follow_status = 0;
                    notifyItemChanged(pos, "attention");
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Likes the article. On code 1 the count goes up by one and laud_status becomes 1 before the
     * "praise" redraw, so a count of 5 becomes 6 and the heart turns red.
     */
    private void getAttentionPraise(int pos, CommunityListBean.DataBean data) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + data.id);
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                // The like response is parsed as AttentionPraiseBean, and only its code is
                // checked.
                AttentionPraiseBean bean = GsonUtils.jsonToBean(response.toString(), AttentionPraiseBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getCancelAttentionPraise-----" + response.toString());
                    data.l_times = data.l_times + 1;
                    data.laud_status = 1;
                    // The row is redrawn through the "praise" payload.
                    notifyItemChanged(pos, "praise");
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Removes the viewer's like. On code 1 laud_status becomes 0 and the row is redrawn through
     * the "praise" payload.
     */
    private void getCancelAttentionPraise(int pos, CommunityListBean.DataBean data) {
        // Copying the shared field here keeps a later heart click on another row from changing the
        // decision this callback makes.
        final int heartAtClick = isHeart;
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + data.id);
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(map));
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String responseString) {
                AttentionHimBean bean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (bean != null && bean.code == 1) {
                    xLog.d("getCancelAttentionPraise-----" + response.toString());
                    // The count drops only when laud_status was exactly 1 at the click, so
                    // laud_status 1 with 5 likes leaves 4. Any other non-zero status clears the
                    // heart without changing the count.
                    if (heartAtClick == 1) {
                        data.l_times--;
                    }
                    data.laud_status = 0;
                    notifyItemChanged(pos, "praise");
                }
            }

            @Override
            public void requestFailure(int code, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void Finish() {

            }
        });
    }


    public void setOnItemClickListener(GambitListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Rows bound before this call keep the listener they were given, so it should be set before
     * the list is shown.
     */
    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Callback shape taking the row position and the index inside the image grid.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int nineGridTestLayoutPosition);
    }

    /**
     * Callback shape taking only the index inside the image grid.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(int nineGridTestLayoutPosition);
    }
}
