/*
 * Holds a reply whose data is a list of goods rows, each with id, img, name, payment, price,
 * number, gui and units. The outer class and DataBean both implement Serializable, so a whole
 * reply, rows included, can be written with Java serialization.
 */
package com.weldavex.ztlyy.bean;

import java.io.Serializable;
import java.util.List;

public class SureGoodsListBean implements Serializable {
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

    /**
     * This must stay Serializable. If the row type lacked it, serializing a reply that has rows
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String img;
        private String name;
        private double payment;
        private double price;
        private int number;
        private String gui;
        private String units;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public double getPayment() {
            return payment;
        }

        public double getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public String getGui() {
            return gui;
        }

        public String getUnits() {
            return units;
        }
    }
}
