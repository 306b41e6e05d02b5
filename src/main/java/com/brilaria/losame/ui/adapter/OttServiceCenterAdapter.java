/*
 * Binds each service entry of the list to a card row showing its title, description, creation
 * time, icon and an optional badge, and makes the card clickable. initItemView looks up the row's
 * views into adapter fields, and bindView then fills those same fields, so the two run as a pair
 * for each holder. A click first fires a stat post for the entry through postOttStat. Then,
 * without waiting for that post, it opens WebHtmlActivity with the entry's title, its link and the
 * whole entry serialized to JSON.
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

public class OttServiceCenterAdapter extends MyBaseRecyclerViewAdapter<OttServiceBean.DataBean> {

    private ImageView iv_ott_icon;
    private TextView tv_created_time, tv_ott_content, tv_ott_title, tv_att_status_content;
    private LinearLayout ll_ott_status;
    private RelativeLayout super_contact;

    public OttServiceCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ott_service_center;
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        tv_ott_title = holder.getView(R.id.tv_ott_title);
        tv_ott_content = holder.getView(R.id.tv_ott_content);
        tv_created_time = holder.getView(R.id.tv_created_time);
        iv_ott_icon = holder.getView(R.id.iv_ott_icon);
        ll_ott_status = holder.getView(R.id.ll_ott_status);
        tv_att_status_content = holder.getView(R.id.tv_att_status_content);
        super_contact = holder.getView(R.id.super_contact);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        final OttServiceBean.DataBean dataBean = list.get(position);
        xLog.d("dataBean--------" + list.get(position));
        tv_ott_title.setText(dataBean.title);
        tv_ott_content.setText(dataBean.desc);
        tv_created_time.setText(dataBean.created_at);
        Tools.loadHeadImage(context, dataBean.icon, iv_ott_icon);

        // The label picks the badge: 0 hides it, and 1 to 3 show it with their own text and
        // background drawable, so label 2 shows "火爆" on bg_ott_2. Any other value leaves the
        // badge's visibility, text and background as they already were.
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
            default:
                break;
        }


        // The listener captures the entry bound in this call, so a recycled card opens whichever
        // entry it was last bound to.
        super_contact.setOnClickListener(v -> {
            postOttStat(dataBean);
            Intent intent = new Intent(context, WebHtmlActivity.class);
            intent.putExtra("title", dataBean.title);
            intent.putExtra("link", dataBean.url);
            // Besides the separate title and link extras, the full entry is passed as JSON under
            // ott_service_data, so the receiving activity can read fields beyond the title and
            // link.
            intent.putExtra("ott_service_data", GsonUtils.beanToJson(dataBean));
            context.startActivity(intent);

        });

    }

    /**
     * Sends one stat request carrying the entry id. Both callbacks are empty, so neither success
     * nor failure changes the click that called it, and the activity launch does not depend on the
     * result.
     */
    private void postOttStat(OttServiceBean.DataBean dataBean) {
        OttServiceStatApi ottServiceStatApi = OttServiceStatApi.init(context);
        ottServiceStatApi.setParam(1, dataBean.id)
                .postOttServiceStat().setReqListener(new ReqClickListener() {
            @Override
            public void reqSuccess(int id, String data) {

            }

            @Override
            public void reqFailure(int id, String err) {

            }
        });
    }
}
