/*
 * Read-only WeChat order result carrying both code and err, with data holding the prepared payment
 * parameters.
 */
package io.dcloud.shangerxue.bean;

/**
 * order/appwxpay_order 的返回（微信下单参数）。
 */
public class WXPayBean {
    private int code;
    private int err;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The six strings are the fields a WeChat Pay app request is built from; timeStamp stays a
     * string as received.
     */
    public static class DataBean {
        private String appId;
        private String mchId;
        private String nonceStr;
        private String paySign;
        private String prepayId;
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
