// Stand-in for Walle (com.meituan.android.walle:library): an APK built here carries no channel block, so the default is the channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
