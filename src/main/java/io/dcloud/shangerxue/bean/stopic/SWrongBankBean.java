/*
 * Wrong-question groups: err, title, type and a replaceable DataBean holding a list of SqListBean
 * chapter entries.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * 错题分组的返回；每组再由本地设 title 与 type。
 */
public class SWrongBankBean {
    private int err;
    private String title;
    private int type;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference; the old sq_list is not merged into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SqListBean> sq_list;

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        /**
         * Shared type: STopicBean uses it directly and SCollBankBean subclasses it, so adding,
         * renaming or removing a field here changes all three.
         */
        public static class SqListBean {
            private int sq_id;
            private String name;
            private int total;

            public int getSq_id() {
                return sq_id;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
