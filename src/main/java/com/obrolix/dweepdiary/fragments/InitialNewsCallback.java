/*
 * Receives the first page of rows requested by ListFragment.fetchInitialNews and appends it,
 * caching its news rows. Failures are routed to showInitialError.
 */
package com.obrolix.dweepdiary.fragments;

import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.util.CommonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InitialNewsCallback implements Callback<List<Row>> {
    final ListFragment fragment;

    InitialNewsCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Row>> call, Response<List<Row>> response) {
        if (response.isSuccessful()) {
            // Set on any successful status, even when the body is null and nothing is added.
            fragment.initialLoaded = true;
            List<Row> rows = response.body();
            if (rows != null) {
                fragment.addRows(rows, true);
            }
        } else {
            // A null throwable tells showInitialError to use the HTTP error handler with this
            // code.
            fragment.showInitialError(null, response.code());
        }
        CommonUtils.setRefreshing(fragment.swipeRefreshLayout, false);
    }

    @Override
    public void onFailure(Call<List<Row>> call, Throwable t) {
        CommonUtils.setRefreshing(fragment.swipeRefreshLayout, false);
        fragment.showInitialError(t, 0);
    }
}
