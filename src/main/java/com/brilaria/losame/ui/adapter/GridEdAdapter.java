package com.brilaria.losame.ui.adapter;

import android.content.Context;

/**
 * The diary's picture grid: pick, show, reorder and remove pictures, as DisplayAffectionAdapter does.
 */
public class GridEdAdapter extends DisplayAffectionAdapter {
    public GridEdAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
