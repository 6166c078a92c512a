/*
 * Carries one play-list video across an Intent: writeToParcel writes the thirteen fields in one
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A new field must go into both at the same position, or every field after it is read into the
 * wrong slot.
 */
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the CC video demo's HuodeVideoInfo (not served): one video of a play list, handed
 * to the player screen in an Intent.
 */
public class HuodeVideoInfo implements Parcelable {

    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String extra;
    private String nickname;
    private String strTimes;
    private int strTime;
    private int play_duration;
    private int is_coll;
    private String colId;
    private String sid;
    private String cid;
    private String year;

    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String extra, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.extra = extra;
        this.nickname = nickname;
    }

    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        extra = in.readString();
        nickname = in.readString();
        strTimes = in.readString();
        strTime = in.readInt();
        play_duration = in.readInt();
        is_coll = in.readInt();
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(extra);
        dest.writeString(nickname);
        dest.writeString(strTimes);
        dest.writeInt(strTime);
        dest.writeInt(play_duration);
        dest.writeInt(is_coll);
        dest.writeString(colId);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    /** Length in seconds, as text. */
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    /** Share watched in percent, as text. */
    public void setStrTimes(String strTimes) { this.strTimes = strTimes; }
    /** Position to resume at, in seconds. */
    public int getStrTime() { return strTime; }
    public void setStrTime(int strTime) { this.strTime = strTime; }
    public void setPlay_duration(int play_duration) { this.play_duration = play_duration; }
    public int getIs_coll() { return is_coll; }
    public void setIs_coll(int is_coll) { this.is_coll = is_coll; }
    public void setColId(String colId) { this.colId = colId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public void setYear(String year) { this.year = year; }
}
