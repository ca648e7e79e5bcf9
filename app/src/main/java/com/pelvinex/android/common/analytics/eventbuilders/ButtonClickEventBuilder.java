/*
 * Builds a "Button Click" analytics event whose action is the button's label and whose label is
 * the screen name.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A button tapped.
 */
public class ButtonClickEventBuilder extends HitBuilders.EventBuilder {

    public ButtonClickEventBuilder(String buttonLabel, String screenName) {
        setCategory("Button Click");
        setAction(buttonLabel);
        setLabel(screenName);
    }
}
