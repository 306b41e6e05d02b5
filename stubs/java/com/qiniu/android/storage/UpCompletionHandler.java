// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): called once per upload, on the main thread.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
