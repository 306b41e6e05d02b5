/*
 * Binds feed posts into rows through BaseQuickAdapter. Each row gets a picture grid, an avatar
 * built from the stored "upload_domain" prefix plus the post's head path, time, name, topic, heart
 * state, location and expandable content. Taps on the more, heart, comment and content-area views
 * are registered as child clicks for the host's BaseQuickAdapter child-click listener. Tapping the
 * content text itself opens DynamicDetail1Activity with the post as "bean" and type 0. The
 * expanded state is stored on each bean, so it survives recycling.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.UrlUtils;
import com.brilaria.losame.utils.xLog;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean.DataBean, BaseViewHolder> {
    private final int ITEM_TEXT = 0;
    private final int ITEM_EMPTY = 1;
    private Context context;
    private OnItemPictureClickListener listener;
    private DynamicBean.DataBean dataBean;

    public DynamicAdapter(Context context, List<DynamicBean.DataBean> list) {
        super(R.layout.item_dyanmic_moment, list);
        this.context = context;
    }

    public DynamicAdapter(List<DynamicBean.DataBean> list) {
        super(R.layout.item_dyanmic_moment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicBean.DataBean item) {
        // Overwritten on every bind, so it holds the last bound post; the content click only
        // checks it for null and sends the captured item.
        dataBean = item;
        NineGridTestLayout layout = helper.getView(R.id.nineTestlayout);
        List<String> photos = item.getPic_thumb();
        layout.setUrlList(photos);
        layout.setListener(listener);
        // The grid gets the row's adapter position so that picture clicks can be traced back to
        // this post.
        layout.setItemPosition(helper.getAdapterPosition());
        String pic = SpfUtils.getString("upload_domain");
        Glide.with(mContext)
                .load(pic + item.getHead_portrait())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .into((CircularImageView) helper.getView(R.id.headIv));
        // The topic view is shown only for a non-empty topic, and the location block only for a
        // non-empty province. The address joins city and district with a comma.
        helper.setText(R.id.timeTv, item.getCreated_at())
                .setText(R.id.nameTv, item.getNickname())
                .setGone(R.id.tv_topic, !TextUtils.isEmpty(item.getTopic()))
                .setText(R.id.tv_topic, item.getTopic())
                .setImageResource(R.id.iv_heart, item.getLaud_status() == 0 ? R.drawable.dynamic_heart : R.drawable.dynamic_heart_sel)
                .setGone(R.id.layout_loc, !TextUtils.isEmpty(item.getProv()))
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.iv_heart)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.ll_contentTv)
                .setText(R.id.tv_address, item.getCity() + "," + item.getDistrict());
        final ExpandsTextView expandTextView = helper.getView(R.id.contentTv);
        expandTextView.setOnContentClickListener(new ExpandsTextView.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                if (dataBean != null) {
                    // Uses the context from the two-argument constructor when given; the
                    // one-argument constructor leaves it null, so the adapter's own mContext is
                    // used.
                    Context ctx = context != null ? context : mContext;
                    Intent intent = new Intent(ctx, DynamicDetail1Activity.class);
                    intent.putExtra("bean", item);
                    intent.putExtra("type", 0);
                    ctx.startActivity(intent);
                    xLog.e("expandTextView-----" + GsonUtils.beanToJson(item));
                }
            }
        });
        if (!TextUtils.isEmpty(item.getContent())) {
            expandTextView.setVisibility(View.VISIBLE);
            // Restores the stored expand state before setting the text. The listener writes
            // changes back to the bean so the state is correct when a recycled view binds this
            // post again.
            expandTextView.setExpand(item.isExpand());
            expandTextView.setPosition(helper.getAdapterPosition());
            expandTextView.setExpandStatusListener(new ExpandsTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    item.setExpand(isExpand);
                    expandTextView.setExpand(isExpand);
                }
            });
            expandTextView.setText(UrlUtils.formatUrlString(item.getContent()));
        } else {
            expandTextView.setVisibility(View.GONE);
        }
    }

    public void setNineGridListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
