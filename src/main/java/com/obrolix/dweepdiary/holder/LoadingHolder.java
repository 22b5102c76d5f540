/*
 * Row holder for the loading layout; it has no views to fill.
 */
package com.obrolix.dweepdiary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.model.Row;

public class LoadingHolder extends RowHolder {
    public LoadingHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty since the layout is static, so any Row can be passed.
     */
    @Override
    public void bind(Row r) {

    }

    public static LoadingHolder create(ViewGroup parent) {
        return new LoadingHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loading, parent, false));
    }
}
