package io.dcloud.shangerxue.bean.slive;

/**
 * newclass/new_class 的返回（直播回放视频）。
 */
public class SLiveVideoBean {
}
