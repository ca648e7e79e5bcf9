/*
 * Checks that addClickableSpan shows HTML that has no anchors at all: the bold tag is stripped and
 * the text already in the view is replaced.
 */
package com.pelvinex.android.common.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Legal and help texts that the screens show as HTML with tappable links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtmlAnchorUtilTest {

    @Test
    public void htmlWithoutLinksIsShownToo() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        textView.setText("stale");

        // The listener is a no-op because there is no link; the earlier "stale" text proves the
        // method overwrote the view.
        HtmlAnchorUtil.addClickableSpan(textView, "Your card is <b>ready</b>.", key -> { });

        assertEquals("Your card is ready.", textView.getText().toString());
    }
}
