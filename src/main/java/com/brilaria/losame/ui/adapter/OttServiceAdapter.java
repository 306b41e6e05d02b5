/*
 * Shows a list of services, each row with a title, description, time, icon and an optional
 * coloured badge chosen by label. Tapping a row first sends a usage statistic for the item through
 * OttServiceStatApi. It then opens WebHtmlActivity with the item's title, link and the whole item
 * as JSON. initItemView stores the row's views in fields that bindView then fills.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.OttServiceBean;
import com.brilaria.losame.entrance.OttServiceStatApi;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.activity.WebHtmlActivity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

public class OttServiceAdapter extends MyBaseRecyclerViewAdapter<OttServiceBean.DataBean> {


    /**
     * Views of the holder last passed to initItemView, written by bindView.
     */
    private TextView tv_ott_title;
    private TextView tv_ott_content;
    private TextView tv_created_time;
    private ImageView iv_ott_icon;
    private LinearLayout ll_ott_status;
    private TextView tv_att_status_content;
    private RelativeLayout super_contact;

    public OttServiceAdapter(Context context) {
        super(context);
    }


    @Override
    public void initItemView(MyBaseViewHolder holder) {
        tv_ott_title = (TextView) holder.getView(R.id.tv_ott_title);
        tv_ott_content = (TextView) holder.getView(R.id.tv_ott_content);
        tv_created_time = (TextView) holder.getView(R.id.tv_created_time);
        iv_ott_icon = (ImageView) holder.getView(R.id.iv_ott_icon);
        ll_ott_status = (LinearLayout) holder.getView(R.id.ll_ott_status);
        tv_att_status_content = (TextView) holder.getView(R.id.tv_att_status_content);
        super_contact = (RelativeLayout) holder.getView(R.id.super_contact);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        final OttServiceBean.DataBean dataBean = list.get(position);
        xLog.d("dataBean--------" + list.get(position));
        tv_ott_title.setText(dataBean.title);
        tv_ott_content.setText(dataBean.desc);
        tv_created_time.setText(dataBean.created_at);

        Tools.loadHeadImage(context,dataBean.icon,iv_ott_icon);

        // Label 0 hides the badge, and 1, 2 and 3 show it with their own text and background; for
        // example, label 2 shows "火爆" on bg_ott_2. Any other value leaves the badge as an earlier
        // bind of this view set it.
        switch (dataBean.label) {
            case 0:
                ll_ott_status.setVisibility(View.GONE);
                break;
            case 1:
                ll_ott_status.setVisibility(View.VISIBLE);
                tv_att_status_content.setText("推荐");
                ll_ott_status.setBackgroundResource(R.drawable.bg_ott_1);
                break;
            case 2:
                ll_ott_status.setVisibility(View.VISIBLE);
                tv_att_status_content.setText("火爆");
                ll_ott_status.setBackgroundResource(R.drawable.bg_ott_2);
                break;
            case 3:
                ll_ott_status.setVisibility(View.VISIBLE);
                tv_att_status_content.setText("new");
                ll_ott_status.setBackgroundResource(R.drawable.bg_ott_3);
                break;
        }
        super_contact.setOnClickListener(view -> {
            // The statistic request is fired before the screen opens, but its result is ignored,
            // so opening the screen does not depend on it.
            postOttStat(dataBean);
            Intent intent = new Intent(context, WebHtmlActivity.class);
            intent.putExtra("title", dataBean.title);
            intent.putExtra("link", dataBean.url);
            // The whole bean goes along as a JSON string, so the opened screen receives all of its
            // fields, not only title and link.
            intent.putExtra("ott_service_data", GsonUtils.beanToJson(dataBean));
            context.startActivity(intent);
        });

    }

    /**
     * Posts the statistic for this item's id. Both result callbacks are empty, so success and
     * failure have no visible effect.
     */
    private void postOttStat(OttServiceBean.DataBean bean) {
        OttServiceStatApi.init(context).setParam(2, bean.id).postOttServiceStat().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int code, String message) {

            }

            @Override
            public void reqFailure(int code, String message) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ott_service;
    }
}
