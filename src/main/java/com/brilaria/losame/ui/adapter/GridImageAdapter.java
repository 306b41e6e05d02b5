package com.brilaria.losame.ui.adapter;

import android.content.Context;

/**
 * The diary's picture grid: pick, show, reorder and remove pictures, as DisplayAffectionAdapter does.
 */
public class GridImageAdapter extends DisplayAffectionAdapter {
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
