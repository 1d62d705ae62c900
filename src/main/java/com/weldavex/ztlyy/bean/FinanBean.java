/*
 * Holds an int code, a String msg and a list of DataBean rows, each with a creation time, two int
 * codes and a double money amount. Everything is readable through getters only.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class FinanBean {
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
        private String createTime;
        /**
         * mode and state are bare ints whose permitted values this class neither lists nor checks.
         */
        private int mode;
        private int state;
        private double money;

        public String getCreateTime() {
            return createTime;
        }

        public int getMode() {
            return mode;
        }

        public int getState() {
            return state;
        }

        public double getMoney() {
            return money;
        }
    }
}
