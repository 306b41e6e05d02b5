// Stand-in for ijkplayer (com.dou361.ijkplayer:jjdxm-ijkplayer): the player's back button was pressed.
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
