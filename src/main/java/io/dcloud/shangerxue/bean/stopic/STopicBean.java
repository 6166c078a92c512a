/*
 * Returns chapters as a direct list of SWrongBankBean.DataBean.SqListBean, so changing that class
 * changes this response's shape too.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * newtopic/t_list 的返回（当前科目的章节：sq_id 章节 id、name、total 题数）。
 */
public class STopicBean {
    private int err;
    private String msg;
    private List<SWrongBankBean.DataBean.SqListBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<SWrongBankBean.DataBean.SqListBean> getData() {
        return data;
    }
}
