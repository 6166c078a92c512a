/*
 * Collection groups: err and data come from the response, while title and type have setters so
 * each group can be labelled locally; setData can also swap in a different DataBean.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * 收藏题目分组的返回；列表中每组再由本地设 title 与 type。
 */
public class SCollBankBean {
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

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both totals are stored as received and are not computed from sq_list's size.
         */
        private int o_total;
        private int th_total;
        /**
         * Each entry is also a SWrongBankBean.DataBean.SqListBean, so code written for that type,
         * such as STopicBean's data list, accepts it.
         */
        private List<SqListBean> sq_list;

        public int getO_total() {
            return o_total;
        }

        public int getTh_total() {
            return th_total;
        }

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        /** 一个章节的收藏：与错题章节相同的字段 */
        public static class SqListBean extends SWrongBankBean.DataBean.SqListBean {
        }
    }
}
