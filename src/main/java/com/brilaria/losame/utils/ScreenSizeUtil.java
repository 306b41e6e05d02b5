/*
 * Converts dp to whole pixels through the application context's display density.
 */
package com.brilaria.losame.utils;

import com.brilaria.losame.App;

public class ScreenSizeUtil {
    public static int Dp2Px(float dp) {
        return DensityUtil.dip2px(App.getContext(), dp);
    }
}
