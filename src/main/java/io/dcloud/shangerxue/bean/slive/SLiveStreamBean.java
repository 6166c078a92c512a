/*
 * Read-only model of live and playback list responses: err, then a DataBean holding ListBean
 * entries, each referencing a list of DataBean.RectBean. Fields have no setters, so they are
 * filled reflectively and read as 0 or null when absent. SLiveStreamListBean regroups these
 * ListBean entries under a time label on the client.
 */
package io.dcloud.shangerxue.bean.slive;

import java.util.List;

/**
 * newclass/live_not、open_class、playback、review 的返回（直播与回放列表）。
 */
public class SLiveStreamBean {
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
         * Null if the response has no list, so every consumer should check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Shares many field names with SLiveCourseBean's ListBean but is a different type; values
         * cannot move between the two without mapping each field by hand.
         */
        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private int live_lat;
            private int live_eat;
            private int live_states;
            private int live_platform;
            private int live_duration;
            private String live_instructor;
            private String live_courseware;
            private String live_viewurl;
            private String live_revideo_id;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;
            private String s_name;
            private String ss_name;
            /**
             * Elements are the sibling DataBean.RectBean, not a class nested in ListBean; the list
             * may be null or empty.
             */
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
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

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public String getS_name() {
                return s_name;
            }

            public String getSs_name() {
                return ss_name;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * Carries only total_at, as a String; it has no lecture_at, unlike the RectBean types in
         * SLiveCourseBean and SOpenBackBean.
         */
        public static class RectBean {
            private String total_at;

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
