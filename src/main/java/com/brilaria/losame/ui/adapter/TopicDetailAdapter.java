/*
 * Binds community article rows for a RecyclerView list and turns taps on a row into navigation,
 * share dialogs and server requests. onBindViewHolder first caches the row's views into adapter
 * fields through initItemView. It then either fills them fully from the row's bean or, when the
 * first payload is "attention" or "praise", refreshes only the follow button or the like widgets.
 * The flag given at construction hides controls and picks which dialog the share and shield
 * buttons open. Each request posts the stored token to the API through ApiService; on a code-1
 * reply it updates the bean and calls notifyItemChanged with a payload, or removes the row via
 * deleteItem.
 */
package com.brilaria.losame.ui.adapter;

import android.Manifest;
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.AttentionPraiseBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.UserShareBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.ui.activity.ReportBadnessActivity;
import com.brilaria.losame.ui.activity.UserTopicCenterActivity;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.IsFastUtils;
import com.brilaria.losame.utils.ShareUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;
import com.brilaria.losame.widget.PrivateVideoController;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

public class TopicDetailAdapter extends MyBaseRecyclerViewAdapter<CommunityListBean.DataBean> {
    private static final String TAG = TopicDetailAdapter.class.getSimpleName();
    /**
     * These view fields are reassigned by initItemView on every bind, so between binds they point
     * at the views of whichever row was bound last. The listeners set during a bind capture that
     * row's bean and position, not these fields.
     */
    private   CircularImageView mArticleIcon;
    private TextView mArticleAuthor;
    private TextView mArticleIssueTime;
    private TextView mArticleTitle;
    private TextView mTopicTitle;
    private LinearLayout mLlView;
    private ImageView mShieldUser;
    private LinearLayout mShare;
    private LinearLayout mHeart;
    private LinearLayout mComment;
    private TextView mAddress;
    private LinearLayout mUserAddress;
    private TextView mCommentNum;
    private TextView mGiveNum;
    /**
     * Next visibility value the self-share dialog's button will send. It is set when that dialog
     * opens and after each successful change, and one value is shared by all rows.
     */
    int isVisibility;
    /**
     * Public, and like the other view fields it refers to the video player of the most recently
     * bound row.
     */
    public VideoView mVideoView;
    private ImageView mIvHeart;
    private RelativeLayout mGoUserTopicCenter;
    private ExpandsTextView mTopicContent;
    private NineGridTestLayout nineGridTestLayout;
    private LinearLayout mAttentionTaArticle;
    private ImageView mAttentionHim;
    private ImageView mPersonageIcon;

