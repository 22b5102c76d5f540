/*
 * ButterKnife binder that fills CarouselHolder's rv field from its view and nulls it on unbind.
 */
package com.obrolix.dweepdiary.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrolix.dweepdiary.R;

public class CarouselHolder$$ViewBinder<T extends CarouselHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws an error naming the field if the layout lacks R.id.rv.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
