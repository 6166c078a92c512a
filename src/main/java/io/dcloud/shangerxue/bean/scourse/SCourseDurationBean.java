/*
 * Holds four integers from one duration response, err plus three counts, read through plain
 * getters; absent values read 0.
 */
package io.dcloud.shangerxue.bean.scourse;

/**
 * newclass/analyse 的返回（学习时长统计）。
 */
public class SCourseDurationBean {
    private int err;
    private int count;
    private int day_co;
    private int eo_day;

    public int getErr() {
        return err;
    }

    public int getCount() {
        return count;
    }

    public int getDay_co() {
        return day_co;
    }

    public int getEo_day() {
        return eo_day;
    }
}
