// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which the registry does not serve.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
