/*
 * Carries only the response's err code, which reads 0 unless filled reflectively.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * newclass/est_add 的返回。
 */
public class SEstAddBean {
    private int err;

    public int getErr() {
        return err;
    }
}
