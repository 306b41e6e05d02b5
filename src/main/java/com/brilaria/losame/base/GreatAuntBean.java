/*
 * Response model for period-tracking data. The code, msg, extcode and refresh_token envelope wraps
 * a data object that holds cycle settings (set_param), the current period's dates and counters
 * (menses_param), and int status fields. Field names match the JSON keys in the sample so they can
 * be mapped by name.
 */
package com.brilaria.losame.base;

public class GreatAuntBean {

    /**
     * data : {"set_param":{"cycle":4,"duration":5},"menses_param":{"begin_at":"2019-06-03","end_at":"2019-06-06","last_begin_at":"","days":0,"status":2},"menses_status":1,"is_used":1,"sex":2}
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public DataBean data;
    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;

    public static class DataBean {
        /**
         * set_param : {"cycle":4,"duration":5}
         * menses_param : {"begin_at":"2019-06-03","end_at":"2019-06-06","last_begin_at":"","days":0,"status":2}
         * menses_status : 1
         * is_used : 1
         * sex : 2
         */

        public SetParamBean set_param;
       /**
        * Nested object holding begin and end dates as strings, plus int days and status.
        */
       public  MensesParamBean menses_param;
        public int menses_status;
        public int is_used;
        public int sex;

        public static class SetParamBean {
            /**
             * cycle : 4
             * duration : 5
             */

            public int cycle;
            /**
             * Both are plain int counts; the sample has cycle 4 and duration 5.
             */
            public int duration;
        }

        public static class MensesParamBean {
            /**
             * begin_at : 2019-06-03
             * end_at : 2019-06-06
             * last_begin_at :
             * days : 0
             * status : 2
             */

            public String begin_at;
            /**
             * Dates are kept as yyyy-MM-dd strings and are not parsed here. last_begin_at may be
             * an empty string, so check it before parsing.
             */
            public String end_at;
            public String last_begin_at;
            public int days;
            public int status;
        }
    }
}
