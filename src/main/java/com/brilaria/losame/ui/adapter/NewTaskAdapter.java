/*
 * Shows a task list. Each row has a description, an image picked by task id, a reward of
 * "+cp_score" and an action button whose label and colours depend on the task status. Tapping the
 * button records the row in the position field, requests a rebind of the whole list and then
 * reports the position to the item click listener. setPosition does the same record and rebind
 * from outside.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.NewTaskBean;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

public class NewTaskAdapter extends MyBaseRecyclerViewAdapter<NewTaskBean.DataBean> {
    private TextView mStView;
    private TextView mNum;
    private RelativeLayout mRlIntimacy;
    private TextView mIntimacy;
    private ImageView mIvTaskImg;
    /**
     * Last selected row, starting at 0; set by a button tap or by setPosition.
     */
    private int position = 0;
    public NewTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mStView = (TextView) holder.getView(R.id.st_view);
        mNum = (TextView) holder.getView(R.id.tv_add_num);
        mIntimacy = (TextView) holder.getView(R.id.tv_get_intimacy);
        mRlIntimacy = (RelativeLayout) holder.getView(R.id.ll_get_intimacy);
        mIvTaskImg = (ImageView) holder.getView(R.id.iv_task_img);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        NewTaskBean.DataBean dataBean = list.get(position);
        mStView.setText(dataBean.alt);

        // Only task_id 1–6 set an image. Other ids show no image.
        switch (dataBean.task_id) {
            case 1:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_1);
                break;
            case 2:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_2);
                break;
            case 3:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_3);
                break;
            case 4:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_4);
                break;
            case 5:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_5);
                break;
            case 6:
                mIvTaskImg.setImageResource(R.mipmap.img_new_task_6);
                break;
            default:
                mIvTaskImg.setImageDrawable(null);
                break;
        }
        // Status 0 and 1 use white text on the btn_shape_graual background, and status 2 uses grey
        // text on plain white. Any other status leaves the label and colours from an earlier bind
        // of this view.
        if (dataBean.status == 0) {
            mIntimacy.setText("前去完成");
            mIntimacy.setTextColor(Color.parseColor("#FFFFFF"));
            mRlIntimacy.setBackgroundResource(R.drawable.btn_shape_graual);
        } else if (dataBean.status == 1) {
            mIntimacy.setText("领取");
            mIntimacy.setTextColor(Color.parseColor("#FFFFFF"));
            mRlIntimacy.setBackgroundResource(R.drawable.btn_shape_graual);
        } else if (dataBean.status == 2) {
            mIntimacy.setText("已完成");
            mIntimacy.setTextColor(Color.parseColor("#9B9C9D"));
            mRlIntimacy.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Example: cp_score 5 shows "+5".
        mNum.setText("+" + dataBean.cp_score);


        mIntimacy.setOnClickListener(view -> {
            // "this." is needed because the bind parameter position shadows the field.
            // notifyDataSetChanged then requests a rebind of every row before the listener is
            // told.
            this.position = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);

        });
    }

    /**
     * Lets a caller set the selected row and refresh the whole list in one call.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_task;
    }
}
