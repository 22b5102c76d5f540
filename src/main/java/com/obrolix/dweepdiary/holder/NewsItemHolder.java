/*
 * Base for holders that bind a single News rather than a Row.
 */
package com.obrolix.dweepdiary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrolix.dweepdiary.model.News;

public abstract class NewsItemHolder extends RecyclerView.ViewHolder {

    public NewsItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(News n);
}
