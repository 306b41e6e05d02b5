/*
 * Shows picked media as a grid of thumbnails with one trailing "add" cell, kept only while fewer
 * than selectMax items are held. getItemCount, getItemViewType and isShowAddItem all derive that
 * cell from the list size: the position equal to the size is the add cell. Binding picks each
 * item's display path (cut, compressed or original) and loads it with Glide. Tapping the add cell
 * calls onAddPicClickListener; tapping the delete icon removes the item from the shared list,
 * notifies RecyclerView, then calls the delete listener.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.listener.OnItemClickListener;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.brilaria.losame.utils.xLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HemePicBgAdapter extends RecyclerView.Adapter<HemePicBgAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on held items: once the list size reaches it, getItemCount stops adding the add
     * cell.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mOnDeletePicClickListener;

    public HemePicBgAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Out-of-range positions and NO_POSITION are ignored, and any exception is printed and
     * swallowed. notifyItemRangeChanged rebinds every cell from pos onward so each shifted cell
     * gets its new position.
     */
    public void delete(int pos) {
        try {
            if (pos != RecyclerView.NO_POSITION && list.size() > pos) {
                list.remove(pos);
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list by reference without notifying, so the caller must trigger a
     * refresh, and later changes by either side are seen by both.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Replaces the held list exactly as setList does; nothing is appended.
     */
    public void addList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Returns a fresh empty list when the held list is null.
     */
    public List<LocalMedia> getData() {
        return null == list ? new ArrayList<>() : list;
    }

    /**
     * Removes without notifying the RecyclerView, so the caller must refresh the view.
     */
    public void remove(int position) {
        if (null != list) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three items give 4 cells (3 pictures plus add); nine items
        // give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder sets the add-cell or picture look.
        View view = mInflater.inflate(R.layout.bg_home_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 是否为最后一个（加号）条目
     */
    private boolean isShowAddItem(int position) {
        // Both branches yield list.size(), so the add cell sits at index size, right after the
        // last picture.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.bg_add);
            holder.mImg.setOnClickListener(view -> {
                mOnAddPicClickListener.onAddPicClick();
            });
            // The delete icon is hidden for the add cell because a recycled holder may still show
            // it from a picture.
            holder.mIvDel.setVisibility(View.GONE);
        } else {
            holder.mIvDel.setOnClickListener(view -> {
                // The position is read at click time, because earlier deletions can shift this
                // holder's row after it was bound.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && list.size() > adapterPosition) {
                    list.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    notifyItemRangeChanged(adapterPosition, list.size());
                    if (mOnDeletePicClickListener != null) {
                        // The listener gets the index the item had, after it is already gone from
                        // the list.
                        mOnDeletePicClickListener.onDeleteItemClick(adapterPosition, view);
                    }
                }
            });
            LocalMedia media = list.get(position);
            // Items with no path get no image load, text or click wiring.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            String path = "";
            // A cut-only item shows its cut path; any compressed item, cut or not, shows its
            // compress path; otherwise the original path is used. Example: cut and compressed goes
            // to the second branch.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Size is shown in whole kilobytes by integer division, so 2047 bytes logs as 1k.
                Log.i(TAG, "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            // Falls back to the fixed label when the media has no file name.
            holder.tvDuration.setText(TextUtils.isEmpty(media.getFileName()) ?
                    "自定义" : media.getFileName());
            xLog.e("Uri.parse(path)---" + Uri.parse(path) + "--path--" + path);
            Glide.with(holder.itemView.getContext())
                    .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImg);
            // The checked flag of the media picks the highlighted or normal background.
            if (media.isChecked()) {
                //判断是不是选中状态
                holder.mImg.setBackgroundResource(R.drawable.home_bg_sel);
            } else {
                holder.mImg.setBackgroundResource(R.drawable.home_bg_nomal);
            }
            //判断是不是设置了监听事件
            if (mItemClickListener != null) {
                //设置点击事件的监听
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, holder.itemView);
                });
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setDeleteItemClickListener(OnItemDeleteClickListener listener) {
        this.mOnDeletePicClickListener = listener;
    }

    /**
     * Inner class; holds the picture, the delete icon and the label view of bg_home_image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDuration;
        ImageView mImg, mIvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = itemView.findViewById(R.id.iv_del);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
