/*
 * Holds a reply whose data object carries one double money, which reads 0.0 until set. getData()
 * returns null when no data object was filled.
 */
package com.weldavex.ztlyy.bean;

public class ShowMoneyBean {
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
        private double money;

        public double getMoney() {
            return money;
        }
    }
}
