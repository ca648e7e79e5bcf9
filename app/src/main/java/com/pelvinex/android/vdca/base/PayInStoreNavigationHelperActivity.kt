package com.pelvinex.android.vdca.base

import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.cbp.view.CardProvisionActivity
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.utils.PayInStoreUtils

/**
 * Base class for all activities related to PayInStore.
 *
 * This class contains common helpers to make necessary calls related to navigation and utils
 *
 */
abstract class PayInStoreNavigationHelperActivity : VdcaActivity() {

    /**
     * This is the simple name of this base class, so subclasses log under it too.
     */
    private val TAG = PayInStoreNavigationHelperActivity::class.java.simpleName

    /**
     * Shows the CBP Activity to set up the card
     *
     * @param panGuid guid of the card
     * @param requireCvv boolean to indicate if Cvv is required by the caller
     */
    fun launchNewCardProvisionSetup(panGuid: String, requireCvv: Boolean) {
        // The message assumes callers launch setup only when the card's token is not active.
        Log.d(TAG, "Token not active for panGuid - $panGuid")
        // Provisioning starts on top of this activity; this one is not finished.
        startActivity(CardProvisionActivity.createIntent(this@PayInStoreNavigationHelperActivity, panGuid, requireCvv))
    }

    /**
     * Shows the PayInStore Setup List Activity.
     *
     * @param panGuid guid of the card
     */
    fun launchNewPayInStoreSetUpListActivity(panGuid: String) {
        startActivity(PayInStoreSetUpActivity.createIntent(this@PayInStoreNavigationHelperActivity, panGuid))
    }

    /**
     * Helper method to display error dialog when the device version is not supported.
     */
    fun showDeviceVersionNotSupportedDialog() {
        // PayInStoreUtils shows the dialog using this activity.
        PayInStoreUtils.showDeviceVersionNotSupportedDialog(this)
    }

    /**
     * Helper method to prompt user to enable Nfc on the device.
     */
    fun promptNfc() {
        PayInStoreUtils.promptToEnableNfc(this)
    }
}
