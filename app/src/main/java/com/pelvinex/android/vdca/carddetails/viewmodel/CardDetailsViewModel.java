/*
 * Drives the card-details entry screen. As the user types a card number, its first digits are
 * checked for eligibility through AddCardRepository, and a submitted number and expiry are stored
 * only when that check says ELIGIBLE. Typing enters through onCardNumberChanged, which pushes a
 * prefix into cardPrefixData. The constructor's switchMap turns each prefix into a repository call
 * whose result lands in handleCardPrefixResponse. apiInProgress, cardStatus and the stashed
 * cardNumber/cardExpiry let a submit made during a lookup be finished when the answer arrives. The
 * view receives every outcome as a CardEligibilityViewEvent on one mediator, plus a loading flag.
 */
package com.pelvinex.android.vdca.carddetails.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.addEditCard.repository.AddCardRepository;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.carddetails.model.CardEligibilityViewEvent;
import com.pelvinex.android.vdca.carddetails.model.CardStatus;

import javax.inject.Inject;

public class CardDetailsViewModel extends BaseViewModel {
    /**
     * Sixteen digits shown in four groups of four add three separating spaces, giving 19
     * characters.
     */
    public static final int CREDIT_CARD_LENGTH = 16;
    public static final int CREDIT_CARD_LENGTH_PLUS_SPACES = 19;
    /**
     * The expiry is four digits; with the separating slash it takes 5 characters.
     */
    public static final int CARD_EXPIRATION_LENGTH = 4;
    public static final int CARD_EXPIRATION_LENGTH_PLUS_SLASH = 5;

    /**
     * Set by field injection after the constructor runs, so it is only used from calls that happen
     * later.
     */
    @Inject
    AddCardRepository addCardRepository;

    /**
     * Each prefix set here starts a new repository lookup through the switchMap.
     */
    private MutableLiveData<String> cardPrefixData;
    private MutableLiveData<Boolean> viewLoadingState;
    private MediatorLiveData<CardEligibilityViewEvent> cardPrefixResponseMediatorLiveData;
    private CardStatus cardStatus;
    /**
     * True from the start of a prefix lookup until its response is handled; processRequest checks
     * it to defer a submit.
     */
    private boolean apiInProgress;
    /**
     * Number and expiry stashed by a deferred or retried submit so handleCardPrefixResponse can
     * complete it.
     */
    private String cardNumber;
    private String cardExpiry;
    private String errorMessage;
    /**
     * Last prefix sent for lookup, used to skip repeating the same call.
     */
    private String cardPrefix;

    @Inject
    public CardDetailsViewModel() {
        cardPrefixData = new MutableLiveData<>();
        viewLoadingState = new MutableLiveData<>();
        cardPrefixResponseMediatorLiveData = new MediatorLiveData<>();
        apiInProgress = false;
        // switchMap drops the previous lookup's LiveData when a new prefix arrives, so only the
        // newest prefix's result reaches handleCardPrefixResponse.
        cardPrefixResponseMediatorLiveData.addSource(Transformations.switchMap(cardPrefixData, this::validateCardPrefix),
                this::handleCardPrefixResponse);
    }

    private LiveData<Resource<Void>> validateCardPrefix(String cardPrefix) {
        return addCardRepository.validateCardPrefix(cardPrefix);
    }

