/*
 * Shows the transaction-verified screen. On creation it reads a correlation id and a sign-in type
 * from the launching intent and logs a screen-load analytics event. When the done image is tapped,
 * it logs a button-tap event with the same values and then closes the activity.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import android.os.Bundle
import android.widget.ImageView
import com.pelvinex.mobileEnablement.featureGateway.BaseFeatureActivity
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.Analytics
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.AnalyticsSignInType
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.ButtonTapEvent
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.ScreenLoadEvent
import com.pelvinex.mobilefoundation.analytics.AnalyticsFactory

class TransactionVerifiedActivity : BaseFeatureActivity() {

    companion object {
        private const val SCREEN_NAME = "Transaction verified"
        /**
         * These are the extra keys a launcher must use; the sign-in type extra is read back as a
         * Serializable AnalyticsSignInType.
         */
        const val KEY_INTENT_CORRELATION_ID = "correlation_id"
        const val KEY_INTENT_SIGN_IN_TYPE = "sign_in_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_verified)

        val contextProvider = Analytics.contextProvider(applicationContext)
        val analyticsProvider = AnalyticsFactory.getAnalyticsProvider(contextProvider)

        // When the extras or this key are absent, a fixed placeholder is used, so both events
        // still carry a correlation id.
        val correlationId: String = intent.extras?.getString(KEY_INTENT_CORRELATION_ID)?: "missing_correlation_id"
        // Because of the safe cast, a missing extra and a value of another type both fall back to
        // UNDEFINED.
        val signInType: AnalyticsSignInType =
            intent?.extras?.getSerializable(KEY_INTENT_SIGN_IN_TYPE) as? AnalyticsSignInType
                ?: AnalyticsSignInType.UNDEFINED

        analyticsProvider.log(
            ScreenLoadEvent(
                eventLabel = SCREEN_NAME,
                screenName = SCREEN_NAME,
                correlationId = correlationId,
                signInType = signInType
            )
        )

        findViewById<ImageView>(R.id.transactionVerifiedDoneBtn).setOnClickListener {
            analyticsProvider.log(
                ButtonTapEvent(
                    eventLabel = "Next",
                    screenName = SCREEN_NAME,
                    correlationId = correlationId,
                    signInType = signInType
                )
            )
            // The activity closes only after the tap event has been handed to the analytics
            // provider.
            finish()
        }
    }
}
