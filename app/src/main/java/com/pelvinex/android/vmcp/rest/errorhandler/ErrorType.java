package com.pelvinex.android.vmcp.rest.errorhandler;

/**
 * The value decides the branch in APIErrorHandler.handleError. Only HTTP errors use the detail's
 * type; network errors always get FATAL_MODAL.
 */
public enum ErrorType {
    /**
     * Dialog shown to hint outcome of an API and allows proceed to completing certain action
     */
    FATAL_MODAL,
    /**
     * Modal based error message shown to users, the dialog is dismissed when user acknowledges
     * and terminates current workflow
     */
    FATAL_MODAL_TERMINATE,
    /**
     * Critical message shown to users
     */
    FATAL_MESSAGE,
    /**
     * Modal based error message shown to users, the user is logged out on click.
     */
    FATAL_MODAL_SIGNOUT,

    /**
     * Critical message based sign in error, the first time it may hand over to the application callback instead.
     */
    FATAL_MESSAGE_SIGN_IN,

    /***
     * Dialog shown to hint outcome of an API, then the user is logged out to the Forgot Password flow
     */
    FATAL_MODAL_FORGOT_PASSWORD_FLOW,

    /**
     * Forgot Username Error/Message is shown .
     */
    FATAL_MESSAGE_FORGOT_USERNAME,

    /**
     * Show Error Modal to notify user and then finish the Activity on click
     */
    FINISH_ACTIVITY_ON_ERROR,

    /**
     * Default error message shown to users.
     */
    DEFAULT
}