    private void handleCardPrefixResponse(Resource<Void> resource) {
        // Any status other than ERROR counts as eligible. An ERROR with code
        // ERROR_CARD_NOT_ELIGIBLE marks the card ineligible, and any other error becomes a
        // retryable ERROR with its message kept.
        apiInProgress = false;
        if (resource.status == Resource.Status.ERROR) {
            if (resource.exception.getCode() == Constants.ERROR_CARD_NOT_ELIGIBLE) {
                cardStatus = CardStatus.NOT_ELIGIBLE;
                cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.CARD_NOT_ELIGIBLE);
            } else {
                cardStatus = CardStatus.ERROR;
                if (resource.exception != null) {
                    errorMessage = resource.exception.getLocalizedMessage();
                }
            }
        } else {
            cardStatus = CardStatus.ELIGIBLE;
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.CARD_ELIGIBLE);
        }
        setLoadingState(false);
        // Uses the stashed number and expiry; when both are empty, handleCardStatus returns
        // without acting.
        handleCardStatus(cardStatus, cardNumber, cardExpiry);
    }

    public LiveData<CardEligibilityViewEvent> observeCardPrefixEligibility() {
        return cardPrefixResponseMediatorLiveData;
    }

    public LiveData<Boolean> observeViewLoadingState() {
        return viewLoadingState;
    }

    public void onCardNumberChanged(String value) {
        fetchCardPrefix(stripSpaces(value));
    }

    private void fetchCardPrefix(String cardNumber) {
        // Shorter input clears the cached prefix and reports it incomplete. Longer input is cut to
        // exactly CARD_PREFIX_ELIGIBLE_LENGTH characters, so a full stripped 16-digit number is
        // looked up only by its leading digits.
        if (cardNumber.length() < Constants.CARD_PREFIX_ELIGIBLE_LENGTH) {
            cardPrefix = null;
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.CARD_PREFIX_INCOMPLETE);
        } else {
            if(cardNumber.length() >Constants.CARD_PREFIX_ELIGIBLE_LENGTH){
                cardNumber = cardNumber.substring(0,Constants.CARD_PREFIX_ELIGIBLE_LENGTH);
            }
            // A new prefix starts a lookup. Repeating the cached prefix starts none but clears the
            // cache, so the next call with that same prefix does start one.
            if (cardPrefix == null || !cardNumber.equals(cardPrefix)) {
                cardPrefix = cardNumber;
                apiInProgress = true;
                cardPrefixData.setValue(cardNumber);
            } else {
                cardPrefix = null;
            }
        }
    }

    private String stripSpaces(String cardNumber) {
        return cardNumber.replaceAll(" ", "");
    }

    /**
     * The checks run in a fixed order, and the first failure emits its event and returns: empty
     * number, invalid number, invalid expiry. While a lookup runs, the values are stashed and
     * loading is shown. An ELIGIBLE card is stored at once and an ERROR status retries the lookup.
     * NOT_ELIGIBLE or no status yet does nothing.
     */
    public void processRequest(boolean isCardValidationSuccess, String cardNumber, boolean isCardExpiryValid, String cardExpiry) {

        //1. empty card check
        if (TextUtils.isEmpty(cardNumber)) {
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.CARD_NUMBER_EMPTY);
            return;
        }

        //1. card number check
        if (!isCardValidationSuccess) {
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.ERROR_CARD_NUMBER_FIELD);
            return;
        }

        //2. card expiry check
        if (!isCardExpiryValid) {
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.ERROR_EXPIRY_FIELD);
            return;
        }

        //3. api inprogress
        if (apiInProgress) {
            setLoadingState(true);
            this.cardNumber = cardNumber;
            this.cardExpiry = cardExpiry;
            return;
        }

        //Eligible
        if (cardStatus == CardStatus.ELIGIBLE) {
            storeCardDetails(cardNumber, cardExpiry);
            return;
        }

        //Error
        if (cardStatus == CardStatus.ERROR) {
            setLoadingState(true);
            // Clearing the cache keeps fetchCardPrefix from treating the retry as a repeat of the
            // same prefix.
            cardPrefix = null;
            startPrefixLookup(cardNumber, cardExpiry);
        }
    }

    private void startPrefixLookup(String cardNumber, String cardExpiry) {
        this.cardNumber = cardNumber;
        this.cardExpiry = cardExpiry;
        fetchCardPrefix(stripSpaces(cardNumber));
    }

    private void handleCardStatus(final CardStatus cardStatus, final String cardNumber, final String cardExpiry) {
        // Both empty means no submit is waiting, so a lookup triggered by typing ends here.
        if (TextUtils.isEmpty(cardNumber) && TextUtils.isEmpty(cardExpiry)) {
            return;
        }
        switch (cardStatus) {
            case ELIGIBLE:
                storeCardDetails(cardNumber, cardExpiry);
                break;
            case NOT_ELIGIBLE:
                this.cardNumber = null;
                this.cardExpiry = null;
                cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.ERROR_GSM_CARD_NOT_ELIGIBLE);
                break;
            case ERROR:
                showError();
                break;
        }
    }

    private void storeCardDetails(String cardNumber, String cardExpiry) {
        // The stash is cleared after storing, so a later lookup response cannot submit the same
        // values again.
        if (cardNumber == null || cardExpiry == null) {
            return;
        }
        addCardRepository.storeUserEnteredCardDetails(cardNumber, cardExpiry);
        this.cardNumber = null;
        this.cardExpiry = null;
        cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.PROCEED_TO_NEXT_SCREEN);
    }

    private void showError() {
        cardNumber = null;
        cardExpiry = null;
        // A server message is shown once through gsmErrorLiveData and then dropped; without one,
        // the generic technical-issue event is sent.
        if (errorMessage == null) {
            cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.ERROR_TECHNICAL_ISSUE);
        } else {
            gsmErrorLiveData.setValue(errorMessage);
            errorMessage = null;
        }
    }

    private void setLoadingState(boolean state) {
        viewLoadingState.setValue(state);
    }

    /**
     * Logs the Continue tap for the enrollment flow, then emits VALIDATE_FORM to the view.
     */
    public void onContinueClicked() {
        final ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.CARD_DETAILS)
                .flowName(FlowName.ENROLLMENT)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        cardPrefixResponseMediatorLiveData.setValue(CardEligibilityViewEvent.VALIDATE_FORM);
    }

    public void clearUserEnteredCardDetailsCache() {
        addCardRepository.clearUserPrefilledCardDetails();
    }
}
