// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, JitPack): keeps the context and image loader given at start.
package com.lqr.emoji;

import android.content.Context;

public final class LQREmotionKit {
    private static Context context;
    private static IImageLoader imageLoader;

    private LQREmotionKit() {
    }

    public static void init(Context context, IImageLoader imageLoader) {
        LQREmotionKit.context = context == null ? null : context.getApplicationContext();
        LQREmotionKit.imageLoader = imageLoader;
    }

    public static Context getContext() {
        return context;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }
}
