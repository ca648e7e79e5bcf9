/*
 * Holds the text and the continue signal for the SIM welcome screen. initialize picks one to three
 * resource strings by welcome type and posts them to viewState. onContinueButtonTapped fires
 * navigationDestination, which observeNavigation returns. viewState stays empty until initialize
 * has run.
 */
package com.pelvinex.android.vdca.sim.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class SIMWelcomeViewModel @Inject constructor(private val resourceProvider: ResourceProvider) :
    ViewModel() {

    private var screenName: String? = null
    val viewState = MutableLiveData<SimViewState>()
    /**
     * This is only ever set to true, and only by onContinueButtonTapped.
     */
    val navigationDestination = SingleLiveEvent<Boolean>()

    fun observeNavigation(): SingleLiveEvent<Boolean> {
        return navigationDestination
    }

    /**
     * Each call replaces viewState.value, and LiveData requires that assignment on the main
     * thread. For example, REGISTER fills all three lines, EXISTING_WEB_USER fills two, and
     * MIGRATE_USERNAME fills only text1, leaving text2 and text3 empty.
     */
    fun initialize(screenName: String, welcomeType: SIMWelcomeFragment.WelcomeType) {
        this.screenName = screenName
        when (welcomeType) {
            SIMWelcomeFragment.WelcomeType.MIGRATE_USERNAME -> {
                viewState.value = SimViewState(text1 = resourceProvider.getString(R.string.sim_welcome_create_creds))
            }
            SIMWelcomeFragment.WelcomeType.EXISTING_WEB_USER -> {
                viewState.value = SimViewState(text1 = resourceProvider.getString(R.string.sim_welcome_issuer_creds), text2 = resourceProvider.getString(R.string.sim_welcome_issuer_creds2))

            }
            SIMWelcomeFragment.WelcomeType.REGISTER -> {
                viewState.value = SimViewState(text1 = resourceProvider.getString(R.string.sim_welcome_issuer_creds), text2 = resourceProvider.getString(R.string.sim_welcome_issuer_creds2), text3 = resourceProvider.getString(R.string.sim_welcome_tap_register))
            }
        }
    }

    fun onContinueButtonTapped() {
        navigationDestination.value = true

    }

    /**
     * Lines a welcome type does not use default to an empty string rather than null.
     */
    data class SimViewState(
        val text1: String,
        val text2: String = "",
        val text3: String = ""
    )
}
