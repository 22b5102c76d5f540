/*
 * Base for holders that show one Row; each subclass fills its views in bind.
 */
package com.obrolix.dweepdiary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrolix.dweepdiary.model.Row;

public abstract class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Row r);
}
