/*
 * Holds a decoded list of DataBean entries, each with an integer s_id and a text s_name. There is
 * no status field, and an absent list stays null.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * newtopic/t_subject_list 的返回（收藏题目的科目列表）。
 */
public class STopicColl {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int s_id;
        private String s_name;

        public int getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }
    }
}
