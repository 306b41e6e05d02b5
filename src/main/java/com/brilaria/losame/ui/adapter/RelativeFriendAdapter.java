/*
 * Binds friend entries to rows showing a nickname, an address, an emergency-contact tag, a battery
 * level, a time and a circular avatar. The row of the user's own entry, marked by is_oneself equal
 * to 1, takes its battery level and time from this device at bind time and hides the tv_desc
 * action. Every other row uses the device power and location time stored in the entry and shows
 * tv_desc.
 */
package com.brilaria.losame.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.FriendBean;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;

import java.util.List;

public class RelativeFriendAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    public RelativeFriendAdapter(List<FriendBean.DataBean> data) {
        super(R.layout.friend_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.DataBean item) {
        // An empty or null formatted address falls back to the "未获取到位置" text. Taps on tv_desc go
        // to the adapter's child-click listener rather than to the row click.
        helper.setText(R.id.tv_nick, item.getFriend_nickname())
                .setText(R.id.tv_location, TextUtils.isEmpty(item.getPosition().getFormatted_address()) ? "未获取到位置" : item.getPosition().getFormatted_address())
                .setVisible(R.id.tv_exigency_friend, item.getIs_emergency_contact() == 1)
                .addOnClickListener(R.id.tv_desc);
        BatteryView view = helper.getView(R.id.iv_electric);
        if (item.getIs_oneself() == 1) {
            int batteryLevel = AppUtils.getBatteryLevel();
            helper.setText(R.id.tv_power, batteryLevel + "%")
                    .setText(R.id.tv_time, TimeUtils.getNowString());
            view.setPower(batteryLevel);
            helper.setVisible(R.id.tv_desc, false);

        } else {
            view.setPower(item.getDevice_power());
            helper.setText(R.id.tv_power, item.getDevice_power() + "%")
                    .setText(R.id.tv_time, TimeUtils.millis2String(item.getPosition().getLoc_time() * 1000L));
            helper.setVisible(R.id.tv_desc, true);
        }
        RequestOptions options = RequestOptions.errorOf(R.drawable.normal_header).circleCrop();
        // The avatar URL is the saved upload_domain with head_portrait appended, and a failed load
        // shows normal_header.
        String upload_domain = SpfUtils.getString("upload_domain");
        Glide.with(mContext).load(upload_domain + item.getHead_portrait()).apply(options).into((ImageView) helper.getView(R.id.iv_header));
    }
}
