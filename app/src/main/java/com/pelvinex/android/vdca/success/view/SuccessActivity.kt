/*
 * Hosts SuccessFragment, built from the launching intent's extras, in a generic container layout.
 * Without extras it queues a critical technical error message and finishes. The KEY_IS_DI_FLOW
 * extra picks the analytics screen name and whether the session flow name is set to ADD_CARD. When
 * the PIN-creation request returns, it passes a PAN GUID to the fragment's view model to navigate
 * to the main menu and closes, and back presses do nothing.
 */
package com.pelvinex.android.vdca.success.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R

class SuccessActivity : VdcaActivity() {

    private var isDiFlow: Boolean = false
    private lateinit var successFragment: SuccessFragment
    /**
     * Launch extras, kept so onActivityResult can fall back to their KEY_PAN_GUID.
     */
    private var extras = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general)
        activityComponent.inject(this)

        configureToolbarWithTitle("")

        val extras = intent.extras
        if (extras == null) {
            Log.e(TAG, "Success Activity is expecting an intent with extras")
            MessageDisplayUtil.addMessage(MessageDisplayUtil.MessageDetail(getString(R.string.technical_error_message),
                    MessageDisplayUtil.MessageType.CRITICAL, false))
            finish()
            return
        }
        this.extras = extras

        // A missing flag counts as false, which is the ADD_CARD path.
        isDiFlow = this.extras.getBoolean("KEY_IS_DI_FLOW", false)

        successFragment = SuccessFragment.newInstance(this.extras)
        loadFragment(successFragment, true, R.id.fragment_container)
    }

    /**
     * Only non-DI flows overwrite the session's current flow name with ADD_CARD before delegating
     * to the base class.
     */
    override fun getFlowName(): FlowName {
        if (!isDiFlow) {
            mUserSessionData.setCurrentFlowName(FlowName.ADD_CARD)
        }
        return super.getFlowName()
    }

    override fun getScreenName(): ScreenName {
        return if (isDiFlow) {
            ScreenName.DI_ENROLLMENT_SUCCESS
        } else {
            ScreenName.CARD_CONFIRMATION
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts on any result code. The GUID comes from the result first, then the launch extras,
        // and is otherwise an empty string; successFragment is set because onCreate returned
        // normally.
        if (requestCode == REQUEST_CODE_CREATE_PIN) {
            val panGuid = data?.getStringExtra("KEY_PAN_GUID") ?: extras.getString("KEY_PAN_GUID", "")
            successFragment.successViewModel.navigateToMainMenuScreen(panGuid)
            finish()
        }
    }

    companion object {
        private val TAG = SuccessActivity::class.java.simpleName
        const val REQUEST_CODE_CREATE_PIN = 364
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, SuccessActivity::class.java)
            if (dataBundle != null)
                intent.putExtras(dataBundle)
            return intent
        }
    }

    // OVERRIDE THE DEFAULT ANDROID BACK BUTTON BEHAVIOR
    override fun onBackPressed() {
        // disable onBackPressed
    }
}
