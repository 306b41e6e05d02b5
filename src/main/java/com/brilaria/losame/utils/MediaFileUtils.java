/*
 * Decides whether a path names a video by its extension, asking Android's MIME map first and a
 * fixed list second.
 */
package com.brilaria.losame.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells video files from others by their extension.
 */
public class MediaFileUtils {
    public static boolean isVideoFileType(String path) {
        // A path with no dot has no extension.
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        // Only the text after the last dot counts, e.g. "a.b/c.MP4" gives "mp4".
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime != null) {
            return mime.startsWith("video/");
        }
        // This fallback runs only when Android knows no MIME type for the extension.
        return extension.matches("mp4|3gp|mkv|mov|avi|wmv|flv|webm|m4v|ts");
    }
}
