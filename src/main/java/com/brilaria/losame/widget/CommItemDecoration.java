/*
 * Draws a solid divider of one colour below each RecyclerView row except the last. getItemOffsets
 * reserves the divider's height under those rows, and onDraw paints a rectangle into that gap
 * across the list's padded width. Both must use the same row test, or dividers would be drawn over
 * rows or gaps left empty.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of one colour between the rows of a list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mDividerHeight;

    /**
     * Private, so instances come only from createVertical.
     */
    private CommItemDecoration(int color, int dividerHeight) {
        mPaint.setColor(color);
        mDividerHeight = dividerHeight;
    }

    /** A divider dividerHeight pixels high under every row but the last. */
    public static CommItemDecoration createVertical(Context context, int color, int dividerHeight) {
        return new CommItemDecoration(color, dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views the adapter has not placed (NO_POSITION) and the last item get no offset; with 5
        // items, only positions 0 to 3 get the gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so off-screen rows are not drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                // The rectangle starts at the child's bottom edge and is mDividerHeight tall,
                // filling exactly the reserved offset; its left and right ends respect the list's
                // padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mDividerHeight, mPaint);
            }
        }
    }
}
