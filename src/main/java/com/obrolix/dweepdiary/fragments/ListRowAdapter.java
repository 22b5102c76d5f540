/*
 * Connects RowAdapter's end-of-list and retry hooks to ListFragment's paging state.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.Context;

import com.obrolix.dweepdiary.adapter.RowAdapter;

import java.util.List;

class ListRowAdapter extends RowAdapter {
    final ListFragment fragment;

    ListRowAdapter(ListFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void onReachedEnd() {
        if(!fragment.loadingOlder && fragment.hasMoreOlder) {
            // The flag is set before posting, so further end-of-list calls in the meantime do not
            // queue another load. The load itself runs later, from the RecyclerView's message
            // queue.
            fragment.loadingOlder = true;
            fragment.rv.post(new LoadOlderRunnable(this));
        }
    }

    @Override
    public void onRetry(){
        fragment.rows.remove(fragment.rows.size()-1);
        fragment.adapter.notifyDataSetChanged();
        fragment.fetchOlderNews();
    }
}
