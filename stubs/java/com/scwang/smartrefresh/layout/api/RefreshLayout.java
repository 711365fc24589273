/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): what its listeners may call. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);
}
