package com.weldavex.ztlyy.bean;

import java.util.List;

/**
 * Server reply listing records of an id, gid, count, money, image, name, gui, units and
 * surplusNum. Only num and check can be changed after parsing.
 */
public class CartListBean {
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
        private int gid;
        private int num;
        /**
         * A double, so sums of it carry floating-point rounding.
         */
        private double money;
        private String img;
        private String name;
        private String gui;
        private String units;
        private int surplusNum;
        /**
         * false unless the reply sets it; setCheck lets the screen change it afterwards.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public int getGid() {
            return gid;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getGui() {
            return gui;
        }

        public String getUnits() {
            return units;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
