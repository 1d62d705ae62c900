/*
 * Holds an int code, a String msg and a list of DataBean rows, where each row carries only an id
 * and a name, with no img as ClassifyOne's rows have.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class ClassifyTwo {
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
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
