/*
 * Holds one decoded status response: err plus a DataBean with two integer counts. A missing data
 * object makes getData return null, so check it before reading the counts.
 */
package io.dcloud.shangerxue.bean.my;

/**
 * blem/qstatus 的返回（未读提醒）。
 */
public class SRedStatusBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int news;
        private int no_read_msg;

        public int getNews() {
            return news;
        }

        public int getNo_read_msg() {
            return no_read_msg;
        }
    }
}
