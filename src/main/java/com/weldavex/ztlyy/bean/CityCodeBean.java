package com.weldavex.ztlyy.bean;

/**
 * Server reply with one record: an int isCity, a cityCode and a name.
 */
public class CityCodeBean {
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
         * An int rather than a boolean, and 0 when the reply omits it.
         */
        private int isCity;
        private String cityCode;
        private String name;

        public int getIsCity() {
            return isCity;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getName() {
            return name;
        }
    }
}
