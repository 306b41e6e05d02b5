/*
 * Binds each string in the list as the title text of an item_retroactive_record row. initItemView
 * looks up the row's views and stores them in adapter fields rather than in the holder, and
 * bindView writes through those fields, so it updates whichever views the most recent initItemView
 * call stored.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class RetroactiveRecordAdapter extends MyBaseRecyclerViewAdapter<String> {
    private static final String TAG = RetroactiveRecordAdapter.class
            .getSimpleName();
    private LinearLayout mLlView;
    private TextView mDateTitle;

    public RetroactiveRecordAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    public RetroactiveRecordAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mDateTitle = (TextView) holder.getView(R.id.tv_day_title);
        mLlView = (LinearLayout) holder.getView(R.id.item_attention_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        // The string at this position is shown unchanged as the day title.
        String date = list.get(position);
        mDateTitle.setText(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_retroactive_record;
    }
}
