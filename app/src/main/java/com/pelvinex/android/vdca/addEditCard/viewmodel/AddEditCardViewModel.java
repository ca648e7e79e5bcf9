/*
 * Drives an add-card and edit-card screen: it checks the form, sends add or save requests through
 * the repositories, reloads the card list and tells the view what to show or where to go next.
 * Each outcome is an IntentAndValue carrying a TargetEnum, emitted on one of several LiveData
 * streams: view updates, field-validation requests, errors and cleared errors, and repository
 * callbacks gathered by a MediatorLiveData. Validation runs in two steps: a field target is posted
 * on validateFields, and validateField or validateNickName, called with the entered text, record
 * failing targets in errorFields, whose contents decide whether a submit goes ahead. A successful
 * add leads to getPaymentInstruments, whose result chooses OTP verification, the receive-money
 * flow or a card-added callback. init should run first, because the toolbar, back-press and
 * return-home decisions read the flags it stores.
 */
package com.pelvinex.android.vdca.addEditCard.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.addcard.AddCardRequest;
import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.Address;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.PaymentInstrumentUtil;
import com.pelvinex.android.common.utils.SingleLiveEvent;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.Validations;
import com.pelvinex.android.common.utils.livedata.QueueableMutableLiveData;
import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.model.PaymentInstrumentData;
import com.pelvinex.android.vdca.addEditCard.model.TargetEnum;
import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.EditCardRepository;
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository;
import com.pelvinex.android.vdca.addEditCard.util.ValidatorUtils;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.sim.ISimRepository;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.BiometricManager;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AddEditCardViewModel extends BaseViewModel {

    /**
     * One shared instance that notifyAccessibilityFocus, validateField, validateNickName,
     * validateUniqueNickName and postMediatorValue all mutate before emitting. Some of these set
     * only the target, so the value field still holds whatever the previous emission left in it.
     */
    private IntentAndValue intentAndValue = new IntentAndValue();

    /**
     * Carries navigation and view-population commands; postViewUpdate builds a new IntentAndValue
     * for each emission, so queued values never share one object.
     */
    private QueueableMutableLiveData<IntentAndValue> updateViews;
    /**
     * Emits the repository country code when the country-specific address layout must be inflated.
     * inflateAddressLayout is the only writer.
     */
    private MutableLiveData<String> inflateCountryAddressLayoutLiveData = new QueueableMutableLiveData<>();
    /**
     * Requests that the view validate one field, named by the target of each posted
     * IntentAndValue; the value is always null.
     */
    private QueueableMutableLiveData<IntentAndValue> validateFields = new QueueableMutableLiveData<>();
    /**
     * Emits both field failures, with the Validator as value, and SET_ACCESSIBILITY_FOCUS requests
     * after a submit fails validation.
     */
    private MutableLiveData<IntentAndValue> validationError;
    /**
     * Emits a target only when a field that was in errorFields passes again, so each recovery is
     * signalled once.
     */
    private MutableLiveData<IntentAndValue> clearError;

    /**
     * A Void stream: setValue(null) is the signal to hide the primary-address checkbox, and the
     * emitted value carries no data.
     */
    private MutableLiveData<Void> hidePrimaryCbLiveData;
    private SingleLiveEvent<Boolean> needLogoutEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> showNetworkUnavailableDialogErrorLiveData = new SingleLiveEvent<>();

    /**
     * Targets whose last validation failed. validateCardInstrument reads this set to decide
     * whether to submit, so an entry that is never removed keeps blocking add and save.
     */
    private Set<TargetEnum> errorFields;

    @Inject public AddCardRepository addCardRepository;
    @Inject public EditCardRepository editCardRepository;
    @Inject public GetPaymentInstrumentRepository getPaymentInstrumentRepository;
    @Inject public ISimRepository simRepository;

    /**
     * Receives every repository LiveData through addSource and is also the callback stream the
     * view observes through observeForCallBacks, so repository results and postMediatorValue
     * outcomes share one channel.
     */
    private MediatorLiveData<IntentAndValue> mediatorLiveData;
    private ResourceProvider stringResourceProvider;

    /**
     * isCreateAccountFlow, isFromEnrollOptions and partnerPaymentInstrument stay false, false and
     * null until init runs. configureToolBar, returnToHome and onBackPressed branch on them.
     */
    private boolean isCreateAccountFlow;
    private boolean isFromEnrollOptions;
    private PaymentInstrument partnerPaymentInstrument;

    /**
     * Builds the streams and the empty errorFields set. The repositories arrive through field
     * injection, after construction, so none of them is touched here.
     */
    @Inject
    public AddEditCardViewModel(ResourceProvider stringResourceProvider) {
        updateViews = new QueueableMutableLiveData<>();
        validationError = new MutableLiveData<>();
        clearError = new MutableLiveData<>();
        mediatorLiveData = new MediatorLiveData<>();
        hidePrimaryCbLiveData = new MutableLiveData<>();
        errorFields = new HashSet<>();
        this.stringResourceProvider = stringResourceProvider;
    }
    //initialize view model
    public void init(boolean isCreateAccountFlow, boolean isFromEnrollOptions,PaymentInstrument paymentInstrument) {
        // Stores the flow flags and the partner card that steer the later navigation and toolbar
        // decisions. Nothing is validated or loaded here.
        this.isCreateAccountFlow = isCreateAccountFlow;
        this.isFromEnrollOptions = isFromEnrollOptions;
        this.partnerPaymentInstrument = paymentInstrument;
    }

    /**
     * Logs the add-card tap before validating, so every tap is logged, including ones that fail
     * validation. A partner card from the JWT sends only the request's payment instrument through
     * addPartnerCard; otherwise the whole request goes to addCard. Both paths report to
     * handleAddCardResponse.
     */
    public void addCardClicked(AddCardRequest addCardRequest, PaymentInstrument partnerPIFromJWT) {
        //Analytics
        ButtonTapParams btnLogoutClickParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.ADD_CARD)
                .screenName(ScreenName.ADD_CARD)
                .build();

        Analytics.log(new ButtonTapEvent(btnLogoutClickParams));

        // The true flag selects add-card validation rules; a non-null partner card skips the
        // card-number check.
        if (validateCardInstrument(partnerPIFromJWT, true)) {
            //Start button loading
            showPrimaryButtonLoadingLiveData.setValue(true);
            // clear cvv for digital issuance card
            if (shouldClearCvvForDI(partnerPIFromJWT))
                addCardRequest.paymentInstrument.setCvv(null);

            // The CVV is cleared before this split, so the partner path also sends a null CVV for
            // a digitally issued card.
            if(partnerPIFromJWT != null){
                addPartnerCard(addCardRequest.paymentInstrument);
            } else {
                mediatorLiveData.addSource(addCardRepository.addCard(addCardRequest),
                        this::handleAddCardResponse);
            }
        } else {
            // A failed validation does not show the loading state; it only asks the view to move
            // accessibility focus to the error.
            notifyAccessibilityFocus();
        }
    }

    /**
     * The network-unavailable dialog is not involved here; the OK tap only fires the one-shot
     * logout event.
     */
    public void onErrorDialogOkClicked() {
        needLogoutEvent.setValue(true);
    }

    private void addPartnerCard(PaymentInstrument paymentInstrument) {
        mediatorLiveData.addSource(addCardRepository.addPartnerCard(paymentInstrument),
                this::handleAddCardResponse);
    }

    /**
     * A success keeps the loading state on and chains to getPaymentInstruments(true, panGuid),
     * which decides when it turns off. A success with null data posts nothing and leaves loading
     * on. Any status other than SUCCESS or ERROR is ignored.
     */
    private void handleAddCardResponse(Resource<AddPaymentInstrumentResponse> resource) {
        if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data != null)
                getPaymentInstruments(true, resource.data.getPanGuid());
        } else if (resource.status == Resource.Status.ERROR) {
            handleErrorInResponse(resource.exception);
            showPrimaryButtonLoadingLiveData.setValue(false);
        }
    }

    /**
     * Each call adds a new source to the mediator. The lookup of panGuid happens on every
     * emission, after the list has reloaded, so a newly added card can be found.
     */
    public void getPaymentInstruments(boolean getCardInfo, String panGuid) {
        mediatorLiveData.addSource(getPaymentInstrumentRepository.getPaymentInstruments(),
                paymentInstruments -> onPaymentInstrumentsLoaded(panGuid, getCardInfo, paymentInstruments)
        );
    }

    /**
     * A null guid gives a null card through getCard; with getCardInfo true,
     * handlePaymentInstrumentResponse then shows the response error.
     */
    private void onPaymentInstrumentsLoaded(String guid, boolean isPaymentInstrument, Resource paymentInstruments) {
        PaymentInstrument paymentInstrument = getCard(guid);
        handlePaymentInstrumentResponse(paymentInstruments, paymentInstrument, isPaymentInstrument);
    }
    /**
     * Three outcomes. A SUCCESS whose data has response type PI either routes the just-added card
     * (getCardInfo true) or posts GET_CARD_SUCCESS. A SUCCESS with null data while only loading
     * the list posts DI_SUPPORT or NO_DI, depending on the digital-issuance feature. An ERROR
     * shows the error and stops loading. Any other combination posts nothing.
     */
    @SuppressWarnings("unchecked")
    private void handlePaymentInstrumentResponse(Resource<PaymentInstrumentResponse> resource, PaymentInstrument paymentInstrument, boolean getCardInfo) {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null && resource.data.getResponseType() == PaymentInstrumentResponse.ResponseType.PI) {
            // The card is registered for biometrics before the OTP check, so it happens even when
            // owner verification is still pending.
            if (getCardInfo)
                BiometricManager.registerCardsForBiometric(new PaymentInstrument[]{paymentInstrument});
            if (getCardInfo) {
                if (paymentInstrument != null) {
                    // Only the CARD_ADDED_SUCCESS path and the not-found path turn the loading
                    // state off here; the OTP and receive-money paths leave it on while the view
                    // moves on.
                    if (PaymentInstrumentUtil.needsCardOwnerVerification(paymentInstrument)) {
                        postMediatorValue(TargetEnum.OTP_VERIFICATION_NEEDED_FOR_CARD, paymentInstrument);
                    } else {
                        if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
                            showCardAddedMessage();
                            postViewUpdate(TargetEnum.RECEIVE_MONEY_FLOW, paymentInstrument.getPanGuid());
                        } else {
                            PaymentInstrumentData paymentInstrumentData = new PaymentInstrumentData();
                            paymentInstrumentData.setPaymentInstrument(paymentInstrument);
                            postMediatorValue(TargetEnum.CARD_ADDED_SUCCESS, paymentInstrumentData);
                            showPrimaryButtonLoadingLiveData.setValue(false);
                        }
                    }
                } else {
                    // no card found for the given GUID, so show the error that comes in the response
                    handleErrorInResponse(resource.exception);
                    showPrimaryButtonLoadingLiveData.setValue(false);
                }

            } else {
                postMediatorValue(TargetEnum.GET_CARD_SUCCESS, null);
            }
        } else if (resource.status == Resource.Status.SUCCESS && resource.data == null && !getCardInfo) {
            // With getCardInfo false and no data, the result is DI_SUPPORT when digital issuance
            // is enabled and NO_DI otherwise, with a null value.
            postMediatorValue(FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE) ? TargetEnum.DI_SUPPORT : TargetEnum.NO_DI, null);
        } else if (resource.status == Resource.Status.ERROR) {
            handleErrorInResponse(resource.exception);
            showPrimaryButtonLoadingLiveData.setValue(false);
        }
    }


    /**
     * The stored card for guid is validated with edit rules, but the paymentInstrument argument is
     * what gets saved. For example, a digitally issued card in its grace period skips the CVV
     * check even though the edited copy is sent.
     */
    public void saveCard(String guid, PaymentInstrument paymentInstrument) {
        //Analytics
        ButtonTapParams btnLogoutClickParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SAVE_CARD_CHANGES)
                .screenName(ScreenName.REVIEW_CARD_DETAIL)
                .build();

        Analytics.log(new ButtonTapEvent(btnLogoutClickParams));

        PaymentInstrument paymentInstrumentToEdit = getCard(guid);
        if (validateCardInstrument(paymentInstrumentToEdit, false)) {
            showPrimaryButtonLoadingLiveData.setValue(true);
            mediatorLiveData.addSource(editCardRepository.saveCard(guid, paymentInstrument),
                    resource -> onSaveCardResult(paymentInstrument, resource)
            );
        } else {
            notifyAccessibilityFocus();
        }
    }

    /**
     * Passes the raw Resource on to handleEditCardResponse, which reads it as
     * Resource<JsonElement>.
     */
    private void onSaveCardResult(PaymentInstrument paymentInstrument, Resource resource) {
        handleEditCardResponse(resource, paymentInstrument);
    }


    private void handleEditCardResponse(Resource<JsonElement> resource, PaymentInstrument paymentInstrument) {
        // Runs on every emission, before the status check, so the card-number field is disabled or
        // the CVV cleared on success, on error and on any other status.
        disableCardField(paymentInstrument);
        if (resource.status == Resource.Status.SUCCESS) {
            // On success the loading state stays on; only the error path turns it off.
            postMediatorValue(TargetEnum.UPDATE_CARD_SUCCESS, null);
        } else if (resource.status == Resource.Status.ERROR) {
            handleErrorInResponse(resource.exception);
            showPrimaryButtonLoadingLiveData.setValue(false);
        }
    }

    /**
     * Uses the shared intentAndValue, so the value it emits is whatever the last validation or
     * mediator post left there.
     */
    private void notifyAccessibilityFocus() {
        intentAndValue.setTargetEnum(TargetEnum.SET_ACCESSIBILITY_FOCUS);
        validationError.setValue(intentAndValue);
    }

    /**
     * The last alternative is hasNoCards() on its own, so the title has no back button exactly
     * when the screen was not opened from enroll options and either a partner card exists or
     * hasNoCards() is true. Example: not from enroll options, no partner card and no cards gives
     * TITLE_WITH_NO_BACK_BUTTON.
     */
    public void configureToolBar() {
        if (!isFromEnrollOptions && (((partnerPaymentInstrument != null)
                || (hasNoCards()
                && (!isCreateAccountFlow && !FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE)))
                || (hasNoCards())
                ))) {
            postViewUpdate(TargetEnum.TITLE_WITH_NO_BACK_BUTTON, null);
        } else {
            postViewUpdate(TargetEnum.TITLE_WITH_BACK_BUTTON, null);
        }
    }

    /**
     * Picks which repository records the flow name in its cache: the add-card one when true, the
     * edit-card one when false.
     */
    public void updateFlowName(boolean isAddCardFlow) {
        if (isAddCardFlow)
            addCardRepository.updateFlowNameInCacheForAddCard();
        else
            editCardRepository.updateFlowNameInCacheForEditCard();
    }

    /**
     * With a partner card, SUCCESS_SCREEN_DI is shown only when a guid is present, the access
     * token is empty, and the card is digitally issued and inside its grace period; every other
     * partner case goes to navigateAfterCardAdded. Without a partner card, an account-creation
     * flow with no token shows SUCCESS_SCREEN. Failing that, receive payments shows the message
     * and RECEIVE_MONEY_FLOW; otherwise the code falls back to navigateAfterCardAdded.
     */
    public void returnToHome(String paymentInstrumentGuid,String accessToken) {
        if (partnerPaymentInstrument != null) {
            if (!TextUtils.isEmpty(paymentInstrumentGuid) && TextUtils.isEmpty(accessToken)) {
                if (partnerPaymentInstrument.isCardDigitallyIssued() && partnerPaymentInstrument.isCardWithInDIGracePeriod()) {
                    postViewUpdate(TargetEnum.SUCCESS_SCREEN_DI, null);
                } else {
                    navigateAfterCardAdded(paymentInstrumentGuid, isCreateAccountFlow);
                }
            } else {
                navigateAfterCardAdded(paymentInstrumentGuid, isCreateAccountFlow);
            }
            // create account flow
        }else if (isCreateAccountFlow && TextUtils.isEmpty(accessToken)) {
            postViewUpdate(TargetEnum.SUCCESS_SCREEN, null);
            // receive payment flow
        }else if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)){
            showCardAddedMessage();
            postViewUpdate(TargetEnum.RECEIVE_MONEY_FLOW, paymentInstrumentGuid);
        } else {
            navigateAfterCardAdded(paymentInstrumentGuid, isCreateAccountFlow);
        }
    }

    /**
     * Offers quick alerts for an eligible card; otherwise goes to the main menu, marked as a card
     * that was just added.
     */
    private void navigateAfterCardAdded(String guid, boolean isOnboardingFlow) {
        if (isAlertNotificationEligible(guid)) {
            postViewUpdate(TargetEnum.LAUNCH_QUICK_ALERTS, null);
        } else {
            navigateToMainMenu(isOnboardingFlow, true);
        }

    }

    /**
     * All four must hold: the card is in the repository, it is not prepaid, alert notifications
     * are enabled in the app, and the card itself supports them. A missing card returns false
     * before any feature check.
     */
    private Boolean isAlertNotificationEligible(String panGuid) {
        PaymentInstrument paymentInstrument = getCard(panGuid);
        return paymentInstrument != null && !paymentInstrument.isPrepaidCard() && FeaturesUtil.isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS);
    }

    /**
     * REQUEST_CODE_ONE_TIME_PASSWORD is the only request code that also acts on a non-OK result,
     * by going to the main menu.
     */
    public void onActivityResult(Intent returnIntent, int requestCode, int resultCode, String panGuid) {
        // request codes of the screens launched from the add/edit card flow
        switch (requestCode) {
            case AddCardActivity.REQUEST_CODE_ONE_TIME_PASSWORD: // card owner verification
                if (resultCode == Activity.RESULT_OK) {
                    // Clears the owner-verification flag on the cached card object itself, so
                    // checks that read this object later see the card as verified. A missing card
                    // is skipped silently.
                    PaymentInstrument paymentInstrument = addCardRepository.getCard(panGuid);
                    if (paymentInstrument != null)
                        paymentInstrument.setCardOwnerVerificationRequired(false);

                    if (isCreateAccountFlow) { // onboarding flow
                        // Unlike the other success paths, this passes the activity's returnIntent
                        // along as the value.
                        postViewUpdate(TargetEnum.SUCCESS_SCREEN, returnIntent);
                    } else if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
                        showCardAddedMessage();
                        postViewUpdate(TargetEnum.RECEIVE_MONEY_FLOW, panGuid);
                    } else {
                        navigateAfterCardAdded(panGuid, isCreateAccountFlow);
                    }

                } else {
                    // Goes straight to the main menu without the card-added message, because it
                    // bypasses navigateToMainMenu.
                    postViewUpdate(TargetEnum.LAUNCH_MAIN_MENU, null);
                }
                break;
            // A result other than RESULT_OK is ignored, and the screen stays where it is.
            case Constants.REQUEST_CODE_CREATE_ACCNT_SUCCESS:
                if (resultCode == Activity.RESULT_OK) {
                    if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
                        showCardAddedMessage();
                        postViewUpdate(TargetEnum.RECEIVE_MONEY_FLOW, panGuid);
                    } else {
                        navigateAfterCardAdded(panGuid, isCreateAccountFlow);
                    }
                }
                break;
            case Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS:
                // Both OK and cancel lead to the main menu with cardAddedJustNow false, so no
                // card-added message is queued.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    navigateToMainMenu(isCreateAccountFlow, false);
                }
                break;
            // Acts on every result code here, because resultCode is not checked.
            case Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW:
                navigateAfterCardAdded(panGuid, isCreateAccountFlow);
                break;
            default:
                break;
        }
    }

    /**
     * The message is queued only when hasNoCards() is false, the flow is not enrollment, the card
     * was just added and receive payments is disabled. With receive payments enabled this method
     * never adds it; the receive-money paths already call showCardAddedMessage before
     * RECEIVE_MONEY_FLOW.
     */
    private void navigateToMainMenu(boolean isFromEnrollmentFlow, boolean cardAddedJustNow) {
        if (!hasNoCards() && !isFromEnrollmentFlow && cardAddedJustNow && !FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT))
            showCardAddedMessage();
        postViewUpdate(TargetEnum.LAUNCH_MAIN_MENU, null);
    }

    /**
     * Back asks for logout instead of going back when the screen was not opened from enroll
     * options and either a partner card exists for a non-consumer or there are no cards while the
     * session is valid. The BACK tap is logged only in that logout case.
     */
    public void onBackPressed() {
        if (!isFromEnrollOptions && ((partnerPaymentInstrument != null && addCardRepository.isNotConsumer()) || (hasNoCards() && addCardRepository.isSessionValid()))) {
            ButtonTapParams btnBackParams = new ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.BACK)
                    .screenName(ScreenName.ADD_CARD)
                    .build();

            Analytics.log(new ButtonTapEvent(btnBackParams));
            postViewUpdate(TargetEnum.PROMPT_LOGOUT, null);
        } else {
            postViewUpdate(TargetEnum.BACK_PRESS, null);
        }
    }

    /**
     * Only partner users get the DI CVV handling and the do-not-add option.
     */
    public void onResumeOfAddCardFragment(PaymentInstrument partnerPIFromJWT) {

        if (addCardRepository.isPartnerUser())
            disableCvvAndDoNotAddThisCardForDI(partnerPIFromJWT);

    }

    public void disableCardField(PaymentInstrument card) {
        /** For a digitally issued card within its grace period, disable the card number field;
         * otherwise clear the CVV.
         */
        if (isCardDigitallyIssuedAndHasValidGracePeriod(card)) {
            postViewUpdate(TargetEnum.DISABLE_CARD_NUMBER_FIELD, null);
        } else {
            postViewUpdate(TargetEnum.CLEAR_CVV, null);
        }
    }

    /**
     * Outside "KE" the view receives the country code to pick an address layout; for "KE" nothing
     * is emitted and no address layout is requested.
     */
    public void inflateAddressLayout() {
        if (isNotKenyaCountry()){
            inflateCountryAddressLayoutLiveData.setValue(addCardRepository.getCountryCode());
        }
    }

    /**
     * All of this applies only outside "KE". A partner card pre-fills the address and nickname,
     * and hasNoCards() being true hides the primary-address checkbox on its own.
     */
    public void initAddressLayout(PaymentInstrument ppi) {
        if (isNotKenyaCountry()){
            if (ppi != null) {
                postViewUpdate(TargetEnum.PRE_FILL_ADDRESS_ADD_CARD, null);
                setDefaultNickName(ppi);
            }
            if (hasNoCards()) {
                hidePrimaryCbLiveData.setValue(null);
            }
        }
    }

    /**
     * The checkbox is hidden outside "KE" even when the card is not found. A found card then gets,
     * in order: card art if its file name is valid, the provisioned token when NFC payments are
     * enabled both app-wide and for this card, the card details, and its billing address outside
     * "KE".
     */
    public void initializeWithPaymentInstrumentToEdit(String guid) {
        if (isNotKenyaCountry()){
            hidePrimaryCbLiveData.setValue(null);
        }
        PaymentInstrument paymentInstrument = addCardRepository.getPaymentInstrument(guid);

        if (paymentInstrument != null) {
            if (paymentInstrument.isCardArtFileNameValid()){
                postViewUpdate(TargetEnum.INIT_CARD_ART, paymentInstrument);
            }

            if (FeaturesUtil.isFeatureSupported(AppFeatures.NFC_PAYMENTS) && FeaturesUtil.isCardFeatureSupported(guid, AppFeatures.NFC_PAYMENTS)) {
                postViewUpdate(TargetEnum.INIT_PROVISION_ID, addCardRepository.getProvisionedToken(guid));
            }

            postViewUpdate(TargetEnum.POPULATE_EDIT_CARD_PI_INFO, paymentInstrument);
            if (isNotKenyaCountry()){
                postViewUpdate(TargetEnum.POPULATE_ADDRESS, paymentInstrument.billingAddress);
            }
        }
    }

    /**
     * Consumers get no default nickname. For other users the card's nickname is posted, and a
     * digitally issued card inside its grace period also gets a changed label colour.
     */
    public void setDefaultNickName(PaymentInstrument paymentInstrument) {
        if (addCardRepository.isNotConsumer()) {
            postViewUpdate(TargetEnum.POPULATE_NICK_NAME, paymentInstrument.accountNickname);
            if (isCardDigitallyIssuedAndHasValidGracePeriod(paymentInstrument)) {
                postViewUpdate(TargetEnum.SET_LABEL_TEXT_COLOR, null);
            }
        }
    }

    /**
     * Sim apps skip every check and always pass. Otherwise the branch picks which fields to
     * re-validate: add with a card skips card number and nickname, and skips CVV for a DI card in
     * its grace period; add without a card checks everything; edit of a DI card in grace skips
     * CVV; any other edit checks expiry, address, CVV and the edit nickname. The result is read
     * from errorFields right after the posts, so it counts every failure recorded by then.
     */
    private boolean validateCardInstrument(PaymentInstrument paymentInstrument, boolean isStartedFromAddCard) {
        // To validate context for sim app, returning true without any field validations
        if (simRepository.isSimApp()){
            return true;
        }
        // add card flow with PI data to pre-populate the add card page
        if ((paymentInstrument != null)
                && isStartedFromAddCard) {
            // if we got the PI data to prefill the add card page, then perform validation on fields
            setValidationOnExpirationDateAndAddress();

            if (!isCardDigitallyIssuedAndHasValidGracePeriod(paymentInstrument)) {
                postFieldValidation(TargetEnum.CVV);
            }

        } else if ((paymentInstrument == null) && isStartedFromAddCard) {
            postFieldValidation(TargetEnum.CREDIT_CARD);
            setValidationOnExpirationDateAndAddress();
            postFieldValidation(TargetEnum.CVV);
            setValidationOnNickName(isStartedFromAddCard);
        } else if ((paymentInstrument != null) && !isStartedFromAddCard && isCardDigitallyIssuedAndHasValidGracePeriod(paymentInstrument)){
            setValidationOnExpirationDateAndAddress();
            setValidationOnNickName(isStartedFromAddCard);
        } else {
            setValidationOnExpirationDateAndAddress();
            postFieldValidation(TargetEnum.CVV);
            setValidationOnNickName(isStartedFromAddCard);
        }
        // Passes only when Utility.isListValid rejects errorFields, so any leftover failing target
        // blocks the submit.
        return !Utility.isListValid(errorFields);
    }

    /**
     * Address validation is requested only outside "KE", matching the countries where the address
     * layout is inflated.
     */
    public void setValidationOnExpirationDateAndAddress() {
        postFieldValidation(TargetEnum.EXPIRATION);
        if (isNotKenyaCountry()){
            postFieldValidation(TargetEnum.ADDRESS);
        }
    }

    /**
     * A null Validator from ValidatorUtils means the value passed. Example: CVV fails, so CVV is
     * added to errorFields and its Validator is emitted; a later pass emits clearError for CVV and
     * removes it. A pass on a field never in errorFields emits nothing.
     */
    public void validateField(final TargetEnum targetEnum, String editTextValue, List<Validation> validationList, Constraints constraint) {
        Validator validator = ValidatorUtils.validateField(editTextValue, validationList, constraint);

        if (validator == null) {
            if (errorFields.contains(targetEnum)) {
                intentAndValue.setTargetEnum(targetEnum);
                clearError.setValue(intentAndValue);
                errorFields.remove(targetEnum);
            }
        } else {
            intentAndValue.setTargetEnum(targetEnum);
            intentAndValue.setValue(validator);
            validationError.setValue(intentAndValue);
            errorFields.add(targetEnum);
        }
    }

    /**
     * When checked, the default card comes from the default payment card when payments are
     * supported and one is set; otherwise from the repository's default instrument. Its address is
     * posted and then re-validated so stale address errors update. Without a default card nothing
     * happens. Unchecked clears the address.
     */
    public void preFillPrimaryAddress(boolean checkedAddress) {
        if (checkedAddress) {
            PaymentInstrument defaultPI;
            if (FeaturesUtil.isPaymentsSupported() && addCardRepository.isDefaultPaymentCardSet()) {
                defaultPI = addCardRepository.getPaymentInstrument(addCardRepository.getDefaultCardPanGuid());
            } else {
                defaultPI = addCardRepository.getDefaultPaymentInstrument();
            }
            if (defaultPI != null) {
                postViewUpdate(TargetEnum.POPULATE_ADDRESS, defaultPI.billingAddress);
                postFieldValidation(TargetEnum.ADDRESS);
            }
        } else {
            postViewUpdate(TargetEnum.CLEAR_ADDRESS, null);
        }
    }

    /**
     * Add flow checks the add-card nickname except in the partner-consumer flow, where no nickname
     * check is requested. Edit flow always checks the edit-card nickname.
     */
    public void setValidationOnNickName(boolean isFromAddCardFlow) {
        if (!addCardRepository.isPartnerConsumerFlow() && isFromAddCardFlow)
            postFieldValidation(TargetEnum.CARD_NICK_NAME_ADD_CARD);
        else if (!isFromAddCardFlow)
            postFieldValidation(TargetEnum.CARD_NICK_NAME_EDIT_CARD);

    }

    /**
     * Uniqueness is tracked under its own UNIQUE_NICK_NAME target, so it can sit in errorFields
     * alongside a format error for the nickname field. The error emission sets no Validator value.
     */
    public void validateUniqueNickName(String nickName, String guid) {
        TargetEnum targetUniqueCardNickname = TargetEnum.UNIQUE_NICK_NAME;
        boolean isUniqueNickName = Validations.isNicknameUnique(nickName, guid);
        if (!isUniqueNickName) {
            intentAndValue.setTargetEnum(targetUniqueCardNickname);
            validationError.setValue(intentAndValue);
            errorFields.add(targetUniqueCardNickname);
        } else {
            if (errorFields.contains(targetUniqueCardNickname)) {
                intentAndValue.setTargetEnum(targetUniqueCardNickname);
                clearError.setValue(intentAndValue);
                errorFields.remove(targetUniqueCardNickname);
            }
        }
    }

    /**
     * Format rules run first; uniqueness is checked only when the format passes. When the format
     * fails, any UNIQUE_NICK_NAME entry from an earlier check stays in errorFields.
     */
    public void validateNickName(TargetEnum targetEnum, String textValue, List<Validation> validationList, Constraints constraint, String guid) {
        Validator validator = ValidatorUtils.validateField(textValue, validationList, constraint);
        if (validator == null) {
            if (errorFields.contains(targetEnum)) {
                intentAndValue.setTargetEnum(targetEnum);
                clearError.setValue(intentAndValue);
                errorFields.remove(targetEnum);
            }
            //validating uniqueness for only when currently used field is valid
            validateUniqueNickName(textValue, guid);
        } else {
            intentAndValue.setTargetEnum(targetEnum);
            intentAndValue.setValue(validator);
            validationError.setValue(intentAndValue);
            errorFields.add(targetEnum);
        }
    }

    /**
     * A null card returns false, so callers can pass an unloaded partner or stored card without a
     * separate check.
     */
    public boolean isCardDigitallyIssuedAndHasValidGracePeriod(PaymentInstrument paymentInstrument) {
        return (paymentInstrument != null)
                && paymentInstrument.isCardWithInDIGracePeriod()
                && paymentInstrument.isCardDigitallyIssued();
    }

    /**
     * Nothing happens without a partner card. A DI card in its grace period posts CVV on
     * updateViews, not on validateFields, and the do-not-add option appears only when cards
     * already exist.
     */
    public void disableCvvAndDoNotAddThisCardForDI(PaymentInstrument partnerPIFromJWT) {
        if (partnerPIFromJWT != null) {
            if (isCardDigitallyIssuedAndHasValidGracePeriod(partnerPIFromJWT)) {
                postViewUpdate(TargetEnum.CVV, null);
            }
            if (!hasNoCards())
                postViewUpdate(TargetEnum.SHOW_DO_NOT_ADD_THIS_CARD, null);
        }
    }

    /**
     * Only a partner card not already on the account triggers the callback, which carries the pan
     * GUID of the repository's default instrument.
     */
    public void doNotAddThisCardClicked(PaymentInstrument partnerPIFromJWT) {
        if (partnerPIFromJWT != null && !partnerPIFromJWT.isCardExists()) {
            postMediatorValue(TargetEnum.DO_NOT_ADD_THIS_CARD_CLICK, addCardRepository.getDefaultPaymentInstrument().getPanGuid());
        }
    }

    /**
     * Fills and returns the same request object. Outside "KE" the view is asked through
     * GET_ADDRESS_FROM_UI to write the address into currentPIRequest; for "KE" a fresh address
     * holding only the country code replaces it. The copy from existingCard writes into
     * currentPIRequest.billingAddress, so it relies on the previous step having set that address.
     */
    public PaymentInstrument populatePIRequest(PaymentInstrument currentPIRequest, PaymentInstrument existingCard, boolean isForEditRequest) {

        if (isNotKenyaCountry()){
            postViewUpdate(TargetEnum.GET_ADDRESS_FROM_UI, currentPIRequest);
        } else {
            Address address = new Address();
            address.countryCode = addCardRepository.getCountryCode();
            currentPIRequest.billingAddress = address;
        }

        if (existingCard != null) {
            // Copy the address details from the existing card
            if (existingCard.getBillingAddress() != null) {
                currentPIRequest.billingAddress.addressName = existingCard.billingAddress.addressName;
                currentPIRequest.billingAddress.addressNickName = existingCard.billingAddress.addressNickName;
                currentPIRequest.billingAddress.phoneNumber = existingCard.getPhoneNumber();
            }

            // Set name on card to the one from PI data
            if (!TextUtils.isEmpty(existingCard.nameOnAccount)) {
                currentPIRequest.nameOnAccount = existingCard.nameOnAccount;
            }

            // Set productType to the one from PI data
            if (!TextUtils.isEmpty(existingCard.getProductType())) {
                currentPIRequest.setProductType(existingCard.getProductType());
            }
        } else {
            // With no existing card, only edit requests get the user's name and active set to
            // TRUE; add requests are returned with just the address step applied.
            if (isForEditRequest) {
                currentPIRequest.nameOnAccount = addCardRepository.getUserName();
                currentPIRequest.active = Boolean.TRUE;
            }
        }

        return currentPIRequest;
    }


    /**
     * Clears the stored details after posting them, so they are pre-filled once and not on later
     * calls.
     */
    public void prefillUserEnteredCardDetails() {
        PaymentInstrument paymentInstrument = addCardRepository.getUserPrefilledCardDetails();
        if (paymentInstrument != null) {
            postViewUpdate(TargetEnum.POPULATE_USER_ENTERED_CARD_DETAILS, paymentInstrument);
            addCardRepository.clearUserPrefilledCardDetails();
        }
    }

    private void postViewUpdate(TargetEnum targetEnum, Object object) {
        updateViews.setValue(new IntentAndValue(targetEnum, object));
    }


    /**
     * Reuses the shared intentAndValue rather than a new object, so an observer that keeps the
     * emitted object sees later mutations.
     */
    private void postMediatorValue(TargetEnum targetEnum, Object object) {
        intentAndValue.setTargetEnum(targetEnum);
        intentAndValue.setValue(object);
        mediatorLiveData.setValue(intentAndValue);
    }

    /**
     * Each request is a new IntentAndValue with a null value, so queued requests for different
     * fields stay distinct.
     */
    private void postFieldValidation(TargetEnum targetEnum) {
        validateFields.setValue(new IntentAndValue(targetEnum, null));
    }


    public String getCountryCode() {
        return addCardRepository.getCountryCode();
    }

    private boolean shouldClearCvvForDI(PaymentInstrument partnerPIFromJWT) {
        // digitally issued card within its grace period that has no panGuid yet
        return (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE)) && (partnerPIFromJWT != null)
                && partnerPIFromJWT.isCardDigitallyIssued() && partnerPIFromJWT.isCardWithInDIGracePeriod()
                && TextUtils.isEmpty(partnerPIFromJWT.getPanGuid());
    }


    /**
     * A null guid returns null without asking the repository.
     */
    public PaymentInstrument getCard(String guid) {
        if (guid != null)
            return addCardRepository.getPaymentInstrument(guid);

        return null;
    }

    /**
     * Compares the repository country code with "KE"; every address-related branch in this class
     * depends on it.
     */
    private boolean isNotKenyaCountry(){
        return !getCountryCode().equals("KE");
    }

    /**
     * True when Utility.isListValid rejects the repository's card list.
     */
    private boolean hasNoCards() {
        return !Utility.isListValid(addCardRepository.getCards());
    }

    /**
     * Queues a success message with the card-added string; the false argument is passed to
     * MessageDisplayUtil as given.
     */
    private void showCardAddedMessage() {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(stringResourceProvider.getString(R.string.message_card_added),MessageDisplayUtil.MessageType.SUCCESS,false));
    }

    /**
     * A non-null exception whose localized message equals RemoteErrorStore's network-unavailable
     * string opens the dialog through its one-shot event. Any other exception, including null,
     * goes to the base handler.
     */
    @Override
    public void handleErrorInResponse(VmcpApiException exception) {
        //Show network not available dialog
         if (exception != null && RemoteErrorStore.getNetworkUnavailableErrorString().equals(exception.getLocalizedMessage())) {
             showNetworkUnavailableDialogErrorLiveData.setValue(exception.getLocalizedMessage());
         } else {
            super.handleErrorInResponse(exception);
        }
    }

    /**
     * The getters below expose the streams as LiveData so observers cannot post to them. The
     * logout and network-dialog getters return the SingleLiveEvent type itself.
     */
    public LiveData<IntentAndValue> updateViews() {
        return updateViews;
    }

    public LiveData<String> observeCountryAddressLayoutLiveData() {
        return inflateCountryAddressLayoutLiveData;
    }

    public LiveData<IntentAndValue> validateFields() {
        return validateFields;
    }

    public LiveData<IntentAndValue> observeForUIErrorAndAccessibilityFocus() {
        return validationError;
    }

    public LiveData<IntentAndValue> observeForClearError() {
        return clearError;
    }

    public LiveData<IntentAndValue> observeForCallBacks() {
        return mediatorLiveData;
    }

    public LiveData<Void> observeHideCbPrimaryAddress() {
        return hidePrimaryCbLiveData;
    }

    /**
     * A one-shot event, fired by onErrorDialogOkClicked.
     */
    public SingleLiveEvent<Boolean> observeLogout() {
        return needLogoutEvent;
    }

    /**
     * A one-shot event carrying the localized message that matched the network-unavailable string.
     */
    public SingleLiveEvent<String> observeNetworkUnavailableDialogError() {
        return showNetworkUnavailableDialogErrorLiveData;
    }
}
