/*
 * Item click callback carrying the list position and the clicked View.
 */
package com.brilaria.losame.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);

}
