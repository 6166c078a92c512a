/*
 * Per-day chart data: err and a list of DataBean points, each a num int paired with an update_at
 * String, with setters so points can be built or adjusted locally.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * 做题记录图表（按天）的返回。
 */
public class SChartBean {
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

        public void setNum(int num) {
            this.num = num;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }
    }
}
