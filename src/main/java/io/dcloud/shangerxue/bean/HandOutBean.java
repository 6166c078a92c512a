/*
 * Read-only handout response: err and msg describe the call's result, and data holds a total count
 * and a list of entries, each a name and a url.
 */
package io.dcloud.shangerxue.bean;

import java.util.List;

/**
 * newclass/new_handout 的返回（讲义）。
 */
public class HandOutBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept apart from list; nothing here ties it to the list's size.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
