/*
 * Each call to setUrlList rebuilds one ImageView child per url. onMeasure sizes the children as
 * square cells, and onLayout places them using each child's measured width. Only the first nine
 * urls get cells. Taps read mListener and mItemPosition at the moment they happen, so setListener
 * and setItemPosition may be called before or after the list is set.
 */
package com.brilaria.losame.custom.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.utils.SpfUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a post in a grid (one picture alone is shown larger, four in two rows of
 * two). The urls are stored paths, loaded from the saved "upload_domain". A tap reports the row
 * position set by setItemPosition, the picture's index, its url and the whole list.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private final int mSpacing;
    private List<String> mUrlList = new ArrayList<>();
    private OnItemPictureClickListener mListener;
    private int mItemPosition;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        // A null list becomes an empty one, so neither the loop nor the tap handler ever sees
        // null.
        mUrlList = urlList == null ? new ArrayList<>() : urlList;
        removeAllViews();
        String domain = SpfUtils.getString("upload_domain");
        for (int i = 0; i < Math.min(MAX_COUNT, mUrlList.size()); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemPictureClick(mItemPosition, index, mUrlList.get(index), mUrlList);
                }
            });
            addView(image);
            Glide.with(getContext()).load(domain + mUrlList.get(i)).into(image);
        }
        requestLayout();
    }

    public void setListener(OnItemPictureClickListener listener) {
        mListener = listener;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    private int columns() {
        int count = getChildCount();
        // One picture gets one column, two or four pictures get two columns, and every other count
        // gets three; for example, 4 pictures form a 2x2 block and 5 form rows of 3 and 2.
        return count == 1 ? 1 : count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns();
        // A single picture takes two thirds of the width. Otherwise each cell is a third of the
        // width left after two gaps, even with two columns. With width 900 and spacing 12, one
        // picture is 600 wide and every other cell is (900-24)/3 = 292.
        int cell = count == 1 ? width * 2 / 3 : (width - mSpacing * 2) / 3;
        // This is ceiling division: 5 children in 3 columns give (5+2)/3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Gaps are counted only between rows; four pictures of 292 with spacing 12 give 2*292+12 =
        // 596.
        setMeasuredDimension(width, rows * cell + (rows - 1) * mSpacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Positions are relative to this view and step one cell plus one gap per column and
            // per row; index 4 with 3 columns sits at column 1, row 1.
            int left = (i % columns) * (cell + mSpacing);
            int top = (i / columns) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
