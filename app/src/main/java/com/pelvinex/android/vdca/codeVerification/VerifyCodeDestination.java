/*
 * Next-step signals that the view model sends to the code-verification screens.
 */
package com.pelvinex.android.vdca.codeVerification;

public enum VerifyCodeDestination {

    VERIFY_OTVC_SUCCESS,
    SEND_OTVC_SUCCESS,
    TOKENIZATION_COMPLETE,
    PROMPT_LOGOUT,
    GO_BACK_TO_MAIN_SCREEN,




}
