/*
 * Fills system_item rows from SystemBean.DataBean messages, showing each message's operation time
 * and abstract text. Every row gets the same app logo, loaded through Glide as a circle.
 */
package com.brilaria.losame.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.SystemBean;

import java.util.List;

public class SysMsgAdapter extends BaseQuickAdapter<SystemBean.DataBean, BaseViewHolder> {

    public SysMsgAdapter(List<SystemBean.DataBean> data) {
        super(R.layout.system_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean.DataBean item) {
        helper.setText(R.id.tv_time, item.getOperate_time())
                .setText(R.id.tv_content, item.getMessage_abstract());
        // The logo is also used as the error image; animation is turned off and the image is
        // cropped to a circle.
        RequestOptions options = RequestOptions.errorOf(R.mipmap.logo)
                .dontAnimate()
                .circleCrop();
        Glide.with(mContext).load(R.mipmap.logo).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
    }
}
