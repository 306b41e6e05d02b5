/*
 * Holds diary entries and binds each into item_lovers_diary: a circular avatar, time, formatted
 * content, a "我"/"Ta" author label, a nine-grid of thumbnails, an optional #topic# and a month-day
 * date with weekday. setData swaps in a copy of new data and announces it as an inserted range at
 * 0. Click listeners on holders are decided when each holder is built, and callbacks receive the
 * position stored at the last bind.
 */
package com.brilaria.losame.ui.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversDiaryBean;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 恋爱日记列表adapter
 */
public class LoversDiaryTsAdapter extends RecyclerView.Adapter<LoversDiaryTsAdapter.VideoHolder> {
    private Context context;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemClickListener mOnItemClickListener;
    private List<LoversDiaryBean.DataBean> dataBeanList;
    /**
     * Picture-click listener handed to each row's nine-grid on bind.
     */
    private OnItemPictureClickListener listener;


    public LoversDiaryTsAdapter(Context context, List<LoversDiaryBean.DataBean> list) {
        this.dataBeanList = list;
        this.context = context;
    }

    public LoversDiaryTsAdapter(Context context) {
        this.context = context;
        this.dataBeanList = new ArrayList<>();
    }

    /**
     * Copies the incoming data before clearing, so passing the adapter's own list does not empty
     * the data being added. Clearing alone sends no notification; the later insert notification
     * covers the new rows.
     */
    public void setData(List<LoversDiaryBean.DataBean> datas) {
        List<LoversDiaryBean.DataBean> cardLisrBeans = new ArrayList<>();
        cardLisrBeans.addAll(datas);
        if (dataBeanList != null && dataBeanList.size() > 0) {
            dataBeanList.clear();
        }
        addManyItem(0, cardLisrBeans);
    }

    /**
     * Inserts at the given index, which must lie between 0 and the current size, and notifies
     * exactly that inserted range.
     */
    public void addManyItem(int position, List<LoversDiaryBean.DataBean> list) {
        dataBeanList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());

    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lovers_diary, parent, false);
        return new VideoHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        int mPosition = position;
        LoversDiaryBean.DataBean bean = dataBeanList.get(mPosition);
        // The avatar URL is the stored upload domain joined directly to the relative portrait
        // path.
        String upload_domain = SpfUtils.getString("upload_domain");
        Glide.with(context).load(upload_domain + bean.head_portrait).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .into(holder.mHeader);
        holder.mTime.setText(bean.created_time);
        // Content goes through UrlUtils.formatUrlString before display rather than as raw text.
        holder.mDiaryContent.setText(UrlUtils.formatUrlString(bean.content));
        // Rows whose user_id equals the stored user_id are labelled "我"; all others are labelled
        // "Ta".
        if (SpfUtils.getString("user_id").equals(bean.user_id)) {
            holder.mName.setText("我");
        } else {
            holder.mName.setText("Ta");
        }

        holder.nineGridTestLayout.setUrlList(bean.pic_thumb);
        holder.nineGridTestLayout.setListener(listener);
        // The grid is given the row's adapter position so picture clicks can report which diary
        // entry they belong to.
        holder.nineGridTestLayout.setItemPosition(holder.getAdapterPosition());

        if (!TextUtils.isEmpty(bean.topic)) {
            holder.mDiaryTitle.setVisibility(View.VISIBLE);
            holder.mDiaryTitle.setText("#" + bean.topic + "#");
        } else {
            holder.mDiaryTitle.setVisibility(View.GONE);
        }

        // The length check keeps substring(5, 10) in range; for text laid out as year-month-day,
        // indexes 5 to 9 hold the month-day part. Shorter or empty values leave the date view as
        // it was.
        if (!TextUtils.isEmpty(bean.created_at) && bean.created_at.length() >= 10) {
            holder.mDiaryDate.setText(bean.created_at.substring(5, 10));
        }
        holder.mDiaryWeek.setText(bean.created_week);
        // Stored for onClick, which reports this bound index rather than a position read at click
        // time.
        holder.mPosition = mPosition;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        if (dataBeanList != null && dataBeanList.size() != 0) {
            return dataBeanList.size();
        } else {
            return 0;
        }
    }


    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public NineGridTestLayout nineGridTestLayout;
        public LinearLayout mLlContainer;
        public ImageView mHeader;
        public TextView mName;
        public TextView mTime;
        public TextView mDiaryContent;
        public TextView mDiaryTitle;
        public int mPosition;
        public TextView mDiaryDate;
        public TextView mDiaryWeek;

        /**
         * Non-final inner class, so it reads the adapter's current listener fields when
         * constructed.
         */
        VideoHolder(View itemView) {
            super(itemView);
            nineGridTestLayout = itemView.findViewById(R.id.nineTest_layout);
            mLlContainer = itemView.findViewById(R.id.ll_container);
            mHeader = itemView.findViewById(R.id.iv_header);
            mName = itemView.findViewById(R.id.tv_name);
            mTime = itemView.findViewById(R.id.tv_time);
            mDiaryContent = itemView.findViewById(R.id.tv_diary_content);
            mDiaryTitle = itemView.findViewById(R.id.tv_diary_title);
            mDiaryDate = itemView.findViewById(R.id.tv_diary_date);
            mDiaryWeek = itemView.findViewById(R.id.tv_diary_week);

            // Listeners are attached only if already set when the holder is built, so
            // setOnItemClickListener and setOnItemChildClickListener must run before holders are
            // created.
            if (mOnItemChildClickListener != null) {
                mLlContainer.setOnClickListener(this);
            }
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            // The holder is stored as the item view's tag so it can be retrieved from the view.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View v) {

            // A click on ll_container goes to the child listener; any other registered view, which
            // is the whole item, goes to the item listener.
            if (v.getId() == R.id.ll_container) {
                //点击item小孩子
                if (mOnItemChildClickListener != null)
                    mOnItemChildClickListener.onItemChildClick(mPosition);
            } else {
                //点击整个item
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mPosition);
                }
            }


        }
    }

    /**
     * Affects only holders built after this call; existing holders keep their click wiring.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.mOnItemChildClickListener = itemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * 点击ItemView监听事件
     */
    public interface OnItemClickListener {
        /**
         * 点击Item监听事件
         *
         * @param position position
         */
        void onItemClick(int position);
    }

    /**
     * 点击ItemView中小孩控件监听事件
     */
    public interface OnItemChildClickListener {
        /**
         * 点击ItemView中小孩控件监听事件
         *
         * @param position position
         */
        void onItemChildClick(int position);
    }

    /**
     * Applied in onBindViewHolder, so rows bound before this call keep the earlier listener until
     * they are rebound.
     */
    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
