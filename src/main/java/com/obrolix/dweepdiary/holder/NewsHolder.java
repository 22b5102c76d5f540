/*
 * Row holder for a single news story. It shows the story's title, its photo via Glide and its date
 * as relative time, and opens WebViewActivity with the story when the row is tapped.
 */
package com.obrolix.dweepdiary.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.WebViewActivity;
import com.obrolix.dweepdiary.model.Row;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsHolder extends RowHolder implements View.OnClickListener {
    @Bind(R.id.row_view) RelativeLayout rowView;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.time) RelativeTimeTextView time;
    @Bind(R.id.photo) ImageView photo;

    /**
     * The Row from the latest bind, read by onClick; null until bind runs.
     */
    Row row;
    Context context;

    public NewsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        rowView.setOnClickListener(this);
    }

    @Override
    public void bind(Row r) {
        row = r;

        //parse date time to show time ago
        try {
            // A date in yyyy-MM-dd HH:mm:ss form parses in the device's default time zone to epoch
            // millis, which the view shows as time elapsed since then.
            time.setReferenceTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(row.news.date)).getTime());
        } catch (ParseException e) {
            // A date that cannot be parsed is shown as its raw text instead.
            time.setText(row.news.date);
        }

        // A null title shows as the text "null".
        title.setText(""+row.news.title);

        // Each bind starts a new Glide load into photo, so a recycled row drops the previous
        // story's image.
        Glide.with(context).load(row.news.photo).centerCrop().into(photo);
    }

    public static NewsHolder create(ViewGroup parent) {
        return new NewsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_row, parent, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.row_view:
                // The News is passed under the "com.obrolix.dweepdiary.ShowNews" key, as in
                // NewsGridItem.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("com.obrolix.dweepdiary.ShowNews", row.news));
                break;
        }
    }
}
