/*
 * Receives the outcome of onDeleteCardConfirmClick: success, or failure with a message.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

public interface DeleteCardCallback {
    void onSuccessfullyDeletedCard();

    void onUnsuccessfulCardDelete(String errorMessage);
}
