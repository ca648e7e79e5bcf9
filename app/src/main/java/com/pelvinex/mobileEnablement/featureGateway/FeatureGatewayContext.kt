/*
 * Groups the environment, HTTP and device settings that a feature gateway runs with, together with
 * the activity used to start GatewayActivity.
 */
package com.pelvinex.mobileEnablement.featureGateway

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration

data class FeatureGatewayContext(
    val environmentConfiguration: EnvironmentConfiguration,
    val httpConfig: HttpConfiguration,
    val deviceParameters: DeviceParameters,
    val context: AppCompatActivity
) {
    fun startActivity(featureGateway: FeatureGateway, input: FeatureBundle) {
        val intent = Intent(context, GatewayActivity::class.java)
        // Changes the caller's FeatureBundle in place and overwrites any string already stored
        // under this key.
        input.putString("com.pelvinex.featureGatewayName", featureGateway.name)
        intent.putExtras(input.toBundle())
        context.startActivity(intent)
    }
}
