/*
 * Read-only response holder: err plus a data object carrying one flag, is_frame.
 */
package io.dcloud.shangerxue.bean;

/**
 * course/if_frame 的返回（is_frame 为 1 时弹出老师评价）。
 */
public class FrameBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_frame;

        public int getIs_frame() {
            return is_frame;
        }
    }
}
