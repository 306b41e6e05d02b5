/*
 * Binds each LoversNowBean list entry to a single row layout showing two avatars, two nicknames, a
 * rank marker and a score. initItemView caches the row's child views into adapter fields, and
 * bindView fills whatever views those fields hold. Positions 0 to 2 get a medal and a
 * rank-specific background. Later positions show their 1-based rank number instead.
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
import com.brilaria.losame.bean.LoversNowBean;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

public class LoversNowAdapter  extends MyBaseRecyclerViewAdapter<LoversNowBean.DataBean.ListBean>{
    private TextView mTvLoverPos;
    private RelativeLayout mRlLoverPos;
    private ImageView mIvLoverPos;
    private ImageView mIvLoverListPos;
    private ImageView mHerHeader;
    private ImageView mHisHeader;
    private TextView mTvHerName;
    private TextView mTvHisName;
    private LinearLayout ll_lovers_list_pos;

    private TextView mIntegrateNum;

    public LoversNowAdapter(Context context) {
        super(context);
    }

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
        ll_lovers_list_pos = holder.getView(R.id.ll_lovers_list_pos);

    }

    @Override
    public void bindView(MyBaseViewHolder holder, final int position) {
        final LoversNowBean.DataBean.ListBean dataBean = list.get(position);
        xLog.d("dataBean--------" + list.get(position));
        SpfUtils.getString("upload_domain");
        RequestOptions myOptions = RequestOptions.circleCropTransform().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Tools.loadHeadImage(context, dataBean.first_head, mHerHeader, 2);
        Tools.loadHeadImage(context, dataBean.second_head, mHisHeader, 1);
        // Nicknames of seven or more characters keep their first seven characters plus "..&", so
        // an eight-character name loses one character. A null nickname throws on length().
        if (dataBean.first_nickname.length() >= 7) {

            String strName = dataBean.first_nickname.substring(0, 7) + "..";
            xLog.e("strName----" + strName);
            mTvHerName.setText(dataBean.first_nickname.substring(0, 7) + "..&");
        } else {
            mTvHerName.setText(dataBean.first_nickname);
        }
        // The second nickname uses the same cut but appends "..", so "abcdefghij" shows
        // "abcdefg..".
        if (dataBean.second_nickname.length() >= 7) {

            String strName = dataBean.second_nickname.substring(0, 7) + "..";
            xLog.e("strName----" + strName);
            mTvHisName.setText(dataBean.second_nickname.substring(0, 7) + "..");
        } else {
            mTvHisName.setText(dataBean.second_nickname);
        }
        // Resets the views to the medal state first, because a reused row may last have been bound
        // past position 2, where the default branch hid the medal views and showed the numbered
        // badge.
        mIvLoverPos.setVisibility(View.VISIBLE);
        mIvLoverListPos.setVisibility(View.VISIBLE);
        mRlLoverPos.setVisibility(View.GONE);
        // Only positions 0, 1 and 2 pick a medal and background. Any other position hides them and
        // shows the rank text.
        switch (position){
            case 0:
                ll_lovers_list_pos.setVisibility(View.VISIBLE);
                mIvLoverPos.setImageResource(R.mipmap.img_lovers_medal_1);
                ll_lovers_list_pos.setBackgroundResource(R.mipmap.img_lovers_list_1);
                break;
            case 1:
                ll_lovers_list_pos.setVisibility(View.VISIBLE);
                mIvLoverPos.setImageResource(R.mipmap.img_lovers_medal_2);
                ll_lovers_list_pos.setBackgroundResource(R.mipmap.img_lovers_list_2);
                break;
            case 2:
                ll_lovers_list_pos.setVisibility(View.VISIBLE);
                mIvLoverPos.setImageResource(R.mipmap.img_lovers_medal_3);
                ll_lovers_list_pos.setBackgroundResource(R.mipmap.img_lovers_list_3);
                break;
            default:
                ll_lovers_list_pos.setVisibility(View.INVISIBLE);
                mIvLoverPos.setVisibility(View.GONE);
                mIvLoverListPos.setVisibility(View.GONE);
                mRlLoverPos.setVisibility(View.VISIBLE);
                // The sum is computed before the string concatenation, so position 3 displays "4".
                mTvLoverPos.setText(position + 1+"");
                break;
        }
        // Shows the score with a plus sign. A tap reruns binding for all rows, then reports the
        // position captured when this row was bound, if a listener is set.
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
        return R.layout.item_lovers_now;
    }
}
