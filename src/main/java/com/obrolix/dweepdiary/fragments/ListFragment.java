/*
 * Shows one category's rows in a RecyclerView, backed by a local post cache and the news API. On
 * creation it first checks for posts newer than the newest cached one, then shows the cached posts
 * or fetches the first page. Reaching the end of the list pages older posts from the cache and
 * then from the network, with a "load" row shown while waiting. The callback and handler classes
 * of this package change the shared fields rows, loadingOlder and hasMoreOlder directly, and each
 * change to rows shown here is followed by adapter.notifyDataSetChanged.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.adapter.RowAdapter;
import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.network.ApiClient;
import com.obrolix.dweepdiary.network.ApiFactory;
import com.obrolix.dweepdiary.util.CommonUtils;
import com.obrolix.dweepdiary.util.DatabaseHelper;
import com.obrolix.dweepdiary.util.NoNetworkException;
import com.obrolix.dweepdiary.util.SpacingItemDecoration;
import com.obrolix.dweepdiary.util.WebViewConfigurator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ListFragment extends Fragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.wv_bottom_ad)
    WebView wVbottomAd;

    View rootView;
    Context context;

    /**
     * LatestNewsCallback inserts newer rows at the front, and older pages are appended at the end.
     * The last row may be a "load" or "error" row rather than a post.
     */
    List<Row> rows;
    RowAdapter adapter;
    ApiClient apiClient;
    DatabaseHelper newsCache;
    /**
     * Read from the "category_id" argument. It is used for page requests, stored with each
     * cached post and selects the cached posts that this list reads.
     */
    int categoryId = 0;
    int offset = 0;

    boolean initialLoaded = false;
    /**
     * True while an older page is being read, which stops ListRowAdapter.onReachedEnd from
     * starting another. It is cleared on a cache hit or a successful network page but not on a
     * failed one, so after a failure paging resumes through a retry.
     */
    boolean loadingOlder = false;
    /**
     * Cleared when the server returns an empty older page. Nothing shown sets it back, so
     * end-of-list paging then stops.
     */
    boolean hasMoreOlder = true;
    boolean paused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.list_fragment, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        newsCache = new DatabaseHelper(context);

        // getArguments() must return a bundle here. An absent "category_id" key reads as 0.
        categoryId = getArguments().getInt("category_id");
        rows = new ArrayList<>();

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new SpacingItemDecoration(CommonUtils.dpToPx(1), false, false, offset));
        // rows and the adapter must exist before loadInitialRows, because addRows appends to and
        // notifies through them.
        adapter = new ListRowAdapter(this, context, rows);
        rv.setAdapter(adapter);

        apiClient = ApiFactory.createService(ApiClient.class);

        // loadLatest only asks the server when the cache already holds a post of this category. On
        // a first run it just stops the spinner, and loadInitialRows fetches the first page instead.
        loadLatest();
        loadInitialRows();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        new WebViewConfigurator(context).configure(wVbottomAd);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Resume", "Called");
        // Must stay paired with the unregister in onPause(). Unregistering a receiver that isn't
        // registered throws.
        context.registerReceiver(newsReceiver, new IntentFilter("LOAD_LATEST"));
    }

    @Override
    public void onPause() {
        context.unregisterReceiver(newsReceiver);
        Log.e("Pause", "Called");
        super.onPause();
    }

    public BroadcastReceiver newsReceiver = new NewsBroadcastReceiver(this);

    /**
     * Online, it turns the spinner on unless it is already on, and asks for posts after the newest
     * cached remote id of this category. LatestNewsCallback calls it again after each non-empty
     * batch. Offline, or with no cached id above 0, it only turns the spinner off.
     */
    public void loadLatest(){
        if (!CommonUtils.isNetworkAvailable(context)){
            CommonUtils.setRefreshing(swipeRefreshLayout, false);
        } else {
            if (!swipeRefreshLayout.isRefreshing()){
                CommonUtils.setRefreshing(swipeRefreshLayout, true);
            }
            Log.e("LOAD", "LATEST");
            final int latestRemoteId = newsCache.queryLatestRemoteId("type = ?",
                    new String[]{String.valueOf(categoryId)});
            if (latestRemoteId > 0) {
                apiClient.getLatestNews(String.valueOf(latestRemoteId)).enqueue(new LatestNewsCallback(this));
            } else {
                CommonUtils.setRefreshing(swipeRefreshLayout, false);
            }
        }
    }

    public void loadInitialRows(){
        // Cached posts are added without caching them again. loadOlderFromCache then continues
        // from the last of them and falls back to the network when the cache holds nothing older.
        List<Row> cachedRows = newsCache.queryPosts("type = ?", new String[]{String.valueOf(categoryId)});
        if (cachedRows.size() > 0){
            addRows(cachedRows, false);
            loadOlderFromCache();
        } else {
            fetchInitialNews();
        }
    }

    public void fetchInitialNews(){
        // Offline, the error path runs with NoNetworkException and no request is made.
        if (!CommonUtils.isNetworkAvailable(context)){
            showInitialError(new NoNetworkException(), 0);
        } else {
            CommonUtils.setRefreshing(swipeRefreshLayout, true);
            // A null second argument asks for the first page; fetchOlderNews passes the last row's
            // news id instead.
            apiClient.getNews(categoryId, null).enqueue(new InitialNewsCallback(this));
        }
    }

    /**
     * Pages from this category's cache using remote ids below the last row's news id, so rows
     * must not be empty here. Cache hits are appended without being cached again; a miss falls back to the
     * network.
     */
    public void loadOlderFromCache() {
        loadingOlder = true;
        List<Row> cachedRows = newsCache.queryPosts("type = ? AND remote_id < ?",
                new String[]{String.valueOf(categoryId), String.valueOf(rows.get(rows.size()-1).news.id)});
        if(cachedRows.size() > 0){
            loadingOlder = false;
            addRows(cachedRows, false);
        } else {
            fetchOlderNews();
        }
    }

    public void fetchOlderNews(){
        loadingOlder = true;
        if (!CommonUtils.isNetworkAvailable(context)){
            showOlderError(new NoNetworkException(), 0);
        } else {
            Call<List<Row>> call = apiClient.getNews(categoryId,
                    String.valueOf(rows.get(rows.size()-1).news.id));
            // The "load" row is appended only after the call is built, because building the call
            // reads the last real row's id. OlderNewsCallback removes it on success, and
            // showOlderError removes it on failure.
            Row loadRow = new Row("load");
            rows.add(loadRow);
            adapter.notifyDataSetChanged();
            call.enqueue(new OlderNewsCallback(this));
        }
    }

    /**
     * With cache true, every row is appended, and each news row whose remote id is not cached yet
     * is stored as Gson JSON under categoryId. Duplicates are skipped only in the cache, not in
     * the list. With cache false, rows are appended only.
     */
    public void addRows(List<Row> newRows, boolean cache) {
        if (cache) {
            for (int i = 0; i<newRows.size(); i++){
                rows.add(newRows.get(i));
                if (newRows.get(i).type.contains("news") && !newsCache.hasRemoteId(newRows.get(i).news.id)) {
                    newsCache.insertPost(newRows.get(i).news.id, categoryId, new com.google.gson.Gson().toJson(newRows.get(i).news));
                }
            }
        } else {
            rows.addAll(newRows);
        }
        adapter.notifyDataSetChanged();
    }

    void showInitialError(Throwable t, int code){
        swipeRefreshLayout.setRefreshing(false);
        Log.e("LOAD", "INITIAL");
        // A throwable selects the exception handler; otherwise code is the HTTP status passed by
        // InitialNewsCallback.
        if (t != null){
            new InitialErrorHandler(this, context, rootView, t);
        } else {
            new InitialHttpErrorHandler(this, context, rootView, code);
        }
    }

    void showOlderError(Throwable t, int code){
        Log.e("LOAD", "OLDER");
        // Only a trailing "load" row is removed, because the offline path reaches here without
        // having added one.
        if (rows.get(rows.size()-1).type.equals("load")) {
            rows.remove(rows.size() - 1);
            adapter.notifyDataSetChanged();
        }
        if (t != null){
            new OlderErrorHandler(this, t);
        } else {
            new OlderHttpErrorHandler(this, code);
        }
    }
}
