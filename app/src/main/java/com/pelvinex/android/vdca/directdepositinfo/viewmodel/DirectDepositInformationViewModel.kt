/*
 * Loads the direct deposit account and routing numbers for a card and exposes them to the screen
 * as LiveData, along with OTP, error and loading signals. A caller runs initialize first, which
 * stores the panGuid and pushes it into a trigger. The mediator set up in init switches to the
 * repository's LiveData for that value and routes each result to handleAccountInfoResult, which
 * decides which outputs to update. After the OTP flow succeeds, the same panGuid is pushed again
 * to refetch.
 */
package com.pelvinex.android.vdca.directdepositinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.directdepositinfo.model.AccountInfo
import com.pelvinex.android.vdca.directdepositinfo.model.AccountInfoType
import com.pelvinex.android.vdca.directdepositinfo.model.DirectDepositInformation
import com.pelvinex.android.vdca.directdepositinfo.model.PlainTextAccountInfo
import com.pelvinex.android.vdca.directdepositinfo.repository.IDirectDepositInformationRepository
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

/**
 * ViewModel to handle DDA information.
 * Also handles the error and loading states.
 */

class DirectDepositInformationViewModel @Inject constructor(
    private val directDepositInformationRepository: IDirectDepositInformationRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * This is set only by initialize, and reading it earlier throws because it is lateinit.
     * requestAccountInfo and the OTP branch both read it.
     */
    private lateinit var panGuid: String
    private lateinit var screenName: ScreenName
    /**
     * Each value written here starts a new repository request through the switchMap in init.
     */
    private val triggerAccountInfoLiveData = SingleLiveEvent<String>()

    private val accountInfoLiveData = MediatorLiveData<AccountInfo>()
    private val errorStateLiveData = MutableLiveData<String>()
    private val otpNeededLiveData = MutableLiveData<Pair<String, String>>()
    private val loadingStateLiveData = MutableLiveData<Boolean>()

    init {
        // switchMap drops the previous request's LiveData when a new panGuid arrives, so only the
        // latest fetch reaches handleAccountInfoResult. As a MediatorLiveData source, it runs only
        // while accountInfoLiveData has an active observer.
        accountInfoLiveData.addSource(Transformations.switchMap(triggerAccountInfoLiveData) { panGuidToSend ->
            directDepositInformationRepository.getDDAInformation(panGuidToSend)
        }) { handleAccountInfoResult(it) }
    }

    fun initialize(panGuid: String, screenName: ScreenName) {
        this.panGuid = panGuid
        this.screenName = screenName

        requestAccountInfo()

        // Loading is raised after the request is triggered, and handleAccountInfoResult lowers it
        // again.
        loadingStateLiveData.value = true
    }

    fun observeOtpVerificationNeeded(): LiveData<Pair<String, String>> {
        return otpNeededLiveData
    }

    fun observeAccountInfo(): LiveData<AccountInfo> {
        return accountInfoLiveData
    }

    fun observeErrorState(): LiveData<String> {
        return errorStateLiveData
    }

    fun observeLoadingState(): LiveData<Boolean> {
        return loadingStateLiveData
    }

    /**
     * Re-sends the stored panGuid so the repository is queried again after the OTP flow reports
     * success.
     */
    fun onSuccessFromOTPVerificationNeededRequest() {
        requestAccountInfo()
    }

    private fun requestAccountInfo() {
        triggerAccountInfoLiveData.value = panGuid
    }

    /**
     * A successful result that needs owner verification emits the event type and panGuid for OTP,
     * or nothing if eventType is null. A successful result with account data emits display values,
     * and success without account data shows the technical error text. ERROR shows the exception's
     * localized message, which may be null. Any other status, or a null resource, changes only the
     * loading flag, which is cleared in every case.
     */
    private fun handleAccountInfoResult(resource: Resource<DirectDepositInformation>?) {
        val accountInfo = resource?.data
        if (resource?.status == Resource.Status.SUCCESS && accountInfo != null) {
            if (accountInfo.cardOwnerVerificationRequired == true) {
                accountInfo.eventType?.let {
                    otpNeededLiveData.value = Pair(it, panGuid)
                }
            } else {
                if (accountInfo.accountInfo != null) {
                    val unencryptedAccountInfo = accountInfo.accountInfo
                    val accountNumber = unencryptedAccountInfo.accountNumber
                    val routingNumber = unencryptedAccountInfo.routingNumber

                    accountInfoLiveData.value = AccountInfo(
                        accountNumber, routingNumber,
                        getContentDescription(
                            AccountInfoType.ACCOUNT_NUMBER,
                            unencryptedAccountInfo
                        ),
                        getContentDescription(
                            AccountInfoType.ROUTING_NUMBER,
                            unencryptedAccountInfo
                        )
                    )
                } else {
                    errorStateLiveData.value =
                        resourceProvider.getString(R.string.technical_error_message)
                }
            }
        } else if (resource?.status == Resource.Status.ERROR) {
            val errorMessage = resource?.exception?.localizedMessage
            errorStateLiveData.value = errorMessage
        }
        loadingStateLiveData.value = false
    }

    /**
     * Builds an accessibility label from the localized field name, a comma, then the digits spaced
     * out. For example, routing number "021" gives "<label>, 0 2 1", and an empty number leaves
     * only "<label>, ".
     */
    private fun getContentDescription(type: AccountInfoType, info: PlainTextAccountInfo): String {
        // Separates the digits with spaces so that they are read out one by one
        val formatNumber: (String) -> String = { numberString ->
            var formattedString = ""
            numberString.asIterable().forEachIndexed { index, string ->
                formattedString = if (index > 0) "$formattedString $string" else "$formattedString$string"
            }
            formattedString
        }

        return when (type) {
            AccountInfoType.ACCOUNT_NUMBER -> {
                "${resourceProvider.getString(R.string.dda_account_number)}, ${formatNumber(
                    info.accountNumber
                )}"
            }
            AccountInfoType.ROUTING_NUMBER -> {
                "${resourceProvider.getString(R.string.dda_routing_number)}, ${formatNumber(
                    info.routingNumber
                )}"
            }
        }
    }
}
