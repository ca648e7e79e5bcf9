/*
 * Renders each card view state on the options screen by updating card art, the header text and its
 * accessibility description, and the loading indicator. It then has the activity refresh each
 * payment option's UI. A null state shows a critical technical error message instead.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.linkoptions.LinkCardViewState

class CardViewStateObserver(private val activity: LinkCardOptionsActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // A non-null value is expected to be a LinkCardViewState. Null takes the error branch
        // below.
        val viewState = value as LinkCardViewState?
        if (viewState != null) {
            activity.showCardArt(viewState.cardArtUrl)
            // The same header view receives both the visible text and the screen-reader
            // description.
            activity.findViewById<TextView>(R.id.activity_link_options_list_header_text).text =
                viewState.cardHeaderText
            activity.findViewById<TextView>(R.id.activity_link_options_list_header_text).contentDescription =
                viewState.cardContentDescription
            activity.findViewById<ProgressBar>(R.id.activity_link_card_options_progress_indicator).visibility =
                if (viewState.isLoading) View.VISIBLE else View.GONE

            // The content group is the inverse of the progress bar: loading hides content and
            // shows the spinner, and done reverses both.
            val contentVisibility = if (viewState.isLoading) View.GONE else View.VISIBLE
            activity.updateContentGroupVisibility(contentVisibility)

            // Each payment option's UI is refreshed from the same state on every change.
            activity.updateGooglePayUi(viewState)
            activity.updateVisaCheckoutUi(viewState)
            activity.updateSamsungPayUi(viewState)
            activity.updateIssuerPayUi(viewState)
        } else {
            // The message is shown as critical, with the final flag passed as false.
            MessageDisplayUtil.showMessage(
                activity,
                activity.getString(R.string.technical_error_message),
                MessageDisplayUtil.MessageType.CRITICAL,
                false
            )
        }
    }
}
