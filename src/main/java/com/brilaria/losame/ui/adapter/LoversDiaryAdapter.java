/*
 * Binds diary entries into item_lovers_diary on top of MyBaseRecyclerViewAdapter. initItemView
 * looks up the row's views and stores them in adapter fields; bindView then fills those fields
 * from the list entry at the given position. Because the views live in shared fields, not in the
 * holder, bindView writes into whichever row initItemView ran for last, so the two calls must come
 * in pairs for the same holder.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversDiaryBean;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class LoversDiaryAdapter extends MyBaseRecyclerViewAdapter<LoversDiaryBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();
    private ImageView mHeader;
    private TextView mName;
    private TextView mTime;
    private TextView mDiaryContent;
    private TextView mDiaryTitle;
    private TextView mDiaryDate;
    private TextView mDiaryWeek;

    public LoversDiaryAdapter(Context mContext, List<LoversDiaryBean.DataBean> datas) {
        super(mContext, datas);

    }

    public LoversDiaryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {

        // Overwrites the shared view fields with this holder's views; bindView depends on this
        // having run for the same holder.
        mHeader = holder.getView(R.id.iv_header);
        mName = holder.getView(R.id.tv_name);
        mTime = holder.getView(R.id.tv_time);
        mDiaryContent = holder.getView(R.id.tv_diary_content);
        mDiaryTitle = holder.getView(R.id.tv_diary_title);
        mDiaryDate = holder.getView(R.id.tv_diary_date);
        mDiaryWeek = holder.getView(R.id.tv_diary_week);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        LoversDiaryBean.DataBean dataBean = list.get(position);
        // The avatar URL is the stored upload domain joined directly to the relative portrait
        // path, with no separator added, and it is cropped to a circle.
        String upload_domain = SpfUtils.getString("upload_domain");
        Glide.with(context).load(upload_domain + dataBean.head_portrait).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .into(mHeader);
        // created_at is shown as received, with no formatting.
        mTime.setText(dataBean.created_at);
        mDiaryContent.setText(dataBean.content);
        // Visibility is set in both branches so a recycled row never keeps a title from another
        // entry.
        if (!TextUtils.isEmpty(dataBean.topic)) {
            mDiaryTitle.setVisibility(View.VISIBLE);
            mDiaryTitle.setText(dataBean.topic);
        } else {
            mDiaryTitle.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_lovers_diary;
    }

}
