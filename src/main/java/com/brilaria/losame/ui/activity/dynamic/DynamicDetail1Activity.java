/*
 * Shows one post in detail. The post comes as a JSON DataBean in the launching intent, and the
 * screen adds its paged, sortable comment list and the reply threads under each comment. onCreate
 * binds the views, fills the header from that bean and requests the first comment page. It then
 * wires the adapter, the emoji input panel and the listeners, subscribes to the refresh bus and
 * starts a one-second poll that shows or hides the bottom input bar. Most server calls go through
 * ApiService with the stored token, and their callbacks change the in-memory beans held by the
 * adapter and then notify it. Likes change the UI first, comments reload pages afterwards, owners
 * get edit, visibility and delete actions, and other users get a report menu.
 */
package com.brilaria.losame.ui.activity.dynamic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommentFirstBean;
import com.brilaria.losame.bean.CommentSecondLevel;
import com.brilaria.losame.bean.DiaryDetailBean;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.entrance.DiaryDetailApi;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.activity.DiaryEditActivity;
import com.brilaria.losame.ui.activity.dynamic.adapter.CommentAdapter;
import com.brilaria.losame.ui.dialog.InputTextMsgDialog;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.UrlUtils;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CommItemDecoration;
import com.brilaria.losame.widget.DataCenter;
import com.brilaria.losame.widget.EmojiPanelView;
import com.brilaria.losame.widget.VerticalCommentLayout;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements VerticalCommentLayout.CommentItemClickListener and passes itself to
 * CommentAdapter. onMoreClick, onItemClick and onLikeClick near the end receive taps that carry a
 * CommentSecondLevel, which are taps on reply rows.
 */
