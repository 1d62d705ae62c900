package com.weldavex.ztlyy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a server reply listing records with a name, a phone, a city, an area, a detailed address,
 * wd and jd strings, and int state and defaultAddress flags.
 */
public class AddressBean {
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

    /**
     * Serializable, so a record can be passed in a Bundle extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * Missing int fields such as state and defaultAddress stay 0.
         */
        private int state;
        private String name;
        private String phone;
        private String city;
        private String area;
        private String detailedAddress;
        /**
         * wd and jd are strings, so they must be parsed before being used as numbers.
         */
        private String wd;
        private String jd;
        private int defaultAddress;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getWd() {
            return wd;
        }

        public String getJd() {
            return jd;
        }

        public int getDefaultAddress() {
            return defaultAddress;
        }
    }
}
