/*
 * Hosts the one-time-password flow for one pan GUID and event type taken from the launching
 * intent, with the injected view model making every decision. onCreate checks both extras and
 * hands them to the view model. It then gives that same view model to both fragments, registers
 * observers and finally calls start(). From then on the activity only reacts to view model
 * streams: it switches between the method-choice and code-entry fragments, shows loading and
 * errors, opens the legal screen, goes back, or finishes with RESULT_OK.
 */
package com.pelvinex.android.vdca.oneTimePassword.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel.OneTimePasswordScreen
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import javax.inject.Inject

class OneTimePasswordActivity : VdcaActivity() {

    @Inject
    internal lateinit var viewModel: OneTimePasswordViewModel

    private val chooseVerificationFragment = OneTimePasswordChooseVerificationFragment.newInstance()
    private val enterCodeFragment = OneTimePasswordEnterCodeFragment.newInstance()
    /**
     * Updated by showScreen, so getScreenName reports the screen shown last; it starts at the
     * method-choice screen.
     */
    private var currentScreenName = ScreenName.OTP_VERIFY_IDENTITY

    override fun getScreenName(): ScreenName = currentScreenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_with_progress)
        // Injection must come before any use of viewModel, since the lateinit property throws if
        // it is read while unset.
        activityComponent.inject(this)

        // Get and verify arguments are valid
        val panGuid = intent?.extras?.getString(EXTRA_PAN_GUID)
        val eventType = intent?.extras?.getString(EXTRA_EVENT_TYPE)
        // If either extra is absent, the activity finishes without setting a result, and the
        // return skips all view model setup.
        if (panGuid == null || eventType == null) {
            Log.e(TAG, "panGuid/eventType missing, required for otp")
            finish()
            return
        }

        // initData runs before the fragments receive the view model and before start(), so the
        // flow begins with the pan and event type in place.
        viewModel.initData(panGuid, eventType)
        // Both fragments share this one instance, so their user actions reach the observers
        // registered in setupObservers.
        chooseVerificationFragment.viewModel = viewModel
        enterCodeFragment.viewModel = viewModel

        setupObservers()
        viewModel.start()
    }

    // We override OnBackPressed so that we can intercept any back press and handle accordingly
    override fun onBackPressed() {
        // Default back handling does not happen here; it happens only when observeGoBackEvent
        // fires.
        viewModel.onBackPressed()
    }

    private fun setupObservers() {

        viewModel.observeIsLoading.observe(this,
                Observer { showLoading(it) })

        viewModel.observeCurrentScreen.observe(this,
                Observer { showScreen(it) })

        viewModel.observeNavigateToLegalScreenEvent.observe(this,
                Observer { openLegalScreen(it) })

        viewModel.observeGoBackEvent.observe(this,
                Observer { super.onBackPressed() })

        viewModel.observeFinishWithSuccessEvent.observe(this,
                Observer {
                    // Sets RESULT_OK for a caller that started this activity for a result; this is
                    // the only place in this class that sets a result.
                    setResult(Activity.RESULT_OK)
                    finish()
                })

        viewModel.observeDialogError().observe(
                this, Observer { message ->
            showDialogError(
                    message,
                    View.OnClickListener {
                        // The listener passed with the error dialog closes the whole activity, and
                        // no result is set here.
                        finish()
                    })
        })

        viewModel.observeGsmError().observe(
                this, Observer { message -> showGsmError(message) })
    }

    private fun showLoading(isLoading: Boolean?) {
        // Null values are ignored, leaving the progress bar as it was.
        isLoading?.let {
            findViewById<ProgressBar>(R.id.activity_general_progress_bar)
                    ?.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        }
    }

    private fun showScreen(screen: OneTimePasswordScreen?) {
        // A null or any other screen value leaves the current fragment, toolbar and screen name
        // unchanged.
        when (screen) {
            OneTimePasswordScreen.ChooseVerificationMethod -> {
                // Each screen reuses the fragment instance created along with the activity rather
                // than building a new one.
                loadFragment(chooseVerificationFragment, false, R.id.fragment_container)
                configureToolbarWithBackButton(getString(R.string.otp_verify_screen_title))
                currentScreenName = ScreenName.OTP_VERIFY_IDENTITY
            }
            OneTimePasswordScreen.EnterOtp -> {
                loadFragment(enterCodeFragment, false, R.id.fragment_container)
                configureToolbarWithBackButton(getString(R.string.otp_enter_code_screen_title))
                currentScreenName = ScreenName.ENTER_CODE
            }
            else -> {}
        }
    }

    private fun openLegalScreen(tabPosition: Int?) {

        // A null tab position opens nothing.
        tabPosition?.let {
            val intent = Intent(this@OneTimePasswordActivity,
                    LegalActivity::class.java)
            intent.putExtra(LegalActivity.KEY_TAB_TO_LOAD, it)
            intent.putExtra(LegalActivity.KEY_TNC_URL,
                    getString(R.string.terms_conditions))
            intent.putExtra(LegalActivity.KEY_PRIVACY_URL,
                    getString(R.string.privacy_policy))
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Supplies both extras that onCreate requires; the extra keys are private, so callers
         * launch this activity through this method.
         */
        fun createIntent(context: Context, panGuid: String, eventType: String): Intent {
            val intent = Intent(context, OneTimePasswordActivity::class.java)
            intent.putExtra(EXTRA_PAN_GUID, panGuid)
            intent.putExtra(EXTRA_EVENT_TYPE, eventType)
            return intent
        }

        private val TAG = OneTimePasswordActivity::class.java.simpleName
        private const val EXTRA_PAN_GUID = "EXTRA_PAN_GUID"
        private const val EXTRA_EVENT_TYPE = "EXTRA_EVENT_TYPE"
    }

}
