/*
 * Holds one decoded message-list response: err, msg and DataBean entries of title, content and
 * add_time. All three are Strings, including add_time, so any date handling must parse it and cope
 * with null.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * person/msg_list 的返回（某类消息的列表）。
 */
public class SInformationListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String add_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
