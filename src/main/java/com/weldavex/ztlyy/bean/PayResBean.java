/*
 * Holds an int code, a String msg and a single DataBean with an int state, a double money and an
 * int id, all read only through getters.
 */
package com.weldavex.ztlyy.bean;

public class PayResBean {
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
        private int state;
        private double money;
        private int id;

        public int getState() {
            return state;
        }

        public double getMoney() {
            return money;
        }

        public int getId() {
            return id;
        }
    }
}
