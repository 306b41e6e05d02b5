/*
 * Shows deleted diary entries as RecyclerView rows: an avatar with a fallback image, optional
 * text, a creation date and time, and an optional picture grid. In edit mode a selection image
 * also appears, reflecting each bean's isSelect flag. The host supplies rows through
 * notifyAdapter, switches the checkbox on or off with setEditMode, and gets row and checkbox taps
 * through two callback interfaces. Each callback receives the tapped adapter position and the
 * whole live list. The picture-grid listener is passed on to every bound grid.
 */
package com.brilaria.losame.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.DiaryRecycleBean;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class DiaryDeletedAdapter extends RecyclerView.Adapter<DiaryDeletedAdapter.ViewHolder> {

    private Context context;
    private List<DiaryRecycleBean.DataBean> mMyLiveList;
    private DiaryDeletedAdapter.OnItemClickListener mOnItemClickListener;
    private OnItemCheckBoxListener mOnItemCheckBoxListener;
    /**
     * Mode 0 hides the selection image; any other value passed to setEditMode shows it.
     */
    private static final int MYLIVE_MODE_CHECK = 0;// 设置编辑模式
    int mEditMode = MYLIVE_MODE_CHECK;
    private int secret = 0;
    private String title = "";
    private OnItemPictureClickListener listener;

    public DiaryDeletedAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isAdd false the given list replaces the current one as the same reference. With isAdd
     * true its items are appended to the current list, so a list must already have been set.
     * Either way every row is rebound.
     */
    public void notifyAdapter(List<DiaryRecycleBean.DataBean> mMyLiveList, boolean isAdd) {
        if (!isAdd) {
            this.mMyLiveList = mMyLiveList;
        } else {
            this.mMyLiveList.addAll(mMyLiveList);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list so callers never get null; the adapter then shows and updates
     * that same list.
     */
    public List<DiaryRecycleBean.DataBean> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @NonNull
    @Override
    public DiaryDeletedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_del_list, parent, false);
        return new DiaryDeletedAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows, so binding is never reached without
        // data.
        return (mMyLiveList == null || mMyLiveList.size() == 0) ? 0 : mMyLiveList.size();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull DiaryDeletedAdapter.ViewHolder holder, int position) {
        final DiaryRecycleBean.DataBean data = mMyLiveList.get(holder.getAdapterPosition());
        if (!TextUtils.isEmpty(data.head_portrait)) {
            Tools.loadHeadImage(context, data.head_portrait, holder.mHeaderImg);

        } else {
            holder.mHeaderImg.setImageResource(R.mipmap.img_head_sex2);
        }

        if (!TextUtils.isEmpty(data.content)) {
            holder.mTopicContent.setVisibility(View.VISIBLE);
            holder.mTopicContent.setText(data.content);
        } else {
            holder.mTopicContent.setVisibility(View.GONE);
        }

        // Date and time fields are joined with a single space, so an empty time leaves a trailing
        // space.
        holder.mTvCreate.setText(data.created_at + " " + data.created_time);

        // The grid is shown only for a non-empty thumbnail list. The row position is passed in so
        // that picture clicks can be matched to this row.
        if (data.pic_thumb!=null&&data.pic_thumb.size()!=0){
            holder.nineGridTestLayout.setVisibility(View.VISIBLE);
            holder.nineGridTestLayout.setUrlList(data.pic_thumb);
            holder.nineGridTestLayout.setListener(listener);
            holder.nineGridTestLayout.setItemPosition(position);
        }else {
            holder.nineGridTestLayout.setVisibility(View.GONE);
        }

        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            // Only the image reflects the selected state here. A checkbox tap just reports the
            // position, so the listener must flip isSelect and rebind the row to show the change.
            if (data.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.img_select_diary);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.img_un_select_diary);
            }

        }

        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyLiveList != null && mMyLiveList.size() != 0) {
                    // The position is read at click time rather than captured at bind time, so a
                    // row that moved after binding reports where it is now.
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
                }
            }
        });

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyLiveList != null && mMyLiveList.size() != 0) {
                    mOnItemCheckBoxListener.onItemCheckListener(holder.getAdapterPosition(), mMyLiveList);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeaderImg;
        ExpandsTextView mTopicContent;
        TextView mTvCreate;
        NineGridTestLayout nineGridTestLayout;
        LinearLayout mRootView;
        ImageView mCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mHeaderImg = (ImageView) itemView.findViewById(R.id.iv_header);
            mTopicContent = (ExpandsTextView) itemView.findViewById(R.id.etv_content);
            mTvCreate = (TextView) itemView.findViewById(R.id.tv_create_time);
            nineGridTestLayout = (NineGridTestLayout) itemView.findViewById(R.id.nineTest_layout);
            mRootView = (LinearLayout) itemView.findViewById(R.id.ll_root_view);
            mCheckBox = (ImageView) itemView.findViewById(R.id.check_box);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<DiaryRecycleBean.DataBean> mMyLiveList);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemCheckBoxListener {
        void onItemCheckListener(int position, List<DiaryRecycleBean.DataBean> mMyLiveList);
    }

    public void setOnItemCheckBoxListener(OnItemCheckBoxListener mOnItemCheckBoxListener) {
        this.mOnItemCheckBoxListener = mOnItemCheckBoxListener;
    }

    /**
     * Rebinds every row so that visible rows show or hide the selection image at once.
     */
    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }

    public void setNineGridListener(OnItemPictureClickListener listener1) {
        listener = listener1;
    }
}
