/*
 * Same err-and-msg shape as SForbiddenBean, but a separate type; unfilled fields read as 0 and
 * null.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * person/no_help 的返回。
 */
public class SGuidanceBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
