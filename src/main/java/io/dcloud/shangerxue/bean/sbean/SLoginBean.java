/*
 * Holds one decoded login or user-info response: err, msg and a single DataBean. DataBean groups a
 * token, several integer flags, a nested UserBean and two lists; PListBean is the only nested type
 * with setters. data, user and the lists are objects, so each can be null when absent and must be
 * checked before use, while the int flags quietly read 0.
 */
package io.dcloud.shangerxue.bean.sbean;

import java.util.List;

/**
 * loginnew/login 与 person/stu_info 的返回（登录用户信息）。
 */
public class SLoginBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private int is_stu;
        private int is_help;
        private int is_select;
        private int fagliv;
        private int count_order;
        /**
         * like_pid is a String rather than an int, so comparing it with the int ids in PListBean
         * needs a conversion first.
         */
        private String like_pid;
        /**
         * projList is typed Object, so its runtime type is whatever was assigned during decoding;
         * check the type before casting it.
         */
        private Object projList;
        private UserBean user;
        /**
         * p_list elements can be changed through their setters, and getP_list returns the same
         * list, so the edits show on later calls.
         */
        private List<PListBean> p_list;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public String getToken() {
            return token;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public int getIs_help() {
            return is_help;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getFagliv() {
            return fagliv;
        }

        public int getCount_order() {
            return count_order;
        }

        public String getLike_pid() {
            return like_pid;
        }

        public Object getProjList() {
            return projList;
        }

        public UserBean getUser() {
            return user;
        }

        public List<PListBean> getP_list() {
            return p_list;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        public static class UserBean {
            private int stu_id;
            private String stu_phone;

            public int getStu_id() {
                return stu_id;
            }

            public String getStu_phone() {
                return stu_phone;
            }
        }

        public static class PListBean {
            private int id;
            private String name;
            private int num;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        public static class AgreeIdAppListBean {
            private int agr_id;
            private int agr_cou;
            /**
             * bill_no has the same name and type as bill_no in SOrderListBean.DataBean, but
             * neither bean links the two.
             */
            private String bill_no;
            private int type;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public String getBill_no() {
                return bill_no;
            }

            public int getType() {
                return type;
            }
        }
    }
}
