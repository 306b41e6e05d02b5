/*
 * Response model whose data is a list of entries, each pairing an int status with a cp_score.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class ClockStatusBean {

    /**
     * data : [{"status":2,"cp_score":1},{"status":0,"cp_score":1}]
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    /**
     * The sample has two entries; their order is the order the server sent them in.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * status : 2
         * cp_score : 1
         */

        public int status;
        public int cp_score;
    }
}
