/*
 * Binds each LoversHistoryBean list entry to a ranking row that shows two avatars, two nicknames
 * and a score. initItemView looks up the row's child views and stores them in adapter fields, and
 * bindView then writes into whatever views those fields currently hold. Position 0 uses a separate
 * top-one block. Positions 1 and 2 use the list block with medal and background images. Later
 * positions use the list block with their rank number.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversHistoryBean;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

public class LoversHistoryAdapter extends MyBaseRecyclerViewAdapter<LoversHistoryBean.DataBean.ListBean> {
    private TextView mTvLoverPos;
    private RelativeLayout mRlLoverPos;
    private ImageView mIvLoverPos;
    private ImageView mIvLoverListPos;
    private ImageView mHerHeader;
    private ImageView mHisHeader;
    private TextView mTvHerName;
    private TextView mTvHisName;
    private LinearLayout ll_lovers_list_pos;
    private RelativeLayout rl_lovers_list_pos;
    private RelativeLayout rl_top_one;
    private TextView tv_her_name_one;
    private TextView tv_his_name_one;
    private ImageView iv_her_header_one;
    private ImageView iv_his_header_one;
    private TextView tv_in_tow;
    private TextView tv_integrate_num_one;

    private TextView mIntegrateNum;
    public LoversHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Each call overwrites the shared fields with the child views of the given holder; every id
     * here is read whether or not the row will show that block.
     */
    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mIntegrateNum = holder.getView(R.id.tv_integrate_num);
        mTvLoverPos = holder.getView(R.id.tv_lover_pos);
        mRlLoverPos = holder.getView(R.id.rl_lover_pos);
        mIvLoverPos = holder.getView(R.id.iv_lovers_pos);
        mHerHeader = holder.getView(R.id.her_iv_header);
        mHisHeader = holder.getView(R.id.his_iv_header);
        mTvHerName = holder.getView(R.id.tv_herName);
        mTvHisName = holder.getView(R.id.tv_hisName);
        mIvLoverListPos = holder.getView(R.id.iv_lovers_list_pos);
        rl_top_one = holder.getView(R.id.rl_top_one);
        tv_her_name_one = holder.getView(R.id.tv_her_name_one);
        tv_his_name_one = holder.getView(R.id.tv_his_name_one);
        iv_her_header_one = holder.getView(R.id.iv_her_header_one);
        iv_his_header_one = holder.getView(R.id.iv_his_header_one);
        tv_in_tow = holder.getView(R.id.tv_in_tow);
        tv_integrate_num_one = holder.getView(R.id.tv_integrate_num_one);
        ll_lovers_list_pos = holder.getView(R.id.ll_lovers_list_pos);
        rl_lovers_list_pos = holder.getView(R.id.rl_lovers_list_pos);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, final int position) {
        final LoversHistoryBean.DataBean.ListBean dataBean = list.get(position);
        xLog.d("dataBean--------" + list.get(position));
        // Selects the block by rank. Position 0 shows rl_top_one and hides the list block.
        // Positions 1 and 2 show the list block with a rank-specific medal and background. Every
        // later position hides the medal and background and shows the numbered badge instead.
        switch (position){
            case 0:
                rl_top_one.setVisibility(View.VISIBLE);
                rl_lovers_list_pos.setVisibility(View.GONE);
                // The top row's duration text is a fixed string, not a value taken from dataBean.
                tv_in_tow.setText("520天");
                tv_integrate_num_one.setText("+"+dataBean.score);
                break;
            case 1:
                rl_lovers_list_pos.setVisibility(View.VISIBLE);
                rl_top_one.setVisibility(View.GONE);
                mRlLoverPos.setVisibility(View.GONE);
                mIvLoverPos.setVisibility(View.VISIBLE);
                mIvLoverPos.setImageResource(R.mipmap.img_lovers_medal_2);
                ll_lovers_list_pos.setBackgroundResource(R.mipmap.img_lovers_list_2);
                ll_lovers_list_pos.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_lovers_list_pos.setVisibility(View.VISIBLE);
                rl_top_one.setVisibility(View.GONE);
                mRlLoverPos.setVisibility(View.GONE);
                mIvLoverPos.setVisibility(View.VISIBLE);
                mIvLoverPos.setImageResource(R.mipmap.img_lovers_medal_3);
                ll_lovers_list_pos.setBackgroundResource(R.mipmap.img_lovers_list_3);
                ll_lovers_list_pos.setVisibility(View.VISIBLE);
                break;
            default:
                mIvLoverPos.setVisibility(View.GONE);
                rl_lovers_list_pos.setVisibility(View.VISIBLE);
                ll_lovers_list_pos.setVisibility(View.INVISIBLE);
                rl_top_one.setVisibility(View.GONE);
                mRlLoverPos.setVisibility(View.VISIBLE);
                // Addition runs before string concatenation, so position 5 shows "6".
                mTvLoverPos.setText(position + 1+"");
                break;
        }
        String upload_domain = SpfUtils.getString("upload_domain");
        RequestOptions myOptions = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The top row's avatars go into the top-one image views and every other row's into the
        // list image views; the trailing 2 and 1 are passed to Tools.loadHeadImage unchanged.
        if (position == 0) {
            Tools.loadHeadImage(context, dataBean.first_head, iv_her_header_one, 2);
            Tools.loadHeadImage(context, dataBean.second_head, iv_his_header_one, 1);
        } else {
            Tools.loadHeadImage(context, dataBean.first_head, mHerHeader, 2);
            Tools.loadHeadImage(context, dataBean.second_head, mHisHeader, 1);
        }

        // A nickname of seven or more characters is cut to its first seven plus a suffix: a
        // nine-character name keeps seven characters and ends in "..&". A null nickname throws
        // here.
        if (dataBean.first_nickname.length() >= 7) {

            String strName = dataBean.first_nickname.substring(0, 7) + "..";
            xLog.e("strName----" + strName);
            if (position == 0) {
                tv_her_name_one.setText(dataBean.first_nickname.substring(0, 7) + "..&");
            } else {
                mTvHerName.setText(dataBean.first_nickname.substring(0, 7) + "..&");
            }
        } else {
            if (position == 0) {
                tv_her_name_one.setText(dataBean.first_nickname);
            }else{
                mTvHerName.setText(dataBean.first_nickname);
            }

        }
        // Same seven-character cut for the second nickname, but list rows append ".." while the
        // top row appends "..&".
        if (dataBean.second_nickname.length() >= 7) {

            String strName = dataBean.second_nickname.substring(0, 7) + "..";
            xLog.e("strName----" + strName);
            if (position == 0) {
                tv_his_name_one.setText(dataBean.second_nickname.substring(0, 7) + "..&");
            }else{
                mTvHisName.setText(dataBean.second_nickname.substring(0, 7) + "..");
            }
        } else {
            if (position == 0) {
                tv_his_name_one.setText(dataBean.second_nickname);
            }else{
                mTvHisName.setText(dataBean.second_nickname);
            }

        }

        // The score is prefixed with a plus sign, so a score of 30 shows "+30". A tap rebinds
        // every row through notifyDataSetChanged, then passes the position captured at bind time
        // to onItemClickListener when one is set.
        mIntegrateNum.setText("+" + dataBean.score);
        mIntegrateNum.setOnClickListener(v -> {
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lovers_history;
    }
}
