package io.dcloud.shangerxue.bean;

/**
 * ver/android 的返回（版本更新；info 为空时无新版本）。
 */
public class UpdateBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int version_code;
        private String version_name;
        private String content;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
