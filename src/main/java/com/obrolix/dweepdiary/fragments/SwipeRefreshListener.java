/*
 * Turns a swipe-down on ListFragment's list into a loadLatest call, which fetches posts newer than
 * the newest cached one.
 */
package com.obrolix.dweepdiary.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ListFragment fragment;

    SwipeRefreshListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadLatest();
    }
}
