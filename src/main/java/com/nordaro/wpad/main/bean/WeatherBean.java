/*
 * Reply whose data is a list of weather entries for a city. The day and night temperatures and the
 * day weather are strings, so any number or unit text arrives unparsed and callers must convert it
 * themselves.
 */
package com.nordaro.wpad.main.bean;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

public class WeatherBean extends BaseBean<List<WeatherBean.DataBean>> {

    public static class DataBean {

        private String city;
        private String nighttemp;
        private String daytemp;
        private String dayweather;

        public String getCity() {
            return city;
        }

        public String getNighttemp() {
            return nighttemp;
        }

        public String getDaytemp() {
            return daytemp;
        }

        public String getDayweather() {
            return dayweather;
        }
    }
}
