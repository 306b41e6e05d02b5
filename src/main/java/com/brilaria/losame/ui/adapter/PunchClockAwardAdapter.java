/*
 * Binds reward entries to grid cells showing a status sign, a score prefixed with a plus and a
 * divider, and reports taps by position. initItemView caches the cell's views in fields that
 * bindView fills for the same holder.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.ClockStatusBean;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class PunchClockAwardAdapter  extends  MyBaseRecyclerViewAdapter<ClockStatusBean.DataBean>{

    private static final String TAG = PunchClockAwardAdapter.class.getSimpleName();
    private TextView mNickname;
    private ImageView mHeadPortrait;
    private LinearLayout mLlView;
    private View mViewDis;
    private ImageView mIvSign;

    public PunchClockAwardAdapter(Context context, List<ClockStatusBean.DataBean> list) {
        super(context, list);
    }

    public PunchClockAwardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_punch_clock_award_grid;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mHeadPortrait = holder.getView(R.id.iv_head_portrait);
        mNickname = holder.getView(R.id.tv_attention_nickname);
        mLlView = holder.getView(R.id.item_attention_view);
        mViewDis = holder.getView(R.id.view_dis);
        mIvSign = holder.getView(R.id.iv_award_sign);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        ClockStatusBean.DataBean strBean = list.get(position);

           // Status 1 and status 2 each set their own sign image, and any other status leaves
           // whatever image the cell already had.
           switch (strBean.status){
               case 1:
                   mIvSign.setImageResource(R.mipmap.img_clock_yes_ad);

                   break;
               case 2:
                   mIvSign.setImageResource(R.mipmap.punch_clock_xin);
                   break;
           }

        // view_dis is hidden only on the last item. Every other position shows it.
        if (position == (list.size() - 1)) {
            mViewDis.setVisibility(View.GONE);
        } else {
            mViewDis.setVisibility(View.VISIBLE);
        }
        // The score gets a leading plus, so a cp_score of 10 reads "+10".
        mNickname.setText("+" + strBean.cp_score);
        // Taps report the bound position to onItemClickListener if one is set, and they are
        // ignored otherwise.
        mLlView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
