package com.brilaria.losame.ui.adapter;

import android.content.Context;

/**
 * The certificate's photo grid: the love card's picture picker (add, show, remove) as
 * DisplayAffectionAdapter has it.
 */
public class LoversDocumentAdapter extends DisplayAffectionAdapter {
    public LoversDocumentAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
