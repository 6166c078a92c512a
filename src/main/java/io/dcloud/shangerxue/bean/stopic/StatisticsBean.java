/*
 * Read-only study statistics: err plus a DataBean of three ints, do_num, right_rate and days;
 * right_rate arrives already computed as an int, and this class does no arithmetic on it.
 */
package io.dcloud.shangerxue.bean.stopic;

/**
 * newtopic/h_study 的返回（做题统计）。
 */
public class StatisticsBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int do_num;
        private int right_rate;
        private int days;

        public int getDo_num() {
            return do_num;
        }

        public int getRight_rate() {
            return right_rate;
        }

        public int getDays() {
            return days;
        }
    }
}
