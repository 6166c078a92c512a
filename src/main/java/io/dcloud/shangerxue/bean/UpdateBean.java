/*
 * Read-only version-check result with no err field, so the emptiness of info alone signals no
 * update.
 */
package io.dcloud.shangerxue.bean;

/**
 * ver/android 的返回（版本更新）：info 为更新说明，为空表示没有更新。
 */
public class UpdateBean {
    /** 更新说明 */
    private String info;
    /** 最新版本号 */
    private int version_code;
    /**
     * Display name shown beside the numeric version_code.
     */
    private String version_name;
    /** 下载地址 */
    private String url;

    public String getInfo() {
        return info;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }
}
