/*
 * Sends a password reset through ProfileRepository and turns its LiveData result into either a
 * Finish navigation event or a dialog error. resetCredentials shows the button loader and adds the
 * repository's LiveData as a source of the mediator. handleResetCredentialsResult removes that
 * source on the first value, hides the loader and routes the outcome. The other methods log
 * analytics events and clear the session once the reset is done.
 */
package com.pelvinex.android.vdca.resetPassword.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.AbandonmentEvent
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.core.error.ARMAPIErrorContextPrefix
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.Finish
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.profile.repository.ProfileRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * Sets the new password of a user who proved their identity (scoped access token), then finishes
 * the flow.
 */
class ResetPasswordViewModel @Inject constructor(
    private val userDataRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val TAG = ResetPasswordViewModel::class.java.simpleName

    /**
     * Kept in a field so handleResetCredentialsResult can remove the same source that was added.
     * Being lateinit, it throws if read before the first resetCredentials call.
     */
    private lateinit var resetCredentialsLiveData: LiveData<Resource<Unit>>

    /**
     * Sources only deliver while this mediator has an active observer.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()
    val observeMediator: MediatorLiveData<Unit> by lazy { mediatorLiveData }

    /**
     * The dialog errors of this screen.
     */
    val observeErrorStateLiveData: LiveData<String> get() = dialogErrorLiveData

    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    fun resetCredentials(scopedAccessToken: String, password: String) {
        // Set before the request so the loader shows for both outcomes; the catch below and the
        // result handler each set it back to false.
        showPrimaryButtonLoadingLiveData.value = true
        try {
            resetCredentialsLiveData = profileRepository.resetCredentials(scopedAccessToken, password)
            mediatorLiveData.addSource(resetCredentialsLiveData) { handleResetCredentialsResult(it) }
        } catch (e: Exception) {
            // Reached only if the repository call or addSource throws at once. No source is
            // attached then, so the loader is reset here and the generic technical error is shown.
            Log.e(TAG, "resetCredentials :: Failed", e)
            showPrimaryButtonLoadingLiveData.value = false
            dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

    private fun handleResetCredentialsResult(resource: Resource<Unit>?) {
        // Removing the source after its first value means each request yields exactly one outcome;
        // the next resetCredentials call adds a fresh source.
        mediatorLiveData.removeSource(resetCredentialsLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        // A null resource, or any status other than SUCCESS, takes the error path; a null
        // exception is passed on unchanged.
        if (resource?.status == Resource.Status.SUCCESS) {
            navigationDestinationEvent.value = Finish()
        } else {
            handleErrorInResponseWithContextPrefix(resource?.exception, ARMAPIErrorContextPrefix.forgotPassword.toString())
        }
    }

    fun logAEForResetBtnTapEvent(screenName: ScreenName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.RESET_PASSWORD)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }

    fun logAEForAbandonmentEvent(screenName: ScreenName) {
        Analytics.log(AbandonmentEvent(AbandonmentParams.Builder().screenName(screenName).build()))
    }

    /**
     * The reset ends the session: the scoped tokens and user data held in memory are dropped.
     */
    fun afterResetPasswordClearInMemoryData() {
        userDataRepository.vmcpAppData.resetUserSessionData()
    }
}
