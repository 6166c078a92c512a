/*
 * Holds one decoded message-category response: err, msg and DataBean entries. type is a String
 * while no_read is an int, so checks against type need equals rather than ==.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * person/msg_type 的返回（消息分类）。
 */
public class SInformationBean {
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
        private String type;
        private String name;
        private int no_read;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getNo_read() {
            return no_read;
        }
    }
}
