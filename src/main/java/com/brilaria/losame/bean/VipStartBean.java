package com.brilaria.losame.bean;

import java.util.List;

public class VipStartBean {

    /**
     * code : 0
     * msg : Success
     * data : [{"id":17,"type":1,"name":"专属标识","amount":"约1.5元/天","is_renewal":"不支持自动续期","buy_count":"0人购买","selected":1,"days":"30","ios_identity":"VIPONE","usertype":"1","original_amount":"<del>59元</del> 特惠价54元","status":1,"sort":1,"income":""},{"id":18,"type":2,"name":"实时定位","amount":"约0.53元/天","is_renewal":"不支持自动续期","buy_count":"0人购买","selected":0,"days":"30","ios_identity":"VIPTWO","usertype":"2","original_amount":"<del>39元</del> 特惠价16元","status":1,"sort":1,"income":""}]
     * extcode : 1001
     * refresh_token : ""
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 17
         * type : 1
         * name : 专属标识
         * amount : 约1.5元/天
         * is_renewal : 不支持自动续期
         * buy_count : 0人购买
         * selected : 1
         * days : 30
         * ios_identity : VIPONE
         * usertype : 1
         * original_amount : <del>59元</del> 特惠价54元
         * status : 1
         * sort : 1
         * income :
         */

        public int id;
        public int type;
        public String name;
        public String amount;
        public String is_renewal;
        public String buy_count;
        /**
         * selected is an int flag; in the sample only the first plan has 1.
         */
        public int selected;
        /**
         * days and usertype are strings such as "30" and "1"; parse them before doing arithmetic
         * or numeric comparison.
         */
        public String days;
        public String ios_identity;
        public String usertype;
        /**
         * original_amount holds HTML markup (<del>…</del>), so plain text display will show the
         * tags.
         */
        public String original_amount;
        /**
         * status and sort are strings here, though the sample sends them as numbers.
         */
        public String status;
        public String sort;

        public String income;
    }
}
