package com.weldavex.ztlyy.bean;

/**
 * Server reply with one record holding an int type, content text and a download url.
 */
public class AppVersion {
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
        private int type;
        private String content;
        private String downloadUrl;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
