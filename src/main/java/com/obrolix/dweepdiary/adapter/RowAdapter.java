/*
 * Base RecyclerView adapter for a feed of Row items, where each row's type string selects one of
 * six holder kinds. getItemViewType maps the string to a number, createHolder builds the matching
 * holder, and bindHolder passes the row to it. Subclasses supply onReachedEnd, which runs when the
 * last position is bound, and onRetry, which runs when the error row's retry area is tapped.
 */
package com.obrolix.dweepdiary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.holder.CarouselHolder;
import com.obrolix.dweepdiary.holder.LabelHolder;
import com.obrolix.dweepdiary.holder.LoadingHolder;
import com.obrolix.dweepdiary.holder.LoadingLatestHolder;
import com.obrolix.dweepdiary.holder.NewsHolder;
import com.obrolix.dweepdiary.holder.RowHolder;
import com.obrolix.dweepdiary.model.Row;

import java.util.List;

public abstract class RowAdapter extends RecyclerView.Adapter {

    List<Row> rows;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((RowHolder)holder, position);
    }

    public RowAdapter(Context context, List<Row> rows) {
        this.context = context;
        this.rows = rows;
    }

    // View types: 1 news, 2 load, 3 carousel, 4 error, 5 label, 6 latest
    public RowHolder createHolder(ViewGroup parent, int type) {
        RowHolder holder = null;
        // Any type outside 1 to 6 falls through every case and returns null.
        switch (type) {
            case 1:
                holder = NewsHolder.create(parent);
                break;

            case 2:
                holder = LoadingHolder.create(parent);
                break;

            case 3:
                holder = CarouselHolder.create(parent);
                break;

            case 4:
                // Built here rather than through a static factory because ErrorView is an inner
                // class, so it needs this adapter instance in order to call onRetry.
                holder = new ErrorView(LayoutInflater.from(parent.getContext()).inflate(R.layout.error_view, parent, false));
                break;

            case 5:
                holder = LabelHolder.create(parent);
                break;

            case 6:
                holder = LoadingLatestHolder.create(parent);
                break;
        }
        return holder;
    }

    public void bindHolder(RowHolder holder, int position) {
        // With 10 rows, binding position 9 calls onReachedEnd before the row is bound. It fires
        // again each time that last row is rebound, so subclasses must handle repeated calls.
        if(position >= getItemCount() - 1) onReachedEnd();
        holder.bind(rows.get(position));
    }

    abstract public void onReachedEnd();
    abstract public void onRetry();

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ErrorView extends RowHolder implements View.OnClickListener {

        @Bind(R.id.retry_root) LinearLayout retry;

        public ErrorView(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // ButterKnife.bind has to run first so that retry is set before the listener is
            // attached.
            retry.setOnClickListener(this);
        }

        @Override
        public void bind(Row row) {
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.retry_root:
                    onRetry();
                    break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A type string not listed below keeps 0, which createHolder does not handle. For example,
        // "label" maps to 5 and gets a LabelHolder.
        int type = 0;
        switch (rows.get(position).type) {
            case "news":
                type = 1;
                break;

            case "error":
                type = 4;
                break;

            case "load":
                type = 2;
                break;

            case "label":
                type = 5;
                break;

            case "carousel":
                type = 3;
                break;
            case "latest":
                type = 6;
        }
        return type;
    }
}
