/*
 * Prepends rows newer than the newest cached post to ListFragment's list and caches their news. It
 * then calls loadLatest for the next batch, so fetching repeats until the server returns an empty
 * list.
 */
package com.obrolix.dweepdiary.fragments;

import android.util.Log;

import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.util.CommonUtils;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LatestNewsCallback implements Callback<List<Row>> {
    final ListFragment fragment;

    LatestNewsCallback(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Row>> call, Response<List<Row>> response) {
        if (response.isSuccessful()) {
            List<Row> latestRows = response.body();
            if (latestRows != null) {
                if (latestRows.size() > 0) {
                    // After reversing, item i goes to index i. A batch [a, b, c] therefore ends up
                    // at the top as c, b, a, ahead of the rows already shown.
                    Collections.reverse(latestRows);
                    for (int i = 0; i < latestRows.size(); i++) {
                        fragment.rows.add(i, latestRows.get(i));
                        // Only news rows whose remote id is not cached yet are stored, under this
                        // fragment's category.
                        if (latestRows.get(i).type.contains("news") && !fragment.newsCache.hasRemoteId(latestRows.get(i).news.id)) {
                            fragment.newsCache.insertPost(latestRows.get(i).news.id, fragment.categoryId, new com.google.gson.Gson().toJson(latestRows.get(i).news));
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.loadLatest();
                } else {
                    Log.e("LATEST", "No more Latest news");
                }
            }
        } else {
            Log.e("LATEST", "NOT SUCCESS Status code");
        }
        CommonUtils.setRefreshing(fragment.swipeRefreshLayout, false);
    }

    @Override
    public void onFailure(Call<List<Row>> call, Throwable t) {
        Log.e("LATEST", "" + t);
        // The spinner is not stopped here; the handler's onRetry or onError decides that.
        new LatestNewsRetryHandler(this, t);
    }
}
