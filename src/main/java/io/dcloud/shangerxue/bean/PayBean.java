/*
 * Read-only result of placing an order: only an error code and a message.
 */
package io.dcloud.shangerxue.bean;

/**
 * order/apppay_order 的返回（支付宝下单）。
 */
public class PayBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
