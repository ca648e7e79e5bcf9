/*
 * Names the view-state signals that the custom feature view model posts to its observers.
 */
package com.pelvinex.android.vdca.customfeature.viewmodel;

public enum CustomFeatureViewEvent {
    SHOW_LOADING,
    HIDE_LOADING,
    SHOW_WEB_VIEW,
    HIDE_WEB_VIEW,
    FIRST_TIME_LOAD,
    NOT_FIRST_TIME_LOAD,
    SHOW_VIEW_ERROR,
    HIDE_VIEW_ERROR

}
