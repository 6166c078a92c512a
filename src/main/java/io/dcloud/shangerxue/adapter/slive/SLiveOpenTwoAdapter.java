/*
 * Adds nothing to SLiveTwoAdapter. Open-class rows bind and open rooms exactly as its live rows
 * do.
 */
package io.dcloud.shangerxue.adapter.slive;

import android.app.Activity;
import android.content.Context;

import io.dcloud.shangerxue.bean.slive.SLiveStreamBean;

import java.util.List;

/**
 * 一天内的公开课条目：行和进入直播间与直播预告的 SLiveTwoAdapter 相同。
 */
public class SLiveOpenTwoAdapter extends SLiveTwoAdapter {

    public SLiveOpenTwoAdapter(List<SLiveStreamBean.DataBean.ListBean> list, Context mContext, Activity activity) {
        super(list, mContext, activity);
    }
}
