/*
 * Builds a "Modal Load" analytics event that uses the modal's name as both action and label.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A modal shown.
 */
public class ModalLoadEventBuilder extends HitBuilders.EventBuilder {

    public ModalLoadEventBuilder(String modalName) {
        setCategory("Modal Load");
        setAction(modalName);
        setLabel(modalName);
    }
}
