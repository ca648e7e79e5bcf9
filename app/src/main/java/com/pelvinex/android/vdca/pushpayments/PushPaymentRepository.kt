/*
 * Implements the push-payment repository on BaseRepository's network manager and payload
 * encryption helpers. Transaction calls forward to the push-payments service, and the send-money
 * request is encrypted first. The alias lookup maps the service's encrypted response through
 * handleEncryptedPayload, so observers get a decrypted RecipientDetailsResponse or an error. The
 * tutorial flag lives in shared preferences under one key shared by getter and setter, and contact
 * cursors are read synchronously into a LiveData that already holds its value.
 */
package com.pelvinex.android.vdca.pushpayments

import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest
import com.pelvinex.android.common.rest.model.pushpayments.SendMoneyTransactionRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore

import javax.inject.Inject

class PushPaymentRepository @Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IPushPaymentRepository {

    override fun makeScanToPayTransaction(
        selecetedCardPanGuid: String,
        scanToPayTransactionRequest: ScanToPayTransactionRequest
    ): LiveData<Resource<PushPaymentsTransactionResponse>> {
        // Unlike send money, the scan-to-pay request goes to the service unencrypted, with the
        // request first and the GUID second.
        return networkManager.pushPaymentsService.makeScanToPayTransaction(
            scanToPayTransactionRequest, selecetedCardPanGuid
        )
    }

    override fun makeSendMoneyTransaction(
        selecetedCardPanGuid: String,
        sendMoneyTransactionRequest: SendMoneyTransactionRequest
    ): LiveData<Resource<PushPaymentsTransactionResponse>> {
        // encryptObjectIntoPayload from BaseRepository runs before the call, so the service
        // receives the encrypted payload rather than the request object.
        return networkManager.pushPaymentsService.makeSendMoneyTransaction(
            encryptObjectIntoPayload(sendMoneyTransactionRequest),
            selecetedCardPanGuid
        )
    }

    override fun getRecipientDetailsFromAlias(recipientDetailsRequest: RecipientDetailsRequest): LiveData<Resource<RecipientDetailsResponse>> {
        // Transformations.map applies handleEncryptedPayload to each Resource the service emits,
        // on the main thread, and only while the returned LiveData has active observers.
        return Transformations.map(
            networkManager.pushPaymentsService.getRecipientDetailsFromAlias(
                recipientDetailsRequest
            ), ::handleEncryptedPayload
        )
    }

    /**
     * The suppression covers the early return, which relabels the type argument of a non-success
     * resource without converting anything.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleEncryptedPayload(resource: Resource<BaseEncDataModel>): Resource<RecipientDetailsResponse> {
        // A loading or error resource carries no payload and is passed on with its own state.
        if (resource.status != Resource.Status.SUCCESS) {
            return resource as Resource<RecipientDetailsResponse>
        }
        // Any Exception from decryption becomes an error Resource instead of escaping the LiveData
        // mapping, so observers see an error state.
        return try {
            Resource.success(
                decryptPayloadIntoObject(
                    resource.data,
                    RecipientDetailsResponse::class.java
                )
            )
        } catch (e: Exception) {
            Log.v("PushPaymentsRepository", "handleEncryptedPayload error ${e.message}")
            Resource.error(e)
        }
    }

    override fun getErrorMessage(errorCode: String): String {
        return RemoteErrorStore.getErrorString(errorCode)
    }

    /**
     * Uses the same key as getUserVisitedTutorialScreen, so changing it in one place only would
     * leave the getter always returning its default.
     */
    override fun setUserVisitedScanToPayTutorial(visitedStatus: Boolean) {
        CommonModuleManager.getNormalSharedPreferences().putBoolean(
            "KEY_PAY_TO_MERCHANT_GET_STARTED_SHOWN", visitedStatus
        )
    }

    /**
     * Returns false until the setter has stored a value, so a fresh install reads as not visited.
     */
    override fun getUserVisitedTutorialScreen(): Boolean {
        return CommonModuleManager.getNormalSharedPreferences().getBoolean(
            "KEY_PAY_TO_MERCHANT_GET_STARTED_SHOWN", false
        )
    }

    /**
     * Reads the cursor from its current position to the end on the calling thread, then calls
     * setValue. Because setValue must run on the main thread, this method must too.
     */
    override fun getContactListFromCursor(contactListCursor: Cursor?): MutableLiveData<List<ContactListItemUiModel>?> {
        val contactListLiveData = MutableLiveData<List<ContactListItemUiModel>?>()
        val contactsList: ArrayList<ContactListItemUiModel> =  ArrayList<ContactListItemUiModel>()

        // A null cursor makes the condition false, so the loop is skipped and an empty list is
        // published.
        while (contactListCursor?.moveToNext() == true) {

            // The caller's cursor must supply the CONTACT_ID, DISPLAY_NAME, HAS_PHONE_NUMBER,
            // NUMBER and PHOTO_URI columns read below.
            val contactId = contactListCursor.getString(
                contactListCursor.getColumnIndex(
                    CommonDataKinds.Phone.CONTACT_ID
                )
            )

            val contactName = contactListCursor.getString(
                contactListCursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME
                )
            )

            // HAS_PHONE_NUMBER is used as a count: a value of 2 adds two items for this row.
            val phoneCount = contactListCursor.getInt(
                contactListCursor.getColumnIndex(
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
                )
            )

            // Rows whose value is zero or less add no items.
            if (phoneCount > 0) {
                // The cursor is not moved inside this loop, so with a count of 2 both items read
                // the number and photo from the current row.
                for (i in 1..phoneCount) {
                    contactsList.add(
                        ContactListItemUiModel().apply {
                            this.contactID = contactId
                            this.contactName = contactName
                            this.contactPhoneNumber = contactListCursor.getString(
                                contactListCursor.getColumnIndex(
                                    CommonDataKinds.Phone.NUMBER
                                )
                            )
                            this.contactImageUriText = contactListCursor.getString(
                                contactListCursor.getColumnIndex(
                                    CommonDataKinds.Phone.PHOTO_URI
                                )
                            )
                        }
                    )
                }
            }
        }
        // The value is set once, after every row is read, so observers get the whole list in one
        // update. The cursor is left open for the caller to close.
        contactListLiveData.value = contactsList
        return contactListLiveData
    }
}
