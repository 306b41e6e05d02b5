// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): UIKit settings (cache folder, message bubble drawables).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    /** Drawable of a received bubble; 0 takes nim_message_left_bg at NimUIKit.init. */
    public int messageLeftBackground;
    /** Drawable of a sent white bubble; 0 takes nim_message_right_white_bg at NimUIKit.init. */
    public int messageRightWhiteBackground;
}
