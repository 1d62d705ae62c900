/*
 * Holds an int code, a String msg, a long sys and a list of DataBean rows, each with ids, int
 * status fields, money, text, times and a list of ImgBean wrappers. Four row fields have setters:
 * state, isState, endTimeLong and timeEndShow. Those can be rewritten on a row object in place,
 * while everything else is only readable.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class OrderListBean {
    private int code;
    private String msg;
    /**
     * sys is a long held apart from the rows, so every row in one instance shares the same sys
     * value.
     */
    private long sys;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getSys() {
        return sys;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each row is independent, so setters called on one row leave the others unchanged.
     */
    public static class DataBean {
        private int id;
        private int type;
        private int state;
        private int isState;
        private int isStatus;
        private String orderNum;
        private double money;
        private String createTime;
        /**
         * time and endTimeLong are both longs, but only endTimeLong can be reassigned through a
         * setter.
         */
        private long time;
        private String orderState;
        /**
         * img is a list of ImgBean objects, each wrapping a single String, not a plain list of
         * Strings, so reading a URL takes getImg().get(i).getImg().
         */
        private List<ImgBean> img;
        private String name;
        private String gui;
        private long endTimeLong;
        private String timeEndShow;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        /**
         * state and isState can be changed in place on a row, whereas isStatus has a getter only.
         */
        public void setState(int state) {
            this.state = state;
        }

        public int getIsState() {
            return isState;
        }

        public void setIsState(int isState) {
            this.isState = isState;
        }

        public int getIsStatus() {
            return isStatus;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public double getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getTime() {
            return time;
        }

        public String getOrderState() {
            return orderState;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getGui() {
            return gui;
        }

        public long getEndTimeLong() {
            return endTimeLong;
        }

        /**
         * endTimeLong and timeEndShow are the only two fields here that have setters but no
         * counterpart anywhere else in the class.
         */
        public void setEndTimeLong(long endTimeLong) {
            this.endTimeLong = endTimeLong;
        }

        public String getTimeEndShow() {
            return timeEndShow;
        }

        public void setTimeEndShow(String timeEndShow) {
            this.timeEndShow = timeEndShow;
        }

        public static class ImgBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
