/*
 * ButterKnife binder that fills LabelHolder's title TextView from its view and nulls it on unbind.
 */
package com.obrolix.dweepdiary.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrolix.dweepdiary.R;

public class LabelHolder$$ViewBinder<T extends LabelHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming field 'title' if the layout has no R.id.title.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
