/*
 * Shared sensor-reading shape: Environment holds temperature, humidity, CO2 and O2 as strings and
 * is reused by MyCommunityEnvironmentBean.DataBean; here the payload is a list of DataBean, which
 * adds an int rate.
 */
package com.nordaro.wpad.main.myCommunity;

import com.nordaro.wpad.base.BaseBean;

import java.util.List;

/**
 * Sensor readings of one shelter.
 */
public class Bean extends BaseBean<List<Bean.DataBean>> {

    public static class Environment {

        private String temperature;
        private String humidity;
        private String co2ppm;
        private String o2ppm;

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getCo2ppm() {
            return co2ppm;
        }

        public String getO2ppm() {
            return o2ppm;
        }
    }

    public static class DataBean extends Environment {

        private int rate;

        public int getRate() {
            return rate;
        }
    }
}