public class DynamicDetail1Activity extends AppCompatActivity implements VerticalCommentLayout.CommentItemClickListener {

    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView mEmojiPanelView;
    @BindView(R.id.ll_push_dynamic)
    LinearLayout mPushDynamic;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.nineTestlayout)
    NineGridTestLayout nineTestlayout;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.super_new)
    SuperButton superNew;
    @BindView(R.id.super_hot)
    SuperButton superHot;
    @BindView(R.id.layout_loc)
    LinearLayout layoutLoc;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.contentTv)
    ExpandsTextView contentTv;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * The post being shown, parsed once from the intent's "bean" extra. Almost every request reads
     * its id, and its like and status fields are flipped in place as the user acts.
     */
    DynamicBean.DataBean mDataBean;
    private CommentAdapter mCommentAdapter;
    /**
     * Page cursor for first-level comments. Page 0 means the next response replaces the adapter
     * data instead of appending to it.
     */
    private PageInfo pageInfo = new PageInfo();
    private String mToken;
    private String mpid;
    private View emptylayout;
    /**
     * Reply page counter used by loadChild. It belongs to the comment whose id is in mMoreId and
     * restarts at 0 when a different comment is loaded.
     */
    private int MORE = 0;
    /**
     * Current user's id from preferences. It is compared with post and reply owners to decide
     * whether delete is offered.
     */
    private String mUser_Id;
    private String isJson;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Label for the visibility row of the owner dialog, set from mDataBean's status just before
     * the dialog opens.
     */
    private String isStatus;
    /**
     * Picture paths from the latest detail refresh. It stays null until getDiaryDetail succeeds,
     * and while it is null the preview falls back to mDataBean's pictures.
     */
    private List<String> mPicList;
    /**
     * Id of the first-level comment whose reply pages MORE is currently counting.
     */
    private String mMoreId;


    /**
     * Polls on the main thread, because the no-argument Handler binds to the looper of the thread
     * that builds the activity. A what-0 message shows the bottom input bar only while the emoji
     * panel is hidden, then reschedules itself one second later, so the bar follows the panel
     * without a callback from it. onCreate posts the first message and onDestroy removes pending
     * ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                xLog.e("handleMessage--------------");
                if (!mEmojiPanelView.isShowing()) {
                    mPushDynamic.setVisibility(View.VISIBLE);
                } else {
                    mPushDynamic.setVisibility(View.GONE);
                }
                // Re-posting here is what keeps the loop alive. Removing what-0 messages is the
                // only way it stops.
                handler.sendEmptyMessageDelayed(0, 1000);
            }

        }
    };
    private int Status = 1;


    class WorkThread extends Thread {
        public Handler mHandler;

        public void run() {
            Looper.prepare();

            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                }
            };

            Looper.loop();
        }
    }

    /**
     * Order matters here. setStatusBars runs before setContentView, and ButterKnife.bind must
     * precede any view use. initView reads the token that load needs, and initData issues the
     * first comment request before initComment creates mCommentAdapter, so that request's callback
     * relies on the adapter existing by the time the response is delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBars();
        setContentView(R.layout.activity_dynamic_detail1);
        ButterKnife.bind(this);
        initView();
        initData();
        DialogSetUtils.getDialogSetTheme();
        initComment();
        getLiveEventBus();
        // Starts the one-second poll that keeps the input bar in step with the emoji panel.
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Requests dark status bar icons drawn on a white status bar background.
     */
    protected void setStatusBars() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"));
    }

    /**
     * Builds the comment list: adapter, vertical layout, a one-pixel divider, no item animator,
     * and an empty view that load attaches when the first page comes back empty.
     */
    private void initComment() {
        mCommentAdapter = new CommentAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCommentAdapter);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.color_ee), 1));
        // With no item animator, the many notifyDataSetChanged calls below redraw rows without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        emptylayout = getLayoutInflater().inflate(R.layout.empty_dynamic_layout, mRecyclerView, false);

        if (mEmojiPanelView != null) {
            mEmojiPanelView.initEmojiPanel(DataCenter.emojiDataSources);
            // The panel reports each submission with a null pid for a new top-level comment, or
            // with a comment id for a reply. A top-level comment closes the panel, resets paging
            // and goes through addComment with position 0. A reply keeps its position and nickname
            // so addComment can show it under that comment right away.
            mEmojiPanelView.setKoyBoardListener((isReply, position, content, replyNickname, pid) -> {
                xLog.e("mEmojiPanelView---pid-------------" + pid);
                if (pid == null) {
                    mEmojiPanelView.dismiss();
                    pageInfo.reset();
                    addComment(isReply, 0, content, null, null);
                } else {
                    addComment(isReply, position, content, replyNickname, pid);
                }
            });
        }
        // Must run after mCommentAdapter exists, since every listener set there is attached to it
        // or to the picture grid.
        setListener();

    }


    /**
     * Token and user id are read once from preferences and cached. All later requests use these
     * copies, so a token change after creation is not seen by this screen.
     */
    private void initView() {
        mToken = SpfUtils.getString("token");
        mTitle.setText("详情");
        mUser_Id = SpfUtils.getString("user_id");
        // DialogSettings.style is a static field of the dialog library. This sets the style for
        // every later dialog in the process, not only for this screen's dialogs.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
    }

    /**
     * Fills the header from the intent's "bean" JSON: a circle-cropped avatar prefixed with the
     * stored upload domain, time, name, topic, like icon, location and expandable text. The grid
     * shows thumbnails here, while the picture preview uses the full-size list. The intent must
     * carry that extra, since every line below reads mDataBean.
     */
    private void initData() {
        isJson = getIntent().getStringExtra("bean");
        mDataBean = GsonUtils.jsonToBean(isJson, DynamicBean.DataBean.class);
        nineTestlayout.setUrlList(mDataBean.getPic_thumb());
        String uploadDomain = SpfUtils.getString("upload_domain");
        RequestBuilder<Drawable> transform = Glide.with(this).load(uploadDomain + mDataBean.getHead_portrait()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop());
        transform.into(headIv);
        timeTv.setText(mDataBean.getCreated_at());
        nameTv.setText(mDataBean.getNickname());
        // Topic, location row and content are hidden when their source value is empty, so an
        // absent field takes no space in the header.
        tvTopic.setVisibility(!TextUtils.isEmpty(mDataBean.getTopic()) ? View.VISIBLE : View.GONE);
        tvTopic.setText(mDataBean.getTopic());
        // Laud status 0 shows the outline heart; any other value shows the selected heart.
        ivHeart.setImageResource(mDataBean.getLaud_status() == 0 ? R.drawable.dynamic_heart : R.drawable.dynamic_heart_sel);
        layoutLoc.setVisibility(!TextUtils.isEmpty(mDataBean.getProv()) ? View.VISIBLE : View.GONE);
        // The location text joins city and district with a comma, while the row's visibility
        // depends only on the province field.
        tvAddress.setText(mDataBean.getCity() + "," + mDataBean.getDistrict());
        if (!TextUtils.isEmpty(mDataBean.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setExpand(mDataBean.isExpand());
            // The listener writes each new state back into the view, so the text stays expanded or
            // collapsed after the user toggles it.
            contentTv.setExpandStatusListener(new ExpandsTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    xLog.e("mEmojiPanelView---pid-------------" + isExpand);
                    contentTv.setExpand(isExpand);
                }
            });
            contentTv.setText(UrlUtils.formatUrlString(mDataBean.getContent()));
        } else {
            contentTv.setVisibility(View.GONE);
        }
        // Requests the first comment page in sort type 2, the same type the hot button requests.
        load(2);
    }

    /**
     * Re-fetches the post by id and overwrites location, picture grid, time and content with the
     * server copy. The 10007 bus event triggers it. Pictures are split on commas into mPicList,
     * which the preview then prefers. A null parse leaves the header as it was, and failures are
     * ignored.
     */
    private void getDiaryDetail() {
        DiaryDetailApi.init(this).setParam(mDataBean.getId()).getDiaryDetail().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int code, String arg) {
                DiaryDetailBean diaryDetailBean = GsonUtils.jsonToBean(arg, DiaryDetailBean.class);
                if (diaryDetailBean != null) {
                    layoutLoc.setVisibility(!TextUtils.isEmpty(diaryDetailBean.data.prov) ? View.VISIBLE : View.GONE);
                    tvAddress.setText(diaryDetailBean.data.city + "," + diaryDetailBean.data.district);
                    // Arrays.asList returns a fixed-size list backed by the split array, so
                    // mPicList can be read and copied but not grown.
                    List<String> list = Arrays.asList(diaryDetailBean.data.pic.split(","));
                    mPicList = list;
                    nineTestlayout.setUrlList(list);
                    timeTv.setText(diaryDetailBean.data.created_at);
                    if (!TextUtils.isEmpty(diaryDetailBean.data.content)) {
                        contentTv.setVisibility(View.VISIBLE);
                        contentTv.setExpandStatusListener(new ExpandsTextView.ExpandStatusListener() {
                            @Override
                            public void statusChange(boolean isExpand) {
                                contentTv.setExpand(isExpand);
                            }
                        });
                        contentTv.setText(UrlUtils.formatUrlString(diaryDetailBean.data.content));
                    } else {
                        contentTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void reqFailure(int code, String arg) {

            }
        });
    }


    /**
     * Returns true to consume every touch that no child view handled. Apart from that it only logs
     * whether any view currently has focus.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        xLog.e("tAG==================", (v == null) + "");
        return true;
    }


    /**
     * One click handler covers back, like, comment, the sort buttons, the input bar and the
     * right-hand menu. headIv and nameTv are bound here, but no case matches them, so taps on them
     * do nothing in this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_heart, R.id.iv_comment, R.id.super_hot, R.id.mIvRight, R.id.ll_push_dynamic, R.id.super_new, R.id.headIv, R.id.nameTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_heart:
                // Optimistic like toggle: the bean and the icon flip immediately and the request
                // follows. A failed request leaves the flipped state in place, because the failure
                // callbacks do nothing.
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
            case R.id.iv_comment:
                mEmojiPanelView.showEmojiPanel();
                mPushDynamic.setVisibility(View.GONE);
                break;
            // Selecting hot disables its own button, so it cannot be tapped again, and re-enables
            // new. The load-more listener reads superNew.isEnabled() to keep requesting the same
            // order. Paging is reset first so the response replaces the list.
            case R.id.super_hot:
                pageInfo.reset();
                superHot.setEnabled(false);
                superHot.setTextColor(getResources().getColor(R.color.white));
                superHot.setUseShape();
                superNew.setEnabled(true);
                superNew.setTextColor(getResources().getColor(R.color.color_999));
                superNew.setUseShape();
                // Hot order is desc_type 2; the new button below uses desc_type 1.
                load(2);
                break;
            case R.id.super_new:
                pageInfo.reset();
                superNew.setEnabled(false);
                superNew.setTextColor(getResources().getColor(R.color.white));
                superNew.setUseShape();
                superHot.setEnabled(true);
                superHot.setTextColor(getResources().getColor(R.color.color_999));
                superHot.setUseShape();
                load(1);
                break;

            // Tapping the input bar hides it and opens the emoji panel. The poll then keeps the
            // bar hidden while the panel shows.
            case R.id.ll_push_dynamic:
                mPushDynamic.setVisibility(View.GONE);
                mEmojiPanelView.showEmojiPanel();
                break;
            // Opens either the owner menu or the report menu for this post, depending on who
            // posted it.
            case R.id.mIvRight:
                getDiaryHandle(mDataBean.getUser_id(), mDataBean.getId());
                break;
        }
    }

    /**
     * An owner is detected by comparing the stored user id with the post's user id. Owners get a
     * bottom dialog with edit, a visibility toggle, delete and cancel; everyone else gets a
     * one-item report menu. Each dialog option closes the dialog before acting.
     */
    private void getDiaryHandle(String userId, String sayId) {
        xLog.d("getAlterPhoto---------");
        if (SpfUtils.getString("user_id").equals(userId)) {
            if (mDataBean != null) {
                // Status 1 labels the row as visible to self only; any other status labels it as
                // visible to both sides.
                if (mDataBean.getStatus() == 1) {
                    isStatus = "自己可见";
                } else {
                    isStatus = "双方可见";
                }
            }
            DialogUtils.getInstance().showBottomDialog(DynamicDetail1Activity.this, R.layout.dialog_diary_handle, R.style.dialog_lhp, (v, utils) -> {
                TextView diaryEdit = v.findViewById(R.id.tv_diary_edit);
                LinearLayout diaryVisible = v.findViewById(R.id.ll_diary_visible);
                TextView tvDiaryVisible = v.findViewById(R.id.tv_diary_visible);
                TextView tvDiaryDel = v.findViewById(R.id.tv_diary_del);
                TextView tvCancel = v.findViewById(R.id.dialog_cancel);
                tvDiaryVisible.setText(isStatus);
                diaryEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utils.close();
                        if (mDataBean != null) {
                            // The editor receives the whole current bean, serialized to JSON,
                            // under diary_data.
                            Intent intent = new Intent(DynamicDetail1Activity.this, DiaryEditActivity.class);
                            intent.putExtra("diary_data", GsonUtils.beanToJson(mDataBean));
                            startActivity(intent);
                        }
                    }
                });
                diaryVisible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utils.close();
                        if (mDataBean != null) {
                            // A status of 1 sends "0" and any other status sends "1".
                            // setDiaryVisible changes the local status only after the server
                            // reports success.
                            if (mDataBean.getStatus() == 1) {
                                setDiaryVisible(sayId, "0");

                            } else {
                                setDiaryVisible(sayId, "1");
                            }
                        }
                    }
                });
                tvDiaryDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utils.close();
                        // Deletion asks again in a non-cancelable dialog. Only the confirm button
                        // calls deleteDynamic; the other button just dismisses.
                        CustomDialog.build(DynamicDetail1Activity.this, R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                SuperButton bt_no = v.findViewById(R.id.bt_no);
                                bt_no.setText("考虑一下");
                                TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
                                tv_desc.setText("点点滴滴都是美好的回忆，\n请再考虑一下吧~");
                                bt_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        deleteDynamic(sayId);
                                        dialog.doDismiss();
                                    }
                                });
                                bt_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        dialog.doDismiss();
                                    }
                                });

                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCancelable(false)
                                .show();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        utils.close();
                    }
                });

            });

        } else {
            BottomMenu.show(this, new String[]{"举报"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            // The menu has a single entry, so index 0 is the only choice, and it
                            // opens the list of report reasons.
                            if (index == 0) report();

                        }
                    }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        }

    }

    /**
     * Requests one page of first-level comments for this post in the given order, using the page
     * from pageInfo and the current time as page_time. Page 0 replaces the adapter data and later
     * pages are appended; each non-empty page advances the cursor. Example: after reset, page 0
     * returns 10 items, setNewData runs and page becomes 1. The next load-more sends page 1,
     * appends, and page becomes 2. An empty page 2 then ends load-more without moving the cursor.
     */
    private void load(int desc_type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("page_time", TimeUtils.getNowString());
        map.put("page", "" + pageInfo.page);
        map.put("say_id", mDataBean.getId());
        map.put("desc_type", desc_type + "");
        ApiService.GET_SERVICE(this, "https://app.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    String string = jsonObject.getString("data");
                    List<CommentFirstBean> list = new Gson().fromJson(string, new TypeToken<ArrayList<CommentFirstBean>>() {
                    }.getType());

                    // An empty first page clears the list and shows the empty view. An empty later
                    // page keeps the rows already shown and only ends load-more.
                    if (list.isEmpty()) {
                        if (pageInfo.isFirstPage()) {
                            mCommentAdapter.setNewData(list);
                            mCommentAdapter.setEmptyView(emptylayout);
                        }
                        mCommentAdapter.loadMoreEnd();
                        mCommentAdapter.loadMoreEnd(true);

                    } else {
                        if (pageInfo.isFirstPage()) {
                            mCommentAdapter.setNewData(list);
                            // Keeps load-more from firing when the first page is too short to fill
                            // the screen.
                            mCommentAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mCommentAdapter.addData(list);
                            mCommentAdapter.loadMoreComplete();
                        }
                        // The cursor moves only when data arrived, so after an empty page the next
                        // request asks for the same page again.
                        pageInfo.nextPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }


            @Override
            public void requestFailure(int code, String msg) {
                // A failed page marks load-more as failed and then switches load-more off for the
                // adapter.
                mCommentAdapter.loadMoreFail();
                mCommentAdapter.setEnableLoadMore(false);

            }

            @Override
            public void Finish() {
            }
        });
    }

    /**
     * Cursor for first-level comment pages, starting at 0. reset returns it to the first page so
     * the next response replaces the list rather than appending to it.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page += 1;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

    /**
     * Wires the adapter's child clicks (comment like and show-replies), load-more, the picture
     * grid's preview and the menu shown on a row tap.
     */
    private void setListener() {
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean is taken from adapter data and changed in place, so the
                // next bind of that row shows the new state.
                CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                ImageView ivLike = view.findViewById(R.id.comment_item_like);
                xLog.e("onItemChildClick-------------" + position);

                switch (view.getId()) {
                    case R.id.comment_item_like:
                        // Same optimistic pattern as the post like: icon and status flip before
                        // the request, and the request also receives this row's position.
                        if (commentFirstBean.getLaud_status() == 0) {
                            ivLike.setImageResource(R.drawable.dynamic_heart_sel);
                            commentFirstBean.setLaud_status(1);
                            clickCommentLike(commentFirstBean.getId(), position);
                        } else {
                            ivLike.setImageResource(R.drawable.dynamic_heart);
                            commentFirstBean.setLaud_status(0);
                            disCommentClickLike(commentFirstBean.getId(), position);
                        }
                        break;
                    case R.id.tv_child:
                        // Marks the comment's replies as open, hides the show-replies control and
                        // loads replies starting from page 0.
                        commentFirstBean.setOpen(1);
                        view.setVisibility(View.GONE);
                        MORE = 0;
                        loadChild(commentFirstBean, position);
                        break;
                }
            }
        });
        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // An enabled new button means hot is selected, so load-more continues in order 2.
                // Otherwise new is selected and load-more continues in order 1.
                if (superNew.isEnabled()) {
                    load(2);
                } else {
                    load(1);
                }
            }
        }, mRecyclerView);
        // Preview opens on the full-size picture list from mDataBean, or from the latest detail
        // refresh once one has arrived, starting at the tapped index, rather than on the picList
        // passed in.
        nineTestlayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, int itemPosition, String url, List<String> picList) {
                xLog.e("onItemPictureClick-------------" + position);
                //循环全部图
                List<LocalMedia> images = new ArrayList<>();
                List<String> pics = new ArrayList<>();
                if (mPicList != null) pics.addAll(mPicList);
                else for (String p : mDataBean.getPic()) pics.add(p);
                for (String var : pics) {
                    LocalMedia localMedia = new LocalMedia();
                    // Stored paths are relative. Each one is prefixed with the upload domain read
                    // from preferences before it goes into the preview.
                    localMedia.setPath(SpfUtils.getString("upload_domain") + var);
                    images.add(localMedia);
                }
                // The preview starts at itemPosition within images and shows in portrait
                // orientation.
                PictureSelector.create(DynamicDetail1Activity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置竖屏显示
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(itemPosition, images);
            }
        });
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xLog.e("onItemClick-------------" + position);
                DialogSetUtils.getDialogSetTheme();
                CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                // Reply and delete are offered for every first-level comment. Reply opens the
                // panel with isReply false, no nickname and this comment's id as pid. Delete calls
                // deleteMaternal with no child, which removes the whole row on success, without
                // the confirmation dialog used for replies.
                BottomMenu.show(DynamicDetail1Activity.this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                switch (index) {
                                    case 0:
                                        mEmojiPanelView.showEmojiPanel(false, position, null, commentFirstBean.getId());
                                        break;
                                    case 1:
                                        deleteMaternal(commentFirstBean.getId(), null, position);
                                        break;
                                }

                            }
                        }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                        .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                        .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();

            }
        });
    }

    /**
     * Scrolls the comment list vertically by pos pixels; any exception is only logged.
     */
    public void scrollLocation(int pos) {
        try {
            mRecyclerView.smoothScrollBy(0, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    /**
     * With a pid, the new reply appears at once. A local CommentSecondLevel with the current
     * user's avatar, sex and nickname and a just-now label goes to the front of the reply list of
     * the comment at position, and the list redraws before the request is sent. Without a pid
     * nothing is inserted locally. Both branches then post through comment, whose success reloads
     * the first page.
     */
    private void addComment(boolean isReply, int position, String content, String replyNickname, String pid) {
        String userHeader = UserInfoUtils.getUserHeader();
        if (!TextUtils.isEmpty(pid)) {
            CommentSecondLevel bean = new CommentSecondLevel();
            CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
            bean.setReply_nickname(replyNickname);
            bean.setReply_user_id(isReply ? 1 : 0);
            bean.setContent(content);
            bean.setHead_portrait(userHeader);
            bean.setCreated_at("刚刚");
            bean.setLaud_status(0);
            bean.setSex(UserInfoUtils.getUserSex());
            bean.setNickname(UserInfoUtils.getUserNick());
            // The reply is inserted only when the comment already has a reply list. A comment
            // whose replies were never loaded shows the new reply only after the reload.
            if (commentFirstBean.getSecondLevelBeans() != null)
                commentFirstBean.getSecondLevelBeans().add(0, bean);
            mCommentAdapter.notifyDataSetChanged();
            // Waits 100 ms so the notified layout can settle, then places the row at position near
            // the top, offset by the list height divided by the row count. Example: a 1200 px list
            // with 10 rows gives a 120 px offset.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(position, mRecyclerView.getHeight() / mCommentAdapter.getData().size());
                }
            }, 100); //滑到指定条目居于屏幕顶
            comment(content, pid);
        } else {
            comment(content, pid);
        }

    }

    /**
     * Loads one page of replies under a comment. MORE is the reply page number and restarts at 0
     * when a different first-level comment is loaded. Page 0 replaces the comment's reply list;
     * later pages are appended.
     */
    private void loadChild(CommentFirstBean comment, int position) {
        // Switching to another comment restarts the counter, so one comment's pages are never
        // appended under another. Example: comment A loads page 0 and then page 1, leaving MORE at
        // 2. Expanding B sets MORE to 0 and mMoreId to B. A later more-tap on A then restarts A at
        // page 0 and replaces its replies.
        if (!TextUtils.equals(comment.getId(), mMoreId)) {
            MORE = 0;
            mMoreId = comment.getId();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("page_time", TimeUtils.getNowString());
        map.put("page", "" + MORE);
        map.put("say_id", mDataBean.getId());
        map.put("pid", comment.getId());
        // Replies are always requested in order 1, whatever order the first-level list is using.
        map.put("desc_type", "1");
        ApiService.GET_SERVICE(this, "https://app.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    String string = jsonObject.getString("data");
                    List<CommentSecondLevel> child = new Gson().fromJson(string, new TypeToken<ArrayList<CommentSecondLevel>>() {
                    }.getType());
                    if (MORE == 0) {
                        comment.setSecondLevelBeans(child);
                        mCommentAdapter.notifyDataSetChanged();
                    } else {
                        List<CommentSecondLevel> secondLevelBeans = comment.getSecondLevelBeans();
                        // A page that parses to null is skipped when appending.
                        if (child != null) {
                            secondLevelBeans.addAll(child);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // MORE is incremented even when parsing failed, so the next tap asks for the
                // following page.
                MORE++;
                mCommentAdapter.notifyDataSetChanged();

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Subscribes, for this activity's lifecycle, to the 10007 string channel; each value posted
     * there re-fetches the post detail. Because the observer is sticky, a value posted before
     * subscribing is delivered as well. deleteDynamic posts on the same channel.
     */
    private void getLiveEventBus() {
        LiveEventBus.get()
                .with("10007", String.class)
                .observeSticky(this, s -> {
                    xLog.e("LiveDataBus--DailyTask1Fragment--" + s);
                    getDiaryDetail();
                });
    }

    private void reportOrDelete(String user_id, String say_id) {
        if (SpfUtils.getString("user_id").equals(user_id)) {
            if (mDataBean != null) {
                if (mDataBean.getStatus() == 1) {
                    isStatus = "设为：双方可见";
                } else {
                    isStatus = "设为：自己可见";
                }
            }
            BottomMenu.show(this, new String[]{isStatus, "删除"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    if (mDataBean != null) {
                                        if (mDataBean.getStatus() == 1) {
                                            setDiaryVisible(say_id, "0");

                                        } else {
                                            setDiaryVisible(say_id, "1");
                                        }
                                    }
                                    break;
                                case 1:
                                    CustomDialog.build(DynamicDetail1Activity.this, R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                                        @Override
                                        public void onBind(CustomDialog dialog, View v) {
                                            SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                            SuperButton bt_no = v.findViewById(R.id.bt_no);
                                            bt_no.setText("考虑一下");
                                            TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
                                            tv_desc.setText("点点滴滴都是美好的会议，删除动态后无法恢复，请再考虑一下吧~");
                                            bt_sure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v1) {
                                                    deleteDynamic(say_id);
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
                                    }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                            .setCancelable(false)
                                            .show();
                                    break;
                            }
                        }
                    }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        } else {
            BottomMenu.show(this, new String[]{"举报"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    report();
                                    break;
                            }
                        }
                    }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        }
    }

    /**
     * 设置动态的可见范围
     */
    final void setDiaryVisible(String say_id, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", say_id);
        map.put("status", status + "");
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/edit", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // On success, a refresh event goes out on EventBus before the local status flips.
                // The flip follows the current local value, not the status sent: 1 becomes 2 and
                // anything else becomes 1. The owner dialog reads this value next time for its
                // label and its toggle.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Personal_dia_Refresh));
                if (mDataBean.getStatus() == 1) {
                    mDataBean.setStatus(2);
                    ToastUtils.showToast("已设为双方可见");
                } else {
                    mDataBean.setStatus(1);
                    ToastUtils.showToast("已设为自己可见");
                }

            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }

    /**
     * 删除动态
     */
    final void deleteDynamic(String say_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", say_id);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // RESULT_OK reaches a caller that started this screen for a result. The post on
                // channel 10007 notifies its observers, and then the screen closes.
                setResult(RESULT_OK);
                LiveEventBus.get().with("10007").post("");
                finish();
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }

    /**
     * Lists the reasons from R.array.report. Choosing any one opens a fixed acknowledgment dialog
     * whose only button dismisses it; the chosen text and index are not read.
     */
    private void report() {
        BottomMenu.show(this, getResources().getStringArray(R.array.report), new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                        CustomDialog.build(DynamicDetail1Activity.this, R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                TextView tv_desc = v.findViewById(R.id.tv_desc);
                                tv_desc.setText("我们已收到您的举报信息，将会在1个工作日内处理。");
                                bt_sure.setText("我知道了");
                                bt_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });

                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
                    }
                }).setTitle("请选择举报原因")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
    }


    /**
     * Posts content for this post and adds pid only for replies. On success it resets paging and
     * reloads the first page in order 1, which replaces any locally inserted reply with the
     * server's rows and lists by new even while hot is selected. A failure shows the server
     * message as a toast.
     */
    private void comment(String content, String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("content", content);
        map.put("say_id", mDataBean.getId());
        if (pid != null)
            map.put("pid", pid);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/comment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                if (mpid == null)
                    mCommentAdapter.notifyDataSetChanged();
                pageInfo.reset();
                load(1);
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Removes the post like. Success sets status 0 and the outline icon again, which the click
     * handler has already set.
     */
    private void disClickLike() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/laud/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                mDataBean.setLaud_status(0);
                ivHeart.setImageResource(R.drawable.dynamic_heart);

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Adds the post like. Success sets the selected icon again, which the click handler has
     * already shown.
     */
    private void clickLike() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/laud", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                ivHeart.setImageResource(R.drawable.dynamic_heart_sel);

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Removing what-0 messages stops the one-second poll, which otherwise keeps re-posting itself
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (mEmojiPanelView != null) {
            mEmojiPanelView = null;
        }
    }

    /**
     * Removes a comment like. On success the first-level row at position is set back to status 0,
     * but position 0 is skipped. onLikeClick passes 0 for reply likes, so those callbacks leave
     * first-level rows alone, and the click handler has already changed the row's status.
     */
    private void disCommentClickLike(String comment_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", comment_id);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/laudcomment/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                if (position != 0) {
                    CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                    commentFirstBean.setLaud_status(0);
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Adds a comment like under the same position rule: success sets status 1 on the first-level
     * row at position, unless position is 0.
     */
    private void clickCommentLike(String comment_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", comment_id);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/laudcomment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                if (position != 0) {
                    CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
                    commentFirstBean.setLaud_status(1);
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Loads the next reply page for this comment. MORE continues from the last page loaded for
     * this comment, and loadChild restarts it when the comment differs.
     */
    @Override
    public void onMoreClick(View view, int position) {
        CommentFirstBean commentFirstBean = mCommentAdapter.getData().get(position);
        loadChild(commentFirstBean, position);
    }

    /**
     * Handles a tap on a reply row. Delete is offered only when the current user owns the post or
     * the reply; reply is always offered. Reply opens the panel with isReply true, a
     * reply-to-nickname prefix and the reply's id as pid, so addComment inserts under the comment
     * at position.
     */
    @Override
    public void onItemClick(View view, CommentSecondLevel bean, int position) {
        if (mUser_Id.equals(mDataBean.getUser_id()) || mUser_Id.equals(bean.getUser_id())) {
            BottomMenu.show(this, new String[]{"回复", "删除"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    mEmojiPanelView.showEmojiPanel(true, position, "回复@" + bean.getNickname() + ":", bean.getId());
                                    break;
                                case 1:
                                    // Deleting a reply asks in the confirmation dialog. Confirm
                                    // passes the reply bean, so deleteMaternal removes only that
                                    // reply rather than the whole row.
                                    CustomDialog.build(DynamicDetail1Activity.this, R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                                        @Override
                                        public void onBind(CustomDialog dialog, View v) {
                                            SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                            SuperButton bt_no = v.findViewById(R.id.bt_no);
                                            TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
                                            bt_no.setText("考虑一下");
                                            tv_desc.setText("点点滴滴都是美好的会议，删除动态后无法恢复，请再考虑一下吧~");
                                            bt_sure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v1) {
                                                    deleteMaternal(bean.getId(), bean, position);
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
                                    }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                            .setCancelable(false)
                                            .show();
                                    break;
                            }
                        }
                    }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
        } else {
            BottomMenu.show(this, new String[]{"回复"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            switch (index) {
                                case 0:
                                    mEmojiPanelView.showEmojiPanel(true, position, "回复@" + bean.getNickname() + ":", bean.getId());
                                    break;
                            }
                        }
                    }).setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();

        }
    }

    /**
     * Deletes one comment by id. With a child, success removes that reply object from the reply
     * list of the first-level comment at position and rebinds only that row. Without a child, the
     * first-level row at position is removed from the adapter. Failures show the server message.
     */
    private void deleteMaternal(String say_comment_id, CommentSecondLevel child, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        map.put("say_id", mDataBean.getId());
        map.put("say_comment_id", say_comment_id);
        ApiService.POST_SERVICE(this, "https://app.example/api/v1/say/delcomment", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                if (child != null) {
                    CommentFirstBean one = mCommentAdapter.getData().get(position);
                    one.getSecondLevelBeans().remove(child);
                    mCommentAdapter.notifyItemChanged(position);
                } else mCommentAdapter.remove(position);
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Optimistic like toggle for a reply: icon and status flip first, then the request goes out
     * with position 0, so its success callback does not touch first-level data.
     */
    @Override
    public void onLikeClick(ImageView ivLike, CommentSecondLevel child, int position) {

        ivLike.setImageResource(child.getLaud_status() == 0 ? R.drawable.dynamic_heart_sel : R.drawable.dynamic_heart);
        if (child.getLaud_status() == 0) {
            child.setLaud_status(1);
            clickCommentLike(child.getId(), 0);
        } else {
            child.setLaud_status(0);
            disCommentClickLike(child.getId(), 0);
        }
    }
}
