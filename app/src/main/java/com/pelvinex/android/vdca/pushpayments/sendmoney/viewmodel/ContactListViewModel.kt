/*
 * Holds the contact list screen's state for sending money and exposes it as LiveData for the view
 * to observe. Contacts arrive as a LiveData built by the repository from a Cursor, and
 * processContactListData prepares each item's image or initials. Each batch goes either to the
 * main list or to the search results, depending on the mode that loadContactList last set. Typed
 * search text is debounced and deduplicated before it reaches triggerSearchFunctionality.
 * Selecting a contact logs a tap event, starts a loader and asks the superclass for recipient
 * details; the overridden response handler stops the loader.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel

import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse
import com.pelvinex.android.common.rest.model.pushpayments.RecipientInfoType
import com.pelvinex.android.common.utils.livedata.LiveDataUtils
import com.pelvinex.android.common.utils.livedata.QueueableMutableLiveData
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListLoadingState

import javax.inject.Inject

class ContactListViewModel @Inject constructor(iPushPaymentRepository: IPushPaymentRepository, resourceProvider: ResourceProvider) :
    SendMoneyMVisaViewModel(iPushPaymentRepository, resourceProvider) {

    /**
     * The full contact list; a MediatorLiveData so each repository result can be attached as a
     * source.
     */
    private val contactListLiveData = MediatorLiveData<List<ContactListItemUiModel>>()

    /**
     * Filled instead of contactListLiveData while isUserSearching is true.
     */
    private val searchContactListLiveData = MutableLiveData<List<ContactListItemUiModel>>()

    /**
     * Showing and hiding the initial loader are separate streams, so each state is delivered on
     * its own LiveData.
     */
    private val addLoaderIndicator = MutableLiveData<ContactListLoadingState>()

    private val removeLoaderIndicator = MutableLiveData<ContactListLoadingState>()

    private val contactsAvailabilityLiveData = MutableLiveData<ContactListLoadingState>()

    /**
     * Fired after every non-empty batch, telling the list to redraw.
     */
    private val notifyDataSetChanged = MutableLiveData<ContactListLoadingState>()

    /**
     * Emits search text only after the debounce and distinct steps in the init block.
     */
    private val searchLiveData = MediatorLiveData<String>()

    /**
     * Raw text from every setSearchString call, before debouncing.
     */
    private val searchStringLiveData = MutableLiveData<String>()

    private val initializeLoaderToLoadContactsLiveData = MutableLiveData<Boolean>()

    /**
     * Carries the search text to load with when loadContactList runs in search mode.
     */
    private val initializeLoaderToLoadSearchContactsLiveData = MutableLiveData<String>()

    // Show ProgressBar while the recipient details of a selected contact are fetched.
    private val loaderIndicator = QueueableMutableLiveData<ContactListLoadingState>()


    /**
     * The last Cursor handed in, used to skip repeated calls with the same cursor.
     */
    private var currentCursor: Cursor? = null

    /**
     * Set by loadContactList and read when data arrives to pick the target LiveData.
     */
    private var isUserSearching = false

    /**
     * Kept separately because searchLiveData only emits after a delay, but loadContactList needs
     * the latest text straight away.
     */
    private var searchString: String? = null

    /**
     * Text must be unchanged for 800 ms before it passes on. A value equal to the previous one is
     * then dropped, so typing and deleting back to the same text starts no new search.
     */
    init {
        val debouncedSource = LiveDataUtils.debounce(searchStringLiveData, 800L)
        val distinctSource = LiveDataUtils.distinctUntilChanged(debouncedSource)
        searchLiveData.addSource(distinctSource) { searchString ->
            searchLiveData.value = searchString
        }
    }

    fun init(){
        loadContactList(false)
    }

    fun setSearchString(contactSearchString:String) {
        searchString = contactSearchString
        searchStringLiveData.value = contactSearchString
    }

    /**
     * A call with the same cursor as before is ignored, so one query result is never attached
     * twice. A new cursor adds a further source whose emissions all go through
     * processContactListData.
     */
    fun getContactListFromCursor(cursor: Cursor?) {
        if(currentCursor == null || currentCursor != cursor) {
            currentCursor = cursor
            val contactListFromCursor = pushPaymentRepository.getContactListFromCursor(cursor)
            contactListLiveData.addSource(contactListFromCursor) { contactList ->
                processContactListData(contactList)
            }
        }
    }

    /**
     * An empty or null list hides the loader and reports NO_CONTACTS without touching either list.
     * Otherwise each item shows either its parsed photo URI or a default image with initials, and
     * the batch is routed by isUserSearching.
     */
    private fun processContactListData(contactList: List<ContactListItemUiModel>?) {
        if (contactList.isNullOrEmpty()) {
            updateInitialContactLoader(false)
            contactsAvailabilityLiveData.value = ContactListLoadingState.NO_CONTACTS
            return
        }
        contactList.forEach {
            val contactImageUriText: String? = it.contactImageUriText
            if (contactImageUriText != null) {
                it.contactImageUri = Uri.parse(contactImageUriText)
                it.setShowDefaultContactImage(View.INVISIBLE)
                it.initials = ""
            } else {
                it.contactImageUri = null
                it.setShowContactImage(View.INVISIBLE)
                it.setShowDefaultContactImage(View.VISIBLE)
                it.initials = getNameInitials(it.contactName)
            }
        }
        updateInitialContactLoader(false)
        if(isUserSearching) {
            searchContactListLiveData.value = contactList
        } else{
            contactListLiveData.value = contactList
        }
        contactsAvailabilityLiveData.value = ContactListLoadingState.CONTACTS_AVAILABLE
        notifyDataSetChanged.value = ContactListLoadingState.NOTIFY_DATA_SET_CHANGED
    }

    /**
     * A blank or all-space name gives "". Otherwise the first letters of the first two
     * space-separated words are joined and uppercased. For example, " john ronald doe" trims to
     * "john ronald doe", splits into john, ronald and doe, and yields "JR". "Cher" yields "C".
     */
    @Suppress("ReturnCount")
    fun getNameInitials(name: String?): String? {
        if(name.isNullOrEmpty() || name.matches("^[\\ ]*$".toRegex())) {
            return ""
        }
        // The split is on single spaces, so "a  b" gives an empty second part, and the check below
        // then keeps only "A".
        val strParts = name.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        if (strParts[0] != null) {
            if (strParts[0].equals("", true)) {
                return ""
            }
        } else {
            return null
        }
        val initial = StringBuilder()
        initial.append(strParts[0][0])
        if (strParts.size > 1 && !"".equals(strParts[1], true)) {
            initial.append(strParts[1][0])
        }
        return initial.toString().toUpperCase()
    }

    /**
     * The mode is stored before the loader starts, so the data that later arrives lands in the
     * matching list.
     */
    fun loadContactList(isUserSearching: Boolean) {
        this.isUserSearching = isUserSearching
        updateInitialContactLoader(true)
        if (isUserSearching) {
            // This uses the raw searchString field, not the debounced value.
            initializeLoaderToLoadSearchContactsLiveData.value = searchString
        } else {
            initializeLoaderToLoadContactsLiveData.value = true
        }
    }

    private fun updateInitialContactLoader(isAdding: Boolean) {
        if (isAdding) {
            addLoaderIndicator.value = ContactListLoadingState.ADD_INITIAL_CONTACT_LOAD
        } else {
            removeLoaderIndicator.value = ContactListLoadingState.REMOVE_INITIAL_CONTACT_LOAD
        }
    }

    /**
     * The analytics tap is logged before the loader starts. getRecipientDetails is inherited, and
     * its result comes back through processRecipientDetailsResponse.
     */
    fun onContactSelected(recipientNumber: String, recipientImageUri: Uri?, isCalledFromManualEntry: Boolean,
                          cardArtDrawable: Drawable?) {
        val parameter = ButtonTapParams.Builder().apply {
            buttonLabel(ButtonLabel.CONTACT)
            screenName(ScreenName.CONTACT_LIST)
            flowName(FlowName.P2P_SEND_MONEY)
        }.build()
        Analytics.log(event = ButtonTapEvent(parameter))

        loaderIndicator.value = ContactListLoadingState.LOADING_START
        getRecipientDetails(recipientNumber, recipientImageUri, isCalledFromManualEntry, cardArtDrawable)
    }

    /**
     * Stops the loader started in onContactSelected before the superclass handles the response.
     */
    override fun processRecipientDetailsResponse(
        aliasResponseResource: Resource<RecipientDetailsResponse>?,
        recipientInfoType: RecipientInfoType,
        businessType: BusinessType,
        cardArtDrawable: Drawable?
    ) {
        loaderIndicator.value = ContactListLoadingState.LOADING_STOP
        super.processRecipientDetailsResponse(aliasResponseResource, recipientInfoType, businessType, cardArtDrawable)
    }

    /**
     * A null list counts as 0 items.
     */
    fun getItemCount(contactListItemModelListUi: List<ContactListItemUiModel>?): Int {
        return contactListItemModelListUi?.size ?: 0
    }

    /**
     * This and the accessors below return the mutable LiveData itself, not a read-only view.
     */
    fun observeContactListChange(): MediatorLiveData<List<ContactListItemUiModel>> {
        return contactListLiveData
    }

    fun observeForSearchResult(): MutableLiveData<List<ContactListItemUiModel>> {
        return searchContactListLiveData
    }

    fun observeForAddingLoadingState(): MutableLiveData<ContactListLoadingState> {
        return addLoaderIndicator
    }

    fun observeForRemovingLoadingState(): MutableLiveData<ContactListLoadingState> {
        return removeLoaderIndicator
    }

    fun observeForContactListAvailability(): MutableLiveData<ContactListLoadingState> {
        return contactsAvailabilityLiveData
    }

    fun observeForNotifyDataSetChanged(): MutableLiveData<ContactListLoadingState> {
        return notifyDataSetChanged
    }

    fun triggerSearchFunctionality(): MediatorLiveData<String> {
        return searchLiveData
    }

    fun observeOnInitializeLoaderToLoadContactsLiveData():MutableLiveData<Boolean>{
        return initializeLoaderToLoadContactsLiveData
    }

    fun observeOnInitializeLoaderToLoadSearchContactsLiveData():MutableLiveData<String>{
        return initializeLoaderToLoadSearchContactsLiveData
    }

    fun observeOnLoaderIndicatorLiveData():QueueableMutableLiveData<ContactListLoadingState> {
        return loaderIndicator
    }
}
