/*
 * Holds one decoded agreement response: err, msg and a DataBean with title and content text.
 * getData returns null when the source has no data object, so guard it before reading content.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * agreement/agree_sign_info 的返回（协议签署信息）。
 */
public class SAgreementBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
