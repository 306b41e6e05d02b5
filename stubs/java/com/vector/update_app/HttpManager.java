// Stand-in for UpdateAppUtils (com.qianwen:update-app, Vector): the HTTP layer the app supplies (its OkGoUpdateHttpUtil).
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    /** GET url with params; answer on the main thread. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST url with the params as a form; answer on the main thread. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the folder path as fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
