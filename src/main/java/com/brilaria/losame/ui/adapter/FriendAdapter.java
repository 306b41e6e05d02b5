/*
 * Binds each friend record to a friend_item row, showing the nickname, a battery percentage as
 * text and in a BatteryView, a circular avatar loaded by Glide, and a background that marks
 * selection. When is_oneself is 1 the battery value comes from this device through
 * AppUtils.getBatteryLevel(); otherwise it is the record's device_power.
 */
package com.brilaria.losame.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.FriendBean;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.SpfUtils;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    public FriendAdapter(List<FriendBean.DataBean> mData) {
        super(R.layout.friend_item, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendBean.DataBean item) {

        // Read on every bind, even for other people's rows, so that the text and the BatteryView
        // below show the same number.
        int batteryLevel = AppUtils.getBatteryLevel();

        helper.setText(R.id.tv_nick, item.getFriend_nickname())
                .setText(R.id.tv_power, (item.getIs_oneself() == 1) ? batteryLevel + "%" : item.getDevice_power() + "%");
        RequestOptions options = RequestOptions.errorOf(R.drawable.normal_header)
        .circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);

        ((BatteryView) helper.getView(R.id.battery)).setPower(item.getIs_oneself() == 1 ? batteryLevel : item.getDevice_power());

        // The avatar URL is the stored upload_domain prefix joined to the item's head_portrait
        // path. A failed load falls back to normal_header.
        String upload_domain = SpfUtils.getString("upload_domain");
        Glide.with(mContext)
                .load(upload_domain + item.getHead_portrait())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_header));

        RelativeLayout layout = helper.getView(R.id.layout);
        // A select value of 0 gives a plain white background, and any other value gives the
        // bordered drawable. Both branches set a background, so a recycled row never keeps the
        // previous item's look.
        if (item.getSelect() == 0) {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.header_border_bg));
        }


    }
}
