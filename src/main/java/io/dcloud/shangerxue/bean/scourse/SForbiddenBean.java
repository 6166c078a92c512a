/*
 * Read-only pair of an err code and a msg text; unfilled, they read as 0 and null.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * newclass/enable 的返回（课程是否可看）。
 */
public class SForbiddenBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
