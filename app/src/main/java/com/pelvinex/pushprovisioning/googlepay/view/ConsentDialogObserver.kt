/*
 * Shows a yes/no consent dialog each time the observed LiveData emits and passes the user's answer
 * to the hosting activity's view model. Yes calls initiateProvisioning, no calls
 * negativeProvisioning, and both buttons dismiss the dialog first. Once the dialog is displayed,
 * modalLoad is reported.
 */
package com.pelvinex.pushprovisioning.googlepay.view

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pelvinex.pushprovisioning.R

internal class ConsentDialogObserver<T>(private val activity: AddToGooglePayActivity): Observer<T> {
    /**
     * The emitted value is ignored; only the fact that an emission happened matters.
     */
    override fun onChanged(t: T) {
        val alertDialog =
                AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.push_provisioning_google_pay_setup_consent_dialog_title))
                        .setMessage(activity.getString(R.string.push_provisioning_google_pay_setup_consent_dialog_content))
                        .setNegativeButton(activity.getString(R.string.common_bt_no)) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            activity.viewModel.negativeProvisioning()
                        }
                        .setPositiveButton(activity.getString(R.string.common_bt_yes)) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            activity.viewModel.initiateProvisioning()
                        }
                        .create()


        // The buttons are recoloured in the show listener because they are fetched from the dialog
        // only once it is displayed.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.default_hyperlink_color))

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity,R.color.default_hyperlink_color))
        }
        alertDialog.show()
        // Called right after show, so it runs once per emission.
        activity.viewModel.modalLoad()
    }
}
