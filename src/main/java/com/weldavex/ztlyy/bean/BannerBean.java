package com.weldavex.ztlyy.bean;

import java.util.List;

/**
 * Server reply listing records, each with an image url, an int urlType, a urlHtml string, a title
 * and an oneId.
 */
public class BannerBean {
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
        private String imgUrl;
        /**
         * urlType and oneId stay 0 when the reply omits them.
         */
        private int urlType;
        private String urlHtml;
        private String title;
        private int oneId;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getUrlType() {
            return urlType;
        }

        public String getUrlHtml() {
            return urlHtml;
        }

        public String getTitle() {
            return title;
        }

        public int getOneId() {
            return oneId;
        }
    }
}
