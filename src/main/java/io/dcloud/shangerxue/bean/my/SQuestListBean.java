/*
 * Holds one decoded question-list response with err, msg and DataBean entries.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * blem/qlist 的返回（我的提问列表）：每个问题带老师的回答和追问（floors）。
 */
public class SQuestListBean {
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
        private int id;
        private String pname;
        private String content;
        private String img;
        private String answer;
        private String add_time;
        /**
         * floors uses DataBean as its own element type, so each follow-up has the same fields as a
         * top-level entry and may hold floors of its own. Code that walks it recursively must stop
         * at a null or empty list.
         */
        private List<DataBean> floors;

        public int getId() {
            return id;
        }

        public String getPname() {
            return pname;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<DataBean> getFloors() {
            return floors;
        }
    }
}
