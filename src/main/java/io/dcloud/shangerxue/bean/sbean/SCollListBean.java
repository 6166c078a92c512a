/*
 * Holds one decoded collection-list response: err, msg and DataBean entries that mix text and
 * integer fields. An integer field absent from the source reads 0, which callers cannot tell apart
 * from a real zero, while text fields read null.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * person/co_list 的返回（收藏的课程列表）。
 */
public class SCollListBean {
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
        private String coll_name;
        private int coll_sid;
        private String coll_url;
        /**
         * coll_lecture_at is a raw int like coll_sid and kc_id; the bean does no conversion, so
         * callers get the number exactly as stored.
         */
        private int coll_lecture_at;
        private int kc_id;
        private int type;

        public String getColl_name() {
            return coll_name;
        }

        public int getColl_sid() {
            return coll_sid;
        }

        public String getColl_url() {
            return coll_url;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public int getKc_id() {
            return kc_id;
        }

        public int getType() {
            return type;
        }
    }
}
