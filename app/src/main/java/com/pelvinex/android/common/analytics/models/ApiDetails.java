/*
 * Holds the outcome of one API call: its URL, reason and status codes, a message for the user, an
 * ApiResult, and three optional error strings. The five-argument constructor fills the core fields
 * through their setters. The eight-argument constructor delegates to it and then assigns the error
 * fields directly. Those error fields have no setters, so they cannot change after construction.
 * getAction returns the enum's name rather than the enum itself.
 */
package com.pelvinex.android.common.analytics.models;

public class ApiDetails {
    /**
     * Three-way outcome of a call; getAction exposes it as its constant name, e.g. "FATAL".
     */
    public static enum ApiResult {
        SUCCESS,
        ERROR,
        FATAL
    }

    private String url;
    private String reasonCode;
    private String statusCode;
    private String msgToUser;
    private ApiResult action;
    private String errorDescription;
    private String errorDetail;
    private String errorReason;

    public ApiDetails(String url, String reasonCode, String statusCode, String msgToUser, ApiResult action) {
        setUrl(url);
        setReasonCode(reasonCode);
        setStatusCode(statusCode);
        setMsgToUser(msgToUser);
        setAction(action);
    }

    public ApiDetails(String url, String reasonCode, String statusCode, String msgToUser, ApiResult action, String errorDescription, String errorDetail, String errorReason) {
        // Delegating first keeps the core fields set the same way in both constructors.
        this(url,reasonCode,statusCode,msgToUser,action);

        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
        this.errorReason = errorReason;


    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * @return the msgToUser
     */
    public String getMsgToUser() {
        return msgToUser;
    }

    /**
     * @param msgToUser the msgToUser to set
     */
    public void setMsgToUser(String msgToUser) {
        this.msgToUser = msgToUser;
    }

    /**
     * @return the action
     */
    public String getAction() {
        // Requires a non-null action, since toString is called on it; returns the constant's name,
        // e.g. ERROR gives "ERROR".
        return action.toString();
    }

    /**
     * @param action the action to set
     */
    public void setAction(ApiResult action) {
        this.action = action;
    }

	/**
	 * These error getters return null for objects built with the five-argument constructor.
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public String getErrorReason() {
		return errorReason;
	}
}
