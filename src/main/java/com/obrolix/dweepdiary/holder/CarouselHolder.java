package com.obrolix.dweepdiary.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.adapter.NewsGridAdapter;
import com.obrolix.dweepdiary.model.News;
import com.obrolix.dweepdiary.model.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the outer list holding a horizontal strip of news cards.
 */
public class CarouselHolder extends RowHolder {
    @Bind(R.id.rv) RecyclerView rv;
    Context context;
    List<News> items;
    NewsGridAdapter adapter;

    public CarouselHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        items = new ArrayList<>();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));

        // The adapter works on this same items list, so the items put in by bind are what it shows.
        adapter = new NewsGridAdapter(context, items);
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(Row r) {
        // The holder's items are replaced by the Row's, unless it already shows them, so a
        // recycled holder drops the cards of the row it showed before.
        if(!items.equals(r.items)) {
            items.clear();
            items.addAll(r.items);
            adapter.notifyDataSetChanged();
        }
    }

    public static CarouselHolder create(ViewGroup parent) {
        return new CarouselHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.carousel_row, parent, false));
    }
}
