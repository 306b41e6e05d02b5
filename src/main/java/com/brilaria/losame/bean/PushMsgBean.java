/*
 * Holds a parsed push payload: title, content, extras carrying a push type, a rom type and a
 * message id.
 */
package com.brilaria.losame.bean;

public class PushMsgBean {


    /**
     * n_content : 一张有型有范的照片，是期待与TA邂逅的必备技能，有了它，桃花运会越来越逆天。
     * " 1、轻松修图，操作简单，一键式美颜美妆功能，秒变自己喜欢的样子2、超多特效滤镜，给好友当头一棒，好像不改真不行。3、你的好运，我们守护，恋爱可期，有所期待。彩蛋：如有更新升级，不要抗拒哟～"
     * n_extras : {"push_type":1}
     * n_title : 【照片显美颜】恋爱花样美声秀肌肉！老司机带你起飞！
     * rom_type : 0
     * msg_id : 1105008074739493104
     */

    public String n_content;
    public NExtrasBean n_extras;
    public String n_title;
    public int rom_type;
    /**
     * A long, since the sample message id has 19 digits and exceeds the int range.
     */
    public long msg_id;
    public String _j_data_;

    public static class NExtrasBean {
        /**
         * push_type : 1
         */

        public int push_type;
    }
}
