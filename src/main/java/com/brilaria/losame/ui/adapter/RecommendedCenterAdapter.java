/*
 * Feeds a list-style widget with at most six recommended topics. Each row shows a hash-prefixed
 * title, a participant count and a card image, and only the first row carries a hot marker.
 * getView reuses recycled rows through a ViewHolder stored as the view tag. A tap opens
 * TopicDetailActivity for that topic's id.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.RecommendTopicBean;
import com.brilaria.losame.ui.activity.TopicDetailActivity;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

import java.util.List;

public class RecommendedCenterAdapter extends BaseAdapter {

    private static final String TAG = RecommendedCenterAdapter.class.getSimpleName();

    private List<RecommendTopicBean.DataBean> list;
    private Context context;

    public RecommendedCenterAdapter(Context context, List<RecommendTopicBean.DataBean> data) {
        this.context = context;
        list = data;
    }

    @Override
    public int getCount() {
        // Caps the row count at six, so a list of 9 topics shows only positions 0 to 5 while a
        // list of 4 shows all 4.
        if (list.size() > 6) {
            return 6;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are list positions, not topic ids.
        return i;
    }

    private LinearLayout mLLView;


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row is inflated without a parent, and its child views are looked up once and
        // kept in the holder. A recycled row takes the holder back from its tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommended_center, null);
            holder.mAttentionTitle = convertView.findViewById(R.id.tv_attention_title);
            holder.mAttentionContent = convertView.findViewById(R.id.tv_attention_content);
            holder.mItemView = convertView.findViewById(R.id.ll_itemView);
            holder.mTopicIcon = convertView.findViewById(R.id.iv_topic_icon);
            holder.mTopicHot = convertView.findViewById(R.id.iv_topic_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the top row shows the hot marker and every other row hides it, which also clears
        // the marker on a recycled row that was once at the top.
        if (position == 0) {
            holder.mTopicHot.setVisibility(View.VISIBLE);
        } else {
            holder.mTopicHot.setVisibility(View.GONE);
        }
        holder.mAttentionTitle.setText("＃" + list.get(position).title);
        holder.mAttentionContent.setText(list.get(position).partake_times + "人参与话题");
        Tools.loadImageCard(context, list.get(position).pic_thumb, holder.mTopicIcon);
        holder.mItemView.setOnClickListener(v -> {
            xLog.e("mItemView----position-" + position);
            Intent intent = new Intent(context, TopicDetailActivity.class);
            // The id is turned into a String by concatenation, so topic id 42 is sent as "42"
            // under article_topic_id.
            intent.putExtra("article_topic_id", "" + list.get(position).id);
            context.startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mAttentionTitle;
        TextView mAttentionContent;
        LinearLayout mItemView;
        ImageView mTopicIcon, mTopicHot;
    }
}
