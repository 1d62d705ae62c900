/*
 * Holds a reply whose data is a list of rows, each an int num, an int type and a createTime
 * string. The list is null until set, so callers must check it; type's values are not defined
 * here.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class SendListBean {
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
        private int num;
        private int type;
        private String createTime;

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
