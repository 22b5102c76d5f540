/*
 * ButterKnife binder that fills NewsGridItem's rowView, title and photo from its view, in that
 * order, and nulls all three on unbind.
 */
package com.obrolix.dweepdiary.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrolix.dweepdiary.R;

public class NewsGridItem$$ViewBinder<T extends NewsGridItem> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an error naming its field if the view is missing, so a layout lacking one
    // of these ids fails when the holder is created.
    view = finder.findRequiredView(source, R.id.row_view, "field 'rowView'");
    target.rowView = finder.castView(view, R.id.row_view, "field 'rowView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void unbind(T target) {
    target.rowView = null;
    target.title = null;
    target.photo = null;
  }
}
