// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): the outcome of one upload.
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;
    public final String host;
    public final double duration;

    public ResponseInfo(int statusCode, String error, String host, double duration) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.duration = duration;
    }

    /**
     * Success here needs only status 200 and no error, whereas Qiniu's ResponseInfo also requires
     * a request id from the server before it counts an upload as OK.
     */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", host:" + host + ", duration:" + duration
                + " s, error:" + error + "}";
    }
}
