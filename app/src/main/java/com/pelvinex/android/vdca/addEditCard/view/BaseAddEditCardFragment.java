/*
 * Holds the view logic shared by the add and edit card screens. It injects an
 * AddEditCardViewModel, subscribes to that view model's LiveData streams in onCreate, and turns
 * each emission into a UI change, mostly by passing the fragment and an IntentAndValue to
 * ResolveIntent. Field values go the other way through validateField and the related view-model
 * calls, and errors come in through the setErrorOn and clear methods. The address fields come from
 * a country-specific layout inflated into a ViewStub, so the zip and state fields may be absent.
 * mFirstNonValidEditText records the first field to get an error, until setAccessibilityFocus
 * moves focus there and resets it.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnFocusChange;

import com.pelvinex.android.common.rest.model.addcard.Address;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.model.TargetEnum;
import com.pelvinex.android.vdca.addEditCard.util.ResolveIntent;
import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.utils.CountryViewSwitcher;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

public class BaseAddEditCardFragment extends BaseFragment {
    public static final int CARD_EXPIRATION_LENGTH = 4;
    /**
     * Four expiration digits plus one slash; this is the length limit given to the expiration
     * formatter in addCommonListeners.
     */
    public static final int CARD_EXPIRATION_LENGTH_PLUS_SLASH = 5;
    public static final int CREDIT_CARD_LENGTH = 16;
    /**
     * Sixteen card digits plus three separating spaces gives 19.
     */
    public static final int CREDIT_CARD_LENGTH_PLUS_SPACES = 19;

    @Inject
    public AddEditCardViewModel addEditCardViewModel;

    @BindView(R.id.svAddCard)
    ScrollView svAddCard;

    @BindView(R.id.etAddAddressAddressLine1)
    ValidatableEditText etAddAddressAddressLine1;

    @BindView(R.id.etAddAddressAddressLine2)
    ValidatableEditText etAddAddressAddressLine2;

    @BindView(R.id.etCity)
    ValidatableEditText etCity;

    @BindView(R.id.etStateCode)
    ValidatableEditText etStateCode;

    @BindView(R.id.etZipCode)
    ValidatableEditText etZipCode;

    @BindView(R.id.etCardExpiration)
    ValidatableEditText etCardExpiration;

    @BindView(R.id.flCardNickName)
    FloatLabelLayout flCardNickName;

    @BindView(R.id.etCardNickName)
    ValidatableEditText etCardNickName;

    @BindView(R.id.cbPrimaryAddress)
    CheckBox cbPrimaryAddress;

    @BindView(R.id.etCvv)
    ValidatableEditText etCvv;

    @BindView(R.id.ivCardArt)
    RoundedCardArtView fivCardArt;

    /**
     * The country-specific address layout replaces this stub in inflateCountryAddressLayout.
     */
    @BindView(R.id.vsLayoutContainer)
    ViewStub addressViewStub;

    @Inject
    public CardDetailsViewModel cardDetailsViewModel;

    @BindString(R.string.mpi_error_card_nickname_not_unique)
    String strMpiErrorCardNicknameNotUnique;

    protected TextView tvAddress;
    /**
     * Set only by the first setError or setUniqueNickNameError call after a reset, so later errors
     * do not move it; setAccessibilityFocus uses it and then clears it.
     */
    protected ValidatableEditText mFirstNonValidEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before the observe calls below, because they dereference
        // addEditCardViewModel.
        getComponent(VdcaComponent.class).inject(this);

        // Each observer uses this fragment as its lifecycle owner, so it gets updates only while
        // the fragment is started and is removed when the fragment is destroyed.
        addEditCardViewModel.observeCountryAddressLayoutLiveData().observe(this, this::inflateCountryAddressLayout);
        addEditCardViewModel.observeHideCbPrimaryAddress().observe(this, this::onHidePrimaryAddressRequested);
        addEditCardViewModel.updateViews().observe(this, this::onUpdateViewsRequested);
        addEditCardViewModel.validateFields().observe(this, this::onValidateFieldsRequested);
        addEditCardViewModel.observeForUIErrorAndAccessibilityFocus().observe(this, this::onUiErrorFocusRequested);
        addEditCardViewModel.observeForClearError().observe(this, this::onClearErrorRequested);
        addEditCardViewModel.observePrimaryButtonLoadingState().observe(this, this::onPrimaryButtonLoadingChanged);
        addEditCardViewModel.observeDialogError().observe(this, this::onDialogErrorShown);
        addEditCardViewModel.observeLogout().observe(this, this::onLogoutRequested);
        // Network-unavailable errors go to showDialogError without the onErrorDialogOkClicked
        // callback that onDialogErrorShown attaches.
        addEditCardViewModel.observeNetworkUnavailableDialogError().observe(this, this::showDialogError);
        addEditCardViewModel.observeGsmError().observe(this, this::showGsmError);
        addEditCardViewModel.observeGsmSuccess().observe(this, this::showGsmSuccess);
    }

    private void onHidePrimaryAddressRequested(Void request) {
        hidePrimaryAddress();
    }

    private void onUpdateViewsRequested(IntentAndValue intentAndValue) {
        ResolveIntent.updateViewForFragment(this, intentAndValue);
    }

    private void onValidateFieldsRequested(IntentAndValue intentAndValue) {
        ResolveIntent.validateFields(this, intentAndValue);
    }

    private void onUiErrorFocusRequested(IntentAndValue intentAndValue) {
        ResolveIntent.setUIErrorAndAccessibilityFocus(this, intentAndValue);
    }

    private void onClearErrorRequested(IntentAndValue intentAndValue) {
        ResolveIntent.clearError(this, intentAndValue);
    }

    private void onDialogErrorShown(String errorMessage) {
        showDialogError(errorMessage, this::onErrorDialogOkClicked);
    }

    private void onErrorDialogOkClicked(View view) {
        addEditCardViewModel.onErrorDialogOkClicked();
    }

    /**
     * The emitted value is ignored; any emission logs the user out.
     */
    private void onLogoutRequested(Boolean isLoggedIn) {
        Util.logoutUser(getActivity());
    }

    private void onPrimaryButtonLoadingChanged(Boolean isLoading) {
        // The first argument is always true here, and isLoading carries the actual state.
        handleLoadingIndicator(true, isLoading);
    }

    public void hidePrimaryAddress() {
        cbPrimaryAddress.setVisibility(View.GONE);
    }

    public void validateExpiration() {
        // The field's own validations and constraints are sent along with its text, so the view
        // model validates against the rules the view declares.
        addEditCardViewModel.validateField(
                TargetEnum.EXPIRATION,
                etCardExpiration.getText().toString(),
                etCardExpiration.getValidations(),
                etCardExpiration.getConstraints()
        );
    }

    public void validateCvv() {
        addEditCardViewModel.validateField(
                TargetEnum.CVV,
                etCvv.getText().toString(),
                etCvv.getValidations(),
                etCvv.getConstraints()
        );
    }

    public void validateAddressFields() {
        addEditCardViewModel.validateField(
                TargetEnum.ADDRESS_LINE_1,
                etAddAddressAddressLine1.getText().toString(),
                etAddAddressAddressLine1.getValidations(),
                etAddAddressAddressLine1.getConstraints()
        );
        addEditCardViewModel.validateField(
                TargetEnum.ADDRESS_LINE_2,
                etAddAddressAddressLine2.getText().toString(),
                etAddAddressAddressLine2.getValidations(),
                etAddAddressAddressLine2.getConstraints()
        );
        addEditCardViewModel.validateField(
                TargetEnum.CITY,
                etCity.getText().toString(),
                etCity.getValidations(),
                etCity.getConstraints()
        );
        // Zip and state are skipped when the inflated country layout lacks them, because
        // findViewById left those fields null.
        if (etZipCode != null) {
            addEditCardViewModel.validateField(
                    TargetEnum.ZIP_CODE,
                    etZipCode.getText().toString(),
                    etZipCode.getValidations(),
                    etZipCode.getConstraints()
            );
        }
        if (etStateCode != null) {
            addEditCardViewModel.validateField(
                    TargetEnum.STATE_CODE,
                    etStateCode.getText().toString(),
                    etStateCode.getValidations(),
                    etStateCode.getConstraints()
            );
        }
    }

    public void validateUniqueNickName() {
        addEditCardViewModel.validateUniqueNickName(etCardNickName.getText().toString(), null);
    }

    public void setUniqueNickNameError() {
        etCardNickName.showError(strMpiErrorCardNicknameNotUnique, R.id.id_invalid_nickname_error);
        etCardNickName.updateContentDescription();
        // An earlier invalid field stays the focus target; only the first error after a reset is
        // recorded.
        if (mFirstNonValidEditText == null) {
            mFirstNonValidEditText = etCardNickName;
        }
    }

    public void setErrorOnCardNickName(Validator validator, int code) {
        setError(etCardNickName, validator, code);
    }

    public void clearNickNameError() {
        etCardNickName.clearError();
    }

    public void setErrorOnExpiration(Validator validator, int code) {
        setError(etCardExpiration, validator, code);
    }

    public void clearExpirationError() {
        etCardExpiration.clearError();
    }

    public void setErrorOnCvv(Validator validator, int code) {
        setError(etCvv, validator, code);
    }

    public void clearCvvError() {
        etCvv.clearError();
    }

    public void setErrorOnAddressLine1(Validator validator, int code) {
        setError(etAddAddressAddressLine1, validator, code);
    }

    public void clearADLine1Error() {
        etAddAddressAddressLine1.clearError();
    }

    public void setErrorOnAddressLine2(Validator validator, int code) {
        setError(etAddAddressAddressLine2, validator, code);
    }

    public void clearADLine2Error() {
        etAddAddressAddressLine2.clearError();
    }

    public void setErrorOnCity(Validator validator, int code) {
        setError(etCity, validator, code);
    }

    public void clearCityError() {
        etCity.clearError();
    }

    public void setErrorOnStateCode(Validator validator, int code) {
        setError(etStateCode, validator, code);
    }

    public void clearStateCodeError() {
        etStateCode.clearError();
    }

    public void setErrorOnZipCode(Validator validator, int code) {
        setError(etZipCode, validator, code);
    }

    public void clearZipCodeError() {
        etZipCode.clearError();
    }

    /**
     * Call this after all validations in a pass have run, so focus lands on the first invalid
     * field; clearing the field lets the next pass start fresh.
     */
    public void setAccessibilityFocus() {
        setAccessibilityFocus(mFirstNonValidEditText);
        mFirstNonValidEditText = null;
    }

    /**
     * Sets the error on the given edit text field and remembers the first invalid field.
     * @param editText the field to mark as invalid
     * @param validator the validator whose error is shown
     * @param errorCode the error code passed to the field
     */
    public void setError(ValidatableEditText editText, Validator validator, int errorCode) {
        editText.setErrorOnTextField(validator, errorCode);
        if (mFirstNonValidEditText == null) {
            mFirstNonValidEditText = editText;
        }
    }

    protected void addCommonListeners() {
        // Expiration input is formatted as it is typed and capped at five characters: four digits
        // and the slash.
        etCardExpiration.addTextChangedListener(new FormattingTextWatcher(etCardExpiration, FormattingTextWatcher.EditTextFormattingStyle.EXPIRATION_DATE, CARD_EXPIRATION_LENGTH_PLUS_SLASH)
        );
    }

    public void clearAddress() {
        etAddAddressAddressLine1.setPrePopulatedText(true, "");
        etAddAddressAddressLine2.setPrePopulatedText(true, "");
        etCity.setPrePopulatedText(true, "");

        // Same null checks as in validateAddressFields, because zip and state exist only in some
        // country layouts.
        if (etZipCode != null) {
            etZipCode.setPrePopulatedText(true, "");
        }

        if (etStateCode != null) {
            etStateCode.setPrePopulatedText(true, "");
        }
    }

    public void populateAddressFields(Address address) {
        // The address must be non-null; each value is shown as pre-populated text.
        etAddAddressAddressLine1.setPrePopulatedText(true, address.addressLine1);
        etAddAddressAddressLine2.setPrePopulatedText(true, address.addressLine2);
        etCity.setPrePopulatedText(true, address.city);

        if (etZipCode != null) {
            etZipCode.setPrePopulatedText(true, address.postalCode);
        }

        if (etStateCode != null) {
            etStateCode.setPrePopulatedText(true, address.getStateProvinceCode());
        }
    }

    /**
     * Builds a new Address from the current field text and stores it on the given instrument,
     * replacing any billing address already there; nothing is returned.
     */
    public void getPopulatedAddress(PaymentInstrument paymentInstrument) {
        Address address = new Address();
        address.addressLine1 = etAddAddressAddressLine1.getText().toString();
        address.addressLine2 = etAddAddressAddressLine2.getText().toString();
        address.city = etCity.getText().toString();

        if (etStateCode != null) {
            // Upper-cased with the default locale, so 'ca' becomes 'CA', which matches the AllCaps
            // filter set in bindInflatedAddressLayout.
            address.setStateProvinceCode(etStateCode.getText().toString().toUpperCase());
        }
        // The country code comes from the view model rather than from a field.
        address.countryCode = addEditCardViewModel.getCountryCode();

        if (etZipCode != null) {
            address.postalCode = etZipCode.getText().toString();
        }

        paymentInstrument.billingAddress = address;
    }

    @OnFocusChange(R.id.etCvv)
    public void securityCodeFocusChanged(boolean hasFocus) {
        // Focusing the CVV flips the card art with normal rotation; leaving the field flips it
        // back with reversed rotation. For example, hasFocus=false gives setRotationReversed(true)
        // and setFlipped(false).
        fivCardArt.setRotationReversed(!hasFocus);
        fivCardArt.setFlipped(hasFocus);
    }

    protected void inflateCountryAddressLayout(String countryCode) {
        CountryViewSwitcher viewSwitcher = new CountryViewSwitcher();
        int layoutResource = viewSwitcher.getLayoutResource(countryCode);
        addressViewStub.setLayoutResource(layoutResource);
        // A ViewStub can be inflated only once because it then replaces itself in its parent, so a
        // second country-layout emission would fail at this call.
        View inflatedLayout = addressViewStub.inflate();
        bindInflatedAddressLayout(inflatedLayout);
    }

    private void bindInflatedAddressLayout(View view) {
        // Rebinding with findViewById overwrites the fields that the view binding set earlier;
        // those were null if the address views exist only in the stub's layout.
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        etAddAddressAddressLine1 = (ValidatableEditText) view.findViewById(R.id.etAddAddressAddressLine1);
        etAddAddressAddressLine2 = (ValidatableEditText) view.findViewById(R.id.etAddAddressAddressLine2);
        etCity = (ValidatableEditText) view.findViewById(R.id.etCity);
        etStateCode = (ValidatableEditText) view.findViewById(R.id.etStateCode);
        etZipCode = (ValidatableEditText) view.findViewById(R.id.etZipCode);
        cbPrimaryAddress = (CheckBox) view.findViewById(R.id.cbPrimaryAddress);
        // Toggling the checkbox forwards its new state to the view model's preFillPrimaryAddress.
        cbPrimaryAddress.setOnCheckedChangeListener(this::onPrimaryAddressChecked);

        makeLabelNonClickable(tvAddress);

        if (etStateCode != null) {
            // State input is forced to capitals while the user types.
            Util.setEditTextFilter(etStateCode, new InputFilter.AllCaps());
        }
    }

    private void onPrimaryAddressChecked(CompoundButton buttonView, boolean isChecked) {
        addEditCardViewModel.preFillPrimaryAddress(isChecked);
    }
}
