/*
 * Looks up ListFragment's list, swipe-refresh layout and bottom web view in the given root and
 * assigns them to its fields. unbind sets all three back to null.
 */
package com.obrolix.dweepdiary.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrolix.dweepdiary.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // Each lookup fails with its quoted description if the id is missing, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.wv_bottom_ad, "field 'wVbottomAd'");
    target.wVbottomAd = finder.castView(view, R.id.wv_bottom_ad, "field 'wVbottomAd'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.wVbottomAd = null;
  }
}
