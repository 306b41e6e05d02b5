/*
 * Lists followed topics as colored tags, at most five, and each tag opens the topic's detail
 * screen when tapped. bindView writes through the views that initItemView last stored in fields,
 * so the two must run for the same holder, in that order.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionTopicBean;
import com.brilaria.losame.ui.activity.TopicDetailActivity;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.viewModel.MyBaseViewHolder;

import java.util.List;

/**
 * 关注的话题
 */
public class MyAttentionAdapter extends MyBaseRecyclerViewAdapter<AttentionTopicBean.DataBean> {
    private static final String TAG = MyAttentionAdapter.class.getSimpleName();
    private TextView mTopicTitle;
    private LinearLayout mLlView;

    public MyAttentionAdapter(Context context, List<AttentionTopicBean.DataBean> list) {

        super(context, list);
    }

    public MyAttentionAdapter(Context context) {

        super(context);
    }

    @Override
    public int getItemCount() {

        // The count is capped at five: a list of 8 shows 5 rows, and a list of 3 shows 3.
        if (list.size() > 5) {
            return 5;
        } else {
            return list.size();
        }
    }

    @Override
    public void initItemView(MyBaseViewHolder holder) {
        mTopicTitle = holder.getView(R.id.tv_topic_title);
        mLlView = holder.getView(R.id.item_attention_view);
    }

    @Override
    public void bindView(MyBaseViewHolder holder, int position) {
        AttentionTopicBean.DataBean dataBean = list.get(position);
        mTopicTitle.setText("＃" + dataBean.title);
        // The color is picked from the androidcolors resource array by row position. With at most
        // five rows, only indices 0 to 4 are read.
        int bgColor = context.getResources().getIntArray(R.array.androidcolors)[position];
        // A new drawable is created for each bind, so each tag gets its own fill color with
        // 10-pixel rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);//设置填充形状为矩形
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//设置渐变的类型线性渐变
        gradientDrawable.setCornerRadius(10);//设置矩形的圆角弧度
        gradientDrawable.setColor(bgColor);//给控件设置颜色
        mTopicTitle.setBackground(gradientDrawable);


        mLlView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            // The topic id is passed as a String extra, made by concatenating it with an empty
            // string.
            intent.putExtra("article_topic_id", "" + dataBean.id);
            context.startActivity(intent);
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_attention;
    }
}
