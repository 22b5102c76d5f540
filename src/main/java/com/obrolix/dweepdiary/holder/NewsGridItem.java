/*
 * Fills a news_row_grid_item card from a News: the title as text and the photo loaded by Glide.
 */
package com.obrolix.dweepdiary.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.WebViewActivity;
import com.obrolix.dweepdiary.model.News;

/**
 * A single card inside a carousel. Tapping it opens WebViewActivity with the bound News under the
 * "com.obrolix.dweepdiary.ShowNews" extra.
 */
public class NewsGridItem extends NewsItemHolder implements View.OnClickListener {
    @Bind(R.id.row_view) LinearLayout rowView;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.photo) ImageView photo;

    /**
     * Kept from the latest bind so that onClick opens the News now shown; null until bind runs.
     */
    News news;
    Context context;

    public NewsGridItem(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // The whole row is the tap target, and onClick tells it apart by id.
        rowView.setOnClickListener(this);
    }

    public static NewsGridItem create(ViewGroup parent) {
        return new NewsGridItem(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_row_grid_item, parent, false));
    }

    @Override
    public void bind(News n) {
        this.news = n;

        // Concatenating with "" turns a null title into the text "null" rather than throwing.
        title.setText(""+n.title);

        // centerCrop fills the photo view and crops the overflow. Loading into photo replaces any
        // request from an earlier bind of this recycled view.
        Glide.with(context).load(n.photo).centerCrop().into(photo);
    }

    @Override
    public void onClick(View v) {
        // Only row_view has this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.row_view:
                // The same key as NewsHolder's, which WebViewActivity reads.
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("com.obrolix.dweepdiary.ShowNews", news));
                break;
        }
    }
}
