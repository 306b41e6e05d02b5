/*
 * Shows picked media in a grid. While fewer than selectMax items are held, an extra "add" cell is
 * appended at the end. For example, with the default max of 4, three items give four cells and
 * four items give four cells with no add cell. Picture cells show a 1-based number badge, a
 * duration label for video or audio, and a Glide thumbnail taken from the cut, compressed or
 * original path. The add cell calls onAddPicClick, and picture cells forward clicks and long
 * clicks to the listeners that are set. The host changes the list through setList, delete or
 * remove, and only delete tells the RecyclerView about the change.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.listener.OnItemClickListener;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.brilaria.losame.listener.OnItemLongClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayAffectionAdapter extends RecyclerView.Adapter<DisplayAffectionAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemDeleteClickListener mOnDeletePicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on media items; the add cell disappears once the list reaches it.
     */
    private int selectMax = 4;
    private int isType = 1;

    public DisplayAffectionAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Ignores NO_POSITION and out-of-range positions. A full list gets its add cell back at the
     * end. The range change makes later cells rebind, so their 1-based number badges shift down.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // When removal takes a full list below the cap, the add cell comes back. For
                // example, with a max of 4, removing index 1 from four items leaves three, and
                // position 3 is reported as inserted so the count stays at four cells.
                if (list.size() == selectMax - 1) {
                    notifyItemInserted(list.size());
                }
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Doesn't notify the RecyclerView, so set it before data is shown or refresh afterwards.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the given list reference and doesn't notify; the caller must refresh the RecyclerView.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * Unlike delete, this removes without notifying the RecyclerView or checking the range.
     */
    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {

        // One extra cell for the add button while under the cap, otherwise exactly the items.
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
        View view = mInflater.inflate(R.layout.gv_post_msg_image_display_affection,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mVideoImg;
        ImageView mIvDel;
        TextView tvDuration, mTvAddNum;
        SquareRelativeLayout mRlLayout;
        RelativeLayout mRlAddNum;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mVideoImg = (ImageView) view.findViewById(R.id.fiv_video);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            mRlLayout = (SquareRelativeLayout) view.findViewById(R.id.rl_layout);
            mTvAddNum = (TextView) view.findViewById(R.id.tv_add_photo_num);
            mRlAddNum = (RelativeLayout) view.findViewById(R.id.rl_attention_add);
        }
    }

    /**
     * The add cell sits just past the last item. When the list is full, no valid position equals
     * the size, so no add cell is reported.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //未达到上限时，显示继续添加的图标
        int viewType = getItemViewType(position);

        // The add cell hides the number badge and routes taps on the image to the add-picture
        // callback.
        if (viewType == TYPE_CAMERA) {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mImg.setImageResource(R.mipmap.img_loves_photo_add);
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.mRlAddNum.setVisibility(View.GONE);
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            LocalMedia media = list.get(position);
            // Media without a path gets no further binding, so the badge, duration and thumbnail
            // are not updated.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            holder.mRlAddNum.setVisibility(View.VISIBLE);
            // Badge numbers are 1-based: position 0 shows "1".
            holder.mTvAddNum.setText(position + 1 + "");
            int chooseModel = media.getChooseModel();
            final String path;
            // The cut path is used only when the media isn't also compressed. Any compressed media
            // uses the compressed path, and everything else uses the original path.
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
            // 原图地址
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                // 裁剪地址
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                // 压缩地址
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Size is reported in whole kilobytes by integer division, so a 1500-byte file
                // logs as 1k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }

            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                // Android Q 特有地址
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }

            if (media.isOriginal()) {
                // 原图开启状态
                Log.i(TAG, "是否开启原图功能::" + true);
                // 开启原图功能后地址
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label starts visible only for video MIME types. Audio then forces it
            // visible with an audio icon, and every other type gets the video icon.
            holder.tvDuration.setVisibility(PictureMimeType.eqVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            // Audio has no image to decode, so a fixed placeholder is shown instead of a Glide
            // load.
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(!path.startsWith("content://") || media.isCut() || media.isCompressed() ? path : Uri.parse(path))
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            // Listeners are attached only if they were set before binding. The position is read at
            // click time so that rows shifted by deletes report their current index.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    return true;
                });
            }
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 设置长按事件
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * 设置删除点击事件
     */
    public void setDeleteItemClickListener(OnItemDeleteClickListener listener) {
        this.mOnDeletePicClickListener = listener;
    }
}
