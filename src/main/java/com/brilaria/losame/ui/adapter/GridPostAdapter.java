/*
 * Drives the media grid of a post being written. setList supplies the picked media and whether
 * they are pictures or a video. getItemCount adds one trailing add cell for pictures below
 * selectMax. onBindViewHolder binds that cell to the add-picture callback and each other cell to
 * its thumbnail, delete button and click callback. Deleting removes the entry from the shared list
 * and then tells the delete listener.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.listener.OnItemClickListener;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The media grid of a new post: the picked pictures (type 1, with a trailing add cell while fewer
 * than selectMax are picked) or the one picked video (type 2, no add cell). Each cell has a delete
 * button.
 */
public class GridPostAdapter extends RecyclerView.Adapter<GridPostAdapter.ViewHolder> {
    /**
     * View-type values: TYPE_CAMERA marks the add cell and TYPE_PICTURE a media cell; both use the
     * same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mOnDeletePicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on pictures; the add cell disappears once the list reaches it.
     */
    private int selectMax = 9;
    /**
     * 1 for pictures, 2 for a video; any other value gives no add cell and no duration.
     */
    private int isType = 1;

    public GridPostAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Keeps the given list itself; type 1 pictures, 2 a video. */
    public void setList(List<LocalMedia> list, int type) {
        this.list = list;
        this.isType = type;
    }

    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with selectMax 9 give 4 cells, the 4th being the add cell; 9
        // pictures give 9 cells and no add cell.
        return isType == 1 && list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the one at index list.size(); in video mode the count never reaches that
        // index, so each cell is media.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_post_msg_image, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.img_loves_photo_add);
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed copy is shown when there is one.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(view -> {
            // Reads the holder's current position at click time, since earlier deletes shift the
            // cells after the one bound here.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells after the removed one so their contents follow the shortened
                // list.
                notifyItemRangeChanged(index, list.size());
                if (mOnDeletePicClickListener != null) {
                    // Called after the removal, with the index the media had.
                    mOnDeletePicClickListener.onDeleteItemClick(index, view);
                }
            }
        });
        holder.tvDuration.setVisibility(isType == 2 ? View.VISIBLE : View.GONE);
        holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        if (!TextUtils.isEmpty(path)) {
            Glide.with(holder.itemView.getContext())
                    .load(path.startsWith("content://") ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .into(holder.mImg);
        }
        holder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setDeleteItemClickListener(OnItemDeleteClickListener listener) {
        this.mOnDeletePicClickListener = listener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
