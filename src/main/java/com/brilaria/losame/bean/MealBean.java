/*
 * Holds the list of VIP plans, each with an id, a type, a price and an original price as they were
 * received, plus a local selected flag.
 */
package com.brilaria.losame.bean;

import java.util.List;

/**
 * VIP 套餐列表 (/api/recharge/setmeal)
 */
public class MealBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id : 1
         * type : 1 (1 月卡 2 季卡 3 半年卡 4 年卡)
         * amount : 19.90
         * original_amount : 30.00
         */
        private int id;
        private String type;
        /**
         * amount and original_amount are Strings such as 19.90, so they must be parsed before they
         * can be compared or added.
         */
        private String amount;
        private String original_amount;
        /**
         * This is the only field with a setter, and it starts at 0. Nothing here keeps a single
         * plan selected, so the screen has to clear the other plans itself.
         */
        private int selected;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getOriginal_amount() {
            return original_amount;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
