/*
 * Shows the pay-in-store information screen for one card and leaves the decisions to
 * LaunchPayInStoreViewModel. createIntent puts the card GUID in the extras, and onCreate reads it
 * and passes it to the view model's initialize. A tap on the set-up button logs an analytics event
 * and calls payInStoreInvoked. The view model's observable results then choose what happens: a
 * device-not-supported dialog, an NFC prompt, or a provisioning or set-up flow that also finishes
 * this screen. The view model is injected before any use, and the observers are registered before
 * the tap listener is set.
 */
package com.pelvinex.android.vdca.inappmessages.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.utils.Constants.KEY_PAN_GUID
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.base.PayInStoreNavigationHelperActivity
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class WhyPayInStoreActivity : PayInStoreNavigationHelperActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, panGuid: String): Intent {
            return Intent(context, WhyPayInStoreActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(KEY_PAN_GUID, panGuid)
                })
            }
        }
    }

    @Inject
    lateinit var launchPayInStoreViewModel: LaunchPayInStoreViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_why_pay_in_store)
        // The view model is lateinit and is first used on the next lines, so injection must come
        // before them or the read throws.
        activityComponent.inject(this)
        configureToolbarWithCloseButton(getString(R.string.pay_in_store))
        // Without the createIntent extra this passes null to initialize.
        launchPayInStoreViewModel.initialize(intent.getStringExtra(KEY_PAN_GUID))
        observeViewModel()
        // The tap only logs and asks the view model to act. Navigation happens later through the
        // observers set up in observeViewModel.
        findViewById<ProgressButton>(R.id.btPrimaryAction).setOnClickListener {
            // screenName here resolves to the getScreenName override below, so both logged taps
            // carry PAY_IN_STORE_INFORMATION.
            Analytics.log(
                ButtonTapEvent(
                    ButtonTapParams.Builder()
                        .buttonLabel(ButtonLabel.SET_UP)
                        .screenName(screenName)
                        .build()
                )
            )
            launchPayInStoreViewModel.payInStoreInvoked()
        }
    }

    private fun observeViewModel() {
        // These observers use this activity as lifecycle owner. The dialog and NFC prompt keep the
        // screen open, while both launch observers finish it.
        launchPayInStoreViewModel.observeForShowDeviceNotSupportedDialog().observe(this, Observer {
            showDeviceVersionNotSupportedDialog()
        })

        launchPayInStoreViewModel.observeForLaunchNewProvisionSetup()
            .observe(this, Observer { launchPayInStoreRequestData ->
                launchPayInStoreRequestData?.let {
                    launchNewCardProvisionSetup(launchPayInStoreRequestData.panGuid, it.flag)
                    finish()
                }
            })

        launchPayInStoreViewModel.observeForLaunchNewPayInStoreSetUp()
            .observe(this, Observer { it?.let { launchNewPayInStoreSetUpListActivity(it) ; finish() }
            })

        launchPayInStoreViewModel.observeForPromptNfc().observe(this, Observer {
            promptNfc()
        })
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.PAY_IN_STORE_INFORMATION
    }

    /**
     * Back is logged as a CLOSE tap and then closes the screen directly with finish().
     */
    override fun onBackPressed() {
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.CLOSE)
                    .screenName(screenName)
                    .build()
            )
        )
        finish()
    }

}
