/*
 * Read-only upload result; callers must add a scheme to data before using it as a URL.
 */
package io.dcloud.shangerxue.bean;

/**
 * 上传文件接口的返回：data 为文件地址（不带 http://）。
 */
public class UploadFileBean {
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
