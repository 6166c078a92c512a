/*
 * Read-only err, msg and data; data is kept as a plain string whatever the call returns.
 */
package io.dcloud.shangerxue.bean;

/**
 * 只带 err/msg/data 的通用返回（提交、发短信、校验等接口）。
 */
public class RegistBean {
    private int err;
    private String msg;
    private String data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
