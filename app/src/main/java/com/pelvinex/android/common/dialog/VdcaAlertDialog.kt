/*
 * Wraps an AlertDialog and passes its show and button events to every registered DialogListener.
 * newDialog must run before show or dismiss. It installs a show hook that binds the button
 * handlers and then calls onShow. Dismissal empties the listener list, so listeners must be added
 * again before the wrapper is reused.
 */
package com.pelvinex.android.common.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class VdcaAlertDialog(initialListener: DialogListener? = null) {

  private val listeners: MutableList<DialogListener> = mutableListOf()
  private var dialog: AlertDialog? = null
  init {
    if (initialListener != null) {
      listeners.add(initialListener)
    }
  }

  fun addListener(dialogListener: DialogListener) {
    // Duplicates are skipped, so each listener hears an event once.
    if (!listeners.contains(dialogListener)) {
      listeners.add(dialogListener)
    }
  }

  fun show() {
    check(dialog != null) { "You must first call newDialog" }
    dialog!!.show()
  }

  fun dismiss() {
    check(dialog != null) { "You must first call newDialog" }
    dialog!!.dismiss()
  }

  /* ktlint-disable no-multi-spaces */
  fun newDialog(alertDialog: AlertDialog) {
    dialog = alertDialog

    // Buttons are fetched only once the dialog is shown. Replacing their click listeners stops a
    // click from closing the dialog by itself.
    alertDialog.setOnShowListener { dialogInterface ->
      val positiveButton = dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
      positiveButton?.setOnClickListener {
        listeners.forEach { it.onPositiveButtonClicked(dialog!!) }
      }
      val negativeButton = dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
      negativeButton?.setOnClickListener {
        listeners.forEach { it.onNegativeButtonClicked(dialog!!) }
      }
      val neutralButton = dialog!!.getButton(DialogInterface.BUTTON_NEUTRAL)
      neutralButton?.setOnClickListener {
        listeners.forEach {
          it.onNeutralButtonClicked(dialog!!)
        }
      }

      listeners.forEach { it.onShow(dialogInterface) }
    }

    alertDialog.setOnDismissListener { listeners.clear() }
  }
  /* ktlint-enable no-multi-spaces */

  companion object {
    @JvmStatic
    fun isShowing(vdcaAlertDialog: VdcaAlertDialog?) = vdcaAlertDialog?.dialog?.isShowing
      ?: false
  }
}
