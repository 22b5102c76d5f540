/*
 * Follows an older-page load that ended in an exception. A retry fetches the page again, and
 * onError appends an "error" row, which ListRowAdapter.onRetry later removes.
 */
package com.obrolix.dweepdiary.fragments;

import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.util.ErrorPopup;

class OlderErrorHandler extends ErrorPopup {
    final ListFragment fragment;

    OlderErrorHandler(ListFragment fragment, Throwable t) {
        super(t);
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.fetchOlderNews();
    }

    @Override
    public void onError(){
        fragment.rows.add(new Row("error"));
        fragment.adapter.notifyDataSetChanged();
    }
}
