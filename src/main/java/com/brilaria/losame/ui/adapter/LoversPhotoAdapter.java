/*
 * Renders the album grid from a list of album beans, filling the views found in initItemView
 * inside bindView. Index 0 is drawn as the create cell with only its title. Each later album gets
 * a cover, a photo count and a menu button whose click reports the position and bean to the alter
 * listener. A tap on any cell goes to the shared item click listener with its position.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversPhotoListBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

/**
 * The album grid: the first cell creates an album, each other cell shows an album's cover (locked
 * albums hide it), title and photo count, with a button for its management menu.
 */
public class LoversPhotoAdapter extends MyBaseRecyclerViewAdapter<LoversPhotoListBean.DataBean> {
    private ImageView mCover;
    private TextView mTitle;
    private TextView mCount;
    private ImageView mAlter;
    private LinearLayout mItem;
    /**
     * Receives taps on an album's menu button; when unset, those taps do nothing.
     */
    private OnAlterStateClickListener alterStateClickListener;

    public LoversPhotoAdapter(Context context) {
        super(context);
    }

    public void setAlterStateClickListener(OnAlterStateClickListener listener) {
        this.alterStateClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lovers_photo;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mItem = holder.getView(R.id.ll_photo_item);
        mCover = holder.getView(R.id.iv_photo_cover);
        mTitle = holder.getView(R.id.tv_photo_title);
        mCount = holder.getView(R.id.tv_photo_count);
        mAlter = holder.getView(R.id.iv_photo_alter);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        LoversPhotoListBean.DataBean bean = list.get(position);
        mTitle.setText(bean.title);
        // Position 0 is always the create cell, whatever its bean holds besides the title.
        if (position == 0) {
            mCover.setImageResource(R.mipmap.img_loves_photo_add);
            mCount.setVisibility(View.GONE);
            mAlter.setVisibility(View.GONE);
        } else {
            // A non-empty pwd marks a locked album, which shows a fixed image in place of its
            // cover.
            if (TextUtils.isEmpty(bean.pwd)) {
                Tools.loadImageRadian(context, bean.bg, mCover, 5);
            } else {
                mCover.setImageResource(R.mipmap.img_photo_bg_ok);
            }
            mCount.setVisibility(View.VISIBLE);
            // Example: a count of 12 shows "12张".
            mCount.setText(bean.count + "张");
            mAlter.setVisibility(View.VISIBLE);
            mAlter.setOnClickListener(v -> {
                if (alterStateClickListener != null) {
                    alterStateClickListener.onItemClick(position, bean);
                }
            });
        }
        // Set for each cell, the create cell included, so the listener tells them apart by
        // position.
        mItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnAlterStateClickListener {
        void onItemClick(int position, LoversPhotoListBean.DataBean dataBean);
    }
}
