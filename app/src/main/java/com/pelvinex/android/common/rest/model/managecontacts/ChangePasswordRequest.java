/*
 * Carries the old and new passwords for a change; both are stored as given, with no checks here.
 */
package com.pelvinex.android.common.rest.model.managecontacts;

public class ChangePasswordRequest {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
