// Stands in for the app's BLE module (com.nordaro.yiyunble.library), which is not in the repository: what to scan for.
package com.nordaro.yiyunble.library.search;

/**
 * A BLE search of {@code times} rounds, each scanning for {@code duration} ms.
 */
public class SearchRequest {
    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimes() {
        return times;
    }

    public static class Builder {
        private int duration = 10000;
        private int times = 1;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
