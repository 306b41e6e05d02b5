// Stand-in for Qiniu Android SDK (com.qiniu:qiniu-android-sdk): timeouts, scheme and region of the uploads.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

public final class Configuration {
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;
    public final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        /**
         * Without a call to zone(), uploads go to the fixed East China host here, whereas Qiniu's
         * builder picks the region automatically from the upload token.
         */
        private Zone zone = FixedZone.zone0;

        /** Seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** Seconds. */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        /** Files go up in one form post here, so resumable/concurrent upload settings change nothing. */
        public Builder useConcurrentResumeUpload(boolean use) {
            return this;
        }

        /**
         * The count is ignored here, whereas Qiniu's builder uses it to set how many blocks a
         * resumable upload sends at once.
         */
        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
