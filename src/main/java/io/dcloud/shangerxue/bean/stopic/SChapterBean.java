/*
 * Model of a chapter-practice type list: err, msg and a direct list of DataBean entries, each a
 * name with an s_type_re int.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * newtopic/t_s_typeReList 的返回（章节练习题型）。
 */
public class SChapterBean {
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

    /**
     * Unlike most beans here, these entries have setters, so code can build or edit them locally
     * as well as receive them.
     */
    public static class DataBean {
        private String name;
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
