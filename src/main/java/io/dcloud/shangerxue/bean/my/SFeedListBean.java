/*
 * Holds one decoded feedback-list response: a numeric err code, a message, and a list of DataBean
 * entries with four text fields each. There are only getters, so values come from whatever writes
 * the private fields directly; absent ints stay 0 and absent objects stay null.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * person/f_list 的返回（意见反馈列表）。
 */
public class SFeedListBean {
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
        private String content;
        private String img;
        private String reply;
        private String add_time;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getReply() {
            return reply;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
