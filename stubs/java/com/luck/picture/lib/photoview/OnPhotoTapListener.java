// Stand-in for PictureSelector 2.5 (com.github.LuckSiege.PictureSelector): tap on a PhotoView, at fractions of its size.
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
