/*
 * Shows followed users as cells with an avatar and a shortened nickname, at most five. A tap on a
 * cell is reported, with its position, to the item-click listener held by the base adapter, so the
 * hosting adapter decides what a tap opens.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionGridBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

/**
 * 关注的用户
 */
public class MyAttentionGridAdapter extends MyBaseRecyclerViewAdapter<AttentionGridBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();
    private CircularImageView mHeadPortrait;
    private TextView mNickname;
    private LinearLayout mLlView;

    public MyAttentionGridAdapter(Context context, List<AttentionGridBean.DataBean> list) {

        super(context, list);
    }

    public MyAttentionGridAdapter(Context context) {

        super(context);
    }

    @Override
    public int getItemCount() {

        // At most five users are shown, however long the list is.
        if (list.size() > 5) {
            return 5;
        } else {
            return list.size();
        }
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mHeadPortrait = holder.getView(R.id.iv_head_portrait);
        mNickname = holder.getView(R.id.tv_attention_nickname);
        mLlView = holder.getView(R.id.item_attention_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        AttentionGridBean.DataBean dataBean = list.get(position);
        Tools.loadHeadImage(context, dataBean.user.head_portrait, mHeadPortrait);
        xLog.e("nickname-------" + dataBean.user.nickname);
        // An empty or null nickname leaves the text view unchanged. Names longer than five
        // characters are cut to five plus an ellipsis, so "abcdefgh" shows as "abcde...".
        if (!TextUtils.isEmpty(dataBean.user.nickname)) {

            if (dataBean.user.nickname.length() <= 5) {
                mNickname.setText(dataBean.user.nickname);
            } else {
                String nickname = dataBean.user.nickname.substring(0, 5) + "...";
                mNickname.setText(nickname);
            }
        }

        mLlView.setOnClickListener(view -> {
            // The tap is ignored when no listener is set. The position reported is the one
            // captured when the cell was bound.
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_attention_grid;
    }
}
