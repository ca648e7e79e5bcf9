/*
 * The codes 1 to 3 are fixed values, so they stay the same if the constants are reordered, unlike
 * ordinal().
 */
package com.pelvinex.cbp.sdk.facade.data;

/** What an SDK notification intent tells the app about its tokens. */
public enum NotificationAction {
    ACTION_DELETED_ALL_TOKENS(1),
    ACTION_SELECTED_CARD_DELETED(2),
    ACTION_TOKEN_DELETED(3);

    private final int code;

    NotificationAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
