/*
 * Picture click callback with two int positions, one URL and a URL list.
 */
package com.brilaria.losame.listener;

import java.util.List;

public interface OnItemPictureClickListener {
    void onItemPictureClick(int pos, int position, String url1, List<String> url);

}
