package io.dcloud.shangerxue.bean;

/**
 * 订单数据；SWrongAdapter 只声明了 orderBean 列表，未读任何字段。
 */
public class OrderInfo {
    public static class orderBean {
    }
}
