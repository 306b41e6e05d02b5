/*
 * Renders a wish row: the title, alt text, nickname and creation date as text, the picture loaded
 * by Glide, and a completion badge that is shown only for status "2".
 */
package com.brilaria.losame.ui.activity.wish;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.utils.SpfUtils;

import java.util.List;

public class WishAdapter extends BaseQuickAdapter<WishBean.DataBean, BaseViewHolder> {

    public WishAdapter(List<WishBean.DataBean> data) {
        super(R.layout.wish_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WishBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_alt, item.getAlt())
                .setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_created_date, item.getCreated_date());
        // 加载图片：上传地址 + 图片路径，失败图，圆角
        String domain = SpfUtils.getString("upload_domain");
        // If loading fails, Glide shows find_bg. RoundedCorners takes its radius in pixels, so the
        // corners are 7 px at every screen density.
        RequestOptions options = RequestOptions.errorOf(R.drawable.find_bg)
                .dontAnimate()
                .optionalCenterInside()
                .optionalTransform(new RoundedCorners(7));
        // The image address is the stored "upload_domain" value followed directly by the item's
        // pic path, with no separator added.
        Glide.with(mContext).load(domain + item.getPic()).apply(options).into((ImageView) helper.getView(R.id.iv_pic));

        String status = item.getStatus();//1-未完成，2-已完成
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Comparing from the literal means a null status hides the badge without throwing. Any
        // other value, such as "1", also hides it.
        if ("2".equals(status)) {   //完成
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }

    }
}
