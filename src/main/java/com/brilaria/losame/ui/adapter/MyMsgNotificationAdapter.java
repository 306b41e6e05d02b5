/*
 * Shows a list of notifications. Each row has its time, title and expandable content, plus an
 * optional block describing a linked article, and a tap passes the row's position to the item
 * click listener. initItemView caches the row's views into fields that bindView then fills, so it
 * must run on a holder before bindView reads them.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyMsgNotificationBean;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class MyMsgNotificationAdapter extends MyBaseRecyclerViewAdapter<MyMsgNotificationBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();

    /**
     * Views of the holder last passed to initItemView, reused by bindView.
     */
    private TextView tv_msg_time;
    private TextView tv_msg_title;
    private TextView tv_msg_content;
    private LinearLayout mLlView;

    private TextView tv_user_topic_title;
    private TextView tv_user_topic_content;
    private LinearLayout ll_user_topic;

    private ExpandsTextView mTopicContent;

    public MyMsgNotificationAdapter(Context context, List<MyMsgNotificationBean.DataBean> data) {
        super(context, data);
    }

    public MyMsgNotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        tv_msg_time = (TextView) holder.getView(R.id.tv_msg_time);
        tv_msg_title = (TextView) holder.getView(R.id.tv_msg_title);
        tv_msg_content = (TextView) holder.getView(R.id.tv_msg_content);
        tv_user_topic_title = (TextView) holder.getView(R.id.tv_user_topic_title);
        tv_user_topic_content = (TextView) holder.getView(R.id.tv_user_topic_content);

        // Root of the row; bindView attaches the row click to it.
        mLlView = (LinearLayout) holder.getView(R.id.item_ll_view);
        ll_user_topic = (LinearLayout) holder.getView(R.id.ll_user_topic);

        mTopicContent = (ExpandsTextView) holder.getView(R.id.etv_article_content);

    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        final MyMsgNotificationBean.DataBean dataBean = list.get(position);
        tv_msg_time.setText(dataBean.created_at);
        tv_msg_title.setText(dataBean.title);
        // The notification body goes into the expandable text view rather than tv_msg_content.
        mTopicContent.setText(dataBean.content);
        // A null article hides the whole article block. Otherwise the title and content are each
        // hidden when empty, so an article with only content shows just the content line.
        if (dataBean.article != null) {
            ll_user_topic.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataBean.article.title)) {
                tv_user_topic_title.setVisibility(View.VISIBLE);
                tv_user_topic_title.setText(dataBean.article.title);
            } else {
                tv_user_topic_title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.article.content)) {
                tv_user_topic_content.setVisibility(View.VISIBLE);
                tv_user_topic_content.setText(dataBean.article.content);
            } else {
                tv_user_topic_content.setVisibility(View.GONE);
            }
        } else {
            ll_user_topic.setVisibility(View.GONE);
        }

        // The lambda captures this bind's position; a tap does nothing when no listener is set.
        mLlView.setOnClickListener(view ->
        {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_msg_notification;
    }
}
