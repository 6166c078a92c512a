/*
 * Local group of SLiveStreamBean entries under a time label, built and filled through its setters;
 * setList keeps the caller's list reference.
 */
package io.dcloud.shangerxue.bean.slive;

import java.util.List;

/**
 * 按日期分组的直播列表（本地组装，一天一组）。
 */
public class SLiveStreamListBean {
    private String time;
    /**
     * Stored as given; nothing here derives it from the list or keeps it within the list's range.
     */
    private int position;
    private List<SLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<SLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<SLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
