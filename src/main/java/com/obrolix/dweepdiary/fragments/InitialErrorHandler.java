/*
 * Handles a first-page load that ended in an exception. A retry repeats fetchInitialNews on the
 * owning ListFragment, while onError does nothing.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.Context;
import android.view.View;

import com.obrolix.dweepdiary.util.ErrorPopup;

class InitialErrorHandler extends ErrorPopup {
    final ListFragment fragment;

    InitialErrorHandler(ListFragment fragment, Context context, View rootView, Throwable t) {
        super(context, rootView, t);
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
