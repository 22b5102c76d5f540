/*
 * Row holder for the loading_latest layout, with no fields to fill from a Row.
 */
package com.obrolix.dweepdiary.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.model.Row;

public class LoadingLatestHolder extends RowHolder {
    public LoadingLatestHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing, so the view looks the same whatever Row is passed.
     */
    @Override
    public void bind(Row r) {

    }

    public static LoadingLatestHolder create(ViewGroup parent) {
        return new LoadingLatestHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loading_latest, parent, false));
    }
}
