package com.obrolix.dweepdiary.fragments;

import android.support.v4.widget.bm;

class SwipeRefreshListener implements bm {
    final ListFragment fragment;

    SwipeRefreshListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-runs loadLatest, which stops the spinner itself when offline.
     */
    @Override
    public void a() {
        fragment.loadLatest();
    }
}
