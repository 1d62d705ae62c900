/*
 * Holds an int code, a String msg and a list of DataBean rows, each with an int id and type, three
 * Strings and a long endTime.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class PrefecurreBean {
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
        /**
         * type is a bare int, and no values for it are defined or checked here.
         */
        private int type;
        private String name;
        private String mark;
        private String img;
        /**
         * endTime is a long, unlike the String time fields in several sibling classes, so it can
         * be compared numerically without parsing.
         */
        private long endTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMark() {
            return mark;
        }

        public String getImg() {
            return img;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
