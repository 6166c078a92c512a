/*
 * Response with the address list: err, msg and a list of address entries.
 */
package io.dcloud.shangerxue.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * person/my_address 的返回（收货地址列表）。
 */
public class SAddressListBean {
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

    /**
     * Serializable so a single address can be passed in an Intent or Bundle; the name parts and
     * detail are separate strings for the caller to join.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String pro_name;
        private String city_name;
        private String area_name;
        private String detail;
        /**
         * An int flag rather than a boolean; callers compare it to a number.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDetail() {
            return detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
