/*
 * Shows one post passed in through the Intent, with its author, images, text, topic, location and
 * like state, and a paged list of its top-level comments fetched from the comment endpoint. Two
 * toggle buttons choose the sort order: the disabled button is the active sort, and every later
 * list load reads that state to pick desc_type. Users can like or unlike the post, its comments
 * and their replies, open the reply list of a comment and page through it, post comments or
 * replies, delete entries, and delete or report the post. Top-level paging lives in pageInfo.
 * Reply paging lives in morePages, with one counter per comment. The input dialog is rebuilt on
 * each open so its send listener captures the current reply target.
 */
package com.brilaria.losame.ui.activity.dynamic;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.CommentFirstBean;
import com.brilaria.losame.bean.CommentSecondLevel;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.dynamic.adapter.CommentAdapter;
import com.brilaria.losame.ui.dialog.InputTextMsgDialog;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.UrlUtils;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.widget.CommItemDecoration;
import com.brilaria.losame.widget.VerticalCommentLayout;

import crossoverone.statuslib.AndroidBug5497Workaround;
import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class DynamicDetailActivity extends BaseActivity implements VerticalCommentLayout.CommentItemClickListener {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayout nineTestlayout;
    @BindView(R.id.contentTv)
    ExpandsTextView expandTextView;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.center_appbar_layout)
    AppBarLayout centerAppbarLayout;
    @BindView(R.id.mSend)
    SuperButton mSend;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_loc)
    LinearLayout layoutLoc;
    /**
     * superHot and superNew also hold the sort state: clicking one disables it and enables the
     * other. When superNew is enabled, load-more and the reload after a new comment send desc_type
     * 2; otherwise they send 1.
     */
    @BindView(R.id.super_hot)
    SuperButton superHot;
    @BindView(R.id.super_new)
    SuperButton superNew;
    /**
     * The post on screen, read from the "bean" extra in initData; like clicks change its
     * laud_status locally before the request returns.
     */
    private DynamicBean.DataBean mDataBean;
    /**
     * Read once in initView and sent with every request, so initView must run before the first
     * load.
     */
    private String mToken;
    /**
     * Zero-based page index of the top-level comment list. It is reset on a sort change or after a
     * top-level comment is posted, and it advances only when a page comes back non-empty.
     */
    private PageInfo pageInfo = new PageInfo();
    private CommentAdapter mCommentAdapter;
    /**
     * Inflated once in initComment and handed to the adapter as its empty view when the first page
     * has no comments.
     */
    private View emptylayout;
    /**
     * Non-null only while a dialog instance exists; dismissInputDialog nulls it, so each open
     * builds a new one.
     */
    private InputTextMsgDialog inputTextMsgDialog;
    private String mpid;
    /**
     * Top of the tapped reply view. The list scrolls by this amount when the dialog opens and by
     * its negative when the dialog is dismissed; it is only updated when a view is passed in.
     */
    private int offsetY;
    /**
     * Current user's id. onItemClick compares it with the post and reply owners to decide whether
     * to offer deletion.
     */
    private String mUser_Id;

    /**
     * Page counter for the top-level list; isFirstPage decides whether a response replaces the
     * adapter data or is appended to it.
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

    @Override
    protected int getContentResId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onUIReady() {

    }


    /**
     * Order matters: initView loads the token and user id used by every request, and initComment
     * creates the adapter and empty view before initData issues the first load. setListener runs
     * last, once the adapter exists.
     */
    @Override
    public void initViews() {
        // Attaches the statuslib workaround to this activity so the content area adjusts when the
        // soft keyboard opens; the comment input dialog depends on that.
        AndroidBug5497Workaround.assistActivity(this);
        // Sets a semi-transparent black status bar colour, then applies the library's status flags
        // to this window.
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
        initComment();
        initData();
        setListener();

    }

    private void initComment() {
        mCommentAdapter = new CommentAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCommentAdapter);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.color_ee), 1));
        // With no item animator, the frequent notifyDataSetChanged and notifyItemChanged calls
        // from likes and reply loads redraw rows without change animations.
        mRecyclerView.setItemAnimator(null);
        // Inflated against the RecyclerView so it takes that parent's layout params, but with
        // attachToRoot false because the adapter attaches it itself.
        emptylayout = getLayoutInflater().inflate(R.layout.empty_dynamic_layout, mRecyclerView, false);
    }

    private void initView() {
        mToken = SpfUtils.getString("token");
        mTitle.setText("详情");
        mUser_Id = SpfUtils.getString("user_id");
        // DialogSettings.style is a static setting, so this changes the style of every BottomMenu
        // shown afterwards, not just those on this screen.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
    }

    private void initData() {
        // Requires the "bean" extra. Without it, mDataBean is null and the first dereference below
        // throws NullPointerException.
        mDataBean = (DynamicBean.DataBean) getIntent().getSerializableExtra("bean");
        int type = getIntent().getIntExtra("type", 0);
        // A "type" extra of 1 opens the input dialog at once for a top-level comment: there is no
        // view to scroll to, no row position, no hint name and no pid.
        if (type == 1) {
            //评论
            initInputTextMsgDialog(null, false, -1, null, null);
        }
        // The grid shows thumbnails, while the preview opened from it uses the full-size getPic()
        // list.
        nineTestlayout.setUrlList(mDataBean.getPic_thumb());
        String baseUrl = SpfUtils.getString("upload_domain");
        // Paths from the server are relative and are joined to the stored upload_domain by plain
        // concatenation. The same prefix is applied in the image preview.
        Glide.with(this).load(baseUrl + mDataBean.getHead_portrait())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop()).into(headIv);
        timeTv.setText(mDataBean.getCreated_at());
        nameTv.setText(mDataBean.getNickname());
        tvTopic.setVisibility(TextUtils.isEmpty(mDataBean.getTopic()) ? View.GONE : View.VISIBLE);
        tvTopic.setText(mDataBean.getTopic());
        ivHeart.setImageResource(mDataBean.getLaud_status() == 0 ? R.drawable.dynamic_heart : R.drawable.dynamic_heart_sel);
        // The location row appears only when the province is set, while its text is built from the
        // city and district.
        layoutLoc.setVisibility(TextUtils.isEmpty(mDataBean.getProv()) ? View.GONE : View.VISIBLE);
        tvAddress.setText(mDataBean.getCity() + "," + mDataBean.getDistrict());
        if (!TextUtils.isEmpty(mDataBean.getContent())) {
            expandTextView.setVisibility(View.VISIBLE);
            expandTextView.setExpand(mDataBean.isExpand());
            expandTextView.setExpandStatusListener(new ExpandsTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    expandTextView.setExpand(isExpand);
                }
            });
            expandTextView.setText(UrlUtils.formatUrlString(mDataBean.getContent()));
        } else {
            expandTextView.setVisibility(View.GONE);
        }
        // The first page loads with desc_type 2, the value also chosen whenever superNew is
        // enabled.
        load(2);
    }


    /**
     * Requests one page of top-level comments for this post: page comes from pageInfo, and
     * page_time is the current time string. Example: the first call sends page 0 and gets 10
     * items, so they replace the list and page becomes 1. The next load-more sends page 1; if that
     * returns an empty list, the footer ends and page stays 1.
     */
    private void load(int descType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("page_time", TimeUtils.getNowString());
        map.put("page", pageInfo.page + "");
        map.put("say_id", mDataBean.getId());
        map.put("desc_type", descType + "");
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {
                try {
                    // A missing "data" key throws JSONException, which is caught below and logged,
                    // leaving the list and page unchanged.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<CommentFirstBean> list = gson.fromJson(data, new TypeToken<ArrayList<CommentFirstBean>>() {
                    }.getType());
                    if (list.isEmpty()) {
                        // On the first page, an empty result still replaces any old rows, for
                        // example after a sort switch, so the empty view shows instead of stale
                        // comments.
                        if (pageInfo.isFirstPage()) {
                            mCommentAdapter.setNewData(list);
                            mCommentAdapter.setEmptyView(emptylayout);
                        }
                        mCommentAdapter.loadMoreEnd();
                        // loadMoreEnd(true) is the BaseQuickAdapter form that hides the
                        // end-of-list footer rather than showing it.
                        mCommentAdapter.loadMoreEnd(true);
                    } else {
                        if (pageInfo.isFirstPage()) {
                            mCommentAdapter.setNewData(list);
                            // Stops load-more from firing when the first page does not fill the
                            // screen.
                            mCommentAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mCommentAdapter.addData(list);
                            mCommentAdapter.loadMoreComplete();
                        }
                        // Advances only on a non-empty response, so the next load-more asks for
                        // the following page.
                        pageInfo.nextPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int pageCount, String msg) {
                // A failed page marks the footer failed and turns load-more off for the adapter.
                mCommentAdapter.loadMoreFail();
                mCommentAdapter.setEnableLoadMore(false);
            }

            @Override
            public void Finish() {

            }
        });

    }

    private void setListener() {
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                // View.findViewById checks the view itself first, so when the like icon is clicked
                // this returns the clicked view. For the tv_child case it is not used.
                ImageView imageView = view.findViewById(R.id.comment_item_like);
                switch (view.getId()) {
                    case R.id.tv_child:
                        // Expanding replies marks the comment as open, hides the expand view, and
                        // resets this comment's reply page to 0, so loadChild replaces the reply list
                        // instead of appending.
                        commentFirstBean.setOpen(1);
                        view.setVisibility(View.GONE);
                        morePages.remove(commentFirstBean.getId());
                        loadChild(commentFirstBean, position);
                        break;
                    case R.id.comment_item_like:
                        // The icon and bean change before the request is sent; the request
                        // callbacks do not roll them back.
                        if (commentFirstBean.getLaud_status() == 0) {
                            imageView.setImageResource(R.drawable.dynamic_heart_sel);
                            commentFirstBean.setLaud_status(1);
                            clickCommentLike(commentFirstBean.getId(), position);
                        } else {
                            imageView.setImageResource(R.drawable.dynamic_heart);
                            commentFirstBean.setLaud_status(0);
                            disCommentClickLike(commentFirstBean.getId(), position);
                        }
                        break;
                }
            }
        });

        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Derives desc_type from the button state, so paging keeps the sort the user last
                // chose.
                if (superNew.isEnabled()) {
                    load(2);
                } else {
                    load(1);
                }
            }
        }, mRecyclerView);
        nineTestlayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, int index, String dataBean, List<String> data) {
                List<LocalMedia> list = new ArrayList<>();
                // The grid's index is used as a position in getPic(), so the preview relies on the
                // full-size and thumbnail lists being in the same order.
                for (String bean : mDataBean.getPic()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(SpfUtils.getString("upload_domain") + bean);
                    list.add(localMedia);
                }
                PictureSelector.create(DynamicDetailActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(index, list);
            }
        });
        // Tapping a top-level comment offers reply or delete without the ownership check that
        // onItemClick applies to replies.
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                BottomMenu.show(DynamicDetailActivity.this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                // No view or name is passed, so the list does not scroll and the
                                // dialog shows no reply hint; the comment id becomes the pid.
                                initInputTextMsgDialog(null, true, position, null, commentFirstBean.getId());
                                break;
                            case 1:
                                // A null second-level bean tells deleteMaternal to remove the
                                // whole row rather than one reply.
                                deleteMaternal(commentFirstBean.getId(), null, position);
                                break;
                            default:
                                break;
                        }
                    }
                }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                        .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                        .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                        .show();
            }
        });

    }

    private void initInputTextMsgDialog(View view, final boolean isReply, final int position, final String name, final String pid) {
        dismissInputDialog();
        if (view != null) {
            // getTop is relative to the tapped view's parent, and the list is scrolled by that
            // many pixels so the target stays visible above the keyboard.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog);
            if (name != null) {
                inputTextMsgDialog.setHint("回复@" + name + ":");
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, position, msg, name, pid);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    public void scrollLocation(int y) {
        try {
            // Any exception from scrolling is caught and only logged.
            mRecyclerView.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭并释放输入框
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                // Dismisses only if showing, then cancels and drops the reference so the next open
                // starts from a fresh instance.
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * 添加评论
     */
    private void addComment(boolean b, int position, String msg, String name, final String mpid) {
        final String head_portrait = UserInfoUtils.getUserHeader();
        if (!TextUtils.isEmpty(mpid)) {
            final CommentSecondLevel secondLevel = new CommentSecondLevel();
            final CommentFirstBean firstBeans = mCommentAdapter.getData().get(position);
            secondLevel.setReply_nickname(name);
            secondLevel.setReply_user_id(b ? 1 : 0);
            secondLevel.setContent(msg);
            secondLevel.setHead_portrait(head_portrait);
            secondLevel.setCreated_at("刚刚");
            secondLevel.setLaud_status(0);
            secondLevel.setSex(UserInfoUtils.getUserSex());
            secondLevel.setNickname(UserInfoUtils.getUserNick());
            // If this comment's replies were never loaded, the list is null, so nothing appears
            // locally, but the reply is still posted.
            if (firstBeans.getSecondLevelBeans() != null) {
                firstBeans.getSecondLevelBeans().add(0, secondLevel);
            }
            mCommentAdapter.notifyDataSetChanged();
            // The 100 ms delay lets the refresh from notifyDataSetChanged lay out before the
            // scroll.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, mRecyclerView.getHeight() / mCommentAdapter.getData().size());
                }
            }, 100);
            comment(msg, mpid);
        } else {
            comment(msg, mpid);
        }
    }

    /**
     * Reply page counters, one per top-level comment id. Expanding a comment resets its counter
     * to 0, and each successful reply load increments it.
     */
    private final Map<String, Integer> morePages = new HashMap<>();

    /**
     * Requests one page of replies for a comment, always with desc_type 1 and the comment id as
     * pid. Page 0 replaces its reply list; later pages append. Example: expanding clears the
     * counter, page 0 is fetched, and the counter becomes 1. A later onMoreClick fetches page 1
     * and appends it, and the counter becomes 2.
     */
    private void loadChild(final CommentFirstBean commentFirstBean, final int mPosition) {
        Integer page = morePages.get(commentFirstBean.getId());
        final int more = page == null ? 0 : page;
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("page_time", TimeUtils.getNowString());
        map.put("page", more + "");
        map.put("say_id", mDataBean.getId());
        map.put("pid", commentFirstBean.getId());
        map.put("desc_type", 1 + "");
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {
                try {
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<CommentSecondLevel> list = gson.fromJson(data, new TypeToken<ArrayList<CommentSecondLevel>>() {
                    }.getType());
                    if (more == 0) {
                        commentFirstBean.setSecondLevelBeans(list);
                        mCommentAdapter.notifyDataSetChanged();
                    } else {
                        // The append path assumes a page-0 load already set a non-null reply list
                        // for this comment.
                        commentFirstBean.getSecondLevelBeans().addAll(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs outside the try, so the counter advances even when the response had no
                // "data". A failed request leaves it unchanged.
                morePages.put(commentFirstBean.getId(), more + 1);
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_comment, R.id.iv_heart, R.id.super_new, R.id.super_hot, R.id.iv_keyboard, R.id.mSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_heart:
                // Like state and icon flip right away; the request callbacks only confirm the same
                // state.
                if (mDataBean.getLaud_status() == 0) {
                    mDataBean.setLaud_status(1);
                    ivHeart.setImageResource(R.drawable.dynamic_heart_sel);
                    clickLike();
                } else {
                    mDataBean.setLaud_status(0);
                    ivHeart.setImageResource(R.drawable.dynamic_heart);
                    disClickLike();
                }
                break;
            case R.id.iv_more://举报或删除
                reportOrDelete(mDataBean.getUser_id(), mDataBean.getId());
                break;
            case R.id.super_hot://最热
                // Switching sort restarts from page 0, and the first response replaces the list
                // instead of appending to it.
                pageInfo.reset();
                superHot.setEnabled(false);
                superHot.setTextColor(getResources().getColor(R.color.white));
                // setUseShape is called again after the colour change so the SuperButton redraws
                // with its updated state.
                superHot.setUseShape();
                superNew.setEnabled(true);
                superNew.setTextColor(getResources().getColor(R.color.color_999));
                superNew.setUseShape();
                // Choosing hot sends desc_type 2, and choosing new sends 1; the load-more listener
                // and comment's reload use the same mapping.
                load(2);
                break;
            case R.id.super_new://最新
                pageInfo.reset();
                superNew.setEnabled(false);
                superNew.setTextColor(getResources().getColor(R.color.white));
                superNew.setUseShape();
                superHot.setEnabled(true);
                superHot.setTextColor(getResources().getColor(R.color.color_999));
                superHot.setUseShape();
                load(1);
                break;

            default:
                break;
        }
    }

    private void reportOrDelete(String user_id, final String tid_id) {
        String user_id1 = SpfUtils.getString("user_id");
        // The post owner, matched by stored user id, gets only a delete option; anyone else gets
        // only report.
        if (user_id1.equals(user_id)) {
            BottomMenu.show(this, new String[]{"删除"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        deleteDynamic(tid_id);
                    }
                }
            }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        } else {
            BottomMenu.show(this, new String[]{"举报"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        report();
                    }
                }
            })
                    .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        }
    }

    private void deleteDynamic(String tid_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", tid_id);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                // RESULT_OK lets the caller know the post is gone before this screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void report() {
        BottomMenu.show(this, getResources().getStringArray(R.array.report), new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {

            }
        }).setTitle("请选择举报原因")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    /**
     * 评论动态
     */
    private void comment(String msg, String mpid) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("content", msg);
        map.put("say_id", mDataBean.getId());
        // pid is sent only when non-null, which is how the server tells a reply from a top-level
        // comment.
        if (mpid != null) {
            map.put("pid", mpid);
        }
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // Only a top-level comment triggers a reload from page 0 with the current sort.
                // Replies rely on the local insert made in addComment.
                if (mpid == null) {
                    pageInfo.reset();
                    load(superNew.isEnabled() ? 2 : 1);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消动态点赞
     */
    private void disClickLike() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/laud/1", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {

                mDataBean.setLaud_status(0);
                ivHeart.setImageResource(R.drawable.dynamic_heart);

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * 动态点赞
     */
    private void clickLike() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/laud", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {
                ivHeart.setImageResource(R.drawable.dynamic_heart_sel);
            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }


    /**
     * 取消评论点赞
     */
    private void disCommentClickLike(String id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", id);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/laudcomment/1", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {

                // onLikeClick passes 0 for replies, so this check keeps a reply unlike from
                // writing to whichever top-level comment holds row 0. The caller has already
                // updated the liked bean.
                if (pos != 0) {
                    mCommentAdapter.getData().get(pos).setLaud_status(0);
                }

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * 评论点赞
     */
    private void clickCommentLike(String id, final int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", id);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/laudcomment", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {

                // Same rule as the unlike handler: a position of 0 skips the adapter write,
                // because reply likes are already applied to the reply bean by onLikeClick.
                if (pos != 0) {
                    mCommentAdapter.getData().get(pos).setLaud_status(1);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Loads the next reply page for this comment from its own counter.
        CommentFirstBean bean = mCommentAdapter.getData().get(position);
        // If this comment was never expanded, morePages has no entry, so page 0 is requested and
        // the reply list is replaced rather than extended.
        loadChild(bean, position);
    }

    @Override
    public void onItemClick(final View view, final CommentSecondLevel bean, final int position) {
        // Delete is offered when the current user owns the post or the tapped reply; otherwise
        // only reply is shown.
        if (mUser_Id.equals(mDataBean.getUser_id()) || mUser_Id.equals(bean.getUser_id())) {
            BottomMenu.show(DynamicDetailActivity.this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            // Passes the tapped view so the list scrolls to it, and uses the
                            // reply's nickname for the hint and its id as the pid.
                            initInputTextMsgDialog(view, true, position, bean.getNickname(), bean.getId());
                            break;
                        case 1:
                            deleteMaternal(bean.getId(), bean, position);
                            break;
                        default:
                            break;
                    }
                }
            }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        } else {
            BottomMenu.show(DynamicDetailActivity.this, new String[]{"回复"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        initInputTextMsgDialog(view, true, position, bean.getNickname(), bean.getId());
                    }

                }
            }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        }
    }

    /**
     * Comments and replies share one delete endpoint, told apart only by say_comment_id. A
     * non-null bean removes just that reply from the parent at position and redraws that row; a
     * null bean removes the whole row through the adapter.
     */
    private void deleteMaternal(String id, final CommentSecondLevel bean, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", id);
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say/delcomment", map, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int total, JSONObject jsonObject, String msg) {
                if (bean != null) {
                    // remove(bean) matches with equals, and bean is the object taken from this
                    // comment's reply list.
                    mCommentAdapter.getData().get(position).getSecondLevelBeans().remove(bean);
                    mCommentAdapter.notifyItemChanged(position);
                } else {
                    mCommentAdapter.remove(position);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onLikeClick(ImageView view, CommentSecondLevel bean, int position) {
        // The new icon is chosen from the old status before the bean is changed, so the icon and
        // the state flip together.
        view.setImageResource(bean.getLaud_status() == 0 ? R.drawable.dynamic_heart_sel : R.drawable.dynamic_heart);
        if (bean.getLaud_status() == 0) {
            bean.setLaud_status(1);
            clickCommentLike(bean.getId(), 0);
        } else {
            bean.setLaud_status(0);
            disCommentClickLike(bean.getId(), 0);
        }
    }
}
