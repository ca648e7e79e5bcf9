/*
 * Signals that toggle the progress dialog and the unlink-card layout's visibility.
 */
package com.pelvinex.android.vdca.receivemoney.model;

public enum SelectCardUiDestination {
    SHOW_PROGRESS_DIALOG,
    HIDE_PROGRESS_DIALOG,
    UNLINK_CARD_LAYOUT_VISIBLE,
    UNLINK_CARD_LAYOUT_NOT_VISIBLE
}
