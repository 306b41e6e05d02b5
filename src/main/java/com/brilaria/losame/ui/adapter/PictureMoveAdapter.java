/*
 * Binds photo album entries to rows showing a title with its count, the creation time and a
 * thumbnail with rounded corners, and reports taps back by position. initItemView stores the row's
 * views in fields that bindView then fills for the same holder.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.LoversPhotoListBean;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

public class PictureMoveAdapter extends MyBaseRecyclerViewAdapter<LoversPhotoListBean.DataBean> {


    private static final String TAG = PictureMoveAdapter.class.getSimpleName();
    private TextView mCreationTime;
    private TextView mTitleContent;
    private ImageView mImgThumbnail;
    private boolean isList = false;
    private RelativeLayout mMovePicture;
    private List<String> stringList;

    public PictureMoveAdapter(Context context, List<LoversPhotoListBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lovers_picture_move;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mTitleContent = holder.getView(R.id.tv_photo_titleContent);
        mCreationTime = holder.getView(R.id.tv_photo_creation_time);
        mImgThumbnail = holder.getView(R.id.iv_photo_thumbnails);
        mMovePicture = holder.getView(R.id.rl_move_picture);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        LoversPhotoListBean.DataBean strList = list.get(position);
        xLog.e("listStr-------" + strList);
        // The count is appended in parentheses, so a title "Trip" with count 12 shows "Trip(12)".
        mTitleContent.setText(strList.title + "(" + strList.count + ")");
        mCreationTime.setText(strList.created_at);
        Tools.loadImageRadian(context, strList.bg, mImgThumbnail, 5);
        // The position captured here is the one passed to this bind. Taps reach
        // onItemClickListener only when one has been set, and otherwise they do nothing.
        mMovePicture.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
