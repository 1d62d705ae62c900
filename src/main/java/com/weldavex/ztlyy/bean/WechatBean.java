/*
 * Holds a reply made of only a code and a msg, with no data part.
 */
package com.weldavex.ztlyy.bean;

public class WechatBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
