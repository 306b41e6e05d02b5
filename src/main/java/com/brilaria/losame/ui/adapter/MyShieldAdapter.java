/*
 * Lists articles with their author's avatar and nickname, topic, title and content, and reports a
 * tapped row's position to the item click listener. initItemView stores the row's views in fields
 * that bindView then fills.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyShieldBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class MyShieldAdapter extends MyBaseRecyclerViewAdapter<MyShieldBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();

    /**
     * Views of the holder last passed to initItemView.
     */
    private ImageView mHeadPortrait;
    private TextView mNickname;
    private TextView mArticleContent;
    private TextView mArticleTitle;
    private TextView mTopicName;
    private LinearLayout mLlView;


    public MyShieldAdapter(Context context, List<MyShieldBean.DataBean> data) {
        super(context, data);
    }

    public MyShieldAdapter(Context context) {
        super(context);

    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mHeadPortrait = (ImageView) holder.getView(R.id.iv_user_head_portrait);
        mNickname = (TextView) holder.getView(R.id.tv_user_nickname);
        mArticleContent = (TextView) holder.getView(R.id.tv_article_content);
        mArticleTitle = (TextView) holder.getView(R.id.tv_article_title);
        mTopicName = (TextView) holder.getView(R.id.tv_topic_name);

        mLlView = (LinearLayout) holder.getView(R.id.ll_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        final MyShieldBean.DataBean dataBean = list.get(position);
        // Each item must carry non-null user and topic objects, since both are dereferenced here
        // and below without checks.
        Tools.loadHeadImage(context, dataBean.user.head_portrait, mHeadPortrait);
        // Logs the nickname at error level on every bind.
        xLog.e("nickname-------" + dataBean.user.nickname);

        mNickname.setText(dataBean.user.nickname);
        // The topic title is wrapped in full-width number signs, so topic Travel shows as
        // "＃Travel＃".
        mTopicName.setText("＃" + dataBean.topic.title + "＃");
        mArticleTitle.setText(dataBean.title);
        mArticleContent.setText(dataBean.content);


        // When no listener is set, the tap is ignored.
        mLlView.setOnClickListener(view ->
        {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_shield_list;
    }
}
