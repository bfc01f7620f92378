// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): marks the header view, shown while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
