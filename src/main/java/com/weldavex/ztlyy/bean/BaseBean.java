package com.weldavex.ztlyy.bean;

/**
 * Gson parses data into a plain map, list or value, so only code and msg are read without further
 * work.
 */
public class BaseBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
