/*
 * Holds a server reply: a code, a message and one data record with an order string, an id, a pay
 * amount and a time. Gson fills the private fields directly.
 */
package com.weldavex.ztlyy.bean;

import java.io.Serializable;

public class AddOrderBean {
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

    /**
     * Serializable, so the record can be put into an Intent or Bundle extra; the setters let it be
     * changed after parsing.
     */
    public static class DataBean implements Serializable {
        private String order;
        private int id;
        /**
         * A double, so amounts carry floating-point rounding.
         */
        private double pay;
        /**
         * Stays 0 when the reply omits it.
         */
        private long time;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPay() {
            return pay;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
