/*
 * Holds an int code, a String msg, a long sys and one DataBean describing a single record in
 * detail. That record carries ids, several int status fields, four double amounts, contact and
 * address text, time strings, a long time and a list of GoodsBean lines. Only state on the
 * DataBean, and pointShow and evaShow on each GoodsBean, have setters. The rest is fixed once
 * populated, so per-line values are changed on the GoodsBean objects held in getGoods().
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class OrderInfoBean {
    private int code;
    private String msg;
    /**
     * sys is a long held at the top level beside data, so it is read through getSys, not through
     * getData.
     */
    private long sys;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getSys() {
        return sys;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One DataBean per instance, not a list; getData returns null while it is unset.
     */
    public static class DataBean {
        /**
         * id is an int while sendId is a String, so the two cannot be compared without a
         * conversion.
         */
        private int id;
        private String sendId;
        /**
         * state, status, payState, type, isState and isStatus are six separate ints; nothing here
         * defines their values or keeps them consistent.
         */
        private int state;
        private String orderNum;
        private List<GoodsBean> goods;
        private int aid;
        private int status;
        /**
         * orderMoney, freight, deductible and payment are stored as given, and this class computes
         * none of them from the others.
         */
        private double orderMoney;
        private double freight;
        private double deductible;
        private double payment;
        private int payState;
        private String mark;
        private String consignee;
        private String contactNumber;
        private String address;
        private String sendName;
        private String sendPhone;
        /**
         * psTime, sdTime and createTime are Strings, so comparing them as times needs parsing,
         * while time below is already a long.
         */
        private String psTime;
        private String sdTime;
        private String createTime;
        private String tradeNo;
        private String cancelMark;
        private int type;
        private int isState;
        private int isStatus;
        /**
         * A long, so it holds values beyond the int range of 2147483647.
         */
        private long time;

        public int getId() {
            return id;
        }

        public String getSendId() {
            return sendId;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter on DataBean, so state can be updated on a held instance without building
         * a new one.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getAid() {
            return aid;
        }

        public int getStatus() {
            return status;
        }

        public double getOrderMoney() {
            return orderMoney;
        }

        public double getFreight() {
            return freight;
        }

        public double getDeductible() {
            return deductible;
        }

        public double getPayment() {
            return payment;
        }

        public int getPayState() {
            return payState;
        }

        public String getMark() {
            return mark;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public String getPsTime() {
            return psTime;
        }

        public String getSdTime() {
            return sdTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getCancelMark() {
            return cancelMark;
        }

        public int getType() {
            return type;
        }

        public int getIsState() {
            return isState;
        }

        public int getIsStatus() {
            return isStatus;
        }

        public long getTime() {
            return time;
        }

        /**
         * One entry per item in the goods list, with its own payment, price and number.
         */
        public static class GoodsBean {
            private int id;
            private String img;
            private String name;
            /**
             * payment and price are independent doubles; nothing here checks payment against price
             * times number, say 2 × 3.5 = 7.0.
             */
            private double payment;
            private double price;
            private int number;
            private String gui;
            private String unit;
            /**
             * pointShow is an int and evaShow a String, and both can be rewritten through their
             * setters after the object is filled.
             */
            private int pointShow;
            private String evaShow;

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

            public String getUnit() {
                return unit;
            }

            public int getPointShow() {
                return pointShow;
            }

            /**
             * Updates only this GoodsBean, leaving the other entries in the same list as they
             * were.
             */
            public void setPointShow(int pointShow) {
                this.pointShow = pointShow;
            }

            public String getEvaShow() {
                return evaShow;
            }

            public void setEvaShow(String evaShow) {
                this.evaShow = evaShow;
            }
        }
    }
}
