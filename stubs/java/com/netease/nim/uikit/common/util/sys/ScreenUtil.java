// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): dp to px with the device density.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
