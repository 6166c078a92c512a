/*
 * Holds just the msg text of the response, which is null if unfilled.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * loginnew/ck_phone 的返回（手机号是否已注册）。
 */
public class sHasRegisterBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
