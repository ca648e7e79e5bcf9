package com.pelvinex.android.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A class that extends {@link RecyclerView} such that when the isExpanded property is set to true
 * then the recyclerview will expand such that all views will be visible.
 */

public class ExpandableRecyclerView extends RecyclerView {

    private boolean isExpanded;

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (isExpanded()) {
            // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest
            // size that fits. AT_MOST with it lets every item be laid out at full height.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    View.MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * This does not request a new layout, so the change shows on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
