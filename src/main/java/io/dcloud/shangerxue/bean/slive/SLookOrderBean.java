/*
 * Read-only model of a signed-agreement list: err, msg and a direct list of DataBean entries, each
 * with agr_id, bill_no, type and url.
 */
package io.dcloud.shangerxue.bean.slive;

import java.util.List;

/**
 * agreement/agree_sign_list 的返回（已签协议列表）。
 */
public class SLookOrderBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * agr_id is an int here, matching the int agreeId of FaddApi's Extsign, regContract and
         * AgreeMent; InspectContract takes it as a String instead.
         */
        private int agr_id;
        private String bill_no;
        private int type;
        private String url;

        public int getAgr_id() {
            return agr_id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
