/*
 * Click handler for the negative button, set on it by SelectCardUnlinkDialogListener.onShow; it
 * reaches the dialog through that listener's field and must dismiss it itself, because onShow
 * replaced the button's default handling.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

/**
 * Cancel button of the unlink dialog. It only closes the dialog and leaves the view model
 * untouched.
 */
class SelectCardUnlinkCancelListener implements View.OnClickListener {
    SelectCardUnlinkCancelListener(SelectCardUnlinkDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    private SelectCardUnlinkDialogListener dialogListener;

    @Override
    public void onClick(View v) {
        dialogListener.dialog.dismiss();
    }
}
