/*
 * Read-only model of a public-class playback list: err, then a DataBean with ListBean entries,
 * each holding a list of DataBean.RectBean. Fields are filled reflectively and read as 0 or null
 * when absent.
 */
package io.dcloud.shangerxue.bean.slive;

import java.util.List;

/**
 * newclass/review_s 的返回（公开课回放）。
 */
public class SOpenBackBean {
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
         * Null if the response has no list; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Compared with SLiveCourseBean's ListBean, it has no live_pid, live_at, live_viewurl,
         * is_msg or live_bao fields, but keeps years, cla_url and is_coll.
         */
        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private int years;
            private int live_states;
            private int live_platform;
            private int live_duration;
            private String live_instructor;
            private String live_courseware;
            private String live_revideo_id;
            private String cla_url;
            private int is_coll;
            /**
             * Elements are DataBean.RectBean, declared beside ListBean; the list may be null or
             * empty.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getYears() {
                return years;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * Holds lecture_at as an int and total_at as a String, so comparing the two needs a parse
         * first; SLiveStreamBean's RectBean lacks lecture_at.
         */
        public static class RectBean {
            private int lecture_at;
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
