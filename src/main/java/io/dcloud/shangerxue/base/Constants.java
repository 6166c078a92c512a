/*
 * Holds shared constants plus two mutable statics: APP_ID, read when BaseApp first builds the
 * WeChat API, and ORDERPAGER. BaseActivity.netError matches hostError with contains, so that text
 * must stay a substring of the failure message.
 */
package io.dcloud.shangerxue.base;

import androidx.viewpager.widget.ViewPager;

/**
 * 常量：本地存储的键、客服电话和运行时共享的值
 */
public class Constants {
    /** 微信支付 AppId，由服务器下发 */
    public static String APP_ID = "";
    /** 客服电话（400 号码 10 位）；售后热线（11 位），登录页按这些长度标出可点击的号码 */
    public static final String PHONE = "4000000000";
    public static final String PHONES = "19900000000";
    /** 网络不可达时异常信息中的文字 */
    public static final String hostError = "Failed to connect";
    /** 订单页的 ViewPager */
    public static ViewPager ORDERPAGER;

    // 本地存储的键
    public static final String DOWNYEAR = "down_year";
    /**
     * These values are storage keys; changing one leaves data saved under the old key unread.
     */
    public static final String PROJECTLIST = "project_list";
    public static final String PROSELECTNAME = "pro_select_name";
    public static final String SHOWdirect = "show_direct";
    public static final String STUSELECT = "stu_select";
    public static final String STUSELECTPRO = "stu_select_pro";
    public static final String SUBJECT = "subject";
    public static final String downloadingProId = "downloading_pro_id";
    public static final String downloadingProName = "downloading_pro_name";
    public static final String stu = "stu";
    public static final String trial = "trial";
    public static final String trialPid = "trial_pid";
}
