/*
 * Read-only practice-record list: err, then a DataBean with a total and a list of TTnlogListBean
 * entries holding id, type_id, name, num, right and created.
 */
package io.dcloud.shangerxue.bean.stopic;

import java.util.List;

/**
 * 做题记录列表的返回。
 */
public class SRecodeBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stored as received; it is not the list's size and may differ from it.
         */
        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public static class TTnlogListBean {
            private int id;
            private int type_id;
            private String name;
            private int num;
            /**
             * Nothing here bounds right by num, so any ratio built from them must handle num 0;
             * for example, right 3 over num 0 in int division throws.
             */
            private int right;
            private int created;

            public int getId() {
                return id;
            }

            public int getType_id() {
                return type_id;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public int getRight() {
                return right;
            }

            public int getCreated() {
                return created;
            }
        }
    }
}
