/*
 * Holds one decoded recorded-course response: err, msg and a DataBean wrapping a list of ListBean
 * entries, each of which may own a list of RectBean records. Almost every ListBean field has a
 * setter, so entries can be edited in place after decoding, and the edits show to anything holding
 * the same list. The chain runs response, data, list, entry, rect, and any object level can be
 * null when absent.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * newclass/new_class 的返回（录播课列表）。
 */
public class SCourseTabBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int play_id;
            private int play_sid;
            /**
             * play_pid and play_at have setters but no getters, so values written to them cannot
             * be read back through this class.
             */
            private int play_pid;
            private int play_at;
            private String play_name;
            private String play_instructor;
            private int play_duration;
            private String play_replay_id;
            /**
             * is_coll has a getter and a setter, so it can be changed locally without a new
             * response; the bean stores any int it is given and does not limit it to 0 or 1.
             */
            private int is_coll;
            /**
             * Unlike their neighbours, s_year and s_class_url have getters only, so they keep
             * their decoded values.
             */
            private int s_year;
            private String s_class_url;
            private int live_platform;
            /**
             * live_platform and live_status are stored as raw ints, and this class does not
             * validate them.
             */
            private int live_status;
            private String live_viewurl;
            private String live_revideo_id;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            /**
             * These live_ fields are plain Strings. Each setter replaces the stored reference and
             * accepts null.
             */
            private String live_bao_user_id;
            /**
             * rect is a list, so code reading progress must check that it is non-null and
             * non-empty before calling get(0).
             */
            private List<RectBean> rect;

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public String getLive_bao_app_id() {
                return live_bao_app_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public String getLive_bao_app_secret() {
                return live_bao_app_secret;
            }

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public String getLive_bao_user_id() {
                return live_bao_user_id;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            public static class RectBean {
                private int lecture_at;
                /**
                 * total_at is a String while lecture_at is an int, so progress needs total_at
                 * parsed first, and Integer.parseInt throws NumberFormatException on null, empty
                 * or non-numeric text. With lecture_at 30 and total_at "120", parsing gives 120,
                 * and 30 * 100 / 120 gives 25 percent in int math, while 30 / 120 alone gives 0.
                 */
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                /**
                 * These setters record new progress on the entry itself. getRect returns the
                 * stored list, so every later reader of that entry sees the change.
                 */
                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
