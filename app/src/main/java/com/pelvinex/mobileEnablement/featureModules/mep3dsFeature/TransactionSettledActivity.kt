/*
 * Shows the screen for a transaction that is already settled, opened by the verify screen's
 * NavigateToAlreadyCompleted destination; its one button just closes it.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import android.os.Bundle
import android.widget.Button

import com.pelvinex.mobileEnablement.featureGateway.BaseFeatureActivity

class TransactionSettledActivity : BaseFeatureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_settled)

        val btn = findViewById<Button>(R.id.transactionSettledBtn)
        btn.setOnClickListener {
            finish()
        }
    }

}
