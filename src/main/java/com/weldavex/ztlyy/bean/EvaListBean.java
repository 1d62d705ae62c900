/*
 * Holds an int code, a String msg and a list of DataBean rows, each with an image, a name, an int
 * score, a creation time and content text. Every row is exposed through getters only.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class EvaListBean {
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
         * score is a bare int, and this class puts no bound on its range.
         */
        private int score;
        /**
         * createTime is kept as a String, so ordering rows by it means parsing it first.
         */
        private String createTime;
        private String content;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
