/*
 * Lazily creates one BluetoothClient on the application instance and hands that same client to
 * every caller.
 */
package com.nordaro.wpad.utils.bleClient;

import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.yiyunble.library.BluetoothClient;

/**
 * Holds the one application-wide BLE client.
 */
public class ClientManager {

    private static volatile BluetoothClient mClient;

    public static BluetoothClient getClient() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // mean concurrent first calls create only one client.
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(BaseApplication.getInstance());
                }
            }
        }
        return mClient;
    }
}
