/*
 * A server response whose data is a list of UserInfo records, with the envelope fields inherited
 * from BaseBean. UserInfo is a flat set of string fields read through getters. Only userToken has
 * a setter, so it is the one field callers can change after parsing. Every other value stays as
 * the parser set it.
 */
package com.nordaro.wpad.base.commonbean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class UserInfoBean extends BaseBean<List<UserInfoBean.UserInfo>> {

    public static class UserInfo {

        private String id;
        private String userToken;
        private String nikename;
        private String realName;
        private String name;
        private String phoneNum;
        private String headUrl;
        private String complex;
        private String complexId;
        private String city;
        private String allowarea;
        private String allowareaId;
        private String house;
        private String houseId;
        private String bur;
        private String faceStateMsg;

        public String getId() {
            return id;
        }

        public String getUserToken() {
            return userToken;
        }

        /**
         * The only mutator on the record. It lets the token be replaced while the other fields
         * stay as parsed.
         */
        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getNikename() {
            return nikename;
        }

        public String getRealName() {
            return realName;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getComplex() {
            return complex;
        }

        public String getComplexId() {
            return complexId;
        }

        public String getCity() {
            return city;
        }

        public String getAllowarea() {
            return allowarea;
        }

        public String getAllowareaId() {
            return allowareaId;
        }

        public String getHouse() {
            return house;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getBur() {
            return bur;
        }

        public String getFaceStateMsg() {
            return faceStateMsg;
        }

        @Override
        public String toString() {
            // Leaves out userToken, headUrl, city, allowarea, house and faceStateMsg, so logging a
            // record never prints its token.
            return "UserInfo{" +
                    "id='" + id + '\'' +
                    ", nikename='" + nikename + '\'' +
                    ", realName='" + realName + '\'' +
                    ", name='" + name + '\'' +
                    ", phoneNum='" + phoneNum + '\'' +
                    ", complex='" + complex + '\'' +
                    ", complexId='" + complexId + '\'' +
                    ", allowareaId='" + allowareaId + '\'' +
                    ", houseId='" + houseId + '\'' +
                    ", bur='" + bur + '\'' +
                    '}';
        }
    }
}
