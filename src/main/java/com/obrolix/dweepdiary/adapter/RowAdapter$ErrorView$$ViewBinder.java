/*
 * Binds the retry layout of RowAdapter's error row into ErrorView's retry field on bind and clears
 * it on unbind. The ErrorView constructor depends on this field being set before it attaches its
 * click listener.
 */
package com.obrolix.dweepdiary.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;

public class RowAdapter$ErrorView$$ViewBinder<T extends RowAdapter.ErrorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retry_root, "field 'retry'");
    target.retry = finder.castView(view, R.id.retry_root, "field 'retry'");
  }

  @Override public void unbind(T target) {
    target.retry = null;
  }
}
