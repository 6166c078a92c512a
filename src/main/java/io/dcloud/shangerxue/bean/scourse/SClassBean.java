/*
 * Holds one decoded course response with two independent payloads. data is an object that wraps a
 * list of ListBean subjects, and data1 is a top-level list of Data1Bean records. Either can be
 * null on its own, so check them separately. This class neither sorts nor filters the lists;
 * entries stay in decoded order.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * newclass/c_course 的返回（科目列表与最近学习）。
 */
public class SClassBean {
    private int err;
    private DataBean data;
    private List<Data1Bean> data1;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int s_id;
            private String s_name;
            private int s_typ;
            private int s_year;
            private String s_class_url;
            private int count;
            /**
             * tNames breaks the underscore naming of its neighbours, and its getter is spelled
             * getTNames with a capital T.
             */
            private String tNames;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_typ() {
                return s_typ;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public int getCount() {
                return count;
            }

            public String getTNames() {
                return tNames;
            }
        }
    }

    public static class Data1Bean {
        private int cord_id;
        private int cord_cc_id;
        private int cord_s_id;
        private String cord_name;
        private String cord_url;
        private int cord_typ;
        private int cord_dur;
        /**
         * cord_lecture_at and cord_total_at are both ints. A progress ratio done in int math
         * truncates: 30 / 120 gives 0. It also throws an ArithmeticException when the total is 0.
         */
        private int cord_lecture_at;
        private int cord_total_at;
        /**
         * Here s_name is a list of SNameBean wrappers, not a String as in ListBean. Reading a name
         * means taking an element, such as get(0).getS_name(), after checking that the list is
         * non-null and non-empty.
         */
        private List<SNameBean> s_name;

        public int getCord_id() {
            return cord_id;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public String getCord_name() {
            return cord_name;
        }

        public String getCord_url() {
            return cord_url;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public List<SNameBean> getS_name() {
            return s_name;
        }

        public static class SNameBean {
            private String s_name;

            public String getS_name() {
                return s_name;
            }
        }
    }
}
