/*
 * Receives an older page requested by fetchOlderNews and appends it with caching. Failures go to
 * showOlderError.
 */
package com.obrolix.dweepdiary.fragments;

import com.obrolix.dweepdiary.model.Row;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OlderNewsCallback implements Callback<List<Row>> {
    final ListFragment fragment;

    OlderNewsCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Row>> call, Response<List<Row>> response) {
        if (response.isSuccessful()) {
            // On success the last row is the "load" row that fetchOlderNews added, so it is
            // dropped before the new rows are appended.
            fragment.rows.remove(fragment.rows.size()-1);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingOlder = false;
            List<Row> rows = response.body();
            if (rows != null) {
                if (rows.size() > 0) {
                    fragment.addRows(rows, true);
                } else {
                    // An empty page ends paging; a null body leaves hasMoreOlder unchanged.
                    fragment.hasMoreOlder = false;
                }
            }
        } else {
            fragment.showOlderError(null, response.code());
        }
    }

    @Override
    public void onFailure(Call<List<Row>> call, Throwable t) {
        fragment.showOlderError(t, 0);
    }
}
