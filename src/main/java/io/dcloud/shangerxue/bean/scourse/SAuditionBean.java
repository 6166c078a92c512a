/*
 * Holds one decoded audition response: err, error_code and a list of DataBean groups, each with a
 * name and a list of PlayClBean entries. The nesting is two levels deep, so reaching an entry
 * means checking data, the group and its playCl list for null.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.util.List;

/**
 * newclass/audition_sid 的返回（试听课程）。
 */
public class SAuditionBean {
    private int err;
    private int error_code;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String s_name;
        private List<PlayClBean> playCl;

        public String getS_name() {
            return s_name;
        }

        public List<PlayClBean> getPlayCl() {
            return playCl;
        }

        public static class PlayClBean {
            private int play_id;
            private int play_sid;
            private String play_name;
            private String play_instructor;
            /**
             * play_duration is an int and play_replay_id is a String; the bean passes both through
             * unchanged, so their units and format are whatever the source supplies.
             */
            private int play_duration;
            private String play_replay_id;

            public int getPlay_id() {
                return play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public String getPlay_name() {
                return play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }
        }
    }
}
