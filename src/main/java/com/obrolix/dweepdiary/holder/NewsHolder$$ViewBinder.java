/*
 * ButterKnife binder that fills NewsHolder's rowView, title, time and photo from its view and
 * nulls all four on unbind.
 */
package com.obrolix.dweepdiary.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrolix.dweepdiary.R;

public class NewsHolder$$ViewBinder<T extends NewsHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws an error naming rowView if R.id.row_view is missing.
    view = finder.findRequiredView(source, R.id.row_view, "field 'rowView'");
    target.rowView = finder.castView(view, R.id.row_view, "field 'rowView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // castView returns the type of target.time, so R.id.time must be a RelativeTimeTextView in the
    // layout or the cast fails.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void unbind(T target) {
    target.rowView = null;
    target.title = null;
    target.time = null;
    target.photo = null;
  }
}
