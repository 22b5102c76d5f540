/*
 * Follows a failed latest-news request. A retry runs loadLatest again on the callback's fragment,
 * and onError only stops the swipe-refresh spinner, which the failing callback leaves running.
 */
package com.obrolix.dweepdiary.fragments;

import com.obrolix.dweepdiary.util.CommonUtils;
import com.obrolix.dweepdiary.util.ErrorPopup;

class LatestNewsRetryHandler extends ErrorPopup {
    final LatestNewsCallback callback;

    LatestNewsRetryHandler(LatestNewsCallback callback, Throwable t) {
        super(t);
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.fragment.loadLatest();
    }

    @Override
    public void onError() {
        CommonUtils.setRefreshing(callback.fragment.swipeRefreshLayout, false);
    }
}
