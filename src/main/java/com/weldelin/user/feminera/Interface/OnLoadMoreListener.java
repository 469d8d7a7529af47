/*
 * Declares a single no-argument callback that implementers run when more items should load.
 */
package com.weldelin.user.feminera.Interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
