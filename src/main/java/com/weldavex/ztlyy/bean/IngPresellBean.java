/*
 * Holds an int code, a String msg and a single DataBean that wraps the list presellGood. Reaching
 * an item therefore takes getData().getPresellGood(), and either step can yield null. Each
 * PresellGoodBean carries id, text, two prices, a unit and two int counts.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class IngPresellBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits one level below data instead of being data itself, unlike MePresellBean,
         * where data is the list directly.
         */
        private List<PresellGoodBean> presellGood;

        public List<PresellGoodBean> getPresellGood() {
            return presellGood;
        }

        public static class PresellGoodBean {
            private int id;
            private String img;
            private String name;
            private String mark;
            private double money;
            private double zkmoney;
            private String units;
            /**
             * num and maxNum are separate ints, and nothing here keeps num at or below maxNum.
             */
            private int num;
            private int maxNum;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getMark() {
                return mark;
            }

            public double getMoney() {
                return money;
            }

            public double getZkmoney() {
                return zkmoney;
            }

            public String getUnits() {
                return units;
            }

            public int getNum() {
                return num;
            }

            public int getMaxNum() {
                return maxNum;
            }
        }
    }
}
