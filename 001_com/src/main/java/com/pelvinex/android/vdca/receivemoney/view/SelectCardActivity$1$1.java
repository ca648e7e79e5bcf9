package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

/**
 * Confirm button of the unlink dialog.
 */
class SelectCardActivity$1$1 implements View.OnClickListener {
    SelectCardActivity$1$1(SelectCardActivity$1 o) {
        outer = o;
    }

    private SelectCardActivity$1 outer;

    @Override
    public void onClick(View v) {
        // The dialog closes before the view model starts the unlink.
        outer.dialog.dismiss();
        outer.activity.selectCardViewModel.onUnlinkCardConfirmClick();
    }
}
