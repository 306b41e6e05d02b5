/*
 * Shows blocked users as rows with an avatar and a nickname. A row tap is forwarded, with the row
 * position, to the base adapter's item-click listener. bindView fills the views that initItemView
 * last stored in fields.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.MyBlacklistBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

/**
 * 黑名单
 */
public class MyBlacklistAdapter extends MyBaseRecyclerViewAdapter<MyBlacklistBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();
    private ImageView mHeadPortrait;
    private TextView mNickname;
    private LinearLayout mLlView;

    public MyBlacklistAdapter(Context context, List<MyBlacklistBean.DataBean> list) {

        super(context, list);
    }

    public MyBlacklistAdapter(Context context) {

        super(context);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mHeadPortrait = holder.getView(R.id.iv_user_head_portrait);
        mNickname = holder.getView(R.id.tv_user_nickname);
        mLlView = holder.getView(R.id.ll_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        MyBlacklistBean.DataBean dataBean = list.get(position);
        // The avatar is loaded from the user's head_portrait value. The nickname is set exactly as
        // given, with no shortening, unlike the attention grid.
        Tools.loadHeadImage(context, dataBean.user.head_portrait, mHeadPortrait);
        xLog.e("nickname-------" + dataBean.user.nickname);
        mNickname.setText(dataBean.user.nickname);
        mLlView.setOnClickListener(view -> {
            // Without a listener the tap does nothing. The position reported is fixed when the row
            // is bound.
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_black_list;
    }
}
