/*
 * Delete-click callback carrying the item position and the View involved.
 */
package com.brilaria.losame.listener;

import android.view.View;

public interface OnItemDeleteClickListener {
    void onDeleteItemClick(int position, View view);
}
