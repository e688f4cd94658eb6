// Stands in for the app's BLE module (com.nordaro.yiyunble.library), which is not in the repository: one device found.
package com.nordaro.yiyunble.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    private final BluetoothDevice device;
    private final String name;

    public SearchResult(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The device's MAC address, e.g. "AA:BB:CC:DD:EE:FF".
     */
    public String getAddress() {
        return device.getAddress();
    }
}
