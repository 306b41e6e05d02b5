// Stand-in for the Baidu Map SDK (vendor SDK, BaiduLBS_Android.jar): an icon bitmap; one made from a resource is drawn from it when first needed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptor {
    private Bitmap bitmap;
    private int resId;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap(SDKInitializer.getContext());
    }

    /** The bitmap, drawn from the resource with the given context the first time; null once recycled. */
    Bitmap bitmap(Context context) {
        if (bitmap == null && resId != 0 && context != null) {
            Drawable d = context.getResources().getDrawable(resId, context.getTheme());
            int side = Math.round(32 * context.getResources().getDisplayMetrics().density);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : side;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : side;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
            resId = 0;
        }
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        resId = 0;
    }
}
