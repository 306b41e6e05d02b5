/*
 * Binds daily task rows: the task text, a plus-score label, an optional rank image chosen by task
 * id, and a button whose text and colours follow the task's status. initItemView caches the views
 * in adapter fields and bindView fills them. A tap on the button refreshes the whole list and
 * reports the row position to the item click listener held by the base class.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.DailyTaskBean;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

/**
 *描述：每日任务列表适配器
 */
public class DailyTaskAdapter extends MyBaseRecyclerViewAdapter<DailyTaskBean.DataBean> {
    private TextView mStView,mNum,mIntimacy;
    private RelativeLayout mRlIntimacy;
    private ImageView mIvTaskImg;
    public DailyTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_daily_list;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        // These fields are shared by all rows, so bindView writes into the views cached most
        // recently.
        mStView = (TextView) holder.getView(R.id.st_view);
        mNum = (TextView) holder.getView(R.id.tv_add_num);
        mIntimacy = (TextView) holder.getView(R.id.tv_get_intimacy);
        mRlIntimacy = (RelativeLayout) holder.getView(R.id.ll_get_intimacy);
        mIvTaskImg= (ImageView) holder.getView(R.id.iv_task_img);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        DailyTaskBean.DataBean dataBean = list.get(position);

        mStView.setText(dataBean.alt);
        // Task ids 7 to 12 map to rank images 1 to 6. Other ids show no image.
        switch (dataBean.task_id){
            case 7:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_1);
                break;
            case 8:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_2);
                break;
            case 9:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_3);
                break;
            case 10:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_4);
                break;
            case 11:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_5);
                break;
            case 12:
                mIvTaskImg.setImageResource(R.mipmap.img_lovers_rank_6);
                break;
            default:
                mIvTaskImg.setImageDrawable(null);
                break;
        }

        // Status 0 and 1 share the white text on the btn_shape_graual background and differ only
        // in wording, and 2 shows gray text on white. Any other status leaves the button as the
        // recycled row had it.
        if (dataBean.status == 0) {
            //未完成
            mIntimacy.setText("前去完成");
            mIntimacy.setTextColor(Color.parseColor("#FFFFFF"));
            mRlIntimacy.setBackgroundResource(R.drawable.btn_shape_graual);
        } else if (dataBean.status == 1) {
            //完成 - 未领取
            mIntimacy.setText("领取");
            mIntimacy.setTextColor(Color.parseColor("#FFFFFF"));
            mRlIntimacy.setBackgroundResource(R.drawable.btn_shape_graual);
        } else if (dataBean.status == 2) {
            //已领取
            mIntimacy.setText("已完成");
            mIntimacy.setTextColor(Color.parseColor("#9B9C9D"));
            mRlIntimacy.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Example: cp_score 5 shows +5.
        mNum.setText("+"+dataBean.cp_score);//情侣值
        // Refreshes every row, then passes the position captured at bind time to the listener if
        // one is set.
        mIntimacy.setOnClickListener(v -> {
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
