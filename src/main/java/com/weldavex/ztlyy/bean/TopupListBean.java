/*
 * Holds a reply whose data is a list of rows of three ints: id, x and y. Each reads 0 when unset,
 * so a row missing x looks like one whose x is 0.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class TopupListBean {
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
        private int x;
        private int y;

        public int getId() {
            return id;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
