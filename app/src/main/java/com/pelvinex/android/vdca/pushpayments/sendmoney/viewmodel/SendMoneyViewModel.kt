package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.common.utils.Constants
import com.pelvinex.android.common.utils.livedata.QueueableMutableLiveData
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.UseMobileNumberFragment
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * View Model for the Send Money feature.
 *
 * @property pushPaymentRepository An instance of repository class for Send Money and Scan to Pay features.
 * @property resourceProvider An instance of ResourceProvider.
 * @property initPagerViewLiveData A [QueueableMutableLiveData] that holds the titles of the pager.
 * @property showErrorStateLiveData A [QueueableMutableLiveData] which is used to show error state.
 * @property activityResultLiveData It holds the result that's received from the started activity.
 * @property currentFragment It holds the instance of the current fragment.
 * @property mobileNumberFragmentMutableLiveData A [MutableLiveData] that provides UseMobileNumberFragment's instance.
 * @property removeLoaderFromMobileFragmentLiveData A [MutableLiveData] that hides the loader from mobile fragment.
 */
class SendMoneyViewModel @Inject constructor(
    iPushPaymentRepository: IPushPaymentRepository,
    resourceProvider: ResourceProvider
) : SendMoneyMVisaViewModel(iPushPaymentRepository, resourceProvider) {

    private val initPagerViewLiveData = QueueableMutableLiveData<List<String>>()
    private val showErrorStateLiveData = QueueableMutableLiveData<String>()
    private val activityResultLiveData = QueueableMutableLiveData<Boolean>()
    private lateinit var currentFragment: Fragment
    private val mobileNumberFragmentMutableLiveData: MutableLiveData<UseMobileNumberFragment> =
        MutableLiveData()
    private val removeLoaderFromMobileFragmentLiveData = MutableLiveData<Boolean>()

    /**
     * This method is used to initialize the page titles of the pager dynamically.
     */
    fun initializePagerView() {
        // Title order sets the page index: card number is page 0, mobile number is page 1.
        val pageTitles = ArrayList<String>()
        pageTitles.add(resourceProvider.getString(R.string.send_money_use_card_number_title))
        pageTitles.add(resourceProvider.getString(R.string.send_money_use_mobile_number_title))
        initPagerViewLiveData.value = pageTitles
    }

    /**
     * This method is used to handle the result received from the started activity.
     *
     * @param requestCode It is an arbitrary request code value.
     * @param resultCode A result code.
     * @param data It is an Intent that carries the result data.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1756 is handled; any other request or result code is ignored.
        when (requestCode) {
            Constants.REQUEST_CODE_CONTACT_SELECTION -> {
                when (resultCode) {
                    Constants.RESULT_VERIFY_RECIPIENT_SUCCESS -> {
                        // Result 1998 posts true for the activity result observer.
                        activityResultLiveData.setValue(true)
                    }
                    Constants.RESULT_VERIFY_RECIPIENT_ERROR -> {
                        // Result 1999 throws if data is null and posts the formatted number (or
                        // null if the extra is absent) to the error state.
                        val recipientNumber = data!!.getStringExtra("key_formatted_number")
                        showErrorStateLiveData.setValue(recipientNumber)
                    }
                }
            }
        }
    }

    /**
     * This method is used to get the current mobile fragment instance.
     *
     * @param fragment It is an instance of fragment.
     */
    fun getCurrentUseMobileNumberFragmentInstance(fragment: Fragment) {
        // Other fragment types are ignored and leave the last posted fragment unchanged.
        if (fragment is UseMobileNumberFragment) {
            mobileNumberFragmentMutableLiveData.value = fragment
        }
    }

    /**
     * This method is used to store the current fragment and call [getRecipientDetails] after input validation.
     *
     * @param recipientInputValue is the card number
     * @param cardArtDrawable represents card image which is also the icon in SDK activity
     * @param fragment Instance of the current fragment.
     */
    fun onInputValidated(
        recipientInputValue: String,
        cardArtDrawable: Drawable?,
        fragment: Fragment
    ) {
        // Stored before the lookup because processRecipientDetailsResponse reads it; a response
        // arriving without either onInputValidated call throws
        // UninitializedPropertyAccessException.
        currentFragment = fragment
        getRecipientDetails(recipientInputValue, cardArtDrawable)
    }

    /**
     * This method is used to store the current fragment and call [getRecipientDetails] after input validation.
     *
     * @param recipientNumber is the mobile number
     * @param recipientImageUri represents image uri of the recipient.
     * @param isCalledFromManualEntry denotes [UseMobileNumberFragment]'s instance.
     */
    fun onInputValidated(
        recipientNumber: String,
        recipientImageUri: Uri?,
        isCalledFromManualEntry: Boolean,
        cardArtDrawable: Drawable?,
        fragment: Fragment
    ) {
        currentFragment = fragment
        getRecipientDetails(
            recipientNumber,
            recipientImageUri,
            isCalledFromManualEntry,
            cardArtDrawable
        )
    }

    /**
     * This method is used to show or hide the loader accordingly and then call the super
     * [processRecipientDetailsResponse] method.
     *
     * @param aliasResponseResource an instance of [RecipientDetailsResponse].
     * @param recipientInfoType an enum which denotes recipient info type.
     * @param businessType an enum which denotes business type.
     * @param cardArtDrawable represents card image which is also the icon in SDK activity.
     */
    override fun processRecipientDetailsResponse(
        aliasResponseResource: Resource<RecipientDetailsResponse>?,
        recipientInfoType: RecipientInfoType,
        businessType: BusinessType,
        cardArtDrawable: Drawable?
    ) {
        // Posted before the super call so the mobile page's loader is cleared before error or
        // success handling runs; false when the card number page started the lookup.
        removeLoaderFromMobileFragmentLiveData.value =
            currentFragment is UseMobileNumberFragment
        super.processRecipientDetailsResponse(
            aliasResponseResource,
            recipientInfoType,
            businessType,
            cardArtDrawable
        )
    }

    /**
     * This method is used to observe the titles of the pager.
     *
     * @return pager titles as list.
     */
    fun observeForViewPagerLiveData(): QueueableMutableLiveData<List<String>> {
        return initPagerViewLiveData
    }

    /**
     * This method is used to observe for error state.
     *
     * @return LiveData object for error state.
     */
    fun observeForErrorState(): QueueableMutableLiveData<String> {
        return showErrorStateLiveData
    }

    /**
     * This method is used to observe for the activity result live data.
     *
     * @return LiveData object for activity result live data.
     */
    fun observeForActivityResult(): QueueableMutableLiveData<Boolean> {
        return activityResultLiveData
    }

    /**
     * This method is used to observe for the [UseMobileNumberFragment]'s instance live data
     *
     * @return LiveData object for the [UseMobileNumberFragment]'s instance.
     */
    fun observeOnMobileNumberFragmentMutableLiveData(): MutableLiveData<UseMobileNumberFragment> {
        return mobileNumberFragmentMutableLiveData
    }

    /**
     * This method is used to observe for the mobile fragment's loader live data.
     *
     * @return LiveData object for the mobile fragment's loader.
     */
    fun observeOnRemoveLoaderFromMobileFragmentLiveData(): MutableLiveData<Boolean> {
        return removeLoaderFromMobileFragmentLiveData
    }
}
