/*
 * Response model for this month's check-ins. mine and ob each hold a list of date strings, a hex
 * display color and a count, and both_count is a separate int. MineBean and ObBean have the same
 * fields but are separate types, so one cannot be passed where the other is expected.
 */
package com.brilaria.losame.base;

import java.util.List;

public class ThisMonthClockBean {

    /**
     * data : {"mine":{"date":["2019-06-04","2019-06-05"],"color":"#FF6969","count":2},"both_count":0,"ob":{"date":["2019-06-04","2019-06-05"],"color":"#05D2D5","count":2}}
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
         * mine : {"date":["2019-06-04","2019-06-05"],"color":"#FF6969","count":2}
         * both_count : 0
         * ob : {"date":["2019-06-04","2019-06-05"],"color":"#05D2D5","count":2}
         */

        public MineBean mine;
        public int both_count;
        /**
         * Same shape as mine; the sample gives it a different color (#05D2D5).
         */
        public ObBean ob;

        public static class MineBean {
            /**
             * date : ["2019-06-04","2019-06-05"]
             * color : #FF6969
             * count : 2
             */

            public String color;
            /**
             * In the sample, count equals the size of date (2), but nothing here keeps the two
             * consistent.
             */
            public int count;
            public List<String> date;
        }

        public static class ObBean {
            /**
             * date : ["2019-06-04","2019-06-05"]
             * color : #05D2D5
             * count : 2
             */

            public String color;
            public int count;
            public List<String> date;
        }
    }
}
