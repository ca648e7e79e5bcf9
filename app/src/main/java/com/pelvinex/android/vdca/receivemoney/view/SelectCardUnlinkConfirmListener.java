package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

/**
 * Confirm button of the unlink dialog.
 */
class SelectCardUnlinkConfirmListener implements View.OnClickListener {
    SelectCardUnlinkConfirmListener(SelectCardUnlinkDialogListener o) {
        outer = o;
    }

    private SelectCardUnlinkDialogListener outer;

    @Override
    public void onClick(View v) {
        // The dialog closes before the view model starts the unlink.
        outer.dialog.dismiss();
        outer.activity.selectCardViewModel.onUnlinkCardConfirmClick();
    }
}
