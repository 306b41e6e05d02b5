/*
 * Response model listing daily tasks. Each task has display text (alt), a key, an int status, ids,
 * a times value and a cp_score reward.
 */
package com.brilaria.losame.bean;

import java.util.List;

public class DailyTaskBean {

    /**
     * data : [{"alt":"每日在APP打卡记录心情","status":1,"task_id":1,"key":"record","times":1,"id":1,"cp_score":5},{"alt":"每日和CP在APP报备生理期","times":2,"id":2,"status":2,"cp_score":5,"key":"pass_status","task_id":2},{"alt":"每日和CP在APP分享一篇文章","id":3,"times":3,"status":1,"key":"pass_arcticle","task_id":3,"cp_score":5},{"alt":"每日和CP在APP分享一次你的相册或运动数据","task_id":4,"times":4,"key":"pass_log","id":4,"status":2,"cp_score":5},{"alt":"每日在APP回复CP的一次言行","status":1,"id":5,"times":5,"task_id":5,"cp_score":5,"key":"reply"},{"alt":"每日和CP在现实中亲密一次","cp_score":5,"id":6,"task_id":6,"status":2,"times":6,"key":"communicate"},{"alt":"每日和CP在现实中报备一次行程","status":1,"id":7,"times":7,"task_id":7,"cp_score":5,"key":"pass_course"},{"alt":"每日和CP在现实中进行一场对话","cp_score":5,"task_id":8,"key":"reply","id":8,"times":8,"status":2}]
     * code : 0
     * msg : 操作成功
     * extcode : 0
     * refresh_token : <refresh_token>
     */

    public int code;
    public String msg;
    public int extcode;
    public String refresh_token;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * alt : 每日在APP打卡记录心情
         * status : 1
         * task_id : 1
         * key : record
         * times : 1
         * id : 1
         * cp_score : 5
         */

        public String alt;
        public int status;
        /**
         * In the sample, task_id, id and times are equal for every entry (1 to 8), but each is a
         * separate field.
         */
        public int task_id;
        /**
         * Not unique: the sample uses "reply" for tasks 5 and 8, so a lookup by key alone can
         * match two tasks; use id or task_id to tell them apart.
         */
        public String key;
        public int times;
        public int id;
        /**
         * Each sample task gives cp_score 5.
         */
        public int cp_score;
    }
}
