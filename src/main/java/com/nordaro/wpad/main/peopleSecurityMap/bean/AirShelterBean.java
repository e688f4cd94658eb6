/*
 * The payload is one DataBean with a zoom level and a list of shelters; ListBean is Serializable,
 * so a shelter can be put in a Bundle, and NearestAirshelterBean reuses ListBean for a single
 * shelter.
 */
package com.nordaro.wpad.main.peopleSecurityMap.bean;

import com.nordaro.wpad.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AirShelterBean extends BaseBean<AirShelterBean.DataBean> {

    public static class DataBean {

        /**
         * zoomLevel is an int, while coordinates and counts below are strings and need parsing
         * before use.
         */
        private int zoomLevel;
        private List<ListBean> list;

        public int getZoomLevel() {
            return zoomLevel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String name;
            private String typeName;
            private String address;
            private String num;
            /**
             * lat and lng are strings; Double.parseDouble on them throws NullPointerException on
             * null and NumberFormatException on empty text, so check them before building map
             * points.
             */
            private String lat;
            private String lng;
            private String allowCount;
            private String existCount;
            private List<String> imgs;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getAddress() {
                return address;
            }

            public String getNum() {
                return num;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getAllowCount() {
                return allowCount;
            }

            public String getExistCount() {
                return existCount;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
