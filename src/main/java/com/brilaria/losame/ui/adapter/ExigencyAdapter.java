/*
 * Binds friend rows, each showing a nickname, a battery percentage as text and on a BatteryView,
 * and a circle-cropped avatar. The avatar URL is the stored "upload_domain" prefix plus the
 * friend's head path.
 */
package com.brilaria.losame.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.FriendBean;
import com.brilaria.losame.custom.BatteryView;
import com.brilaria.losame.utils.SpfUtils;

import java.util.List;

public class ExigencyAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    public ExigencyAdapter(List<FriendBean.DataBean> data) {
        super(R.layout.friend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.DataBean item) {
        helper.setText(R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_power, item.getDevice_power() + "%");
        // A failed avatar load falls back to the default header image. Animation is turned off so
        // recycled rows swap images without fading.
        RequestOptions options = RequestOptions.errorOf(R.drawable.normal_header).dontAnimate().circleCrop();
        String uploadDomain = SpfUtils.getString("upload_domain");
        Glide.with(mContext).load(uploadDomain + item.getHead_portrait()).apply(options).into((ImageView) helper.getView(R.id.iv_header));
        BatteryView mView = helper.getView(R.id.battery);
        mView.setPower(item.getDevice_power());
    }
}
