/*
 * Gives every RecyclerView item an equal inset on all four sides.
 */
package com.brilaria.losame.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space (px) around every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The inset is applied to each item, so two neighbours end up 2 × space apart while the
        // list edges get only space.
        outRect.set(space, space, space, space);
    }
}
