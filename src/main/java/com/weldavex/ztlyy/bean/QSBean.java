/*
 * Holds a reply made of an int code, a msg and one DataBean of three strings, wd, jd and name.
 * There are no setters, so values can only be set by field reflection, as a JSON reader does.
 */
package com.weldavex.ztlyy.bean;

public class QSBean {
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
        private String wd;
        private String jd;
        private String name;

        public String getWd() {
            return wd;
        }

        public String getJd() {
            return jd;
        }

        public String getName() {
            return name;
        }
    }
}
