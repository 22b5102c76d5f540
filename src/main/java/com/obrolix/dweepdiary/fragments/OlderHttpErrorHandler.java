/*
 * Works like OlderErrorHandler but for a non-success HTTP status. A retry calls fetchOlderNews,
 * and onError appends an "error" row at the end of the list.
 */
package com.obrolix.dweepdiary.fragments;

import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.util.ErrorPopup;

class OlderHttpErrorHandler extends ErrorPopup {
    final ListFragment fragment;

    OlderHttpErrorHandler(ListFragment fragment, int code) {
        super(code);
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
