/*
 * Holds one decoded project-choice response: err, msg and DataBean groups, each with its own list
 * of ProIdNewListBean children. The children have setters for num and ischecked, so callers can
 * change them in place after decoding, and the change shows wherever the same objects are held.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * loginnew/p_list 的返回（可选的意向项目）。
 */
public class SInterestBean {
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
        private int p_id;
        private String p_name;
        private List<ProIdNewListBean> pro_id_new_list;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public List<ProIdNewListBean> getPro_id_new_list() {
            return pro_id_new_list;
        }

        /**
         * Replaces a group's whole child list; after this, getPro_id_new_list returns the new list
         * object and the old one is no longer reachable through the group.
         */
        public void setPro_id_new_list(List<ProIdNewListBean> pro_id_new_list) {
            this.pro_id_new_list = pro_id_new_list;
        }

        public static class ProIdNewListBean {
            private int p_id;
            private String p_name;
            private int num;
            /**
             * ischecked starts false unless the source sets it. setIschecked changes it on the
             * same object the parent list holds, so the next read of that list sees the new value.
             */
            private boolean ischecked;

            public int getP_id() {
                return p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isIschecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }
        }
    }
}
