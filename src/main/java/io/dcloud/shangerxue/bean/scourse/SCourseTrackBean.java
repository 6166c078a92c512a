/*
 * Read-only model of a learning-track response: an err code and a DataBean that holds a total and
 * a list of ListBean entries. No field is assigned anywhere in these classes, so values can only
 * arrive by reflection, and anything absent reads as 0 or null.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * newclass/record_orbit 的返回（学习轨迹）。
 */
public class SCourseTrackBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * May be null if the response carries no list; total is stored separately and is not
         * computed from this list's size.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * STackBean groups these entries under a time label.
         */
        public static class ListBean {
            private int cord_at;
            private int cord_dur;
            private int cord_lecture_at;
            private String cord_name;
            private int cord_typ;
            private int cord_years;
            private String kc_name;
            private String km_name;

            public int getCord_at() {
                return cord_at;
            }

            public int getCord_dur() {
                return cord_dur;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public int getCord_years() {
                return cord_years;
            }

            public String getKc_name() {
                return kc_name;
            }

            public String getKm_name() {
                return km_name;
            }
        }
    }
}
