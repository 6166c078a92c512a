/*
 * Holds one decoded project list as DataBean entries of id and name. It has no status fields, and
 * an absent list stays null.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * login/p_list 的返回（提问时可选的项目）。
 */
public class SProjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
