/*
 * Runs loadOlderFromCache on the adapter's fragment when the RecyclerView handles the post from
 * onReachedEnd.
 */
package com.obrolix.dweepdiary.fragments;

class LoadOlderRunnable implements Runnable {
    final ListRowAdapter adapter;

    LoadOlderRunnable(ListRowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.fragment.loadOlderFromCache();
    }
}
