/*
 * Holds an int code, a String msg and a single DataBean with one String zyphone and a list of
 * KfphoneBean objects, each wrapping one phone String.
 */
package com.weldavex.ztlyy.bean;

import java.util.List;

public class PhoneBean {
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
         * zyphone is one String, while kfphone is a list, so the two are read differently:
         * getZyphone() directly, and getKfphone().get(i).getPhone() for each entry.
         */
        private String zyphone;
        private List<KfphoneBean> kfphone;

        public String getZyphone() {
            return zyphone;
        }

        public List<KfphoneBean> getKfphone() {
            return kfphone;
        }

        public static class KfphoneBean {
            private String phone;

            public String getPhone() {
                return phone;
            }
        }
    }
}
