/*
 * Holds an int code, a String msg and a list of DataBean rows of five values each. No method here
 * writes any field, so a bare instance reports 0 and null throughout.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class CouponBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * money and fullCutMoney are plain ints, and nothing here links one to the other.
         */
        private int money;
        private int fullCutMoney;
        /**
         * endDate stays as text, and no parsing into a date type happens in this class.
         */
        private String endDate;
        private int isUse;

        public int getId() {
            return id;
        }

        public int getMoney() {
            return money;
        }

        public int getFullCutMoney() {
            return fullCutMoney;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getIsUse() {
            return isUse;
        }
    }
}
