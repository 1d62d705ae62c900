/*
 * Holds a reply whose data has two doubles, payment and presented, and an int isPay. isPay is an
 * int, not a boolean, so what each value means is left to callers.
 */
package com.weldavex.ztlyy.bean;

public class TopupOverBean {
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
        private double payment;
        private double presented;
        private int isPay;

        public double getPayment() {
            return payment;
        }

        public double getPresented() {
            return presented;
        }

        public int getIsPay() {
            return isPay;
        }
    }
}
