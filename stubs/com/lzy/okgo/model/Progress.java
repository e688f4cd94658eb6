// Stands in for OkGo 3.x's Progress (com.lzy.okgo.model): bytes moved so far and in total.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize = -1;
}
