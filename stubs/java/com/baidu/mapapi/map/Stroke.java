// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): outline width (pixels) and colour of a shape.
package com.baidu.mapapi.map;

public class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
