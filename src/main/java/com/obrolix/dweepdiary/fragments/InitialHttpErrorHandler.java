/*
 * Handles a first-page load that got a non-success HTTP status, given as code. A retry calls
 * fetchInitialNews again, and onError leaves everything as it is.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.Context;
import android.view.View;

import com.obrolix.dweepdiary.util.ErrorPopup;

class InitialHttpErrorHandler extends ErrorPopup {
    final ListFragment fragment;

    InitialHttpErrorHandler(ListFragment fragment, Context context, View rootView, int code) {
        super(context, rootView, code);
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.fetchInitialNews();
    }

    @Override
    public void onError() {
    }
}
