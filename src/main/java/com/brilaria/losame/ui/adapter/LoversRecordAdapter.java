/*
 * Fills each ranking-record row from a LoversRecordBean entry: initItemView finds the avatar,
 * name, content and time views, and bindView writes the entry's head image, name, content and
 * creation time into them.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversRecordBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

/**
 * Rows of the ranking record: who gained, what for and when.
 */
public class LoversRecordAdapter extends MyBaseRecyclerViewAdapter<LoversRecordBean.DataBean> {
    /**
     * Row views found by initItemView and written by bindView.
     */
    private ImageView mIvHeader;
    private TextView mTvName, mTvContent, mTvTime;

    public LoversRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lovers_record;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mIvHeader = holder.getView(R.id.iv_header);
        mTvName = holder.getView(R.id.tv_name);
        mTvContent = holder.getView(R.id.tv_content);
        mTvTime = holder.getView(R.id.tv_time);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        // Values are shown as received; only the avatar goes through Tools.loadHeadImage, and the
        // rest are set as plain text.
        LoversRecordBean.DataBean dataBean = list.get(position);
        Tools.loadHeadImage(context, dataBean.head, mIvHeader, 2);
        mTvName.setText(dataBean.name);
        mTvContent.setText(dataBean.content);
        mTvTime.setText(dataBean.created_at);
    }
}
