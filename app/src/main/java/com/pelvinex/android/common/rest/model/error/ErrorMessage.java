/*
 * Holds one error entry read from JSON: a code, message text and token list under the keys
 * errorCode, errorMessage and tokens.
 */
package com.pelvinex.android.common.rest.model.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorMessage {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorString;

    @SerializedName("tokens")
    private List<String> tokens;

    /**
     * The tokens list is stored as passed, not copied, so later changes to the caller's list show
     * through getTokens.
     */
    public ErrorMessage(String errorCode, String errorString, List<String> tokens) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.tokens = tokens;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the text mapped from the errorMessage key, which is kept in the errorString field.
     */
    public String getErrorMessage() {
        return errorString;
    }

    public List<String> getTokens() {
        return tokens;
    }
}
