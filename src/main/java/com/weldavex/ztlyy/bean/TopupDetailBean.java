/*
 * Holds a reply whose data is a list of rows, each a createTime string, an int type and a double
 * rechargeMoney. type's values are not defined here, and rechargeMoney reads 0.0 when a row lacks
 * it.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class TopupDetailBean {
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
        private String createTime;
        private int type;
        private double rechargeMoney;

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public double getRechargeMoney() {
            return rechargeMoney;
        }
    }
}
