// Stands in for the app's BLE module (com.nordaro.yiyunble.library), which is not in the repository: BLE search through
// Android's BluetoothLeScanner.
package com.nordaro.yiyunble.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.nordaro.yiyunble.library.search.SearchRequest;
import com.nordaro.yiyunble.library.search.SearchResult;
import com.nordaro.yiyunble.library.search.response.SearchResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs one search at a time: a new search cancels the running one. Needs Android 5.0 (LE scanner)
 * and Bluetooth switched on, otherwise the search stops at once.
 */
public class BluetoothClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Search current;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        Search search = new Search(request, response);
        current = search;
        search.start();
    }

    public void stopSearch() {
        Search search = current;
        current = null;
        if (search != null) {
            search.cancel();
        }
    }

    private BluetoothLeScanner scanner() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    private class Search extends ScanCallback implements Runnable {
        private final SearchRequest request;
        private final SearchResponse response;
        private final Set<String> found = new HashSet<>();
        private BluetoothLeScanner scanner;
        private int roundsLeft;

        Search(SearchRequest request, SearchResponse response) {
            this.request = request;
            this.response = response;
            this.roundsLeft = request.getTimes();
        }

        void start() {
            response.onSearchStarted();
            nextRound();
        }

        private void nextRound() {
            if (current != this) {
                return;
            }
            scanner = roundsLeft > 0 ? scanner() : null;
            if (scanner == null) {
                finish();
                return;
            }
            roundsLeft--;
            found.clear();
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            try {
                scanner.startScan(null, settings, this);
            } catch (SecurityException e) {
                finish();
                return;
            }
            handler.postDelayed(this, request.getDuration());
        }

        @Override
        public void run() {
            stopScan();
            nextRound();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (current != this) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            if (device == null || !found.add(device.getAddress())) {
                return;
            }
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) {
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                    name = null;
                }
            }
            response.onDeviceFounded(new SearchResult(device, name));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            handler.removeCallbacks(this);
            finish();
        }

        private void stopScan() {
            if (scanner != null) {
                try {
                    scanner.stopScan(this);
                } catch (SecurityException | IllegalStateException e) {
                    // The adapter went off or the permission was withdrawn: nothing left to stop.
                }
                scanner = null;
            }
        }

        private void finish() {
            stopScan();
            if (current == this) {
                current = null;
            }
            response.onSearchStopped();
        }

        void cancel() {
            handler.removeCallbacks(this);
            stopScan();
            response.onSearchCanceled();
        }
    }
}
