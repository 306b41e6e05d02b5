/*
 * Wrapper that pairs an outer int type with a nested customImBean holding its own int type and
 * msg.
 */
package com.brilaria.losame.bean;

public class CustomBean {

    /**
     * type : 101
     * customImBean : {"type":"","msg":""}
     */

    public int type;
    /**
     * The inner type is separate from the outer one; the sample outer value is 101.
     */
    public CustomImBeanBean customImBean;

    public static class CustomImBeanBean {
        /**
         * type :
         * msg :
         */

        public int type;
        public String msg;
    }
}
