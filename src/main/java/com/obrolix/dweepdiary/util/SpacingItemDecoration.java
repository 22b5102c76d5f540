/*
 * RecyclerView decoration that adds spacing around list items. Items from bottomStartIndex on get
 * bottom spacing and optional equal side padding, and the first item can also get top spacing.
 */
package com.obrolix.dweepdiary.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int sideSpacing = 0;
    private int firstItemIndex = 0;
    private int bottomStartIndex = 0;
    private boolean includeBottom = false;
    private boolean includeTop = true;

    /**
     * With sideSpacing true, left and right get the same spacing value; with false they stay 0.
     */
    public SpacingItemDecoration(int spacing, boolean sideSpacing, boolean includeTop, int bottomStartIndex) {
        this.spacing = spacing;
        if (sideSpacing) {
            this.sideSpacing = spacing;
        }
        this.includeTop = includeTop;
        this.bottomStartIndex = bottomStartIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: spacing 16 and bottomStartIndex 1 give item 0 no bottom or side offset, while
        // items 1 and up get 16 below. A view being removed reports position -1, which never
        // reaches a non-negative start index.
        if (parent.getChildAdapterPosition(view) >= bottomStartIndex) {
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
            outRect.bottom = spacing;
        }
        // Only adapter position 0 gets top spacing, and only when includeTop is set.
        if (parent.getChildAdapterPosition(view) == firstItemIndex && includeTop) {
            outRect.top = spacing;
        }
    }
}
