package com.weldavex.ztlyy.bean;

/**
 * Server reply carrying one orderInfo string inside data; data stays null when the reply has no
 * data object.
 */
public class AlipayBean {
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
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
