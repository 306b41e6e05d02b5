/*
 * Gives the picture selector library an image engine that loads every image through Glide into the
 * given view. It hands out one shared instance, and the four hooks differ only in decoding and
 * cropping.
 */
package com.brilaria.losame.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picture selector's images with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Holds no state, so the single instance can serve every caller.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still frame, so animated folder covers do not play; centerCrop
        // fills the cover.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Forces GIF decoding, so a URL that is not a GIF fails to load instead of showing a still
        // frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
