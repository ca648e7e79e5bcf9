/*
 * Click handler for the positive button, set on it by SelectCardUnlinkDialogListener.onShow; it
 * reads both the dialog and the activity's selectCardViewModel through that listener, so it only
 * works after onShow has run.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

/**
 * Confirm button of the unlink dialog.
 */
class SelectCardUnlinkConfirmListener implements View.OnClickListener {
    SelectCardUnlinkConfirmListener(SelectCardUnlinkDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    private SelectCardUnlinkDialogListener dialogListener;

    @Override
    public void onClick(View v) {
        // The dialog closes before the view model starts the unlink.
        dialogListener.dialog.dismiss();
        dialogListener.activity.selectCardViewModel.onUnlinkCardConfirmClick();
    }
}
