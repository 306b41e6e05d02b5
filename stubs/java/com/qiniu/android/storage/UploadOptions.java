// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): per-upload options (the app passes none).
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {
    /** Extra form fields ("x:name" parameters) sent with the file. */
    final Map<String, String> params;

    public UploadOptions(Map<String, String> params) {
        this.params = params != null ? params : new HashMap<>();
    }
}
