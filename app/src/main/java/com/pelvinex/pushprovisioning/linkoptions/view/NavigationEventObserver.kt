/*
 * Turns each navigation event into an action on the options activity. Google Pay and Samsung Pay
 * start their add-card activities for a result. Visa Checkout starts without one, issuer pay is
 * delegated to the activity, and a failure finishes the screen with a result code.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import androidx.lifecycle.Observer
import com.pelvinex.android.common.utils.Log
import com.pelvinex.pushprovisioning.googlepay.view.AddToGooglePayActivity
import com.pelvinex.pushprovisioning.linkoptions.NavigationEvent
import com.pelvinex.pushprovisioning.samsungpay.view.AddToSamsungPayActivity
import com.pelvinex.pushprovisioning.visacheckout.VcoActivity

class NavigationEventObserver(private val activity: LinkCardOptionsActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {

        // A null value falls through to the else branch and is only logged.
        val event = t as NavigationEvent?
        when (event) {
            is NavigationEvent.GooglePay -> {
                // The result returns to the activity tagged with this request code. That code
                // separates Google Pay results from Samsung Pay results.
                activity.startActivityForResult(
                    AddToGooglePayActivity.createIntent(
                        activity,
                        event.configuration
                    ),
                    LinkCardOptionsActivity.REQUEST_CODE_GOOGLE_PAY_PROVISION
                )
            }
            is NavigationEvent.VisaCheckout -> {
                // Visa Checkout is started without the configuration and returns no result
                activity.startActivity(VcoActivity.createIntent(activity))
            }
            is NavigationEvent.SamsungPay -> {
                // This branch mirrors Google Pay but uses its own request code, so both outcomes
                // can be handled separately.
                activity.startActivityForResult(
                    AddToSamsungPayActivity.createIntent(
                        activity,
                        event.configuration
                    ),
                    LinkCardOptionsActivity.REQUEST_CODE_SAMSUNG_PAY_PROVISION
                )
            }
            is NavigationEvent.IssuerPay -> {
                // Only the pan GUID from the event is passed on. Launching the screen is left to
                // the activity.
                activity.launchPayInStoreSetupActivity(event.panGuid)
            }
            is NavigationEvent.FinishWithError -> {
                // The result code must be set before finish, or the caller receives the default
                // result.
                activity.setResult(event.resultCode)
                activity.finish()
            }
            else -> {
                // Unexpected event, log a message
                Log.e("LinkCardOptionsActivity", "Something went wrong! navigation event is $event")
            }
        }
    }
}
