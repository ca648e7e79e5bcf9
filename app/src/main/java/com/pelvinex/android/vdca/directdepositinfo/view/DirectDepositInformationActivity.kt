/*
 * Shows direct deposit details for the pan guid passed in the launch intent, and closes at once if
 * that guid is null or blank. Otherwise it hosts DirectDepositInformationFragment. When the
 * fragment asks for one-time password verification, this activity starts OneTimePasswordActivity
 * for a result. A RESULT_OK sends the fragment on via successFromOTPVerificationNeededRequest, and
 * a cancel closes the screen.
 */
package com.pelvinex.android.vdca.directdepositinfo.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity
import com.pelvinex.android.vmcp.R

class DirectDepositInformationActivity : VdcaActivity(), DirectDepositInformationFragmentListener {

    companion object {
        /**
         * Lets onActivityResult tell the OTP screen's result apart from any other result this
         * activity receives.
         */
        private const val OTP_ACTIVITY_REQUEST_CODE = 332
        private const val EXTRA_PAN_GUID = "EXTRA_PAN_GUID"

        @JvmStatic
        fun createIntent(context: Context, panGuid: String): Intent {
            val intent = Intent(context, DirectDepositInformationActivity::class.java)
            // Read back in onCreate under the same key. The screen cannot show anything without
            // it.
            intent.putExtra(EXTRA_PAN_GUID, panGuid)
            return intent
        }
    }

    private lateinit var directDepositInformationFragment: DirectDepositInformationFragment

    override fun getScreenName() = ScreenName.DIRECT_DEPOSIT_INFORMATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general)

        activityComponent.inject(this)

        configureToolbarWithBackButton(getString(R.string.dda_toolbar_text))

        // Safe calls make a missing intent or missing extra come out as null, and isNullOrBlank
        // then routes null, empty and whitespace-only values to finish().
        val panGuid = intent?.extras?.getString(EXTRA_PAN_GUID)
        if (panGuid.isNullOrBlank()) {
            // No panGuid was passed, so there is nothing to show
            finish()
        } else {
            // This branch runs only when panGuid is non-blank, so the !! does not throw here.
            directDepositInformationFragment = DirectDepositInformationFragment.newInstance(panGuid!!)
            loadFragment(directDepositInformationFragment, false, R.id.fragment_container)
        }
    }

    /**
     * Called by the fragment through the listener interface. The event type is passed along
     * unchanged to the OTP screen.
     */
    override fun onOTPVerificationNeeded(panGUID: String, eventType: String) {
        startActivityForResult(
                OneTimePasswordActivity.createIntent(this, panGUID, eventType),
                OTP_ACTIVITY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OTP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                directDepositInformationFragment.successFromOTPVerificationNeededRequest()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Result codes other than OK and CANCELED are ignored, and the screen stays open.
                finish()
            }
        }
    }
}
