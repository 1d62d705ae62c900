package com.weldavex.ztlyy.bean;

import java.util.List;

/**
 * Server reply listing records with an id, image, name, mark, units, inventory and two double
 * amounts, money and zkmoney. Gson fills them, and there are no setters.
 */
public class ClassifyGoods {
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
        private String img;
        private String name;
        private String mark;
        /**
         * Doubles, so prices carry floating-point rounding when compared or summed.
         */
        private double money;
        private double zkmoney;
        private String units;
        /**
         * Stays 0 when the reply omits it.
         */
        private int inventory;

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

        public int getInventory() {
            return inventory;
        }
    }
}
