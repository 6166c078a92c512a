/*
 * Holds one decoded teacher-list response as a single list of ListBean records with five text
 * fields each. It has no err or msg field, so no status can be read from it, and a missing list
 * stays null.
 */
package io.dcloud.shangerxue.bean.my;

import java.util.List;

/**
 * blem/t_list 的返回（我的老师列表）。
 */
public class SMyTeacherBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String teac_u_name;
        private String teac_phone;
        private String teac_qq;
        private String teac_wx;
        private String teac_portrait;

        public String getTeac_u_name() {
            return teac_u_name;
        }

        public String getTeac_phone() {
            return teac_phone;
        }

        public String getTeac_qq() {
            return teac_qq;
        }

        public String getTeac_wx() {
            return teac_wx;
        }

        public String getTeac_portrait() {
            return teac_portrait;
        }
    }
}
