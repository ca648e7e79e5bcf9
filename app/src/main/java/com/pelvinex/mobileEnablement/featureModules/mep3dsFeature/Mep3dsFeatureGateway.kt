/*
 * Registers the transaction verification feature with the feature gateway under the name
 * mep3dsFeature, with BaseVerifyTransactionActivity as the activity it opens.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import com.pelvinex.mobileEnablement.featureGateway.FeatureGateway
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayContext
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayListener

class Mep3dsFeatureGateway(
    featureGatewayContext: FeatureGatewayContext,
    featureGatewayListener: FeatureGatewayListener
) : FeatureGateway(featureGatewayContext, featureGatewayListener) {

    companion object {
        /**
         * Kept in the companion so the name can be read without an instance.
         */
        val NAME = "mep3dsFeature"
    }

    init {
        name = NAME
        mainFeatureActivityClass = BaseVerifyTransactionActivity::class
    }
}
