/*
 * Shows the user's posted comments in a list. Each row has the comment's time and text, the
 * current user's stored nickname and avatar, and a block quoting either the comment it replies to
 * or its article. initItemView caches one row's views into fields and bindView fills them, so
 * initItemView must run on a holder before bindView uses it. Tapping the quote block opens the
 * article detail screen. The two-dot icon opens a bottom dialog whose delete button POSTs the
 * removal and, on success, drops the row through deleteItem.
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

import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyIssueTopicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.ArticleDetailActivity;
import com.brilaria.losame.utils.DialogUtils;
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

public class MyIssueTopicAdapter extends MyBaseRecyclerViewAdapter<MyIssueTopicBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();
    /**
     * Views of the holder last passed to initItemView; bindView writes through these fields
     * instead of looking the views up again.
     */
    private TextView mNiceName;
    private TextView mTime;
    private TextView mTopicName;
    private TextView mCommentContent;
    private TextView mArticleTitle;
    private ImageView mHeadPortrait;
    private RelativeLayout mTopicOpen;
    private ImageView mTwoDot;
    /**
     * Notice block shown in place of the quote when the quoted comment or article has a status
     * other than 1; mTvEmptyData holds its text.
     */
    private LinearLayout mEmptyData;
    private TextView mTvEmptyData;

    public MyIssueTopicAdapter(Context context, List<MyIssueTopicBean.DataBean> data) {
        super(context, data);
    }

    public MyIssueTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mNiceName = (TextView) holder.getView(R.id.tv_user_nickname);
        mTime = (TextView) holder.getView(R.id.tv_issue_topic_time);

        mTopicName = (TextView) holder.getView(R.id.tv_topic_name);
        mHeadPortrait = (ImageView) holder.getView(R.id.iv_user_head_portrait);

        mCommentContent = (TextView) holder.getView(R.id.tv_comment_content);
        mArticleTitle = (TextView) holder.getView(R.id.tv_article_title);

        mTopicOpen = (RelativeLayout) holder.getView(R.id.rl_topic_open_topic);

        mTwoDot = (ImageView) holder.getView(R.id.iv_two_dot);

        mEmptyData = (LinearLayout) holder.getView(R.id.ll_empty_data);

        mTvEmptyData = (TextView) holder.getView(R.id.tv_empty_data);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        final MyIssueTopicBean.DataBean dataBean = list.get(position);
        mTime.setText(dataBean.created_at);
        mCommentContent.setText(dataBean.content);
        // Name and avatar come from the values stored under user_nickname and header_portrait, not
        // from dataBean, so every row shows the same stored values.
        String name = SpfUtils.getString("user_nickname");
        String headPortrait = SpfUtils.getString("header_portrait");
        // Long nicknames are cut to 8 characters
        if (name.length() > 8) {
            name = name.substring(0, 8) + "..";
        }
        mNiceName.setText(name);

        // A quoted comment wins over the article. It counts only with an author and non-empty
        // text. If neither branch applies, both blocks are hidden.
        if (dataBean.comment != null && dataBean.comment.user != null && !TextUtils.isEmpty(dataBean.comment.content)) {
            // Status 1 shows the replied-to comment, with its author as "@nickname" and its text
            // in the title view. Any other status, for example 0, hides the quote and shows the
            // deleted-comment notice.
            if (dataBean.comment.status == 1) {
                mEmptyData.setVisibility(View.GONE);
                mTopicOpen.setVisibility(View.VISIBLE);
                mTopicName.setText("@" + dataBean.comment.user.nickname);
                mArticleTitle.setText(dataBean.comment.content);
            } else {
                mTvEmptyData.setText("评论已被删除");
                mEmptyData.setVisibility(View.VISIBLE);
                mTopicOpen.setVisibility(View.GONE);
            }
        } else if (dataBean.article != null) {
            // Same rule as for comments: status 1 quotes the article's author and content, and any
            // other status shows the deleted-post notice.
            if (dataBean.article.status == 1) {
                mEmptyData.setVisibility(View.GONE);
                mTopicOpen.setVisibility(View.VISIBLE);
                mTopicName.setText("@" + dataBean.article.user.nickname);
                // An article without text gets a fixed picture/video placeholder, so the quote
                // line is never blank.
                if (!TextUtils.isEmpty(dataBean.article.content)) {
                    mArticleTitle.setText(dataBean.article.content);
                } else {
                    mArticleTitle.setText("「图片」/「视频」");
                }
            } else {
                mTvEmptyData.setText("该帖子已被删除");
                mEmptyData.setVisibility(View.VISIBLE);
                mTopicOpen.setVisibility(View.GONE);
            }
        } else {
            mEmptyData.setVisibility(View.GONE);
            mTopicOpen.setVisibility(View.GONE);
        }

        Tools.loadHeadImage(context,headPortrait,mHeadPortrait);

        // Setting the listener on each bind replaces any listener left on this view by an earlier
        // bind.
        mTopicOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // Uses the nested article's id when the article is present, else the item's
                // article_id. Appending "" turns the number into a string extra, so id 42 becomes
                // "42".
                intent.putExtra("article_id", (dataBean.article != null ? dataBean.article.id : dataBean.article_id) + "");
                context.startActivity(intent);
            }
        });

        mTwoDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index captured by this listener, and it is the row
                // that deleteMaternal later removes.
                getDelArticle(position, dataBean);
            }
        });

    }

    /**
     * Opens a bottom dialog built from dialog_del_article_ss. The callback gets the inflated view
     * and the dialog helper, then wires the delete button to deleteMaternal and the cancel button
     * to close. The dialog stays open until cancel is pressed or the delete request succeeds.
     */
    private void getDelArticle(int position, MyIssueTopicBean.DataBean bean) {
        xLog.d("getAlterPhoto---------");
        DialogUtils.getInstance().showBottomDialog(context, R.layout.dialog_del_article_ss, R.style.dialog_lhp,
                (view, mDialogUtils) -> {
                    TextView mSaveAll = view.findViewById(R.id.tv_del_article);
                    TextView mExit = view.findViewById(R.id.dialog_cancel);
                    mSaveAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteMaternal(bean, mDialogUtils, position);
                        }
                    });
                    mExit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialogUtils.close();
                        }
                    });
                });
    }

    /**
     * Sends the token, the article id and this row's id as article_comment_id. On success it
     * toasts, closes the dialog and removes the row at position. On failure nothing happens and
     * the dialog stays open.
     */
    final void deleteMaternal(MyIssueTopicBean.DataBean bean, DialogUtils mDialogUtils, int position) {
        // The token comes from stored preferences, and both ids are sent as strings by appending
        // "".
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        params.put("article_id", bean.article_id + "");
        params.put("article_comment_id", bean.id + "");
        // POST_SERVICE takes an Activity, so the context given to the constructor must be an
        // Activity or this cast throws ClassCastException.
        ApiService.POST_SERVICE((Activity) context, "https://api.example/api/v1/article/delcomment",
                params, new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int code, JSONObject jsonObject, String message) {
                        ToastUtils.showToast("操作成功");
                        mDialogUtils.close();
                        deleteItem(position);
                    }

                    @Override
                    public void requestFailure(int code, String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void Finish() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_issue_topic;
    }
}
