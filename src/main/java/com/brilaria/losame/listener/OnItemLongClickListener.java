/*
 * Long-click callback passing the RecyclerView holder, its position and the View.
 */
package com.brilaria.losame.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View view);
}
