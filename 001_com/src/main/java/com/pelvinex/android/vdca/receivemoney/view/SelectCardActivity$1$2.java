package com.pelvinex.android.vdca.receivemoney.view;

import android.view.View;

/**
 * Cancel button of the unlink dialog. It only closes the dialog and leaves the view model
 * untouched.
 */
class SelectCardActivity$1$2 implements View.OnClickListener {
    SelectCardActivity$1$2(SelectCardActivity$1 o) {
        outer = o;
    }

    private SelectCardActivity$1 outer;

    @Override
    public void onClick(View v) {
        outer.dialog.dismiss();
    }
}
