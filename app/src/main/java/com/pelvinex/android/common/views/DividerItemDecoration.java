/*
 * Draws in onDrawOver, after the rows, so dividers lie on top of item views and span the list's
 * width inside its left and right padding. For each visible child, the adapter position decides
 * whether it is the first row, the last row or a skipped row. Callers fill and clear the skip set,
 * and every draw reads it.
 */
package com.pelvinex.android.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws a divider under the rows of a vertical list; optionally above the first row and under
 * the last one. A null divider takes the theme's list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    /** Rows that get no divider under them (such as a header row). */
    private final Set<Integer> positionsToSkip = new HashSet<>();

    public DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider,
                                 boolean showLastDivider) {
        // If the theme also has no listDivider, divider stays null and onDrawOver draws nothing.
        if (divider == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    public void clearPositionsToSkipDecoration() {
        positionsToSkip.clear();
    }

    public void addPositionsToSkipDecoration(int... positions) {
        for (int position : positions) {
            positionsToSkip.add(position);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Divider thickness is the drawable's intrinsic height; for example, a 2px divider under a
        // row whose bottom is 100 covers 100 to 102.
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // A child that is being removed reports NO_POSITION (-1). It is neither first nor
            // last, so it still gets a bottom divider unless -1 is in the skip set.
            int position = parent.getChildAdapterPosition(child);
            // The top divider sits in the space just above row 0, ending at that row's top edge.
            if (position == 0 && showFirstDivider) {
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(canvas);
            }
            // Compares against the adapter's item count, not the visible children; with 10 items,
            // only position 9 is last.
            boolean last = position == state.getItemCount() - 1;
            // The skip set only suppresses the bottom divider, so row 0 still gets its top divider
            // even when 0 is skipped.
            if ((!last || showLastDivider) && !positionsToSkip.contains(position)) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
