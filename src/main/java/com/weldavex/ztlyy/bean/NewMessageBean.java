/*
 * Holds an int code, a String msg and a single DataBean with two int counts, ptNum and xtNum.
 */
package com.weldavex.ztlyy.bean;

public class NewMessageBean {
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
        /**
         * The two counts are stored separately, and no total is kept, so a combined figure must be
         * summed by the caller.
         */
        private int ptNum;
        private int xtNum;

        public int getPtNum() {
            return ptNum;
        }

        public int getXtNum() {
            return xtNum;
        }
    }
}
