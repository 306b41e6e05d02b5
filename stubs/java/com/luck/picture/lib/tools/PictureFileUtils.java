// Stand-in for PictureSelector 2.5 (com.github.LuckSiege.PictureSelector): clears the selector's own cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** Where the selector keeps its compressed/cropped copies (the stand-in writes none, so it is usually empty). */
    private static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "picture_cache");
    }

    /** Deletes the cached files of one type (PictureMimeType.ofImage(), ofVideo(), ofAudio(); ofAll() for every one). */
    public static void deleteCacheDirFile(Context context, int type) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String mime = PictureMimeType.fromFileName(file.getName());
            if (file.isFile() && (type == PictureConfig.TYPE_ALL
                    || (mime != null && PictureMimeType.getMimeType(mime) == type))) {
                file.delete();
            }
        }
    }

    public static void deleteAllCacheDirFile(Context context) {
        deleteRecursively(getCacheDir(context));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
