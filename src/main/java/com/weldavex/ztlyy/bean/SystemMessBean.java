/*
 * Holds a reply whose data is a list of messages, each with createTime, title and content strings.
 * Nothing here sorts or formats them, and the list is null if never set.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class SystemMessBean {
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
        private String title;
        private String content;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
