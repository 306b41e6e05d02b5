/*
 * Shows a list of strings in item_community_attention_list rows; initItemView caches the row's
 * name text and container view, and bindView reads the string at the position and writes it to the
 * log.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

/**
 * 社区 - 我关注的话题适配器
 */
public class CommunityAttentionAdapter extends MyBaseRecyclerViewAdapter<String> {
    private static final String TAG = CommunityAttentionAdapter.class.getSimpleName();

    private TextView tv;
    private LinearLayout mLLView;

    /**
     * The list is handed to the base class and read back as list in bindView.
     */
    public CommunityAttentionAdapter(Context context, List<String> listBean) {
        super(context, listBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_attention_list;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        tv = (TextView) holder.getView(R.id.tv_name);
        mLLView = (LinearLayout) holder.getView(R.id.ll_view);

    }

    @Override
    public void bindView(MyBaseViewHolder myBaseViewHolder, int position) {
        String listStr=list.get(position);
        xLog.e("listStr------" + listStr);
    }
}
