/*
 * Drives the change-password screen. changePassword starts the repository call and attaches its
 * LiveData to mediatorLiveData. When the first result arrives, handleChangePasswordResult detaches
 * it, ends the button loading state, and then either posts a success message with a true
 * submission result or passes the error on with the changePassword context prefix. The validation
 * helpers are separate calls the screen makes before submitting.
 */
package com.pelvinex.android.vdca.profile.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Validations
import com.pelvinex.android.network.core.error.ARMAPIErrorContextPrefix
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.profile.repository.IProfileRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * Changes the signed-in user's password: checks the entries, sends the change and reports the
 * result.
 */
class ChangePasswordViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val profileRepository: IProfileRepository,
    private val dmsRepository: DMSRepository,
    private val authorizedCodeRepository: AuthorizedCodeRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val TAG = ChangePasswordViewModel::class.java.simpleName

    /**
     * Holds the latest call's LiveData so the handler can remove it; reading it before
     * changePassword has run throws UninitializedPropertyAccessException.
     */
    private lateinit var changePasswordLiveData: LiveData<Resource<Unit>>

    /**
     * Sources only deliver while this mediator has an active observer.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()

    private val submissionResultEvent = SingleLiveEvent<Boolean>()

    fun observeMediator(): LiveData<Unit> = mediatorLiveData

    fun observeSubmissionResult(): LiveData<Boolean> = submissionResultEvent

    fun isValidPassword(password: String): Boolean = Validations.isValidPassword(password)

    /**
     * Plain exact comparison, so entries that differ only in letter case count as different.
     */
    fun isCurrentPasswordSameAsNewPassword(currentPassword: String, newPassword: String): Boolean =
        currentPassword == newPassword

    fun changePassword(currentPassword: String, newPassword: String, accessToken: String) {
        // Set before the call so the loading state shows even if the repository throws; the catch
        // resets it.
        showPrimaryButtonLoadingLiveData.value = true
        try {
            changePasswordLiveData = profileRepository.changePassword(currentPassword, newPassword, accessToken)
            mediatorLiveData.addSource(changePasswordLiveData) { handleChangePasswordResult(it) }
        } catch (e: Exception) {
            Log.e(TAG, "changePassword :: Failed", e)
            showPrimaryButtonLoadingLiveData.value = false
            dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

    private fun handleChangePasswordResult(resource: Resource<Unit>?) {
        // Removed first so that a later emission from the same LiveData does not run this handler
        // again.
        mediatorLiveData.removeSource(changePasswordLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        if (resource?.status == Resource.Status.SUCCESS) {
            gsmSuccessLiveData.value = resourceProvider.getString(R.string.mup_password_change_success)
            submissionResultEvent.value = true
        } else {
            // A null resource also lands here, passing a null exception along with the prefix.
            handleErrorInResponseWithContextPrefix(resource?.exception, ARMAPIErrorContextPrefix.changePassword.toString())
        }
    }

    /**
     * Records a change-password button tap for the given screen through Analytics.
     */
    fun logAEForChangePwdBtnTapEvent(screenName: ScreenName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.CHANGE_PASSWORD)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }
}
