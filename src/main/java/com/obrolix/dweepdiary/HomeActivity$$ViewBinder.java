/*
 * Connects the four view fields of HomeActivity to its layout for ButterKnife. bind looks up each
 * required view by id and casts it into the matching field, and unbind sets the same four fields
 * back to null. Both methods must be kept in step with the @Bind fields declared on the activity.
 */
package com.obrolix.dweepdiary;

import android.view.View;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_tabs, "field 'toolbarTabs'");
    target.toolbarTabs = finder.castView(view, R.id.toolbar_tabs, "field 'toolbarTabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tab_layout, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTabs = null;
    target.pager = null;
    target.tabs = null;
  }
}
