package com.pelvinex.android.vdca.base;

/**
 * Error Event - supplies the error message resource to display to the user
 */
public interface ErrorEvent {

    /**
     * getErrorResource - get the resource to be displayed
     * @return - resource
     */
    int getErrorResource();

}
