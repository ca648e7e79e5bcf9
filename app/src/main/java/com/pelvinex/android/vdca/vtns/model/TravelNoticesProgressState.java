/*
 * Progress states: none, an add or edit, or a delete running.
 */
package com.pelvinex.android.vdca.vtns.model;

public enum TravelNoticesProgressState {
    PROGRESS_NONE,
    PROGRESS_ADD_EDIT,
    PROGRESS_DELETE
}
