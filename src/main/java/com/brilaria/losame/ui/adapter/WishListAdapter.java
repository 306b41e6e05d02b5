/*
 * Binds WishListBean.DataBean wishes into item_wish_list rows. initItemView looks up the row's
 * views and keeps them in adapter fields, and bindView then fills those fields from the bean at
 * the given position. That includes the title, nickname, text, a day and month taken from
 * created_at, a rounded picture loaded from the stored upload domain, and a status badge. Clicks
 * on the row go to the base adapter's onItemClickListener with the bound position.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.WishListBean;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

public class WishListAdapter extends MyBaseRecyclerViewAdapter<WishListBean.DataBean> {
    /**
     * These view fields belong to the adapter, not the holder, so bindView writes to whatever
     * views the last initItemView call stored.
     */
    private TextView mCreatedDay;
    private TextView mCreatedMonth;
    private TextView mWishTitle;
    private TextView mWishName;
    private TextView mWishAlt;
    private TextView mWishYear;
    private ImageView mWishPic;
    private ImageView mWishStatus;
    private RelativeLayout mRlItemView;

    public WishListAdapter(Context context) {
        super(context);
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mCreatedDay = (TextView) holder.getView(R.id.tv_wish_start_day);
        mCreatedMonth = (TextView) holder.getView(R.id.tv_wish_start_month);
        mWishTitle = (TextView) holder.getView(R.id.tv_wish_title);
        mWishName = (TextView) holder.getView(R.id.tv_wish_nickname);
        mWishAlt = (TextView) holder.getView(R.id.tv_wish_alt);
        mWishPic = (ImageView) holder.getView(R.id.iv_wish_pic);
        mWishStatus = (ImageView) holder.getView(R.id.iv_wish_status);
        mWishYear = (TextView) holder.getView(R.id.tv_head_year);
        mRlItemView = (RelativeLayout) holder.getView(R.id.rl_item_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        WishListBean.DataBean dataBean = list.get(position);
        xLog.d("dataBean--------" + dataBean.alt);
        // The year header is shown only above the first row.
        if (position == 0) {
            mWishYear.setVisibility(View.VISIBLE);
        } else {
            mWishYear.setVisibility(View.GONE);
        }
        mWishTitle.setText(dataBean.title);
        mWishName.setText(dataBean.nickname);
        mWishAlt.setText(dataBean.alt);
        // Both date views are cleared first so a reused row never keeps an older wish's date when
        // created_at is empty or too short.
        mCreatedDay.setText("");
        mCreatedMonth.setText("");
        if (!TextUtils.isEmpty(dataBean.created_at)) {
            // The length check makes sure index 10 exists; for a value shaped like YYYY-MM-DD...,
            // characters 8 and 9 give the day, and characters 5 and 6 plus "月" give the month.
            if (dataBean.created_at.length() > 9) {
                String substring = dataBean.created_at.substring(8, 10);
                String substring1 = dataBean.created_at.substring(5, 7) + "月";
                mCreatedDay.setText(substring);
                mCreatedMonth.setText(substring1);
            }
        }
        mWishTitle.setText(dataBean.title);

        // The bean's pic path is joined onto the upload domain kept in shared preferences to form
        // the image address.
        String upload_domain = SpfUtils.getString("upload_domain");
        // A failed load shows find_bg; animation is turned off, and the image is centred inside
        // the view with 7-pixel rounded corners.
        RequestOptions myOptions = RequestOptions.errorOf(R.drawable.find_bg)
                .dontAnimate()
                .optionalCenterInside()
                .optionalTransform(new RoundedCorners(7));
        Glide.with(context)
                .load(upload_domain+dataBean.pic)
                .apply(myOptions)
                .into(mWishPic);
        // Only status 2 shows the status badge; every other value hides it.
        if (dataBean.status == 2) {
            mWishStatus.setVisibility(View.VISIBLE);
        } else {
            mWishStatus.setVisibility(View.GONE);
        }
        // The lambda keeps the position it was bound with, and the listener is looked up at click
        // time, so one set later still receives clicks.
        mRlItemView.setOnClickListener(view -> {
           if (onItemClickListener != null){
               onItemClickListener.onItemClick(position);
           }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wish_list;
    }


}
