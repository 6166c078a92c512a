/*
 * Groups SCourseHistoryBean list entries under one title for display; both values are set locally,
 * and setNewCourseHistoryBeans keeps the caller's list reference rather than copying it, so the
 * group and the caller share one list.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * 听课记录按时间段（今天、一周内、更早）分组的本地数据。
 */
public class SRecodeHistory {
    private String title;
    private List<SCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SCourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<SCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
