/*
 * Holds one decoded purchased-project response: err, error_code, msg and DataBean projects, each
 * owning a list of SubjectListBean subjects. Both nested types implement Serializable and have
 * setters for some fields, so they can be edited and passed around as serialized objects. The
 * outer bean does not implement Serializable, so it cannot be passed that way.
 */
package io.dcloud.shangerxue.bean.scourse;

import java.io.Serializable;
import java.util.List;

/**
 * person/c_list 的返回（已购项目与科目）。
 */
public class SCourseProlistBean {
    private int err;
    private int error_code;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
     * changing fields changes that id, and older serialized copies then fail to deserialize.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int exam_at;
        private List<SubjectListBean> subject_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getExam_at() {
            return exam_at;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public static class SubjectListBean implements Serializable {
            private int s_id;
            private String s_name;
            /**
             * s_id and s_pid both have setters, so a subject's identifiers can be rewritten in
             * place. The parent DataBean's list holds the same object, so the change shows there
             * too.
             */
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }
        }
    }
}
