/*
 * Holds one decoded order-list response: err, msg and a list of DataBean orders. Each order
 * carries scalar fields plus four parallel child lists, each typed by its own nested bean, so one
 * order can hold items of several kinds at once. OrderClassListBean is the only nested type with
 * setters, so it is the only one callers can edit after decoding. A child list absent from the
 * source stays null rather than empty, so each of the four needs a null check before iterating.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * person/my_order 的返回（订单列表）。
 */
public class SOrderListBean {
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
        private int id;
        private String bill_no;
        private String name;
        /**
         * real_price is a String, not a number, so any arithmetic must parse it first, and parsing
         * fails on empty or non-numeric text.
         */
        private String real_price;
        private String url;
        /**
         * is_agree and is_show are plain ints; the bean gives no meaning to particular values, and
         * they read 0 when absent.
         */
        private int is_agree;
        private int is_show;
        private List<OrderSignListBean> order_signList;
        private List<OrderClassListBean> order_classList;
        private List<OrderSchoolingListBean> order_schoolingList;
        private List<OrderCertiListBean> order_certiList;

        public int getId() {
            return id;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getName() {
            return name;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<OrderSignListBean> getOrder_signList() {
            return order_signList;
        }

        public List<OrderClassListBean> getOrder_classList() {
            return order_classList;
        }

        public List<OrderSchoolingListBean> getOrder_schoolingList() {
            return order_schoolingList;
        }

        public List<OrderCertiListBean> getOrder_certiList() {
            return order_certiList;
        }

        public static class OrderSignListBean {
            private String sig_pname;
            /**
             * The price fields in the nested beans are also Strings, so a total across an order
             * means parsing each one.
             */
            private String sig_price;

            public String getSig_pname() {
                return sig_pname;
            }

            public String getSig_price() {
                return sig_price;
            }
        }

        public static class OrderClassListBean {
            private String cla_cname;
            private String cla_pname;
            /**
             * This sig_price has the same name as the field in OrderSignListBean, but the two are
             * separate fields in separate classes.
             */
            private String sig_price;

            public String getCla_cname() {
                return cla_cname;
            }

            /**
             * These setters overwrite decoded values in place. getOrder_classList returns the
             * stored list, which holds this same object, so the change is visible through it.
             */
            public void setCla_cname(String cla_cname) {
                this.cla_cname = cla_cname;
            }

            public String getCla_pname() {
                return cla_pname;
            }

            public void setCla_pname(String cla_pname) {
                this.cla_pname = cla_pname;
            }

            public String getSig_price() {
                return sig_price;
            }

            public void setSig_price(String sig_price) {
                this.sig_price = sig_price;
            }
        }

        public static class OrderSchoolingListBean {
            private String sch_sname;
            private String sch_ssion_name;
            private String sch_price;

            public String getSch_sname() {
                return sch_sname;
            }

            public String getSch_ssion_name() {
                return sch_ssion_name;
            }

            public String getSch_price() {
                return sch_price;
            }
        }

        public static class OrderCertiListBean {
            private String cer_name;
            /**
             * This field is named cla_price even though it is in the certificate bean, so read it
             * by that name.
             */
            private String cla_price;

            public String getCer_name() {
                return cer_name;
            }

            public String getCla_price() {
                return cla_price;
            }
        }
    }
}
