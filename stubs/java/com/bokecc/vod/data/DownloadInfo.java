/*
 * Holds one video; videoId, title and format are fixed by the constructor and the rest are set
 * later. DownloadController.insertDownloadInfo builds downloadPath from subjectId, title and
 * format, so a subjectId still null at that point becomes the text "null" in the file name.
 */
package com.bokecc.vod.data;

import java.io.Serializable;

/**
 * Stand-in for the CC video demo's DownloadInfo (not served): one downloaded or queued video,
 * with the product, course and subject it belongs to.
 */
public class DownloadInfo implements Serializable {

    private String videoId;
    private String title;
    private String format;
    private String downloadPath;
    private String videoTime;
    private String schedule;
    private long currentTime;
    private long end;
    private String proId;
    private String proTitle;
    private String courseId;
    private String course;
    private String subjectId;
    private String subject;
    private String stuId;

    public DownloadInfo(String videoId, String title, String format) {
        this.videoId = videoId;
        this.title = title;
        this.format = format;
    }

    public String getVideoId() { return videoId; }
    public String getTitle() { return title; }
    public String getFormat() { return format; }
    public String getDownloadPath() { return downloadPath; }
    public void setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; }
    /** Length in seconds, as text. */
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    /** Share watched in percent, as text. */
    public String getSchedule() { return schedule; }
    public void setSchedule(String schedule) { this.schedule = schedule; }
    /** Play position in milliseconds. */
    public long getCurrentTime() { return currentTime; }
    public void setCurrentTime(long currentTime) { this.currentTime = currentTime; }
    /** File size in bytes. */
    public long getEnd() { return end; }
    public String getProId() { return proId; }
    public void setProId(String proId) { this.proId = proId; }
    public String getProTitle() { return proTitle; }
    public void setProTitle(String proTitle) { this.proTitle = proTitle; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourse() { return course; }
    public void setCourse(String course) { this.course = course; }
    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getStuId() { return stuId; }
    public void setStuId(String stuId) { this.stuId = stuId; }
}
