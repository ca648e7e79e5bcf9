/*
 * Waits until the unlink dialog is shown, then gives its positive and negative buttons this
 * package's own click listeners. AlertDialog creates its buttons only when it is shown, which is
 * why the wiring happens in onShow. Both listeners receive this object and read its activity and
 * dialog fields.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires the unlink dialog's buttons once the dialog is shown.
 */
class SelectCardUnlinkDialogListener implements DialogInterface.OnShowListener {
    SelectCardUnlinkDialogListener(SelectCardActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Package-private so the two button listeners can reach the activity and the dialog.
     */
    final SelectCardActivity activity;
    final AlertDialog dialog;

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton returns null for a button the dialog does not have, so each one is checked.
        if (confirmButton != null) {
            // Replacing the click listener removes the dialog's automatic dismiss, so each
            // listener dismisses itself.
            confirmButton.setOnClickListener(new SelectCardUnlinkConfirmListener(this));
        }
        // The cancel button is handled the same way; if it is absent, only the confirm button gets
        // a listener.
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new SelectCardUnlinkCancelListener(this));
        }
    }
}
