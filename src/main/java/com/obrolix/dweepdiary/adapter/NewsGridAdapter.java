/*
 * Shows a list of News items in a RecyclerView, binding each position's item into a
 * NewsItemHolder. The list is held by reference, so changes the caller makes to it appear once the
 * adapter is notified.
 */
package com.obrolix.dweepdiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obrolix.dweepdiary.holder.NewsGridItem;
import com.obrolix.dweepdiary.holder.NewsItemHolder;
import com.obrolix.dweepdiary.model.News;

import java.util.List;

public class NewsGridAdapter extends RecyclerView.Adapter {

    List<News> news;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only source of holders, and it returns
        // NewsItemHolder.
        bindHolder((NewsItemHolder)holder, position);

      }

    public NewsGridAdapter(Context context, List<News> news) {
        this.context = context;
        this.news = news;
    }

    public NewsItemHolder createHolder(ViewGroup parent, int type) {
        // The type argument is ignored, so every position uses the same grid holder kind.
        return NewsGridItem.create(parent);
    }

    public void bindHolder(NewsItemHolder holder, int position) {

        holder.bind(news.get(position));
    }

    @Override
    public int getItemCount() {

        return news.size();
    }


}
