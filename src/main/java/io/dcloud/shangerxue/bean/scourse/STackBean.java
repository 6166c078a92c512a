/*
 * Pairs a time label with the SCourseTrackBean entries shown under it; setListBeans keeps the
 * caller's list itself, so later changes to that list appear in this group.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * 学习轨迹按日期分组的本地数据。
 */
public class STackBean {
    private String time;
    private List<SCourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<SCourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<SCourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
