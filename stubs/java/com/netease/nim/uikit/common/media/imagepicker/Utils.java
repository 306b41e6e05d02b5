// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): storage helper of the image picker.
package com.netease.nim.uikit.common.media.imagepicker;

import android.os.Environment;

public class Utils {
    /** Whether external storage is mounted. */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
