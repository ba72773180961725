/*
 * Item decoration for a RecyclerView grid that puts gaps only between cells. Each cell gets its
 * own share of the column gap on its left and right, and every row but the first gets a top gap.
 */
package com.open.likehelper.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a grid only, none at its edges: spanCount - 1 gaps of columnSpacing in
 * a row, shared out so that every cell keeps the same width, and rowSpacing above every row but the
 * first.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int columnSpacing;
    private final int rowSpacing;
    private final int spanCount;

    public GridSpacingItemDecoration(int columnSpacing, int rowSpacing, int spanCount) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and columnSpacing 30, the columns get left/right of 0/20, 10/10 and
        // 20/0: each neighbouring pair adds up to 30 and each cell gives up 20.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // The first spanCount positions form the first row, which gets no top gap.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
