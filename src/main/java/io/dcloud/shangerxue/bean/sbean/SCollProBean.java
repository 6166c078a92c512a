/*
 * Holds a decoded two-level list: each DataBean group has an id, a name and its own list of
 * CollClassListBean entries with id, name and year. There is no err or msg, and getColl_class_list
 * returns null for a group whose inner list is absent.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * person/coll_class_list 的返回（按项目分组的收藏课程）。
 */
public class SCollProBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<CollClassListBean> coll_class_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        public static class CollClassListBean {
            private int id;
            private String name;
            private int year;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getYear() {
                return year;
            }
        }
    }
}
