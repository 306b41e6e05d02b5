// Stand-in for ijkplayer (com.dou361.ijkplayer:jjdxm-ijkplayer): lets the app load the cover into the player's thumbnail view.
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
