/*
 * Builds an AlertDialog from an optional title, a message and one or more DialogButtons, attaching
 * each listener and tinting each button with the hyperlink color once the dialog is shown.
 * createGenericErrorAlertDialog passes createAlertDialog a single OK button over the
 * technical-error text.
 */
package com.pelvinex.pushprovisioning.util

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.pelvinex.pushprovisioning.R

class PushProvisionDialogBuilder {
    companion object {
        private val validButtonTypes = arrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)

        @SuppressWarnings("SpreadOperator")
        @JvmStatic
        fun createAlertDialog(context: Context, title: String?, message: String,
                              vararg buttons: DialogButton): AlertDialog {
            val builder = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
            title?.run { builder.setTitle(title) }
            val dialog = builder.create()

            require(buttons.isNotEmpty())
            buttons.forEach {
                // A button type outside validButtonTypes throws IllegalArgumentException, just as
                // an empty button list does at the check above.
                require(it.buttonType in validButtonTypes)
                dialog.setButton(it.buttonType, it.buttonText, it.listener)
            }
            // Tinting waits for show because getButton returns null until the dialog's views
            // exist.
            dialog.setOnShowListener {
                buttons.forEach {
                    dialog.getButton(it.buttonType)
                            .setTextColor(ContextCompat.getColor(context, R.color.default_hyperlink_color))
                }
            }
            return dialog
        }

        @JvmStatic
        fun createGenericErrorAlertDialog(context: Context): AlertDialog {
            val message = context.getString(R.string.technical_error_message)
            val buttonText = context.getString(R.string.common_bt_ok)
            // With a null title the dialog has no title, and the OK listener only dismisses it.
            return createAlertDialog(context, null, message,
                    DialogButton(DialogInterface.BUTTON_POSITIVE, buttonText,
                            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface?.dismiss() }))
        }
    }
}
