// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which the registry does not serve.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout needs from a header or footer. */
public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);

    /** Called once the layout has taken this header or footer. */
    void onInitialized(RefreshLayout layout);
}
