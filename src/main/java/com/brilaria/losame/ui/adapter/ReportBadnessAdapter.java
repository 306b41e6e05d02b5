package com.brilaria.losame.ui.adapter;

import android.content.Context;

/**
 * The picture grid of the report and feedback screens: the same grid of picked media with a
 * trailing add cell.
 */
public class ReportBadnessAdapter extends DisplayAffectionAdapter {
    public ReportBadnessAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