    /**
     * Handed to the picture grid of each row that has thumbnails; it stays null until
     * setNineGridListener is called.
     */
    private OnItemPictureClickListener listener;
    private ImageView mArticleStatus;
    private LinearLayout mLlTopicDetailConceal;
    private LinearLayout mLlShieldUser;
    /**
     * laud_status of the row whose heart was tapped last; getCancelAttentionPraise reads it to
     * decide whether the like count drops.
     */
    private int isHeart = 0;
    /**
     * Display mode read in onBindViewHolder: 2 hides the follow-article block and 3 hides the
     * follow button. 4 hides the shield and follow buttons, shows lock or status marks and routes
     * share and shield taps to the self-share dialog. 5 hides the conceal block, and 6 lets a
     * successful follow post an event. It stays 0 unless the flag constructor is used.
     */
    private int flag = 0;
    /**
     * Storage permissions requested through RxPermissions before a QQ share; the share runs only
     * if all of them are granted.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Set this before rows bind, because each bind copies the value current at that moment into
     * the row's grid.
     */
    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses this one layout, whatever its viewType.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_gambit_detail_list;
    }

    public TopicDetailAdapter(Context context, List<CommunityListBean.DataBean> list) {
        super(context, list);
    }

    public TopicDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the display mode used by every bind; the other constructors leave flag at 0, so none of
     * the mode-specific hiding applies to them.
     */
    public TopicDetailAdapter(Context context, int flag) {
        super(context);
        this.flag =flag;
    }

    /**
     * Left empty: all binding happens in the payload overload of onBindViewHolder.
     */
    @Override
    public void bindView(MyBaseViewHolder holder, int i) {

    }

    /**
     * Looks up every view the bind uses from the holder and stores it in the adapter fields. It
     * must run before onBindViewHolder touches any field, or the fields would still point at
     * another row's views.
     */
    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mArticleIcon = (CircularImageView) holder.getView(R.id.iv_article_icon);
        mArticleAuthor = (TextView) holder.getView(R.id.tv_article_author);
        mArticleIssueTime = (TextView) holder.getView(R.id.tv_article_issue_time);
        mArticleTitle = (TextView) holder.getView(R.id.tv_article_title);
        mTopicTitle = (TextView) holder.getView(R.id.tv_topic_title);
        mTopicContent=(ExpandsTextView)holder.getView(R.id.etv_article_content);
        mLlView = (LinearLayout) holder.getView(R.id.ll_view);
        mShieldUser = (ImageView) holder.getView(R.id.iv_shield_user);
        mShare = (LinearLayout) holder.getView(R.id.ll_gambit_share);
        mHeart = (LinearLayout) holder.getView(R.id.ll_gambit_heart);
        mComment = (LinearLayout) holder.getView(R.id.ll_gambit_comment);
        mAddress = (TextView) holder.getView(R.id.tv_address);
        mUserAddress=(LinearLayout)holder.getView(R.id.ll_user_address);
        mCommentNum = (TextView) holder.getView(R.id.tv_article_comment_num);
        mGiveNum = (TextView) holder.getView(R.id.tv_article_give_num);
        mAttentionHim=(ImageView) holder.getView(R.id.iv_attention_him);
        mIvHeart=(ImageView) holder.getView(R.id.iv_dynamic_heart);
        nineGridTestLayout=(NineGridTestLayout) holder.getView(R.id.nineTestlayout);
        mAttentionTaArticle=(LinearLayout)holder.getView(R.id.ll_attention_ta_article);
        mGoUserTopicCenter=(RelativeLayout)holder.getView(R.id.rl_go_user_topic_center);
        mArticleStatus=(ImageView)holder.getView(R.id.iv_article_status);
        mVideoView = (VideoView) holder.getView(R.id.video_player);
        mLlTopicDetailConceal = (LinearLayout) holder.getView(R.id.ll_topic_detail_conceal);
        mPersonageIcon = (ImageView) holder.getView(R.id.iv_personage_icon);
        mLlShieldUser = (LinearLayout) holder.getView(R.id.ll_shield_user);

    }

    /**
     * Called for full binds and for partial ones; here list is the payload list, while this.list
     * is the adapter's data. A first payload of "attention" or "praise" redraws only the follow
     * button or the like widgets. Any other case, including an empty payload, fills the whole row.
     * The flag switch and every click listener run in all cases.
     */
    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List list) {

        // Copies the holder's tag into the inherited viewType field before the views are read.
        viewType = (int) holder.getTag();
        initItemView(holder);
        // Final so the anonymous listeners below can capture it; every tap handler acts on this
        // bean and on position as they were at this bind.
        final CommunityListBean.DataBean dataBean = this.list.get(position);
        xLog.e("listStr-----"+GsonUtils.beanToJson(dataBean));
        // Mode-specific hiding runs before the payload check, so it also applies to partial
        // redraws.
        switch (flag){
            case 2:
                mAttentionTaArticle.setVisibility(View.GONE);
                break;
            case 3:
                xLog.e("--------");
                mAttentionHim.setVisibility(View.GONE);
                break;
            case 4:
                mShieldUser.setVisibility(View.GONE);
                mAttentionHim.setVisibility(View.GONE);
                // Status 1 with visibility 2 swaps the status image to a lock, and status 2 only
                // makes the status image visible. Any other status leaves the image as the layout
                // or an earlier bind set it.
                switch (dataBean.status) {
                    case 1:
                        //是否是锁
                        if (dataBean.visibility == 2) {

                            mArticleStatus.setImageResource(R.mipmap.img_lock_ls);
                        }
                        break;
                    case 2:
                        mArticleStatus.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case 5:
                mLlTopicDetailConceal.setVisibility(View.GONE);
                break;
        }

        // Partial redraw after a follow or unfollow: only the follow button image changes, 0
        // showing the follow image and any other value the already-followed one.
        if (list != null && list.size() != 0 && "attention".equals(list.get(0))) {
            if (dataBean.follow_status == 0){
                mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
            }else {
                mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
            }
        } else if(list != null && list.size() != 0 && "praise".equals(list.get(0))) {
            if (dataBean.laud_status == 0) {
                mGiveNum.setText("" + dataBean.l_times);
                mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
                mIvHeart.setImageResource(R.drawable.dynamic_heart);
            }else{
                mGiveNum.setText("" + dataBean.l_times);
                mGiveNum.setTextColor(context.getResources().getColor(R.color.cl_FF6158));
                mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
            }
        }else{
            // A null or empty thumbnail list hides the grid. Otherwise the grid gets the URLs, the
            // shared picture listener and this row's position, so a picture tap can be tied back
            // to the row.
            if (dataBean.pic_thumb==null||dataBean.pic_thumb.size() == 0) {
                nineGridTestLayout.setVisibility(View.GONE);
            }else{
                nineGridTestLayout.setVisibility(View.VISIBLE);
                nineGridTestLayout.setUrlList(dataBean.pic_thumb);
                nineGridTestLayout.setListener(listener);
                nineGridTestLayout.setItemPosition(position);
            }
            // The full bind needs user, user.nickname and topic to be non-null, since their
            // members are read without checks. An empty avatar path falls back to a default head
            // image.
            if(!TextUtils.isEmpty(dataBean.user.head_portrait)){
                Tools.loadHeadImage(context, dataBean.user.head_portrait, mArticleIcon);
            }else {
                mArticleIcon.setImageResource(R.mipmap.img_head_sex2);
            }

            // Names longer than 8 characters are cut to their first 8 plus two dots. A
            // 10-character name "abcdefghij" shows as "abcdefgh..", while an 8-character name
            // shows unchanged.
            String nickName = "";
            if (dataBean.user.nickname.length() > 8) {
                nickName = dataBean.user.nickname.substring(0, 8) + "..";
            } else {
                nickName = dataBean.user.nickname;
            }
            mArticleAuthor.setText(nickName);
            mArticleIssueTime.setText(dataBean.created_at);

            if (!TextUtils.isEmpty(dataBean.title)) {
                mArticleTitle.setVisibility(View.VISIBLE);
                mArticleTitle.setText(dataBean.title);
            } else {
                mArticleTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean.topic.title)) {
                mTopicTitle.setVisibility(View.VISIBLE);
                mTopicTitle.setText(dataBean.topic.title);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean.content)) {
                mTopicContent.setVisibility(View.VISIBLE);
                mTopicContent.setText(dataBean.content);
            } else {
                mTopicContent.setVisibility(View.GONE);
            }

            // The address row shows only when both addr and city are present. prov is appended
            // only when non-empty, giving "addr,city" in that case.
            if(TextUtils.isEmpty(dataBean.addr)||TextUtils.isEmpty(dataBean.city)){
                mUserAddress.setVisibility(View.GONE);
            }else{
                mUserAddress.setVisibility(View.VISIBLE);
                mAddress.setText(dataBean.addr+","+dataBean.city+(TextUtils.isEmpty(dataBean.prov)?"":","+dataBean.prov));
            }

            // A VIP badge takes precedence over the sex icon; sex 1 gets the man icon and any
            // other value the woman icon.
            if (dataBean.user.is_vip==1){
                mPersonageIcon.setImageResource(R.mipmap.img_vip_icon);
            }else{
                if (dataBean.user.sex==1){
                    mPersonageIcon.setImageResource(R.mipmap.img_sex_man_x);
                }else{
                    mPersonageIcon.setImageResource(R.mipmap.img_sex_woman);
                }
            }
            // The logged-in user's id is stored as a string, so the author id is turned into a
            // string before comparing. On the user's own rows the follow button is hidden.
            String user_id=SpfUtils.getString("user_id");
            if (!TextUtils.isEmpty(user_id)&&user_id.equals(""+dataBean.user.id)){
                mAttentionHim.setVisibility(View.GONE);
            }else {
                // Modes 3 and 4 hid the follow button in the switch above; this check keeps it
                // hidden for them while its image is still set.
                if (flag != 3 && flag != 4) {
                    mAttentionHim.setVisibility(View.VISIBLE);
                }
                if (dataBean.follow_status == 0){
                    mAttentionHim.setImageResource(R.mipmap.btn_attention_ta);
                }else {
                    mAttentionHim.setImageResource(R.mipmap.btn_already_attention_ta);
                }
            }
            if (dataBean.laud_status == 0) {
                mIvHeart.setImageResource(R.drawable.dynamic_heart);
            }else{
                mIvHeart.setImageResource(R.drawable.dynamic_heart_sel);
            }

            // A comment count of 0 shows a text label instead of the number; both branches use the
            // same colour.
            if (dataBean.c_times == 0) {
                mCommentNum.setText("回复");
                mCommentNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                mCommentNum.setText("" + dataBean.c_times);
                mCommentNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            // A like count of 0 shows a text label in the default colour whatever laud_status is;
            // a non-zero count is highlighted when the current user has liked the row.
            if (dataBean.l_times == 0) {
                mGiveNum.setText("赞");
                mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                mGiveNum.setText("" + dataBean.l_times);
                if (dataBean.laud_status==0) {
                    mGiveNum.setTextColor(context.getResources().getColor(R.color.color_333333));
                }else{
                    mGiveNum.setTextColor(context.getResources().getColor(R.color.cl_FF6158));
                }
            }

            //视频
            String imgLoad = SpfUtils.getString("upload_domain");
            // The stored upload_domain is put in front of both the video path and the cover path.
            // A new controller is built on every bind of a row that has a video, and a row without
            // one hides the player.
            if (!TextUtils.isEmpty(dataBean.video)) {
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setUrl(imgLoad+dataBean.video);
                PrivateVideoController controller = new PrivateVideoController(context);
                controller.addDefaultControlComponent(imgLoad+dataBean.video_cover,"",false);
                mVideoView.setVideoController(controller);
                xLog.e("imgLoad + dataBean.video_cover----" + (imgLoad+dataBean.video_cover));
            } else {
                mVideoView.setVisibility(View.GONE);
            }
        }

        // Opens the author's topic centre, passing the author id as a string extra.
        mGoUserTopicCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    Intent intent = new Intent(context, UserTopicCenterActivity.class);
                    intent.putExtra("user_id", "" + dataBean.user.id);
                    context.startActivity(intent);
                }
            }
        });

        // A tap on the article text opens the article detail, passing the article id as a string.
        mTopicContent.setOnContentClickListener(new ExpandsTextView.OnContentClickListener() {
            @Override
            public void onContentClick(int posi) {
                if (IsFastUtils.isFastClick()) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("article_id", "" + dataBean.id);
                    context.startActivity(intent);
                }
            }
        });

        //分享
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share bean uses the first full-size picture, not a thumbnail, as its
                // thumbnail URL when pictures exist. In mode 4 the self-share dialog builds its
                // own bean and this one goes unused.
                if (IsFastUtils.isFastClick()) {
                    UserShareBean shareBean = new UserShareBean();
                    shareBean.articleID = "" + dataBean.id;
                    shareBean.userID = SpfUtils.getString("user_id");
                    shareBean.articleContent = dataBean.content;
                    if (dataBean.pic != null && dataBean.pic.size() != 0) {
                        shareBean.shareThumbUrl = dataBean.pic.get(0);
                    }
                    // Both branches cast the adapter's context to Activity, so this adapter must
                    // be created with an Activity context or the tap throws ClassCastException.
                    if(flag== 4){
                        showSelfShareDialogList((Activity) context, dataBean,position);
                    }else {
                        DialogUtils.getInstance().showAloneShareDialog((Activity) TopicDetailAdapter.this.context, shareBean);
                    }
                }
            }
        });
        //点赞
        mHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    // Saved before the request; the cancel request copies it at the tap, so a
                    // later tap on another row does not change what its callback reads.
                    isHeart = dataBean.laud_status;
                    // A laud_status of 0 sends a like, and any other value sends an unlike.
                    if (dataBean.laud_status == 0) {
                        getAttentionPraise(position,dataBean);
                    } else {
                        getCancelAttentionPraise(position,dataBean);
                    }

                }
            }
        });
        //评论
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("article_id", "" + dataBean.id);
                    context.startActivity(intent);
                }
            }
        });

        //遮挡ta
        mLlShieldUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsFastUtils.isFastClick()) {
                    // In mode 4 the shield button opens the same self-share dialog as the share
                    // button; elsewhere it opens the feedback dialog with shield, block and report
                    // actions.
                    if(flag== 4){
                        showSelfShareDialogList((Activity) context, dataBean,position);
                    }else {
                        getAlterPhoto(position, dataBean);
                    }
                }
            }
        });

        //关注他
        mAttentionHim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xLog.e("follow_status----"+dataBean.follow_status);
                if (IsFastUtils.isFastClick()) {
                    // follow_status changes only in the reply handlers, so the request chosen
                    // reflects the last state the server confirmed.
                    if(dataBean.follow_status == 0){
                        getAttentionHim(position, dataBean);
                    }else{
                        getCancelAttentionHim(position, dataBean);
                    }
                }
            }
        });
        // A tap anywhere on the row body opens the article detail, the same target as the comment
        // button.
        mLlView.setOnClickListener(view -> {
            if (IsFastUtils.isFastClick()) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", "" + dataBean.id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows a bottom dialog with delete and cancel. Delete calls the three-argument
     * getDeleteArticle, which closes this dialog only after a code-1 reply.
     */
    private void getDelArticle(int position,CommunityListBean.DataBean bean) {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_del_article_ss,
                R.style.dialog_lhp, (view, utils) -> {
                    TextView tvDelArticle = (TextView) view.findViewById(R.id.tv_del_article);
                    TextView tvDialogCancel = (TextView) view.findViewById(R.id.dialog_cancel);
                    tvDelArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDeleteArticle(bean,utils,position);

                        }
                    });
                    tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });

                });
    }
    /**
     * Sends the delete request. The dialog stays open until a code-1 reply, then the row is
     * removed from the list and the dialog closed.
     */
    final void getDeleteArticle(final CommunityListBean.DataBean bean, final DialogUtils utils, final int pos) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + bean.id);
        xLog.e("getShieldTaArticle----------article_id=" + bean.id);
        // The bean's id is sent as a string together with the stored token, and the context is
        // cast to Activity for ApiService.
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                // The reply is read into AttentionHimBean only for its code. A reply that does not
                // parse, or any code other than 1, ends here with no toast, and the row and dialog
                // stay.
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getShieldTaArticle-----" + jsonData.toString());
                ToastUtils.showToast("操作成功");
                // deleteItem comes from the base adapter and receives the position captured when
                // the row was bound.
                deleteItem(pos);
                utils.close();
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }
    /**
     * Bottom feedback dialog for other users' rows. Shield and block first close this dialog and
     * then open their own confirm dialog. Report opens the report screen with report_type 1 and
     * the whole bean as JSON, then closes.
     */
    private void getAlterPhoto(int position,CommunityListBean.DataBean bean) {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_community_feedback,
                R.style.dialog_lhp, (view, utils) -> {
                    TextView tvPhotoCancelPwd = (TextView) view.findViewById(R.id.tv_photo_cancel_pwd);
                    TextView tvBlacklistTa = (TextView) view.findViewById(R.id.tv_blacklist_ta);
                    TextView tvReportContent = (TextView) view.findViewById(R.id.tv_report_content);
                    TextView tvShieldTaArticle = (TextView) view.findViewById(R.id.tv_shield_ta_article);
                    TextView dialogCancel = (TextView) view.findViewById(R.id.dialog_cancel);
                    // The block label uses the author's full nickname, without the 8-character cut
                    // applied in the row.
                    tvBlacklistTa.setText("拉黑用户:" + bean.user.nickname);
                    tvShieldTaArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            getArticleShieldDialog(position,bean);
                        }
                    });
                    tvBlacklistTa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            getBlackListTaDialog(position,bean);
                        }
                    });

                    tvReportContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ReportBadnessActivity.class);
                            intent.putExtra("report_type", 1);
                            intent.putExtra("community_list", GsonUtils.beanToJson(bean));
                            context.startActivity(intent);
                            utils.close();
                        }
                    });

                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });

    }
    /**
     * Confirm dialog for hiding one article. It stays open until getShieldTaArticle gets a code-1
     * reply, and cancel only closes it.
     */
    final void getArticleShieldDialog(int position,final CommunityListBean.DataBean bean) {
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_shield_article,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                    confirmLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getShieldTaArticle(position,bean, utils);
                        }
                    });
                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });
    }
    /**
     * Sends the article id to hide that article. On a code-1 reply it shows a toast, removes the
     * row at pos and closes the confirm dialog.
     */
    final void getShieldTaArticle(final int pos,final CommunityListBean.DataBean bean, final DialogUtils utils) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + bean.id);
        xLog.e("getShieldTaArticle----------article_id=" + bean.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/black/article/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                // This local bean shadows the article parameter inside the callback, so only pos
                // and utils are used after it.
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getShieldTaArticle-----" + jsonData.toString());
                ToastUtils.showToast("操作成功");
                deleteItem(pos);
                utils.close();
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }
    /**
     * Confirm dialog for blocking the row's author; cancel closes it without sending a request.
     */
    final void getBlackListTaDialog(int position,final CommunityListBean.DataBean bean) {
        DialogUtils.getInstance().showSimpleDialog(context, R.layout.dialog_add_blacklist_user,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                    confirmLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getBlackListTa(position,bean, utils);
                        }
                    });
                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });
    }
    /**
     * Blocks by author id rather than article id. On a code-1 reply the row is removed from the list
     * and the dialog closed.
     */
    final void getBlackListTa(final int pos,final CommunityListBean.DataBean bean, final DialogUtils utils) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + bean.user.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/black/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                // A failure shows the server message and leaves the dialog open; a code other than
                // 1 leaves it open silently.
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getBlackListTa-----" + jsonData.toString());
                ToastUtils.showToast("操作成功");
                deleteItem(pos);
                utils.close();
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * 关注他
     */
    private void getAttentionHim(final int pos, final CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Sends the author id, not the article id, with the stored token.
        map.put("user_id", "" + dataBean.user.id);
        xLog.e("getAttentionHim----------user_id=" + dataBean.user.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getAttentionHim-----" + jsonData.toString());
                // The bean changes only after a code-1 reply, so a failed request leaves the
                // button as it was.
                dataBean.follow_status=1;
                // The row is redrawn through the payload path.
                notifyItemChanged(pos,"attention");
                // Only mode 6 posts the follow event, and only when IsFastUtils.isFastClick also
                // returns true at reply time; unfollowing posts no event.
                if(flag == 6&&IsFastUtils.isFastClick()){
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Attention_List_User));
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消关注他
     */
    private void getCancelAttentionHim(final int pos,final CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", "" + dataBean.user.id);
        xLog.e("getCancelAttentionHim----------user_id=" + dataBean.user.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/follow/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getCancelAttentionHim-----" + jsonData.toString());
                // Sets follow_status back to 0 and redraws only the follow button through the
                // attention payload.
                dataBean.follow_status=0;
                notifyItemChanged(pos,"attention");
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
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
    private void getAttentionPraise(final int pos,final CommunityListBean.DataBean dataBean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + dataBean.id);
        xLog.e("getCancelAttentionPraise----------article_id=" + dataBean.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                // Unlike the other requests, this reply is parsed into AttentionPraiseBean, and
                // only its code is used.
                AttentionPraiseBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionPraiseBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getCancelAttentionPraise-----" + jsonData.toString());
                // A like adds one to the count and marks the row as liked, so a count of 4 redraws
                // as 5 with the highlight colour and the filled heart.
                dataBean.l_times=dataBean.l_times+1;
                dataBean.laud_status=1;
                notifyItemChanged(pos,"praise");

            }

            @Override
            public void requestFailure(int requestCode, String msg) {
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
    private void getCancelAttentionPraise(final int pos, final CommunityListBean.DataBean dataBean) {
        final int heartAtClick = isHeart;
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + dataBean.id);
        xLog.e("getCancelAttentionPraise----------article_id=" + dataBean.id);
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/laud/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getCancelAttentionPraise-----" + jsonData.toString());
                // The count drops by one only if the row was liked at the tap, so a liked row with
                // count 5 redraws as 4. A heartAtClick other than 1 only clears laud_status.
                if(heartAtClick==1){
                    dataBean.l_times=dataBean.l_times-1;
                }
                dataBean.laud_status=0;
                notifyItemChanged(pos,"praise");
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }

    /*分享*/
    public void showSelfShareDialogList(final Activity activity1, final CommunityListBean.DataBean bean,int position) {
        // The reference is read right after it is made, so the guard returns only when activity1
        // is null; the dialog's listeners use activity1 directly.
        final WeakReference<Activity> activity = new WeakReference<>(activity1);
        if (null == activity.get()) {
            return;
        }
        // Created before the dialog so the QQ button can request the storage permissions through
        // it.
        final RxPermissions rxPermissions = new RxPermissions(activity1);
        DialogUtils.getInstance().showBottomDialog(activity.get(), R.layout.dialog_self_share, R.style.Theme_Dialog_From_Bottom,
                (view, utils) -> {
                    TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
                    TextView tvWeixin = (TextView) view.findViewById(R.id.tv_weixin);
                    TextView tvPengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
                    TextView tvQq = (TextView) view.findViewById(R.id.tv_qq);
                    TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                    TextView tvOpen = (TextView) view.findViewById(R.id.tv_open);
                    tvClose.setOnClickListener(view12 -> {
                        utils.close();
                    });

                    String userNickname = SpfUtils.getString("user_nickname");
                    String articleHeard = SpfUtils.getString("header_portrait");
                    // The open button shows the row's current visibility, and isVisibility is set
                    // to the next value: 0 gives 1, 1 gives 2 and 2 gives 0. A value outside 0 to
                    // 2 leaves both the label and isVisibility as they were, the latter possibly
                    // set from another row's dialog.
                    switch (bean.visibility){
                        case 0:
                            isVisibility=1;
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.iocn_article_open, 0, 0);
                            tvOpen.setText("公开");
                            break;
                        case 1:
                            isVisibility=2;
                            tvOpen.setText("另一半不可见");
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.img_article_invisible, 0, 0);
                            break;
                        case 2:
                            isVisibility=0;
                            tvOpen.setText("仅自己可见");
                            tvOpen.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.img_article_their_visible, 0, 0);
                            break;
                    }
                    // Built the same way as in the share button listener: the article id, the
                    // stored user id, the content and the first full picture.
                    UserShareBean shareBean = new UserShareBean();
                    shareBean.articleID = "" + bean.id;
                    shareBean.userID = SpfUtils.getString("user_id");
                    shareBean.articleContent = bean.content;
                    if (bean.pic != null && bean.pic.size() != 0) {
                        shareBean.shareThumbUrl = bean.pic.get(0);
                    }
                    tvWeixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both WeChat buttons share only when WeChat is installed and neither
                            // closes the dialog; they differ only in the boolean passed to
                            // shareArticleWx.
                            if (AppUtils.isWxAppInstall(activity1)) {
                                ShareUtils.shareArticleWx(shareBean, false);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    tvPengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtils.isWxAppInstall(activity1)) {
                                ShareUtils.shareArticleWx(shareBean, true);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    tvQq.setOnClickListener(view1 -> {
                        // The QQ share waits for the permission result; if any permission is
                        // refused, nothing is shared and the dialog stays open.
                        rxPermissions.request(needPermissions).subscribe(aBoolean -> {
                            if (aBoolean) {
                                ShareUtils.shareArticleQQ(activity1, shareBean);
                                utils.close();

                            }
                        });
                    });
                    // The QQ zone share requests no permissions and closes the dialog right after
                    // starting.
                    view.findViewById(R.id.tv_qq_zone).setOnClickListener(view1 -> {
                        ShareUtils.shareArticleQQZone(activity1, shareBean);
                        utils.close();
                    });
                    // Closes the share dialog before showing the delete confirmation, which then
                    // uses the Activity-based getDeleteArticle.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            getDelArticleDialog(activity1,bean,position);
                        }
                    });
                    tvOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isVisibility is read at tap time, so this sends the value set when
                            // the dialog opened or after the last successful change.
                            getArticleVisibility(activity1,bean,isVisibility,tvOpen);
                        }
                    });
                });

    }
    /**
     * Sends the article id and the new visibility type as strings. The bean and the button change
     * only on a code-1 reply. The row is not rebound here, so its list image shows the new value
     * only on its next bind.
     */
    final void getArticleVisibility(final Activity activity,final CommunityListBean.DataBean bean, final int type, final TextView open) {
        // Alias needed because the reply's local bean shadows the parameter inside requestSuccess;
        // the callback reaches the row data through article.
        final CommunityListBean.DataBean article = bean;
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + bean.id);
        map.put("visibility",""+type);
        xLog.e("getShieldTaArticle----------article_id=" + bean.id + ",visibility=" + type);
        ApiService.POST_SERVICE(activity, "https://api.example/api/v1/article/edit", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getShieldTaArticle-----" + jsonData.toString());
                // On success the row's visibility becomes the value just sent, the button shows it
                // and isVisibility moves one step further, so repeated taps cycle 0, 1, 2, 0.
                article.visibility=type;
                switch (type){
                    case 0:
                        isVisibility=1;
                        open.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.iocn_article_open, 0, 0);
                        open.setText("公开");
                        break;
                    case 1:
                      isVisibility=2;
                      open.setText("另一半不可见");
                      open.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.img_article_invisible, 0, 0);
                        break;
                    case 2:
                        isVisibility=0;
                        open.setText("仅自己可见");
                        open.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.img_article_their_visible, 0, 0);
                        break;
                }

            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }
    /**
     * Confirm dialog for deleting one's own article, opened from the self-share dialog; cancel
     * closes it without a request.
     */
    final void getDelArticleDialog(Activity activity,final CommunityListBean.DataBean bean,int articlePos) {
        DialogUtils.getInstance().showSimpleDialog(activity, R.layout.dialog_delect_article,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                    confirmLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDeleteArticle(activity,bean,utils,articlePos);
                        }
                    });
                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });
    }
    /**
     * Overload that takes the Activity explicitly. Unlike the three-argument version it closes the
     * dialog before removing the row; both remove the row only on a code-1 reply.
     */
    final void getDeleteArticle(final Activity activity,final CommunityListBean.DataBean bean, final DialogUtils utils,final int articlePos) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", "" + bean.id);
        xLog.e("getShieldTaArticle----------article_id=" + bean.id);
        ApiService.POST_SERVICE(activity, "https://api.example/api/v1/article/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject jsonData, String msg) {
                AttentionHimBean bean = GsonUtils.jsonToBean(jsonData.toString(), AttentionHimBean.class);
                if (bean == null || bean.code != 1) {
                    return;
                }
                xLog.d("getShieldTaArticle-----" + jsonData.toString());
                ToastUtils.showToast("操作成功");
                utils.close();
                deleteItem(articlePos);
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);

            }

            @Override
            public void Finish() {

            }
        });
    }
}
