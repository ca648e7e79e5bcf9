/*
 * Lets the user pick a phone contact to send money to, showing device contacts in a searchable
 * list and then reacting to the payment outcome. onCreate finds the views, injects the view model,
 * builds the adapter and search box, and subscribes to the view model's LiveData streams. The view
 * model requests contact loads through LiveData. The activity then runs a CursorLoader over the
 * phone contacts provider and hands each cursor back; the view model turns it into UI models that
 * return to the adapter. Loading states from several streams toggle spinners, the empty text and
 * an overlay. A payment result or a recipient error ends the activity.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListLoadingState;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.mvisa.sdk.MVisaSDKImpl;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;

import java.util.List;

import javax.inject.Inject;

public class ContactListActivity extends VdcaActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = ContactListActivity.class.getSimpleName();
    public static final String KEY_FORMATTED_NUMBER = "key_formatted_number";
    /**
     * Both the initial load and every search use this single ID, so only one contacts query is
     * live at a time.
     */
    private static final int LOADER_ID = 101;
    private static final String KEY_SEARCH_STRING = "key_search_string";

    private RecyclerView contactListRecyclerView;
    private EditText etSearchContact;
    private ContactListItemAdapter contactListItemAdapter;
    /**
     * Static, so createIntent must set it before onCreate builds the adapter. A later createIntent
     * call replaces it for every instance.
     */
    private static Drawable cardArtDrawable;
    private TextView tvNoContacts;
    private View overlayForLoading;
    private ProgressBar apiProgressBarLoader;
    private ProgressBar contactsProgressBarLoader;
    private String selectedPanGuid;

    @Inject
    ContactListViewModel contactListViewModel;

    /**
     * The card GUID travels as an intent extra, while the drawable is passed through the static
     * field instead.
     */
    public static Intent createIntent(Context context, String selectedPanGuid, Drawable cardArtDrawable) {
        ContactListActivity.cardArtDrawable = cardArtDrawable;
        Intent intent = new Intent(context, ContactListActivity.class);
        intent.putExtra("KEY_PAN_GUID", selectedPanGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        configureToolbarWithCloseButton(getString(R.string.send_money_select_contact_screen_title));
        // Read before observeViewModel, which passes it to initMVisaSdk.
        selectedPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        contactListRecyclerView = findViewById(R.id.recyclerView);
        etSearchContact = findViewById(R.id.etSearchContact);
        tvNoContacts = findViewById(R.id.tvNoContacts);
        overlayForLoading = findViewById(R.id.overlayForLoading);
        apiProgressBarLoader = findViewById(R.id.pbLoader);
        contactsProgressBarLoader = findViewById(R.id.rvContactsLoader);
        // Injection must come before setupRecyclerView and observeViewModel, which both read
        // contactListViewModel.
        getActivityComponent().inject(this);
        setupRecyclerView();
        setupSearchListener();
        observeViewModel();
    }

    private void observeViewModel() {
        // The SDK is set up with the intent's card GUID before any observer is registered or
        // init() runs.
        contactListViewModel.initMVisaSdk(selectedPanGuid, MVisaSDKImpl.getInstance(this), new MVisaConfig.Builder(this));
        contactListViewModel.observeOnRecipientDetailErrorLiveData().observe(this, this::returnFormattedNumber);
        contactListViewModel.observeOnLoaderIndicatorLiveData().observe(this, this::updateLoadingState);
        contactListViewModel.observeOnCardIconDefaultLiveData().observe(this, this::onCardIconLoaded);
        contactListViewModel.observeOnSuccessPaymentLiveData().observe(this, this::navigateToSuccess);
        contactListViewModel.observeOnUnsuccessPaymentLiveData().observe(this, this::navigateToFailure);
        // LiveData delivers its latest value to an observer when it becomes active, so values set
        // during init() still reach the observers registered below it.
        contactListViewModel.init();
        contactListViewModel.observeContactListChange().observe(this, this::setContactList);
        // Four separate streams feed updateLoadingState, which acts on the state value alone,
        // whichever stream sent it.
        contactListViewModel.observeForAddingLoadingState().observe(this, this::updateLoadingState);
        contactListViewModel.observeForRemovingLoadingState().observe(this, this::updateLoadingState);
        contactListViewModel.observeForSearchResult().observe(this, this::setSearchResults);
        contactListViewModel.triggerSearchFunctionality().observe(this, this::onSearchTriggered);
        contactListViewModel.observeForContactListAvailability().observe(this, this::updateLoadingState);
        contactListViewModel.observeForNotifyDataSetChanged().observe(this, this::updateLoadingState);
        contactListViewModel.observeOnInitializeLoaderToLoadContactsLiveData().observe(this, this::onInitializeContactLoader);
        contactListViewModel.observeOnInitializeLoaderToLoadSearchContactsLiveData().observe(this, this::restartSearchLoader);
    }


    /**
     * The search text argument is ignored; any trigger asks the view model to load the list with
     * true.
     */
    private void onSearchTriggered(String s) {
        loadContactList();
    }

    private void onInitializeContactLoader(Boolean isLoadRequested) {
        initContactLoader();
    }

    private void initContactLoader() {
        // Passing null args makes onCreateLoader run the unfiltered query. initLoader reuses an
        // existing loader with this ID rather than starting a new one.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    private void restartSearchLoader(String searchString) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_STRING, searchString);
        // Restarting under the same ID drops the previous query. A new search therefore replaces
        // the full list or an earlier search.
        getSupportLoaderManager().restartLoader(LOADER_ID, bundle, this);
    }

    private void loadContactList() {
        contactListViewModel.loadContactList(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contactListItemAdapter = new ContactListItemAdapter(contactListViewModel, cardArtDrawable);
        contactListRecyclerView.setLayoutManager(linearLayoutManager);
        contactListRecyclerView.setAdapter(contactListItemAdapter);
    }

    private void setupSearchListener() {
        etSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit with the whole current text, so the view model sees each
                // intermediate string, e.g. "j" and then "jo".
                contactListViewModel.setSearchString(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each state touches only its own views. For example, NO_CONTACTS hides the list and shows the
     * empty text but leaves the contacts spinner as it was.
     */
    private void updateLoadingState(ContactListLoadingState contactListLoadingState) {
        switch (contactListLoadingState) {
            case NOTIFY_DATA_SET_CHANGED:
                contactListItemAdapter.notifyValuesAdded();
                break;
            case ADD_INITIAL_CONTACT_LOAD:
                contactListRecyclerView.setVisibility(View.INVISIBLE);
                contactsProgressBarLoader.setVisibility(View.VISIBLE);
                tvNoContacts.setVisibility(View.INVISIBLE);
                break;
            case REMOVE_INITIAL_CONTACT_LOAD:
                contactsProgressBarLoader.setVisibility(View.INVISIBLE);
                contactListRecyclerView.setVisibility(View.VISIBLE);
                tvNoContacts.setVisibility(View.INVISIBLE);
                break;
            case NO_CONTACTS:
                contactListRecyclerView.setVisibility(View.INVISIBLE);
                tvNoContacts.setVisibility(View.VISIBLE);
                break;
            case CONTACTS_AVAILABLE:
                contactListRecyclerView.setVisibility(View.VISIBLE);
                tvNoContacts.setVisibility(View.INVISIBLE);
                break;
            // The overlay and API spinner are driven only by LOADING_START and LOADING_STOP,
            // independent of the contacts spinner.
            case LOADING_STOP:
                overlayForLoading.setVisibility(View.INVISIBLE);
                apiProgressBarLoader.setVisibility(View.INVISIBLE);
                break;
            case LOADING_START:
                overlayForLoading.setVisibility(View.VISIBLE);
                apiProgressBarLoader.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setContactList(List<ContactListItemUiModel> contactListItemUiModelList) {
        contactListItemAdapter.setListValues(contactListItemUiModelList);
    }

    private void setSearchResults(List<ContactListItemUiModel> contactListItemUiModelList) {
        contactListItemAdapter.setSearchListValues(contactListItemUiModelList);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CONTACT_LIST;
    }

    private void returnFormattedNumber(String formattedPhoneNumber) {
        Intent intent = new Intent();
        intent.putExtra(KEY_FORMATTED_NUMBER, formattedPhoneNumber);
        // The caller receives the formatted number under KEY_FORMATTED_NUMBER together with the
        // error result code.
        setResult(Constants.RESULT_VERIFY_RECIPIENT_ERROR, intent);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String search = null;
        String[] searchArgs = null;
        // Null args means the unfiltered load, so every phone row is returned. If args hold "jo",
        // the selection becomes DISPLAY_NAME LIKE ? with "jo%", a prefix match on names.
        if (args != null) {
            search = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            searchArgs = new String[]{args.getString(KEY_SEARCH_STRING) + "%"};
        }
        // The query runs over phone entries, so a contact with two numbers yields two rows. Rows
        // are sorted by display name.
        return new CursorLoader(this,  // Parent activity context
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,        // Table to query
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER,
                        ContactsContract.CommonDataKinds.Photo.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                },                      // Projection to return
                search,                  // Selection clause
                searchArgs,               // Selection arguments
                ContactsContract.Contacts.DISPLAY_NAME);           // Sort order
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A cursor that is already closed is not passed on, so the view model only reads open
        // cursors.
        if (!data.isClosed())
            contactListViewModel.getContactListFromCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Null tells the view model that the earlier cursor must no longer be read.
        contactListViewModel.getContactListFromCursor(null);
    }

    private void onCardIconLoaded(Integer debitCardResource) {
        // The view model supplies only a resource id; it is resolved here because getDrawable
        // needs a Context.
        Drawable drawable = ContextCompat.getDrawable(this, debitCardResource);
        contactListViewModel.initiateSendMoney(drawable);
    }

    private void navigateToSuccess(SuccessfulPaymentDataModel data) {
        Intent intent = SuccessfulPaymentActivity.Companion.createIntent(this, data);
        // The result screen starts before this activity finishes, so backing out of it does not
        // return to the contact list.
        startActivity(intent);
        setResult(Constants.RESULT_VERIFY_RECIPIENT_SUCCESS);
        finish();
    }

    private void navigateToFailure(String errorMessage) {
        Intent intent = UnsuccessfulPaymentActivity.Companion.createIntent(this, errorMessage);
        startActivity(intent);
        setResult(Constants.RESULT_VERIFY_RECIPIENT_SUCCESS);
        finish();
    }
}
