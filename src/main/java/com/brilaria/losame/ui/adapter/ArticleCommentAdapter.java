/*
 * Binds one comment row per ArticleCommentBean.DataBean in a RecyclerView. Each row shows the
 * author, date, like state, text with emoji images, and an optional nested reply list drawn by
 * VerticalComArticleLayout. convert recomputes every visibility on each bind from the item and
 * three adapter-wide fields: isVisibility, isId and listSize, which callers set through
 * setVisibility, setVisibilityDs and setListSize. Only rows whose id equals isId can show their
 * replies expanded. Taps on like, reply toggle, report and the reply list go to the adapter's
 * child-click listener, while avatar taps open the author's page directly.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ArticleCommentBean;
import com.brilaria.losame.ui.activity.UserTopicCenterActivity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.VerticalComArticleLayout;

import java.lang.reflect.Field;

public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentBean.DataBean, BaseViewHolder> {
    /**
     * Passed unchanged to every row's nested reply layout, so clicks inside any reply list reach
     * one handler.
     */
    private VerticalComArticleLayout.CommentItemClickListener mItemClickListener;
    /**
     * Shared by all rows, not stored per row. When false, every row's reply list is collapsed on
     * its next bind. When true, only the row whose item id equals isId expands.
     */
    private boolean isVisibility = true;
    private int isId = 0;
    private TextView mTvChildComment;
    /**
     * Only the two-argument constructor sets this. convert and getEmo use it to load images, read
     * resources and start activities.
     */
    private Context context;
    /**
     * Must be set through setListSize for the end marker to appear on the last row; for example,
     * with 5 rows it can appear only at position 4.
     */
    private int listSize = 0;

    public ArticleCommentAdapter(Context context, VerticalComArticleLayout.CommentItemClickListener listener) {
        super(R.layout.custom_item_article_comment);
        this.context = context;
        mItemClickListener = listener;
    }

    public ArticleCommentAdapter(VerticalComArticleLayout.CommentItemClickListener listener) {
        super(R.layout.custom_item_article_comment);
        mItemClickListener = listener;
    }

    /**
     * Also refreshes the given row. setVisibilityDs changes the same state without any refresh, so
     * its caller has to notify the adapter itself.
     */
    public void setVisibility(int position, boolean b) {
        isVisibility = b;
        notifyItemChanged(position);
    }

    /**
     * Records the item id allowed to expand. With b true, the next bind of that row shows its
     * replies and hides its toggle and end marker.
     */
    public void setVisibilityDs(int id, boolean b) {
        isVisibility = b;
        isId = id;
    }

    public void setListSize(int size) {
        listSize = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleCommentBean.DataBean item) {
        xLog.e("convert------" + GsonUtils.beanToJson(item));
        helper.addOnClickListener(R.id.comment_item_like);
        mTvChildComment = helper.getView(R.id.tv_child);
        // Registers child views whose taps BaseQuickAdapter reports to its item-child-click
        // listener together with this row's position.
        helper.setText(R.id.tv_created_at, item.created_at).setText(R.id.tv_nickname, item.user.nickname)
                .addOnClickListener(R.id.tv_child)
                .addOnClickListener(R.id.comment_item_like)
                .addOnClickListener(R.id.ll_comment_report)
                .addOnClickListener(R.id.verticalCommentLayout);
        Tools.loadHeadImage(context, item.user.head_portrait, (ImageView) helper.getView(R.id.iv_head_portrait));
        ImageView mComment_item_like = helper.getView(R.id.comment_item_like);
        ImageView mIv_head_portrait = helper.getView(R.id.iv_head_portrait);
        TextView mTv_comment_like_num = helper.getView(R.id.tv_comment_like_num);
        final LinearLayout ll_all_date = helper.getView(R.id.ll_all_date);
        // laud_status also serves as the like count. 0 hides the number and shows the empty heart;
        // any other value is shown as the count, e.g. 3 shows "3" with the filled heart.
        if (item.laud_status == 0) {
            mTv_comment_like_num.setVisibility(View.INVISIBLE);
            mComment_item_like.setImageResource(R.drawable.dynamic_heart);
        } else {
            mTv_comment_like_num.setVisibility(View.VISIBLE);
            mTv_comment_like_num.setText("" + item.laud_status);
            mComment_item_like.setImageResource(R.drawable.dynamic_heart_sel);
        }
        getEmo(helper, item.content);
        xLog.e("dataBean.c_times--" + item.c_times);
        // The reply toggle tv_child appears only when c_times is nonzero. The branch below may
        // override this when the item has a reply list.
        if (item.c_times == 0) {
            helper.getView(R.id.tv_child).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_child).setVisibility(View.VISIBLE);
        }
        xLog.e("helper.getAdapterPosition()---" + helper.getAdapterPosition() + "--listSize--" + listSize);
        // The end marker appears only on the last row and only if that row has no reply list; for
        // example, with listSize 5, position 4 without replies shows it.
        if (helper.getAdapterPosition() == listSize - 1 && item.getCommentDataBean() == null) {
            ll_all_date.setVisibility(View.VISIBLE);
        } else {
            ll_all_date.setVisibility(View.GONE);
        }
        // Avatar taps do not go through the child-click mechanism. They start the user page
        // directly and pass the author id as a string extra.
        mIv_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserTopicCenterActivity.class);
                intent.putExtra("user_id", "" + item.user.id);
                context.startActivity(intent);
            }
        });
        // With a reply list, visibility follows the shared state. If isVisibility is false, every
        // list is collapsed. Otherwise the row matching isId expands and hides its toggle and end
        // marker, and every other row collapses and shows its toggle only if it has replies.
        if (item.getCommentDataBean() != null) {
            VerticalComArticleLayout verticalCommentLayout = helper.getView(R.id.verticalCommentLayout);
            if (!isVisibility) {
                if (item.c_times == 0) {
                    helper.getView(R.id.tv_child).setVisibility(View.GONE);
                    ll_all_date.setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_child).setVisibility(View.VISIBLE);
                }
                verticalCommentLayout.setVisibility(View.GONE);
            } else {
                if (item.id == isId) {
                    helper.getView(R.id.tv_child).setVisibility(View.GONE);
                    ll_all_date.setVisibility(View.GONE);
                    verticalCommentLayout.setVisibility(View.VISIBLE);
                } else {
                    if (item.c_times == 0) {
                        helper.getView(R.id.tv_child).setVisibility(View.GONE);
                        ll_all_date.setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_child).setVisibility(View.VISIBLE);
                    }
                    verticalCommentLayout.setVisibility(View.GONE);
                }
            }
            // The nested layout is set up again on every bind. It gets the row position, so clicks
            // on a reply can be traced back to this row, and the full reply list, with the list's
            // own size passed as the limit.
            int size = item.getCommentDataBean().size();
            verticalCommentLayout.setTotalCount(size + 10);
            verticalCommentLayout.setPosition(helper.getAdapterPosition());
            verticalCommentLayout.setOnCommentItemClickListener(mItemClickListener);
            int postion = helper.getAdapterPosition();
            verticalCommentLayout.addCommentsWithLimit(item.getCommentDataBean(), size, false);
        } else {
            helper.getView(R.id.verticalCommentLayout).setVisibility(View.GONE);
        }
    }

    /**
     * 将文本中的[表情名]替换为对应的表情图片
     */
    private void getEmo(BaseViewHolder holder, String emoName) {
        xLog.e("getEmo---------" + emoName);
        // Each bracketed name that matches a field of R.drawable is covered by a 42 x 42 px image
        // span over the whole "[name]" text, which hides the brackets too. Names without a match
        // stay as plain text.
        SpannableString ss = new SpannableString(emoName);
        int begin = 0;
        int leftIndex = 0;
        int rightIndex = 0;
        // Example "ab[x]c": leftIndex 2, begin 4, rightIndex 5, phrase "x". leftIndex then becomes
        // 4; no "[" follows, so the else branch sets leftIndex to 5, rightIndex to 6 and begin to
        // 6, which ends the loop. Text without brackets is walked one character per pass.
        while (begin < emoName.length()) {
            if (emoName.indexOf("[", leftIndex) != -1 && emoName.indexOf("]", Math.max(rightIndex, emoName.indexOf("[", leftIndex))) != -1) {
                leftIndex = emoName.indexOf("[", leftIndex);
                begin = emoName.indexOf("]", Math.max(rightIndex, leftIndex));
                rightIndex = begin + 1;
                String phrase = emoName.substring(leftIndex, rightIndex);
                phrase = phrase.replace("[", "");
                phrase = phrase.replace("]", "");
                xLog.e("phrase--------" + phrase);
                try {
                    // Reflection maps the name to a drawable id. If no field has that name,
                    // NoSuchFieldException is thrown and that bracket pair stays as text.
                    Field field = R.drawable.class.getDeclaredField(phrase);
                    int resourceId = field.getInt(R.drawable.class);
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    if (drawable != null) {
                        // Bounds must be set before the span uses the drawable, because ImageSpan
                        // draws at the drawable's bounds.
                        drawable.setBounds(0, 0, 42, 42);
                        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), leftIndex, rightIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                }
                // The next search starts from the closing bracket just used.
                leftIndex = begin;
            } else {
                leftIndex = leftIndex + 1;
                rightIndex = rightIndex + 1;
                begin = rightIndex;
            }
        }
        // The text is set once after the loop, so the row shows the spans for every matched name.
        holder.setText(R.id.tv_content, ss);
    }
}
