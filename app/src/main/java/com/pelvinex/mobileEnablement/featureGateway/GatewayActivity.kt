package com.pelvinex.mobileEnablement.featureGateway

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 *
 * Activity that launches the feature's main activity and reports its completion to the FeatureGateway
 *
 */
class GatewayActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_LAUNCHED_FEATURE = 1
    }

    lateinit var featureGateway: FeatureGateway

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // execute feature activity using the hints passed in the intent extras

        // Get feature name
        val featureActivityHints = intent.extras
        // The extras must carry the gateway name; without it creation throws before any feature
        // starts.
        val featureName = featureActivityHints?.getString("com.pelvinex.featureGatewayName") ?:
                throw Exception("missing mandatory input com.pelvinex.featureGatewayName")

        // The named gateway must already be registered with FeatureGatewayProvider when this
        // activity is created.
        featureGateway = FeatureGatewayProvider.getFeatureGateway(featureName)
            ?: throw Exception("featureGateway not found")

        // Launch feature activity as startActivityForResult
        val featureActivityIntent = Intent(this, featureGateway.mainFeatureActivityClass?.java)
        // put feature's hints in the new intent
        val hints = intent.extras
        // All incoming extras, the gateway name included, are forwarded to the feature activity.
        if (hints != null) {
            featureActivityIntent.putExtras(hints)
        }

        // start the feature's main activity for result so we know when it's finishing
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            startActivityForResult(featureActivityIntent, REQUEST_CODE_LAUNCHED_FEATURE)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_LAUNCHED_FEATURE) {
            // inform the FeatureGateway that the feature was completed and pass the hints to it
            featureGateway.featureCompleted(data?.extras)
        }

        // Runs for any request code, so the gateway closes whenever a result arrives.
        finish() // end gatewayActivity
    }
}
