// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): string joining.
package com.qiniu.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String join(String[] array, String sep) {
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0 && sep != null) {
                sb.append(sep);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }
}
