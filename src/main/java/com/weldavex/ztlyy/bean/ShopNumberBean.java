/*
 * Holds a reply whose data object carries one int num. num reads 0 when unset, and data itself is
 * null if never filled.
 */
package com.weldavex.ztlyy.bean;

public class ShopNumberBean {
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
        private int num;

        public int getNum() {
            return num;
        }
    }
}
