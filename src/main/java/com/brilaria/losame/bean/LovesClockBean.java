/*
 * Holds a parsed clock response whose data pairs a mine entry with an other entry. Each entry is a
 * duration label plus an integer status.
 */
package com.brilaria.losame.bean;

public class LovesClockBean {

    /**
     * extcode : 0
     * msg : success
     * code : 0
     * data : {"mine":{"duration":"25分钟以上","status":1},"other":{"duration":"10分钟以下","status":2}}
     * refresh_token :
     */

    public int extcode;
    public String msg;
    public int code;
    public DataBean data;
    public String refresh_token;

    public static class DataBean {
        /**
         * mine : {"duration":"25分钟以上","status":1}
         * other : {"duration":"10分钟以下","status":2}
         */

        public MineBean mine;
        public OtherBean other;

        /**
         * MineBean and OtherBean have identical fields but are distinct classes, so a value of one
         * cannot be assigned to a field of the other.
         */
        public static class MineBean {
            /**
             * duration : 25分钟以上
             * status : 1
             */

            public String duration;
            /**
             * An int code, 1 and 2 in the sample; an absent key reads as 0.
             */
            public int status;
        }

        public static class OtherBean {
            /**
             * duration : 10分钟以下
             * status : 2
             */

            public String duration;
            public int status;
        }
    }
}
