/*
 * Response with project and subject lists: data holds tproj_list, each project with a name, an
 * exam_at value and subject_list. The project and subject classes are Serializable so they can
 * travel in Intent extras, and projects have setters for name and subject list.
 */
package io.dcloud.shangerxue.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * newtopic/t_first 的返回（题库项目与科目）。
 */
public class NewProjectBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TprojListBean> tproj_list;

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        public static class TprojListBean implements Serializable {
            private String name;
            private int exam_at;
            /**
             * SSubjectAdapter iterates this without a null check, so it must be non-null for any
             * project it shows.
             */
            private List<SubjectListBean> subject_list;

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
                /**
                 * SSubjectAdapter compares this, as a string, with the saved "new_sid" to pick the
                 * selected chip.
                 */
                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }
            }
        }
    }
}
