/*
 * Holds one decoded listening-record response: err and a DataBean with a total and a list of
 * ListBean records. total is a separate int that nothing ties to the list, so it need not equal
 * list.size(). Paging code should compare the number loaded with total instead of assuming one
 * list holds every record.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * newclass/record_list 的返回（听课记录）。
 */
public class SCourseHistoryBean {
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
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int cord_id;
            private int cord_at;
            private int cord_cc_id;
            private int cord_cid;
            private int cord_sid;
            /**
             * cord_sid and cord_s_id are distinct fields whose names differ only by an underscore.
             * Swapping getCord_sid and getCord_s_id still compiles but reads the other value.
             */
            private int cord_s_id;
            private String cord_name;
            private String cord_url;
            private int cord_typ;
            private int cord_years;
            private int cord_lecture_at;
            /**
             * This is the same int pair as in SClassBean.Data1Bean. With cord_lecture_at 45 and
             * cord_total_at 90, int division 45 / 90 gives 0; multiplying first gives 45 * 100 /
             * 90 = 50. Check the total for 0 before dividing.
             */
            private int cord_total_at;
            private String kc_name;
            /**
             * kc_name and km_name are text labels carried beside the numeric ids; the bean does
             * not check that they correspond.
             */
            private String km_name;

            public int getCord_id() {
                return cord_id;
            }

            public int getCord_at() {
                return cord_at;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public int getCord_sid() {
                return cord_sid;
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

            public int getCord_years() {
                return cord_years;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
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
