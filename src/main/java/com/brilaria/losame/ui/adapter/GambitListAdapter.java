/*
 * Wires item_gambit_list rows for community posts so that taps on six areas of a row reach one
 * callback, onItemClick(position, clickId). initItemView caches the row's views in fields, and
 * bindView attaches listeners to whatever those fields hold at that moment. bindView must
 * therefore run right after initItemView for the same holder, or the listeners land on another
 * row's views.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class GambitListAdapter extends MyBaseRecyclerViewAdapter<CommunityListBean.DataBean> {

    private static final String TAG = GambitListAdapter.class.getSimpleName();

    /**
     * These fields are shared by all rows and point only at the views of the holder most recently
     * passed to initItemView.
     */
    private LinearLayout mLlView;
    private ImageView mShieldUser;
    private ImageView mAttention;
    private LinearLayout mShare;
    private LinearLayout mHeart;
    private LinearLayout mComment;

    /**
     * Stays null until setOnItemClickListener is called, and every handler checks it, so taps made
     * earlier are ignored.
     */
    protected OnItemClickListener mOnItemClickListener;

    private TextView tv;

    public GambitListAdapter(Context context, List<CommunityListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gambit_list;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mLlView = (LinearLayout) holder.getView(R.id.ll_view);
        mShieldUser = (ImageView) holder.getView(R.id.iv_shield_user);
        mAttention = (ImageView) holder.getView(R.id.iv_attention);
        mShare = (LinearLayout) holder.getView(R.id.ll_gambit_share);
        mHeart = (LinearLayout) holder.getView(R.id.ll_gambit_heart);
        mComment = (LinearLayout) holder.getView(R.id.ll_gambit_comment);
    }

    @Override
    public void bindView(final MyBaseViewHolder holder, final int position) {
        // The bean is only logged here, and none of its fields are written to the row's views.
        CommunityListBean.DataBean bean = list.get(position);

        xLog.e("listStr------" + bean);

        // Click ids are 0 for the whole row, 1 for shield user, 2 for share, 3 for attention, 4
        // for comment and 5 for heart. Each listener captures the position at bind time, so a row
        // moved without a rebind reports its old index.
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, 2);
                }
            }
        });
        mHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, 5);
                }
            }
        });
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, 4);
                }
            }
        });
        mShieldUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position,1);
                }
            }
        });
        mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position,3);
                }
            }
        });
        mLlView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, 0);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * clickId is one of the codes 0 to 5 set in bindView. Callers use position to look up the
     * tapped item in their own list.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, int clickId);
    }
}
