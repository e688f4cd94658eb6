/*
 * Reply whose data is a list of user state entries, each with three int flags: isadmin, issecurity
 * and isguide. The class declares getters only, so nothing here changes the values.
 */
package com.nordaro.wpad.main.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class GetUserStateBean extends BaseBean<List<GetUserStateBean.DataBean>> {

    public static class DataBean {

        private int isadmin;
        private int issecurity;
        private int isguide;

        public int getIsadmin() {
            return isadmin;
        }

        public int getIssecurity() {
            return issecurity;
        }

        public int getIsguide() {
            return isguide;
        }
    }
}
