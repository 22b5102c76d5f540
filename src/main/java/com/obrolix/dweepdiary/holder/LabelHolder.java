/*
 * Row holder that shows a Row's title as a plain text label in the label_row layout.
 */
package com.obrolix.dweepdiary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.model.Row;

public class LabelHolder extends RowHolder {
    @Bind(R.id.title) TextView title;

    public LabelHolder(View itemView) {
        super(itemView);
        // Fills title before any bind(Row) call can use it.
        ButterKnife.bind(this, itemView);
    }

    public static LabelHolder create(ViewGroup parent) {
        return new LabelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.label_row, parent, false));
    }

    @Override
    public void bind(Row r) {
        // Only the title is read; other Row fields are ignored.
        title.setText(r.title);
    }
}
