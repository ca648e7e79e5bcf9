/*
 * Finds two Toolbar children that have no IDs. The navigation button is found by giving it a
 * content description and searching for views that carry it. The title TextView is found by
 * matching the title text against ID-less TextView children. Each method returns null when nothing
 * matches.
 */
package com.pelvinex.android.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ToolbarNavigationUtil {

    public static View getToolbarNavigationIcon(final Toolbar toolbar) {
        boolean hadContentDescription = !TextUtils.isEmpty(toolbar.getNavigationContentDescription());
        // With no description, a placeholder text is set only for the search and removed at the
        // end, so the toolbar is left as found.
        String contentDescription = !hadContentDescription ? " navigationIcon " : toolbar.getNavigationContentDescription().toString();
        toolbar.setNavigationContentDescription(contentDescription);
        final ArrayList<View> potentialViews = new ArrayList<>();
        toolbar.findViewsWithText(potentialViews, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View navIcon = null;
        if (!potentialViews.isEmpty()) {
            // The first view with that description is taken.
            navIcon = potentialViews.get(0);
        }
        if (!hadContentDescription) {
            toolbar.setNavigationContentDescription(null);
        }
        return navIcon;
    }

    public static TextView getToolbarTitleView(final AppCompatActivity appCompatActivity, final Toolbar toolbar) {
        final ActionBar actionBar = appCompatActivity.getSupportActionBar();
        final CharSequence title = actionBar != null ? actionBar.getTitle() : null;
        // The action bar title is used first; the toolbar's own title is the fallback.
        final CharSequence finalTitle = TextUtils.isEmpty(title) ? toolbar.getTitle() : title;
        if (TextUtils.isEmpty(finalTitle)) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child != null && child instanceof TextView) {
                final TextView textView = (TextView) child;
                final CharSequence viewText = textView.getText();
                // TextViews with an ID are skipped, even when their text matches the title.
                if (!TextUtils.isEmpty(viewText) && finalTitle.equals(viewText) && textView.getId() == View.NO_ID) {
                    return textView;
                }
            }
        }
        return null;
    }
}
