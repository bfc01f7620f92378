// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): marks the footer view, shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
