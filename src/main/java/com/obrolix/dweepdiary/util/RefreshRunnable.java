/*
 * Runnable that turns a swipe-refresh spinner on or off when it runs, so the change can be posted
 * to a view's queue for later instead of applied at once.
 */
package com.obrolix.dweepdiary.util;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshRunnable implements Runnable {
    final SwipeRefreshLayout layout;
    final boolean refreshing;

    RefreshRunnable(final SwipeRefreshLayout layout, final boolean refreshing) {
        this.layout = layout;
        this.refreshing = refreshing;
    }
    public void run() {
        layout.setRefreshing(refreshing);
    }
}
