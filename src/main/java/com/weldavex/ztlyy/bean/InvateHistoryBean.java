/*
 * Holds an int code, a String msg and a list of DataBean rows, each with four String values: img,
 * name, phone and createTime.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class InvateHistoryBean {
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
        private String img;
        private String name;
        /**
         * Because phone is a String, leading zeros and a plus sign survive, which an int or long
         * would drop.
         */
        private String phone;
        private String createTime;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
