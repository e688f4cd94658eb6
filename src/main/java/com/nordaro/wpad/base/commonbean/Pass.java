/*
 * Holds one device MAC string, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.nordaro.wpad.base.commonbean;

public class Pass {
    private String mDeviceMac;

    public Pass(String deviceMac) {
        mDeviceMac = deviceMac;
    }

    public String getmDeviceMac() {
        return mDeviceMac;
    }

    public void setmDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }
}
