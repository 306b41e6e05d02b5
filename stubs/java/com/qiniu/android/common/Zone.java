// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): an upload region, reduced to its upload host.
package com.qiniu.android.common;

public abstract class Zone {
    /** The upload host of this region, e.g. "upload.qiniup.com". */
    public abstract String upHost();
}
