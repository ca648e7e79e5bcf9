/*
 * Callbacks for a dialog being shown and for its positive, negative and neutral button clicks.
 */
package com.pelvinex.android.common.dialog

import android.content.DialogInterface

interface DialogListener {
  fun onShow(dialog: DialogInterface)
  fun onPositiveButtonClicked(dialog: DialogInterface)
  fun onNegativeButtonClicked(dialog: DialogInterface)
  fun onNeutralButtonClicked(dialog: DialogInterface)
}
