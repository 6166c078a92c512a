/*
 * Passes its list, activity and position straight to SOpenBackTwoAdapter and adds no behaviour of
 * its own.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;

import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;

import java.util.List;

/**
 * 按时间回放中一个月份的课次：行与点击（生成中提示、取回放列表后进播放页）同公开课回放
 */
public class SPlaybackTimeTwoAdapter extends SOpenBackTwoAdapter {

    public SPlaybackTimeTwoAdapter(List<SLiveStreamBean.DataBean.ListBean> listBean, Activity context, int position) {
        super(listBean, context, position);
    }
}
