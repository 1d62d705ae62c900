package com.weldavex.ztlyy.bean;

/**
 * Server reply with one record holding an image url, an int urlType and a urlHtml string; data is
 * null when the reply has none.
 */
public class AdvertBean {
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
        private String imgUrl;
        /**
         * Stays 0 when absent.
         */
        private int urlType;
        private String urlHtml;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getUrlType() {
            return urlType;
        }

        public String getUrlHtml() {
            return urlHtml;
        }
    }
}
