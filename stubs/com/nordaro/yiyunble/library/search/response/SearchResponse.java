// Stands in for the app's BLE module (com.nordaro.yiyunble.library), which is not in the repository: search events.
package com.nordaro.yiyunble.library.search.response;

import com.nordaro.yiyunble.library.search.SearchResult;

/**
 * Called on the main thread: started once, each device once per round, then stopped when all rounds
 * are done or the scan fails, or canceled by BluetoothClient.stopSearch.
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
