/*
 * Holds the global configuration: the maintenance flag and message, a distance rate, the main,
 * share and upload domains, a download QR code, a version switch, the Android version string and
 * the background choices. Both this class and the nested BgBean are Serializable, so the whole
 * object can be put in an Intent or Bundle, and any field added to either class must also be
 * serializable.
 */
package com.brilaria.losame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The global config (api/global/config): maintenance state, domains, the version switch and the
 * home backgrounds on offer.
 */
public class ConfigBean implements Serializable {
    /**
     * This is an int, not a boolean, so callers compare it with a value; it is zero when nothing
     * sets it.
     */
    private int maintenance;
    private String maintenance_msg;
    private int distance_save_rate;
    private String domain;
    private String share_domain;
    private String upload_domain;
    private String download_qrcode;
    private int l_switch;
    private String android_version;
    private BgBean bg;

    public int getMaintenance() {
        return maintenance;
    }

    public String getMaintenance_msg() {
        return maintenance_msg;
    }

    public int getDistance_save_rate() {
        return distance_save_rate;
    }

    public String getDomain() {
        return domain;
    }

    public String getShare_domain() {
        return share_domain;
    }

    public String getUpload_domain() {
        return upload_domain;
    }

    public String getDownload_qrcode() {
        return download_qrcode;
    }

    public int getL_switch() {
        return l_switch;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public BgBean getBg() {
        return bg;
    }

    /** The home backgrounds: full-size keys, thumbnails and their titles, index by index. */
    public static class BgBean implements Serializable {
        /**
         * The three lists are read in step by index, so they need the same length, or List.get
         * throws for an index that one list has and another lacks.
         */
        private List<String> androidbig;
        private List<String> thumb;
        private List<String> title;

        public List<String> getAndroidbig() {
            return androidbig;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getTitle() {
            return title;
        }
    }
}
