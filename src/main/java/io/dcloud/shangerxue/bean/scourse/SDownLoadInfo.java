/*
 * Local, hand-built tree of downloaded items: one SDownLoadInfo per project holds CourseBeanList
 * entries, and each of those holds SubjectListData groups that carry the actual DownloadInfo
 * lists. Every setter stores the reference it is given, not a copy, so later edits to a list
 * passed in show through here. Nothing in these classes links the ids at different levels, so the
 * code that builds the tree must keep courseId and proId consistent between parent and child.
 */
package io.dcloud.shangerxue.bean.scourse;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

/**
 * 已下载课程按项目、课程、科目分组的本地数据（不来自接口）。
 */
public class SDownLoadInfo {
    private String courseId;
    private String proId;
    private String proTitle;
    private List<CourseBeanList> courseBeanLists;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    /**
     * Null until set, so code walking the tree should check each level's list before iterating it.
     */
    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    public static class CourseBeanList {
        /**
         * courseTitle exists both here and in SubjectListData as independent values; setting one
         * does not update the other.
         */
        private String courseId;
        private String courseTitle;
        private String proId;
        private String stuId;
        private String subjectId;
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        /**
         * Innermost level: one subject's group of downloads.
         */
        public static class SubjectListData {
            private String subjectId;
            private String subjecttitle;
            private String courseTitle;
            /**
             * num is a plain stored value, not derived from downloadInfos; whoever fills a group
             * must set it to match, e.g. num 3 for a list of three items, or the two will
             * disagree.
             */
            private int num;
            private List<DownloadInfo> downloadInfos;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
