/*
 * Holds one decoded personal-profile response: two integer codes, a message, and a list of
 * ListBean records with four text fields each. There are no setters, so callers can only read an
 * instance; a field missing from the source stays 0 for ints and null otherwise.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * blem/u_list 的返回（个人资料）。
 */
public class SMyPersonalBean {
    private int err;
    /**
     * Kept apart from err; the class never relates the two codes, so each caller chooses which one
     * to check.
     */
    private int error_code;
    private String msg;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String stu_name;
        private String stu_phone;
        private String stu_email;
        private String stu_file;

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_email() {
            return stu_email;
        }

        public String getStu_file() {
            return stu_file;
        }
    }
}
