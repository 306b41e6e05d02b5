/*
 * Shows one post and its comments. Each onResume fetches the post and renders its author, text,
 * picture grid, location, follow and like state and an optional video. A paged top-level comment
 * list, sorted by heat or by time, goes into articleCommentAdapter, and child replies load on
 * demand per row. Typed text comes back from EmojiPanelView through a keyboard listener to
 * addComment and ReplyComment; after a successful post, handler message 1 reloads the first page.
 * Handler message 0 re-posts itself every second so the bottom input bar is hidden whenever the
 * emoji panel shows. EventBus events from other screens update the follow icon or close the
 * screen.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ArticleCommentBean;
import com.brilaria.losame.bean.ArticleDetailBean;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.AttentionPraiseBean;
import com.brilaria.losame.bean.CommentDataBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.adapter.ArticleCommentAdapter;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseUnBarActivity;
import com.brilaria.losame.widget.CommItemDecoration;
import com.brilaria.losame.widget.DataCenter;
import com.brilaria.losame.widget.EmojiPanelView;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.PrivateVideoController;
import com.brilaria.losame.widget.VerticalComArticleLayout;

import crossoverone.statuslib.StatusUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 动态详情页主页
 */
public class ArticleDetailActivity extends BaseUnBarActivity implements VerticalComArticleLayout.CommentItemClickListener {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.iv_article_icon)
    ImageView mArticleIcon;
    @BindView(R.id.tv_article_author)
    TextView mArticleAuthor;
    /**
     * Follow button icon; getArticleDetail, both follow callbacks and onEventMsg switch it between
     * the follow and already-followed images so it always matches data.follow_status.
     */
    @BindView(R.id.iv_attention_him)
    ImageView mAttentionHim;
    @BindView(R.id.tv_article_issue_time)
    TextView mArticleIssueTime;
    @BindView(R.id.tv_article_title)
    TextView mArticleTitle;
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle;
    @BindView(R.id.etv_article_content)
    ExpandsTextView mTopicContent;
    /**
     * Bottom-bar comment count; getArticleDetail writes the number, then replaces it with "回复"
     * when c_times is 0.
     */
    @BindView(R.id.tv_article_comment_num)
    TextView mCommentNum;
    /**
     * Bottom-bar like count; shows "赞" when l_times is 0, and is tinted cl_FF6158 while the post
     * is liked and color_333333 otherwise.
     */
    @BindView(R.id.tv_article_give_num)
    TextView mGiveNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ep_panel_view)
    EmojiPanelView mEmojiPanelView; // 表情键盘
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayout nineGridTestLayout;
    /**
     * Shield-user entry; visible when nobody is logged in or the post belongs to someone else,
     * hidden on the viewer's own post.
     */
    @BindView(R.id.ll_shield_user)
    LinearLayout mLlShieldUser;
    /**
     * Bottom input bar; every path that opens the emoji panel hides it, and the one-second handler
     * poll shows it again once the panel is no longer showing.
     */
    @BindView(R.id.ll_push_article)
    LinearLayout mLlPushArticle;
    /**
     * Empty-state view, shown instead of mRecyclerView when a comment page comes back with no
     * data.
     */
    @BindView(R.id.ll_empty_article_comment)
    LinearLayout mEmptyComment;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.iv_dynamic_heart)
    ImageView mIvHeart;
    /**
     * Location row, hidden when either addr or city is empty; the address text itself goes into
     * mAddress.
     */
    @BindView(R.id.ll_user_address)
    LinearLayout mUserAddress;

    @BindView(R.id.video_player)
    VideoView mVideoView;
    /**
     * Shown when getArticleDetail starts and dismissed in both its success and failure callbacks,
     * so every onResume shows it briefly.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Post id taken from the "article_id" intent extra; every request in this screen sends it as
     * "article_id".
     */
    private String articleId;
    /**
     * Position extra passed through unchanged to showSelfShareDialog when the viewer owns the
     * post; nothing else reads it.
     */
    private String article_pos;
    private ArticleCommentAdapter articleCommentAdapter;
    /**
     * Latest detail response, replaced on each onResume; the click handlers and like/follow
     * callbacks read and mutate its data fields directly.
     */
    private ArticleDetailBean articleDetailBean;//动态数据
    /**
     * Message code for the input-bar poll; equal to the literal 0 handled in handleMessage, and
     * the only code that onDestroy removes.
     */
    private static final int QUERY_ARTICLE = 0;//定时刷新底部输入栏
    /**
     * Logged-in user id read from preferences; it is compared as a string against numeric ids
     * turned into strings with + "", so "12" matches user.id 12.
     */
    private String mUser_Id;
    /**
     * Nickname of the reply target, built into the "回复@name:" hint each time a reply is opened.
     */
    String replyTa;

    /**
     * Id sent as pid for the next reply; set by each reply path just before showEmojiPanel is
     * called with it.
     */
    String commentId;//评论ID
    /**
     * Most recent comment-list response; it is replaced on every successful list load, and the
     * reply handlers look up entries in its data list by the clicked position.
     */
    ArticleCommentBean articleCommentBean;//评论列表
    @BindView(R.id.super_hot)
    SuperButton superHot;
    @BindView(R.id.super_new)
    SuperButton superNew;
    /**
     * Page index for child-reply requests; reset to 0 when a "more replies" row is tapped, and
     * incremented after every successful child response.
     */
    private int MORE = 0;
    /**
     * Sent as "order_method" on both comment-list requests; the hot button sets 1 and the newest
     * button sets 0.
     */
    private int isHotType = 1;  //  默认按热度排序
    /**
     * Token cached once in initViews and used by ReplyComment and the like requests; the other
     * requests read it from preferences again each time.
     */
    private String mToken;

    // 0: 根据表情面板状态切换底部输入栏; 1: 刷新评论列表
    private Handler handler = new Handler() {
        // Created with the no-argument Handler constructor while the activity is being built, so
        // messages run on the main looper and may touch views. Code 0 is the input-bar poll
        // started in initViews; code 1 comes from ReplyComment success, 1200 ms after a post.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    xLog.e("handleMessage--------------");
                    // The bar is the opposite of the panel: panel closed means bar visible, panel
                    // open means bar gone.
                    if (!mEmojiPanelView.isShowing()) {
                        mLlPushArticle.setVisibility(View.VISIBLE);
                    } else {
                        mLlPushArticle.setVisibility(View.GONE);
                    }
                    //循环执行此方法
                    handler.sendEmptyMessageDelayed(QUERY_ARTICLE, 1000);
                    break;
                case 1:
                    // Resetting to page 0 makes loadArticleCommentList replace the adapter data
                    // with setNewData instead of appending, so the new comment shows up in a fresh
                    // first page.
                    pageInfo.reset();
                    //刷新评论列表
                    loadArticleCommentList();
                    break;
            }
        }
    };

    /**
     * Callback from the comment item layout; it asks the adapter to collapse the row at pos
     * through setVisibility(pos, false). getData().get(pos) throws IndexOutOfBoundsException if
     * pos is outside the adapter list.
     */
    @Override
    public void onMoreClick(View view, int pos) {
        xLog.e("onMoreClick--------" + pos);
        //首先设置状态
        ArticleCommentBean.DataBean dataBean = articleCommentAdapter.getData().get(pos);
        articleCommentAdapter.setVisibility(pos, false);
    }

    /**
     * pos : 点击item的位置
     * bean: item 返回的评论Bean
     */
    @Override
    public void onItemClick(View view, CommentDataBean bean, int pos) {
        xLog.e("onItemClick----bean-----" + GsonUtils.beanToJson(bean));
        xLog.e("onItemClick----mUser_Id-----" + mUser_Id + "--user_id--" + bean.user_id);

        // Default reply target for a child reply: the replied user's id when replied_user is
        // present, otherwise the comment's own id. pos is used as an index into the last fetched
        // page in articleCommentBean.data.
        if (articleCommentBean.data.get(pos).replied_user != null) {
            commentId = articleCommentBean.data.get(pos).replied_user.id + "";
            xLog.e("onItemClick----commentId--1---" + commentId);
        } else {
            commentId = articleCommentBean.data.get(pos).id + "";
            xLog.e("onItemClick----commentId--2---" + commentId);
        }

        // The bar is hidden first; if the panel was already open, this tap only closes it and
        // shows the bar again, but the menu below still appears.
        mLlPushArticle.setVisibility(View.GONE);
        //再次点击关闭键盘
        if (mEmojiPanelView.isShowing()) {
            mEmojiPanelView.dismiss();
            mLlPushArticle.setVisibility(View.VISIBLE);
        }

        //只判断回复列表
        if (!TextUtils.isEmpty(mUser_Id)) {
            // A reply-only menu is offered when the viewer wrote neither the post nor this reply;
            // the post author or the reply's author also gets delete.
            if (!mUser_Id.equals(articleDetailBean.data.user.id + "") && !mUser_Id.equals(bean.user_id + "")) {
                BottomMenu.show(this, new String[]{"回复"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            // The hint name is the replied user's nickname when that is non-empty,
                            // otherwise the comment author's; with replied_user null the author's
                            // nickname is used.
                            if (articleCommentBean.data.get(pos).replied_user != null
                                    && !TextUtils.isEmpty(articleCommentBean.data.get(pos).replied_user.nickname)) {
                                replyTa = articleCommentBean.data.get(pos).replied_user.nickname;
                            } else {
                                replyTa = articleCommentBean.data.get(pos).user.nickname;
                            }

                            // A replied_user whose id is 0 counts as no reply target, so the
                            // comment's own id is used; for example replied_user.id 0 and id 57
                            // give commentId "57", while replied_user.id 9 gives "9".
                            if (articleCommentBean.data.get(pos).replied_user != null) {
                                if (articleCommentBean.data.get(pos).replied_user.id == 0) {
                                    commentId = articleCommentBean.data.get(pos).id + "";
                                } else {
                                    commentId = articleCommentBean.data.get(pos).replied_user.id + "";
                                }
                            } else {
                                commentId = articleCommentBean.data.get(pos).id + "";
                            }

                            // Opens the panel in reply mode with the hint "回复@name:" and commentId
                            // as pid; the keyboard listener set in initData receives these values
                            // when the user sends.
                            mEmojiPanelView.showEmojiPanel(true, pos, "回复@" + replyTa + ":", commentId + "");
                        }
                    }
                }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16)).setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18)).setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
            } else {
                xLog.e("onItemClick---------");
                // Delete is offered together with reply; index 0 repeats the reply-target rules
                // above and index 1 asks for confirmation before deleting.
                BottomMenu.show(this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                if (articleCommentBean.data.get(pos).replied_user != null
                                        && !TextUtils.isEmpty(articleCommentBean.data.get(pos).replied_user.nickname)) {
                                    replyTa = articleCommentBean.data.get(pos).replied_user.nickname;
                                } else {
                                    replyTa = articleCommentBean.data.get(pos).user.nickname;
                                }

                                if (articleCommentBean.data.get(pos).replied_user != null) {
                                    if (articleCommentBean.data.get(pos).replied_user.id == 0) {
                                        commentId = articleCommentBean.data.get(pos).id + "";
                                    } else {
                                        commentId = articleCommentBean.data.get(pos).replied_user.id + "";
                                    }
                                } else {
                                    commentId = articleCommentBean.data.get(pos).id + "";
                                }
                                mEmojiPanelView.showEmojiPanel(true, pos, "回复@" + replyTa + ":", commentId + "");
                                break;
                            case 1:
                                // The confirmation dialog is not cancelable, so only its two
                                // buttons close it; the text of bt_no and tv_desc is set in code
                                // rather than in the layout.
                                CustomDialog.build(ArticleDetailActivity.this, R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                        SuperButton bt_no = v.findViewById(R.id.bt_no);
                                        TextView tvDesc = v.findViewById(R.id.tv_desc);
                                        bt_no.setText("考虑一下");
                                        tvDesc.setText("点点滴滴都是美好的会议，删除动态后无法恢复，请再考虑一下吧~");
                                        bt_sure.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //删除评论
                                                deleteMaternal(bean.id + "", bean, pos);
                                                // The dialog closes as soon as the request is sent;
                                                // because bean is non-null, deleteMaternal removes
                                                // this reply from its parent's child list once the
                                                // server accepts.
                                                dialog.doDismiss();
                                            }
                                        });

                                        bt_no.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.doDismiss();
                                            }
                                        });
                                    }
                                }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
                                break;
                        }
                    }
                }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16)).setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18)).setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
            }
        }
    }

    /**
     * Dialog 显示别人的对话框
     */
    public void showCommentOthersDialog(ArticleCommentBean.DataBean bean, int pos) {
        WeakReference<Context> reference = new WeakReference<Context>(this);
        if (reference.get() != null) {
            // Bottom sheet for a comment written by someone else, with close, reply and report
            // actions; each action closes the sheet first.
            DialogUtils.getInstance().showBottomDialog(reference.get(), R.layout.dialog_comment_reply, R.style.Theme_Dialog_From_Bottom,
                    (v, dialog) -> {
                        TextView tvClose = v.findViewById(R.id.tv_close);
                        TextView tvReply = v.findViewById(R.id.tv_reply);
                        TextView tvReport = v.findViewById(R.id.tv_report);
                        tvClose.setOnClickListener(v13 -> dialog.close());
                        tvReply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v13) {
                                dialog.close();
                                // Same reply-target rules as the item menus: nickname from
                                // replied_user when non-empty, and a replied_user id of 0 falls
                                // back to the comment's own id.
                                if (articleCommentBean.data.get(pos).replied_user != null
                                        && !TextUtils.isEmpty(articleCommentBean.data.get(pos).replied_user.nickname)) {
                                    replyTa = articleCommentBean.data.get(pos).replied_user.nickname;
                                } else {
                                    replyTa = articleCommentBean.data.get(pos).user.nickname;
                                }

                                if (articleCommentBean.data.get(pos).replied_user != null) {
                                    if (articleCommentBean.data.get(pos).replied_user.id == 0) {
                                        commentId = articleCommentBean.data.get(pos).id + "";
                                    } else {
                                        commentId = articleCommentBean.data.get(pos).replied_user.id + "";
                                    }
                                } else {
                                    commentId = articleCommentBean.data.get(pos).id + "";
                                }

                                mEmojiPanelView.showEmojiPanel(true, pos, "回复@" + replyTa + ":", commentId + "");
                            }
                        });
                        tvReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v13) {
                                dialog.close();
                                // Opens the report screen with report_type 3 and the whole comment
                                // bean serialized to JSON under "community_list".
                                Intent intent = new Intent(ArticleDetailActivity.this, ReportBadnessActivity.class);
                                intent.putExtra("report_type", 3);//举报评论
                                intent.putExtra("community_list", GsonUtils.beanToJson(bean));
                                startActivity(intent);
                            }
                        });
                    });
        }
    }


    /**
     * Dialog 显示自己的对话框
     */
    public void showCommentSelfDialog(CommentDataBean dsBean, int pos) {
        WeakReference<Context> reference = new WeakReference<Context>(this);
        if (reference.get() != null) {
            // Bottom sheet for the viewer's own reply, with close, reply and delete actions;
            // delete passes dsBean so deleteMaternal takes the child-list branch.
            DialogUtils.getInstance().showBottomDialog(reference.get(), R.layout.dialog_comment_self_reply, R.style.Theme_Dialog_From_Bottom,
                    (v, dialog) -> {
                        TextView tvClose = v.findViewById(R.id.tv_close);
                        TextView tvReply = v.findViewById(R.id.tv_reply);
                        TextView tvLoseResult = v.findViewById(R.id.tv_del);
                        tvClose.setOnClickListener(v12 -> dialog.close());
                        tvReply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v12) {
                                dialog.close();
                                if (articleCommentBean.data.get(pos).replied_user != null
                                        && !TextUtils.isEmpty(articleCommentBean.data.get(pos).replied_user.nickname)) {
                                    replyTa = articleCommentBean.data.get(pos).replied_user.nickname;
                                } else {
                                    replyTa = articleCommentBean.data.get(pos).user.nickname;
                                }

                                if (articleCommentBean.data.get(pos).replied_user != null) {
                                    if (articleCommentBean.data.get(pos).replied_user.id == 0) {
                                        commentId = articleCommentBean.data.get(pos).id + "";
                                    } else {
                                        commentId = articleCommentBean.data.get(pos).replied_user.id + "";
                                    }
                                } else {
                                    commentId = articleCommentBean.data.get(pos).id + "";
                                }

                                mEmojiPanelView.showEmojiPanel(true, pos, "回复@" + replyTa + ":", commentId + "");
                            }
                        });
                        tvLoseResult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v12) {
                                dialog.close();
                                // deleteMaternal sends dsBean.id and, on success, removes dsBean
                                // from the child list of row pos.
                                deleteMaternal(dsBean.id + "", dsBean, pos);
                            }
                        });
                    });
        }
    }

    @Override
    public void onLikeClick(ImageView likeIv, TextView countTv, CommentDataBean itemComment, int pos) {
        // Optimistic toggle: the icon, laud_status and l_times change before the request is sent.
        // requestFailure only shows a toast, so the row keeps the new state.
        likeIv.setImageResource(itemComment.laud_status == 0 ? R.drawable.dynamic_heart_sel : R.drawable.dynamic_heart);
        if (itemComment.laud_status == 0) {
            itemComment.laud_status = 1;
            // Liking raises the shown count by one and makes it visible; for example l_times 2
            // becomes 3.
            itemComment.l_times++;
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(itemComment.l_times + "");
            //点赞动作
            getAttentionPraise(0, itemComment.id);
        } else {
            itemComment.laud_status = 0;
            itemComment.l_times--;
            // Unliking lowers l_times and hides the count view whatever value remains; 3 becomes 2
            // but nothing is shown.
            countTv.setVisibility(View.INVISIBLE);
            getCancelAttentionPraise(0, itemComment.id);
        }
    }

    @Override
    public void onReportClick(CommentDataBean itemComment, int pos) {
    }

    /**
     * Zero-based page counter for top-level comments. loadArticleCommentList advances it only
     * after a non-empty successful page, and the sort buttons, keyboard listener and handler reset
     * it before reloading.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

    private PageInfo pageInfo = new PageInfo();
    /**
     * laud_status of the post taken when the heart is tapped; getCancelAttentionPraise lowers the
     * post's count only when this was 1.
     */
    private int isHeart = 0;

    /**
     * Besides returning the layout id, this applies the status bar style through setStatusBars.
     */
    @Override
    protected int getContentResId() {
        setStatusBars();
        return R.layout.activity_article_detail_main;
    }

    /**
     * 白色状态栏，深色图标
     */
    protected void setStatusBars() {
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // (dark icons) stays set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"));
    }

    /**
     * Reads the intent extras, creates the loading dialog, starts the one-second input-bar poll,
     * caches the user id and token from preferences, and registers for EventBus events.
     */
    @Override
    public void initViews() {
        super.initViews();
        mTitle.setText(getString(R.string.article_detail_title));
        Intent intent = getIntent();
        articleId = intent.getStringExtra("article_id");
        article_pos = intent.getStringExtra("article_pos");
        mLoadingDialog = new LoadingDialog(this);
        //加载dialog主题
        DialogSetUtils.getDialogSetTheme();
        //主键盘监听和评论布局的消失和显示都由主页面控制，其他地方不进行键盘的控制
        handler.sendEmptyMessageDelayed(0, 1000);
        //获取用户id,为判断评论动态的人是否为本身
        mUser_Id = SpfUtils.getString("user_id");
        mToken = SpfUtils.getString("token");
        //EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Starts the first comment-list request, then creates the adapter and decoration and wires the
     * emoji panel, picture grid and comment click listeners.
     */
    @Override
    public void initData() {
        super.initData();
        // 动态评论列表
        loadArticleCommentList();
        //RecyclerView
        articleCommentAdapter = new ArticleCommentAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(articleCommentAdapter);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.color_ee), 1));
        mRecyclerView.setItemAnimator(null);
        //添加数据
        mEmojiPanelView.initEmojiPanel(DataCenter.emojiDataSources);
        // A null pid means a comment on the post itself: the panel closes, paging resets and
        // addComment runs with pos 0 and no pid. Any other pid is a reply to the comment at pos.
        mEmojiPanelView.setKoyBoardListener((isReplyUser, pos, replyUserName, replyUserNickName, pid) -> {
            xLog.e("mEmojiPanelView---pid------" + pid + "--replyUserName--" + replyUserNickName);
            if (pid == null) {
                mEmojiPanelView.dismiss();
                pageInfo.reset();
                addComment(isReplyUser, 0, replyUserName, null, null);
            } else {
                //其他回复Tag是否用户
                addComment(isReplyUser, pos, replyUserName, replyUserNickName, pid);

            }
        });


        //图片的点击
        nineGridTestLayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int columnIndex, int itemCount, String url, List<String> imgList) {
                xLog.e("onItemPictureClick-------------" + columnIndex);
                // The preview uses the full-size pic list with the upload_domain prefix, while the
                // grid shows pic_thumb; itemCount is passed as the preview's start position.
                if (articleDetailBean.data != null) {
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (String bean : articleDetailBean.data.pic) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(SpfUtils.getString("upload_domain") + bean);
                        selectList.add(media);
                    }
                    // 预览图片
                    PictureSelector.create(ArticleDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .openExternalPreview(itemCount, selectList);
                }
            }
        });

        //Item点击
        articleCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xLog.e("onItemClick-------------" + position);
                //加载dialog主题
                DialogSetUtils.getDialogSetTheme();
                // The bar is hidden before the login check, but when the method returns early the
                // one-second poll shows it again, since the panel is still closed.
                mLlPushArticle.setVisibility(View.GONE);
                //item点击事件,判断那个是自己的,那个是他人的--一级评论
                ArticleCommentBean.DataBean dataBean = articleCommentAdapter.getData().get(position);
                xLog.e("onItemClick-mUser_Id---" + mUser_Id + "-user_id-" + dataBean.user_id);
                //只判断回复列表
                if (TextUtils.isEmpty(mUser_Id)) {
                    return;
                } else {
                    // Here the reply target id is always the tapped comment's own id, unlike the
                    // child-reply paths that prefer replied_user.id.
                    if (mUser_Id.equals(dataBean.user_id + "")) {
                        BottomMenu.show(ArticleDetailActivity.this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Menu clicks run later, so the page held in articleCommentBean is
                                // checked for null first.
                                if (articleCommentBean != null && articleCommentBean.data != null) {
                                    switch (index) {
                                        case 0:
                                            if (articleCommentBean.data.get(position).replied_user != null
                                                    && !TextUtils.isEmpty(articleCommentBean.data.get(position).replied_user.nickname)) {
                                                replyTa = articleCommentBean.data.get(position).replied_user.nickname;
                                            } else {
                                                replyTa = articleCommentBean.data.get(position).user.nickname;
                                            }
                                            commentId = dataBean.id + "";
                                            mEmojiPanelView.showEmojiPanel(true, position, "回复@" + replyTa + ":", commentId + "");
                                            break;
                                        case 1:
                                            // Passing a null bean makes deleteMaternal remove the
                                            // whole adapter row at position after the server
                                            // accepts.
                                            deleteMaternal(articleCommentBean.data.get(position).id + "", null, position);
                                            break;
                                    }
                                }
                            }
                        }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16)).setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18)).setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
                        //非自己
                    } else {
                        xLog.e("onItemClick.isShowing()---" + mEmojiPanelView.isShowing());
                        xLog.e("onItemClick.isSHowKeyboard()---" + isSoftShowing());
                        // If the panel is already open, the tap only closes it and restores the
                        // bar; otherwise it opens a reply to this comment.
                        if (mEmojiPanelView.isShowing()) {
                            mEmojiPanelView.dismiss();
                            mLlPushArticle.setVisibility(View.VISIBLE);
                        } else {
                            commentId = dataBean.id + "";
                            if (articleCommentBean.data.get(position).replied_user != null
                                    && !TextUtils.isEmpty(articleCommentBean.data.get(position).replied_user.nickname)) {
                                replyTa = articleCommentBean.data.get(position).replied_user.nickname;
                            } else {
                                replyTa = articleCommentBean.data.get(position).user.nickname;
                            }
                            mEmojiPanelView.showEmojiPanel(true, position, "回复@" + replyTa + ":", commentId + "");
                        }
                    }
                }
            }
        });

        //子控件点击: 点赞、展开更多回复、举报
        articleCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                ArticleCommentBean.DataBean bean = articleCommentAdapter.getData().get(position);
                ImageView likeIv = view.findViewById(R.id.comment_item_like);
                xLog.e("onItemChildClick-------------" + position);

                switch (view.getId()) {
                    case R.id.comment_item_like:
                        if (bean.laud_status == 0) {
                            likeIv.setImageResource(R.drawable.dynamic_heart_sel);
                            bean.laud_status = 1;
                            //点赞评论
                            getAttentionPraise(position, bean.id);
                        } else {
                            likeIv.setImageResource(R.drawable.dynamic_heart);
                            bean.laud_status = 0;
                            //取消点赞评论
                            getCancelAttentionPraise(position, bean.id);
                        }
                        break;
                    case R.id.tv_child: // 点击评论更多
                        // open = 1 marks the row as expanded; the "more" view is hidden and MORE
                        // reset so the child request fetches page 0 and replaces the reply list.
                        bean.open = 1;
                        view.setVisibility(View.GONE);
                        MORE = 0;
                        // setVisibilityDs is keyed by the comment id, not by the adapter position.
                        articleCommentAdapter.setVisibilityDs(bean.id, true);
                        loadChildArticleComment(bean, position);
                        break;
                    case R.id.ll_comment_report:
                        showCommentOthersDialog(bean, position);
                        break;

                }
            }
        });
    }

    /**
     * 判断键盘是否显示
     *
     * @return true 显示 false 收起
     */
    public static boolean isSHowKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive(v)) {
            return true;
        }
        return false;
    }

    /**
     * 判断键盘高度判断键盘显示隐藏
     *
     * @return true 显示 false 收起
     */
    public boolean isSoftShowing() {
        // 屏幕高度
        int screenHeight = this.getWindow().getDecorView().getHeight();
        // 可见区域
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        switch (msg.getType()) {
            case EventMsgFlag.Attention_User:
                articleDetailBean.data.follow_status = 1;
                mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
                break;
            case EventMsgFlag.Attention_Cancel_User:
                articleDetailBean.data.follow_status = 0;
                mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
                break;
            case EventMsgFlag.Shield_Ta_Article:
                // There is no break here, so this case continues into User_BlackList_Ta; both
                // cases end in finish().
                finish();
            case EventMsgFlag.User_BlackList_Ta:
                finish();
                break;
            case EventMsgFlag.Delete_Article:
                finish();
                break;
        }
    }

    //删除评论
    final void deleteMaternal(String pid, CommentDataBean bean, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("article_id", articleId);
        map.put("article_comment_id", pid);

        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/delcomment", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        if (bean != null) {
                            articleCommentAdapter.getData().get(pos).getCommentDataBean().remove(bean);
                            articleCommentAdapter.notifyItemChanged(pos);
                        } else {
                            articleCommentAdapter.remove(pos);
                        }
                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    //评论回复, pid 为被回复的评论id
    private void addComment(boolean isReplyUser, int pos, String replyUserName, String replyUserNickName, String pid) {
        // With a pid, a local reply is inserted at the top of row pos's child list before the
        // request, so it shows at once; a first-page reload after the server accepts replaces it.
        // Without a pid only the request is sent.
        String head_portrait = UserInfoUtils.getUserHeader();
        // 回复人
        if (!TextUtils.isEmpty(pid)) {
            CommentDataBean commentDataBean = new CommentDataBean();
            ArticleCommentBean.DataBean dataBean = articleCommentAdapter.getData().get(pos);
            if (articleCommentBean != null && articleCommentBean.data != null) {
                ArticleCommentBean.DataBean commentDataBeans = articleCommentBean.data.get(pos);
                // replyUserName carries the typed text: it becomes the local content, and
                // ReplyComment sends it as "content". reply_user_id stores isReplyUser as 1 or 0.
                commentDataBean.reply_nickname = replyUserNickName;
                commentDataBean.reply_user_id = isReplyUser ? 1 : 0;
                commentDataBean.content = replyUserName;
                // The reply is the current user's, so it carries the user's own avatar.
                commentDataBean.head_portrait = head_portrait;

                // Placeholder time label shown until the list reloads from the server.
                commentDataBean.created_at = "刚刚";
                commentDataBean.laud_status = 0;
                commentDataBean.nickname = UserInfoUtils.getUserNick();

                // When the row has no child list, nothing is inserted, but the list still
                // refreshes and the request is still sent.
                if (dataBean.getCommentDataBean() != null) {
                    dataBean.getCommentDataBean().add(0, commentDataBean);
                }
                articleCommentAdapter.notifyDataSetChanged();
                // Scrolls after 100 ms, once the layout pass started by notifyDataSetChanged has
                // had time to run. The offset is list height divided by row count; 1200 px with 4
                // rows puts row pos 300 px from the top.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 将内容滚动到指定view
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(pos,
                                mRecyclerView.getHeight() / articleCommentAdapter.getData().size());
                    }
                }, 100);
            }
            xLog.e("addComment---1--" + pid);
            ReplyComment(replyUserName, pid);
        } else {
            xLog.e("addComment---2--" + pid);
            // A top-level comment has no local placeholder; it appears only after the server
            // reload scheduled by ReplyComment.
            ReplyComment(replyUserName, pid);
        }
    }

    /**
     * 回复评论
     */
    private void ReplyComment(String replyUserName, String pid) {
        // article_comment_id is added only for replies; a top-level comment sends just the token,
        // content and article id. On success message 1 is scheduled for 1200 ms later to reload
        // the first comment page.
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("content", replyUserName);
        map.put("article_id", articleId);
        if (!TextUtils.isEmpty(pid)) {
            map.put("article_comment_id", pid);
        }
        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/comment", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        handler.sendEmptyMessageDelayed(1, 1200);
                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    /**
     * 点赞
     */
    private void getAttentionPraise(int pos, int pid) {
        // A pid of -1 likes the post itself and omits article_comment_id; any other pid likes that
        // comment. The UI changes only for the post, and only when the response has code 1.
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("article_id", articleId);
        if (pid != -1) {
            map.put("article_comment_id", pid + "");
        }
        // Logged from a copy of the parameters with the token removed, so the request map itself
        // keeps the token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(logMap));
        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/laud/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int type, JSONObject object, String msg) {
                AttentionPraiseBean baseBean = GsonUtils.jsonToBean(object.toString(), AttentionPraiseBean.class);
                if (baseBean != null && baseBean.code == 1) {
                    xLog.d("getCancelAttentionPraise-----" + object.toString());
                    if (pid == -1) {
                        if (articleDetailBean != null) {
                            // The post count rises by one in the model and on screen, and the
                            // heart and count switch to the liked look; for example 5 becomes 6 in
                            // cl_FF6158.
                            articleDetailBean.data.l_times = articleDetailBean.data.l_times + 1;
                            mGiveNum.setText(articleDetailBean.data.l_times + "");
                            articleDetailBean.data.laud_status = 1;
                            mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
                            mGiveNum.setTextColor(getResources().getColor(R.color.cl_FF6158));
                        }
                    }

                }
            }

            @Override
            public void requestFailure(int type, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消点赞
     */
    private void getCancelAttentionPraise(int pos, int pid) {
        // Mirror of getAttentionPraise for unliking. With pid -1 it resets the post to the unliked
        // look after a code 1 response; comment unlikes change nothing here beyond the request.
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("article_id", articleId);
        if (pid != -1) {
            map.put("article_comment_id", pid + "");
        }
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        xLog.e("getCancelAttentionPraise----------" + GsonUtils.beanToJson(logMap));
        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/laud/1", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        AttentionHimBean baseBean = GsonUtils.jsonToBean(object.toString(), AttentionHimBean.class);
                        if (baseBean != null && baseBean.code == 1) {
                            xLog.d("getCancelAttentionPraise-----" + object.toString());
                            if (pid == -1) {
                                // isHeart was set from laud_status when the heart was tapped, so
                                // the count drops only when the post was liked at that moment; for
                                // example 6 becomes 5.
                                if (isHeart == 1) {
                                    articleDetailBean.data.l_times = articleDetailBean.data.l_times - 1;
                                }
                                mGiveNum.setText(articleDetailBean.data.l_times + "");
                                mGiveNum.setTextColor(getResources().getColor(R.color.color_333333));
                                articleDetailBean.data.laud_status = 0;
                                mIvHeart.setImageResource(R.drawable.dynamic_heart);
                            }
                        }
                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //查询动态
        getArticleDetail();
    }

    @OnClick({R.id.iv_back, R.id.ll_gambit_heart,
            R.id.ll_gambit_comment, R.id.ll_gambit_share, R.id.mIvRight, R.id.rl_attention_him, R.id.super_hot, R.id.super_new, R.id.ll_push_article, R.id.ll_open_topic})
    public void onViewClicked(View view) {
        // Click handler for the bound ids: back, the bottom like/comment/share actions, the menu
        // icon, follow, the two sort buttons, the input bar and the topic link.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_gambit_comment://底部评论动态
                // Opens the emoji panel for a new comment and hides the bar; while the panel
                // shows, the one-second poll keeps the bar hidden.
                mEmojiPanelView.showEmojiPanel();
                mLlPushArticle.setVisibility(View.GONE);
                break;
            case R.id.rl_attention_him://关注他
                if (articleDetailBean != null) {
                    // follow_status 0 sends a follow request, any other value an unfollow; the
                    // icon and status change only after a code 1 response.
                    if (articleDetailBean.data.follow_status == 0)
                        getAttentionHim();
                    else
                        getCancelAttentionHim();
                }
                break;
            case R.id.ll_gambit_heart://点赞动态
                if (articleDetailBean != null && articleDetailBean.data != null) {
                    // The current like state is saved in isHeart before the request so the unlike
                    // callback knows whether to lower the count.
                    isHeart = articleDetailBean.data.laud_status;
                    if (articleDetailBean.data.laud_status == 0)
                        getAttentionPraise(0, -1);
                    else
                        getCancelAttentionPraise(0, -1);
                }

                break;
            case R.id.ll_gambit_share: //分享动态
                if (articleDetailBean != null && articleDetailBean.data != null) {
                    // The post owner gets the self share dialog, which also receives article_pos;
                    // other viewers get the user share dialog.
                    if (SpfUtils.getString("user_id").equals(articleDetailBean.data.user.id + "")) {
                        DialogUtils.getInstance().showSelfShareDialog(this, articleDetailBean.data, article_pos);
                    } else {
                        DialogUtils.getInstance().showUserShareDialog(this, articleDetailBean.data);
                    }
                }
                break;
            case R.id.mIvRight://显示dialog
                xLog.e("mIvRight-------");
                if (articleDetailBean != null && articleDetailBean.data != null) {
                    if (SpfUtils.getString("user_id").equals(articleDetailBean.data.user.id + "")) {
                        DialogUtils.getInstance().showSelfShareDialog(this, articleDetailBean.data, article_pos);
                    } else {
                        DialogUtils.getInstance().showUserShareDialog(this, articleDetailBean.data);
                    }
                }
                break;
            // Switches to heat order: page reset, the hot button disabled and white (the selected
            // look), the new button enabled and grey, then the first page is loaded with
            // order_method 1.
            case R.id.super_hot:
                pageInfo.reset();
                superHot.setEnabled(false);
                superHot.setTextColor(getResources().getColor(R.color.white));
                superHot.setUseShape();
                superNew.setEnabled(true);
                superNew.setTextColor(getResources().getColor(R.color.color_999));
                superNew.setUseShape();
                isHotType = 1;
                loadArticleCommentList();
                break;
            case R.id.super_new: // 按最新排序
                // Same as the hot case with the roles swapped, loading the first page with
                // order_method 0.
                pageInfo.reset();
                superNew.setEnabled(false);
                superNew.setTextColor(getResources().getColor(R.color.white));
                superNew.setUseShape();
                superHot.setEnabled(true);
                superHot.setTextColor(getResources().getColor(R.color.color_999));
                superHot.setUseShape();
                isHotType = 0;
                loadArticleCommentList();
                break;
            case R.id.ll_push_article:
                mLlPushArticle.setVisibility(View.GONE);
                mEmojiPanelView.showEmojiPanel();
                break;
            case R.id.ll_open_topic:
                if (articleDetailBean != null) {
                    Intent intent = new Intent(ArticleDetailActivity.this, TopicDetailActivity.class);
                    // The topic screen receives the post's topic id as a string under
                    // "article_topic_id".
                    intent.putExtra("article_topic_id", articleDetailBean.data.topic.id + "");
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 动态详情页
     */
    private void getArticleDetail() {
        // On a code 1 response every header view and the bottom-bar counts are rendered from the
        // new articleDetailBean; any other code leaves the screen as it was, apart from dismissing
        // the loading dialog.
        mLoadingDialog.show();
        String myToken = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", myToken);
        map.put("article_id", articleId);
        ApiService.GET_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/detail/one", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int type, JSONObject object, String msg) {
                xLog.Log_i("getArticleDetail-----", object.toString());
                mLoadingDialog.dismiss();
                articleDetailBean = GsonUtils.jsonToBean(object.toString(), ArticleDetailBean.class);
                if (articleDetailBean != null && articleDetailBean.code == 1) {
                    //渲染数据
                    if (articleDetailBean.data.pic_thumb != null && articleDetailBean.data.pic_thumb.size() != 0) {
                        nineGridTestLayout.setVisibility(View.VISIBLE);
                        nineGridTestLayout.setUrlList(articleDetailBean.data.pic_thumb);
                    } else {
                        nineGridTestLayout.setVisibility(View.GONE);
                    }
                    //非本人显示屏蔽入口
                    if (!TextUtils.isEmpty(mUser_Id)) {
                        if (mUser_Id.equals(articleDetailBean.data.user.id + "")) {
                            mLlShieldUser.setVisibility(View.GONE);
                        } else {
                            mLlShieldUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlShieldUser.setVisibility(View.VISIBLE);
                    }
                    //头像
                    Tools.loadHeadImage(ArticleDetailActivity.this, articleDetailBean.data.user.head_portrait, mArticleIcon);
                    //动态作者
                    String authorName = articleDetailBean.data.user.nickname.length() > 8 ?
                            articleDetailBean.data.user.nickname.substring(0, 8) + ".." : articleDetailBean.data.user.nickname;
                    mArticleAuthor.setText(authorName);
                    //动态时间
                    mArticleIssueTime.setText(articleDetailBean.data.created_at);
                    //动态标题
                    if (!TextUtils.isEmpty(articleDetailBean.data.title))
                        mArticleTitle.setText(articleDetailBean.data.title);
                    else
                        mArticleTitle.setVisibility(View.GONE);
                    //话题标题
                    if (!TextUtils.isEmpty(articleDetailBean.data.topic.title))
                        mTopicTitle.setText(articleDetailBean.data.topic.title);
                    else
                        mTopicTitle.setVisibility(View.GONE);
                    //话题详情
                    if (!TextUtils.isEmpty(articleDetailBean.data.content))
                        mTopicContent.setText(articleDetailBean.data.content);
                    else
                        mTopicContent.setVisibility(View.GONE);
                    //评论数量
                    mCommentNum.setText(articleDetailBean.data.c_times + "");
                    mTvCommentNum.setText("评论(" + articleDetailBean.data.c_times + ")");
                    //点赞数量
                    mGiveNum.setText(articleDetailBean.data.l_times + "");
                    //地址
                    if (!TextUtils.isEmpty(articleDetailBean.data.addr) && !TextUtils.isEmpty(articleDetailBean.data.city)) {
                        // The address is "addr,city", with ",prov" appended only when prov is
                        // non-empty.
                        mAddress.setText(articleDetailBean.data.addr + "," + articleDetailBean.data.city + (TextUtils.isEmpty(articleDetailBean.data.prov) ? "" : "," + articleDetailBean.data.prov));
                    } else {
                        mUserAddress.setVisibility(View.GONE);
                    }
                    //关注状态 0未关注
                    if (articleDetailBean.data.follow_status == 0) {
                        mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
                    } else {
                        mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
                    }
                    //点赞状态 0未点赞 1,点赞
                    if (articleDetailBean.data.laud_status == 0) {
                        mIvHeart.setImageResource(R.drawable.dynamic_heart);
                    } else {
                        mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
                    }

                    //底部回复/评论
                    if (articleDetailBean.data.c_times == 0) {
                        mCommentNum.setText("回复");
                        mCommentNum.setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        mCommentNum.setText(articleDetailBean.data.c_times + "");
                        mCommentNum.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                    //底部点赞数量, 为0时显示"赞"
                    if (articleDetailBean.data.l_times == 0) {
                        mGiveNum.setText("赞");
                        mGiveNum.setTextColor(getResources().getColor(R.color.color_333333));
                    } else {
                        mGiveNum.setText(articleDetailBean.data.l_times + "");
                        if (articleDetailBean.data.laud_status == 0) {
                            mGiveNum.setTextColor(getResources().getColor(R.color.color_333333));
                        } else {
                            mGiveNum.setTextColor(getResources().getColor(R.color.cl_FF6158));
                        }
                    }

                    //视频的处理逻辑
                    String url = SpfUtils.getString("upload_domain");
                    //视频控制
                    if (!TextUtils.isEmpty(articleDetailBean.data.video)) {
                        //手动获取视频时长
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // This second MediaPlayer only measures the duration for logging; both the
                        // prepared and the error listeners release it, and a failing setDataSource
                        // releases it in the catch block.
                        Uri path = Uri.parse(url + articleDetailBean.data.video);
                        try {
                            mediaPlayer.setDataSource(ArticleDetailActivity.this, path);
                            // prepareAsync() waits for the remote source off the UI thread. The
                            // duration read here is only logged, and the controller receives
                            // mVideoView.getDuration() instead.
                            mediaPlayer.setOnPreparedListener(mp -> {
                                xLog.e("imgLoad + dataBean.getDuration----" + mp.getDuration());
                                mp.release();
                            });
                            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                mp.release();
                                return true;
                            });
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                        }
                        // A new PrivateVideoController is created and attached on every successful
                        // load, so each onResume replaces the previous controller.
                        mVideoView.setVisibility(View.VISIBLE);
                        mVideoView.setUrl(url + articleDetailBean.data.video);
                        PrivateVideoController controller = new PrivateVideoController(ArticleDetailActivity.this);
                        controller.addDefaultControlComponent(url + articleDetailBean.data.video, url + articleDetailBean.data.video_cover, mVideoView.getDuration() + "", false);
                        mVideoView.setVideoController(controller);
                        xLog.e("imgLoad + dataBean.video----" + url + articleDetailBean.data.video);
                        xLog.e("imgLoad + dataBean.video_cover----" + url + articleDetailBean.data.video_cover);
                    } else {
                        mVideoView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void requestFailure(int type, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    //关注他
    private void getAttentionHim() {
        // Follows the post's author by user id; a code 1 response sets follow_status to 1 and
        // shows the already-followed icon. Failures only show the server message.
        String myToken = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", myToken);
        map.put("user_id", articleDetailBean.data.user.id + "");
        // The logged copy has the token removed; the request keeps it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        xLog.e("getAttentionHim----------" + GsonUtils.beanToJson(logMap));
        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/follow/user/0", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        AttentionHimBean baseBean = GsonUtils.jsonToBean(object.toString(), AttentionHimBean.class);
                        if (baseBean != null && baseBean.code == 1) {
                            xLog.d("getAttentionHim-----" + object.toString());
                            articleDetailBean.data.follow_status = 1;
                            mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
                        }

                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    //取消关注他

    private void getCancelAttentionHim() {
        // Unfollows the post's author; a code 1 response sets follow_status to 0 and restores the
        // follow icon.
        String myToken = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", myToken);
        map.put("user_id", articleDetailBean.data.user.id + "");
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        xLog.e("getCancelAttentionHim----------" + GsonUtils.beanToJson(logMap));
        ApiService.POST_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/follow/user/1", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        AttentionHimBean baseBean = GsonUtils.jsonToBean(object.toString(), AttentionHimBean.class);
                        if (baseBean != null && baseBean.code == 1) {
                            xLog.d("getCancelAttentionHim-----" + object.toString());
                            articleDetailBean.data.follow_status = 0;
                            mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
                        }

                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    /**
     * 动态评论列表
     */
    private void loadArticleCommentList() {
        // Requests page pageInfo.page with the current time as page_time and the chosen order. A
        // first page replaces the adapter data and list size; later pages are appended. The page
        // counter advances only after a non-empty success.
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("page_time", TimeUtil.getCurrentTime());
        map.put("page", pageInfo.page + "");
        map.put("article_id", articleId);
        //是否按热度排序
        map.put("order_method", isHotType + "");

        ApiService.GET_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/comment/list", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        try {
                            // JSONObject.getString throws JSONException when "data" is missing,
                            // which skips all parsing and leaves the list as it was.
                            object.getString("data");
                            //对数据进行处理
                            articleCommentBean = GsonUtils.jsonToBean(object.toString(), ArticleCommentBean.class);
                            // A missing response or a code other than 1 returns silently, with no
                            // empty state and no page change.
                            if (articleCommentBean == null || articleCommentBean.code != 1) {
                                return ;
                            }
                            // An empty page hides the list and shows the empty state, even when it
                            // is a later page, and returns before nextPage.
                            if (articleCommentBean.data == null || articleCommentBean.data.size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyComment.setVisibility(View.VISIBLE);//评论为空的状态
                                return;
                            }
                            mEmptyComment.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            List<ArticleCommentBean.DataBean> data = articleCommentBean.data;
                            xLog.e("pageInfo.isFirstPage()-----" + pageInfo.isFirstPage());
                            if (pageInfo.isFirstPage()) {
                                articleCommentAdapter.setNewData(data);
                                // setListSize receives the size of the first page only; appended
                                // pages do not update it.
                                articleCommentAdapter.setListSize(data.size());
                                articleCommentAdapter.notifyDataSetChanged();
                            } else {
                                articleCommentAdapter.addData(data);
                                articleCommentAdapter.loadMoreComplete();
                            }
                            pageInfo.nextPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        // A failed request marks load-more as failed and then turns load-more off
                        // for the adapter.
                        articleCommentAdapter.loadMoreFail();
                        articleCommentAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    //获取子评论列表
    private void loadChildArticleComment(ArticleCommentBean.DataBean parentBena, int pos) {
        // Fetches page MORE of the replies to parentBena. MORE 0 replaces its child list; later
        // pages are appended when non-empty. MORE rises after every successful response, even when
        // parsing throws.
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("page_time", TimeUtils.getNowString());
        map.put("page", MORE + "");
        map.put("article_id", articleId);
        map.put("article_comment_id", parentBena.id + "");
        //是否按热度排序
        map.put("order_method", isHotType + "");

        ApiService.GET_SERVICE(ArticleDetailActivity.this, "https://api.app.example/api/v1/article/comment/list", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int type, JSONObject object, String msg) {
                        try {
                            String json = object.getString("data");
                            Gson gson = new Gson();
                            List<CommentDataBean> list = gson.fromJson(json, new TypeToken<ArrayList<CommentDataBean>>() {
                            }.getType());
                            // Page 0 replaces the child list, so re-expanding a row drops any
                            // replies that were inserted locally before.
                            if (MORE == 0) {
                                parentBena.setCommentDataBean(list);
                                articleCommentAdapter.notifyDataSetChanged();
                            } else {
                                List<CommentDataBean> child = parentBena.getCommentDataBean();
                                if (list != null && list.size() != 0) {
                                    child.addAll(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MORE++;
                        articleCommentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void requestFailure(int type, String msg) {
                        ToastUtils.showToast(msg);
                        // On failure the row goes back to collapsed and is rebound, so the "more"
                        // view hidden by the click can show again.
                        parentBena.open = 0;
                        articleCommentAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the event, even while the emoji panel is
        // open; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy. After that only the code-0 poll messages
        // are removed, which ends the one-second loop, and EventBus is unregistered if this
        // activity is still registered.
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(QUERY_ARTICLE);
        }
        //EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
