/*
 * The caller sets the listener, totalCount and position before calling addCommentsWithLimit.
 * totalCount decides whether the more row appears, and position is passed back in every click so
 * the listener knows which parent comment was touched. The row method inflates each reply and
 * wires its like and row clicks. more holds the last more row added, so a later batch can take it
 * off before appending.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.CommentSecondLevel;
import com.brilaria.losame.utils.Tools;

import java.util.List;

/**
 * The replies under a diary comment, one row each (who, the reply with the name it answers, when, the
 * like), and a "more" row while more replies exist than are shown. VerticalComArticleLayout is the
 * article twin.
 */
public class VerticalCommentLayout extends LinearLayout {
    private CommentItemClickListener onCommentItemClickListener;
    /**
     * Compared with the shown limit to decide on the more row; nothing in this class changes it
     * besides its setter.
     */
    private int totalCount;
    private int position;
    private TextView more;

    public VerticalCommentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentItemClickListener(CommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Shows the first limit replies (all of them again unless asNew adds to the shown ones). */
    public void addCommentsWithLimit(List<CommentSecondLevel> comments, int limit, boolean asNew) {
        if (comments == null) {
            return;
        }
        // A fresh call clears every row. An appended call removes only the old more row, so
        // getChildCount below counts just the reply rows already shown.
        if (!asNew) {
            removeAllViews();
        } else {
            removeView(more);
        }
        limit = Math.min(limit, comments.size());
        // Starting at the child count adds only the missing rows: with 2 shown, limit 5 and 10
        // replies, rows 2, 3 and 4 are added.
        for (int i = getChildCount(); i < limit; i++) {
            addView(row(comments.get(i), i));
        }
        // The check uses totalCount, not the list size: totalCount 10 with limit 5 adds the more
        // row, while totalCount 5 does not.
        if (totalCount > limit) {
            more = new TextView(getContext());
            more.setText("查看更多回复");
            more.setTextColor(getResources().getColor(R.color.color_999));
            more.setPadding(0, 8, 0, 8);
            more.setOnClickListener(v -> {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onMoreClick(v, position);
                }
            });
            addView(more);
        }
    }

    private View row(CommentSecondLevel comment, int index) {
        View item = View.inflate(getContext(), R.layout.item_comment_single_child_new, null);
        Tools.loadHeadImage(getContext(), comment.getHead_portrait(), (ImageView) item.findViewById(R.id.iv_head_portrait));
        ((TextView) item.findViewById(R.id.tv_nickname)).setText(comment.getNickname());
        String content = comment.getContent();
        // The reply prefix needs both a non-zero replied user id and a nickname; otherwise the
        // content shows alone.
        if (comment.getReply_user_id() != 0 && !TextUtils.isEmpty(comment.getReply_nickname())) {
            content = "回复 " + comment.getReply_nickname() + "：" + content;
        }
        ((TextView) item.findViewById(R.id.tv_content)).setText(content);
        ((TextView) item.findViewById(R.id.tv_created_at)).setText(comment.getCreated_at());
        ImageView like = item.findViewById(R.id.comment_item_like);
        like.setImageResource(comment.getLaud_status() == 1 ? R.drawable.dynamic_heart_sel : R.drawable.dynamic_heart);
        // INVISIBLE hides the like count but keeps its space in the row; GONE takes the report
        // icon out of the layout.
        item.findViewById(R.id.tv_comment_like_num).setVisibility(INVISIBLE);
        item.findViewById(R.id.iv_comment_report).setVisibility(GONE);
        like.setOnClickListener(v -> {
            if (onCommentItemClickListener != null) {
                // The icon itself is passed so the listener can change its image.
                onCommentItemClickListener.onLikeClick(like, comment, position);
            }
        });
        item.findViewById(R.id.rl_group).setOnClickListener(v -> {
            if (onCommentItemClickListener != null) {
                onCommentItemClickListener.onItemClick(v, comment, position);
            }
        });
        return item;
    }

    public interface CommentItemClickListener {
        void onItemClick(View view, CommentSecondLevel comment, int position);

        void onLikeClick(ImageView ivLike, CommentSecondLevel comment, int position);

        void onMoreClick(View view, int position);
    }
}
