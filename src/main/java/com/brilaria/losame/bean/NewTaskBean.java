package com.brilaria.losame.bean;

import java.util.List;

public class NewTaskBean {

    public int code;
    public String msg;
    public String refresh_token;
    public int extcode;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * id: 1
         * task_id:1, 下表任务 1
         * key:task
         * times:5, 要完成的次数
         * status:0 ,0 未完成 1已完成
         * cp_score:1, 成功获得的cp积分
         * alt: 1 描述
         */

        public int id;
        public int task_id;
        public String key;
        public int times;
        public int status;
        public int cp_score;
        /**
         * alt is a String and stays null when absent, while the int fields read 0.
         */
        public String alt;
    }
}
