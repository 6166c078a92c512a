/*
 * Read-only model of grouped playback courses: err and a direct list of DataBean groups, each a
 * kname label with a list of CitemsBean entries.
 */
package io.dcloud.shangerxue.bean.slive;

import java.util.List;

/**
 * newclass/curr_back 的返回（回放课程分组）。
 */
public class SPlaybackCourseBean {
    private int err;
    /**
     * A list at top level, with no wrapper object as in SLiveStreamBean; null when absent.
     */
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kname;
        /**
         * May be null if absent.
         */
        private List<CitemsBean> citems;

        public String getKname() {
            return kname;
        }

        public List<CitemsBean> getCitems() {
            return citems;
        }

        public static class CitemsBean {
            private int cid;
            /**
             * Independent of the enclosing DataBean's kname; the two may hold different text, and
             * nothing here ties them together.
             */
            private String kname;
            private String teacher;
            private String course_url;
            private int cscount;
            private int s_year;

            public int getCid() {
                return cid;
            }

            public String getKname() {
                return kname;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getCourse_url() {
                return course_url;
            }

            public int getCscount() {
                return cscount;
            }

            public int getS_year() {
                return s_year;
            }
        }
    }
}
