/*
 * Same point shape as SChartBean, but a separate, read-only type with no setters, so its points
 * cannot be edited locally or passed where SChartBean.DataBean is expected.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * 做题记录图表（按周）的返回。
 */
public class SChartWeekBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int num;
        private String update_at;

        public int getNum() {
            return num;
        }

        public String getUpdate_at() {
            return update_at;
        }
    }
}
