/*
 * Drives the receive-money setup screen from a GetAliasResponse. initViewModel sorts the alias by
 * which card fields it carries, then publishes display text and a card icon through LiveData that
 * the screen observes. Linking a card goes through checks and then an asynchronous createAlias
 * call, and its single result is relayed into flowNavigationLiveData; getAliasResponse relays an
 * alias reload the same way. A card picked on another screen comes back through onActivityResult
 * and rebuilds the display for that card. initViewModel must run before the link, select and
 * result methods, since they read aliasResponse and aliasUiInfoType.
 */
package com.pelvinex.android.vdca.receivemoney.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.receivemoney.CreateAliasRequest;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository;
import com.pelvinex.android.vdca.receivemoney.model.AliasInfoWrapperWithResponse;
import com.pelvinex.android.vdca.receivemoney.model.AliasUiInfo;
import com.pelvinex.android.vdca.receivemoney.model.AliasUiInfoType;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

public class ReceiveMoneyViewModel extends BaseViewModel {
    @Inject
    public ReceiveMoneyRepository receiveMoneyRepository;

    /**
     * onActivityResult treats this result code as a finished unlink, separately from
     * Activity.RESULT_OK.
     */
    public static final int RESULT_FINISH = 102;

    private MutableLiveData<AliasUiInfo> aliasUiInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> cardIconDefaultLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> cardIconUnknownLiveData = new MutableLiveData<>();
    private MutableLiveData<PaymentInstrument> cardIconUrlLiveData = new MutableLiveData<>();
    /**
     * Replaced on each link attempt and kept in a field so onLinkCardResult can detach the same
     * source it was added with.
     */
    private LiveData<Resource<Void>> createAliasResponseLiveData = new MutableLiveData<>();
    private ResourceProvider stringResourceProvider;
    private MediatorLiveData<String> flowNavigationLiveData = new MediatorLiveData<>();
    private MutableLiveData<AliasInfoWrapperWithResponse> onSelectCardClickUpdateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingStateLiveData = new MutableLiveData<>();
    private LiveData<Resource<GetAliasResponse>> getAliasResponseLiveData = new MutableLiveData<>();
    /**
     * Set only by initViewModel and read by every builder and the link and select methods.
     */
    private GetAliasResponse aliasResponse;
    private MutableLiveData<String> getAliasErrorLiveData = new MutableLiveData<>();
    private MediatorLiveData<GetAliasResponse> aliasResponseMutableLiveData = new MediatorLiveData<>();
    private MutableLiveData<Boolean> cardHintVisibilityUpdateLiveData = new MutableLiveData<>();
    /**
     * Chosen by initViewModel. The name, hint, description, icon and link checks all branch on it.
     */
    private AliasUiInfoType aliasUiInfoType;

    @Inject
    public ReceiveMoneyViewModel(ResourceProvider resourceProvider) {
        this.stringResourceProvider = resourceProvider;
    }

    public void initViewModel(GetAliasResponse getAliasResponse) {
        this.aliasResponse = getAliasResponse;

        // Last four plus GUID gives PRESENT, last four alone gives UNKNOWN, and no last four gives
        // NONE even when a GUID exists. For example "5678" with a null GUID is UNKNOWN.
        if (getAliasResponse.getPanLastFourNumber() != null && getAliasResponse.getPanGuid() != null) {
            // We have complete information on selected card
            aliasUiInfoType = AliasUiInfoType.PRESENT;
        } else if (getAliasResponse.getPanLastFourNumber() != null
                && getAliasResponse.getPanGuid() == null) {
            // Alias has a linked card, but its card GUID is not available
            aliasUiInfoType = AliasUiInfoType.UNKNOWN;
        } else {
            // We do not show any card
            aliasUiInfoType = AliasUiInfoType.NONE;
        }

        // Both calls must follow the classification above, because every text and icon choice
        // branches on aliasUiInfoType.
        publishAliasUiInfo();
        updateCardIcon();
    }

    public void getAliasResponse(String panGuid) {
        // The loading flag set here is cleared in onAliasResponseLoaded once the repository emits.
        loadingStateLiveData.setValue(true);
        getAliasResponseLiveData = receiveMoneyRepository.getAlias(panGuid);
        aliasResponseMutableLiveData.addSource(getAliasResponseLiveData, this::onAliasResponseLoaded);
    }

    private void onAliasResponseLoaded(Resource<GetAliasResponse> getAliasResponseResource) {
        // Detaching on the first emission relays one value per request. The loading flag clears
        // whatever the status is, but only SUCCESS and ERROR publish anything.
        aliasResponseMutableLiveData.removeSource(getAliasResponseLiveData);
        loadingStateLiveData.setValue(false);
        if (getAliasResponseResource.status == Resource.Status.SUCCESS) {
            aliasResponseMutableLiveData.setValue(getAliasResponseResource.data);
        } else if (getAliasResponseResource.status == Resource.Status.ERROR) {
            // Errors go to their own stream as the exception's localized message, not through
            // aliasResponseMutableLiveData.
            getAliasErrorLiveData.setValue(getAliasResponseResource.exception.getLocalizedMessage());
        }
    }

    private void publishAliasUiInfo() {
        aliasUiInfoMutableLiveData.setValue(buildAliasUiInfo());
    }

    /**
     * Builds the display for the alias as received, using aliasUiInfoType for the card name, hint,
     * description and GUID.
     */
    private AliasUiInfo buildAliasUiInfo() {
        AliasUiInfo aliasUiInfo = new AliasUiInfo();
        aliasUiInfo.setCardUserName(maskCardUserName(aliasResponse.getNameOnCard()));
        aliasUiInfo.setCardUserNameInitials(cardUserInitials(aliasResponse.getNameOnCard()));
        aliasUiInfo.setPhoneNumberText(maskPhoneNumber(aliasResponse.getPhoneLastThreeNumber()));
        aliasUiInfo.setCardName(buildCardName(aliasResponse.getPanLastFourNumber(), aliasResponse.getPanGuid()));
        aliasUiInfo.setCardHint(getCardHintText());
        aliasUiInfo.setReceiveMoneyDesciption(getReceiveMoneyDescription());
        aliasUiInfo.setCardPanGuid(getPanGuidIfPresent());

        return aliasUiInfo;
    }

    /**
     * Keeps the first word and masks the second. "john smith" gives "john s***" and " anna " gives
     * "anna". Null or all-space input gives "", and so does "john  smith", because the double
     * space splits into an empty second word. Only spaces count as blank, so tabs are kept as
     * content.
     */
    private String maskCardUserName(String cardUserName) {
        if (cardUserName == null || cardUserName.matches("^[\\ ]*$")) {
            return "";
        } else {
            String[] cardNameArr = cardUserName.trim().split(" ");
            if (cardNameArr[0] == null || cardNameArr[0].equalsIgnoreCase("")) {
                return "";
            } else if (cardNameArr.length > 1 && !"".equalsIgnoreCase(cardNameArr[1])) {
                return cardNameArr[0] + " " + cardNameArr[1].charAt(0) + "***";
            } else if (cardNameArr.length == 1) {
                return cardNameArr[0];
            } else {
                return "";
            }
        }
    }

    /**
     * Uses the first letters of at most the first two words, upper-cased: "john smith" gives "JS"
     * and "anna" gives "A". Blank input, or an empty second word, follows the same rules as
     * maskCardUserName.
     */
    private String cardUserInitials(String cardUserName) {
        if (cardUserName == null || cardUserName.matches("^[\\ ]*$")) {
            return "";
        } else {
            String[] cardNameArr = cardUserName.trim().split(" ");
            if (cardNameArr[0] == null || cardNameArr[0].equalsIgnoreCase("")) {
                return "";
            } else {
                String initials = "" + cardNameArr[0].charAt(0);
                if (cardNameArr.length > 1 && !"".equalsIgnoreCase(cardNameArr[1])) {
                    initials += cardNameArr[1].charAt(0);
                }
                return initials.toUpperCase();
            }
        }
    }

    private String maskPhoneNumber(String phoneLastThreeNumber) {
        if(phoneLastThreeNumber == null || phoneLastThreeNumber.matches("^[\\ ]*$")) {
            return "";
        }
        else {
            // "123" gives "*********123". The input's length is not checked, so the mask is always
            // nine stars plus whatever was passed.
            return "*********".concat(String.valueOf(phoneLastThreeNumber));
        }
    }

    /**
     * PRESENT looks up the stored card to add its nickname, UNKNOWN has only the digits (for
     * example "Visa ...5678"), and NONE uses a string resource.
     */
    private String buildCardName(String panLastFourNumber, String panGuid) {
        if(aliasUiInfoType == AliasUiInfoType.PRESENT) {
            PaymentInstrument paymentInstrument = receiveMoneyRepository.getCard(panGuid);

            return "Visa"
                    + (paymentInstrument.cardNickname != null ? " " + paymentInstrument.cardNickname : "")
                    + " ..."
                    + panLastFourNumber;
        }
        else if(aliasUiInfoType == AliasUiInfoType.UNKNOWN) {
            return "Visa ...".concat(String.valueOf(panLastFourNumber));
        }
        else{
            return stringResourceProvider.getString(R.string.receive_money_no_alias_present_card_name);
        }
    }

    private String getReceiveMoneyDescription() {
       // Only UNKNOWN gets its own description; PRESENT and NONE share the standard one.
       if(aliasUiInfoType == AliasUiInfoType.UNKNOWN) {
            return stringResourceProvider.getString(R.string.receive_money_unknown_card_description);
        } else {
           return stringResourceProvider.getString(R.string.receive_money_card_description);
       }
    }

    private String getCardHintText() {
        if(aliasUiInfoType == AliasUiInfoType.PRESENT) {
            return stringResourceProvider.getString(R.string.receive_money_alias_present_card_hint);
        }
        else if(aliasUiInfoType == AliasUiInfoType.UNKNOWN) {
            return stringResourceProvider.getString(R.string.receive_money_alias_unknown_card_hint);

        }
        else{
            return stringResourceProvider.getString(R.string.receive_money_no_alias_present_card_hint);
        }
    }

    private String getPanGuidIfPresent() {
        // UNKNOWN and NONE both yield null, even for a NONE response that carries a GUID.
        return aliasUiInfoType == AliasUiInfoType.PRESENT ? aliasResponse.getPanGuid() : null;
    }

    /**
     * UNKNOWN and NONE both publish on cardIconUnknownLiveData, with different drawables. Only
     * PRESENT reads the stored card's art.
     */
    private void updateCardIcon() {
        if(aliasUiInfoType== AliasUiInfoType.UNKNOWN) {
            cardIconUnknownLiveData.setValue(R.drawable.ic_unknown_card);
        }
        else if(aliasUiInfoType== AliasUiInfoType.NONE) {
            cardIconUnknownLiveData.setValue(R.drawable.ic_warning_dark);
        }
        else{
            String panGuid = aliasResponse.getPanGuid();
            loadCardIcon(panGuid);
        }
    }

    private void loadCardIcon(String panGuid) {
        PaymentInstrument paymentInstrument = receiveMoneyRepository.getCard(panGuid);
        // The Offline flavor, or a card-art file name that the card rejects, falls back to the
        // bundled drawable. Otherwise the whole PaymentInstrument is emitted for the observer to
        // build the art URL from.
        if (BuildConstants.FLAVOR_ENVIRONMENT.equalsIgnoreCase("Offline") || !paymentInstrument.isCardArtFileNameValid()) {
            cardIconDefaultLiveData.setValue(R.drawable.img_default_card_art);
        } else {
            cardIconUrlLiveData.setValue(paymentInstrument);
        }
    }

    public void linkCardToMobile(String panGuid) {

        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.LINK_CARD_TO_MOBILE)
                .screenName(ScreenName.RECEIVE_MONEY_SETUP)
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .build();
        // The tap is logged before the checks, so every attempt is recorded whatever its outcome.
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // PRESENT guarantees a non-null GUID, so equals is called on the alias GUID rather than on
        // the possibly null argument.
        if(aliasUiInfoType == AliasUiInfoType.PRESENT && aliasResponse.getPanGuid().equals(panGuid)) {
            // Alias has card linked hence clicking on link to mobile > Tells user that card is already linked
            gsmErrorLiveData.setValue(stringResourceProvider.getString(R.string.receive_money_already_card_linked_error));
        }
        else if(panGuid == null || !FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)
        || !receiveMoneyRepository.getCard(panGuid).isCardFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
            // Clicking on link to mobile but no card is available or is available but feature is not enabled for the card
            gsmErrorLiveData.setValue(stringResourceProvider.getString(R.string.receive_money_link_card_error));
        }
        else {
            // Perform link > (Phone Guid, Phone Three, Card Guid)
            showPrimaryButtonLoadingLiveData.setValue(true);
            // The request carries the phone GUID and its last three digits from the alias; the
            // card GUID is passed to createAlias separately.
            CreateAliasRequest createAliasRequest = new CreateAliasRequest();
            createAliasRequest.setPhoneGuid(aliasResponse.getPhoneGuid());
            createAliasRequest.setPhoneLastThree(aliasResponse.getPhoneLastThreeNumber());
            createAliasResponseLiveData = receiveMoneyRepository.createAlias(createAliasRequest, panGuid);
            flowNavigationLiveData.addSource(createAliasResponseLiveData, this::onLinkCardResult);
        }
    }

    private void onLinkCardResult(Resource<Void> createAliasResource) {
        // Like the alias reload, only the first emission is handled. The button spinner stops
        // before the result is examined.
        flowNavigationLiveData.removeSource(createAliasResponseLiveData);
        showPrimaryButtonLoadingLiveData.setValue(false);

        // The call returns Void, so success is SUCCESS with null data. The navigation stream then
        // carries the settings success message.
        if(createAliasResource.status == Resource.Status.SUCCESS && null == createAliasResource.data) {
            // Link card to alias was successful > Update UI with a message post
            flowNavigationLiveData.setValue(stringResourceProvider.getString(R.string.receive_money_alias_link_success_settings));
        }
        else if(createAliasResource.status == Resource.Status.ERROR) {
            // Error display is handled by the inherited handleErrorInResponse.
            handleErrorInResponse(createAliasResource.exception);
        }
    }

    /**
     * Unlike buildAliasUiInfo, this takes the last four digits from the stored card and clears the
     * hint. The description still follows the type of the original alias.
     */
    private AliasUiInfo buildAliasUiInfoForCard(String selectedCardPanGuid) {
        AliasUiInfo aliasUiInfo = new AliasUiInfo();
        aliasUiInfo.setCardUserName(maskCardUserName(aliasResponse.getNameOnCard()));
        aliasUiInfo.setCardUserNameInitials(cardUserInitials(aliasResponse.getNameOnCard()));
        aliasUiInfo.setPhoneNumberText(maskPhoneNumber(aliasResponse.getPhoneLastThreeNumber()));
        PaymentInstrument paymentInstrument = receiveMoneyRepository.getCard(selectedCardPanGuid);
        aliasUiInfo.setCardName("Visa"
                + (paymentInstrument.cardNickname != null ? " " + paymentInstrument.cardNickname : "")
                + " ..."
                + paymentInstrument.accountNumberLastFourDigits);
        aliasUiInfo.setReceiveMoneyDesciption(getReceiveMoneyDescription());
        aliasUiInfo.setCardHint("");
        aliasUiInfo.setCardPanGuid(selectedCardPanGuid);

        return aliasUiInfo;
    }

    public void onSelectCardClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SELECT_CARD)
                .screenName(ScreenName.RECEIVE_MONEY_SETUP)
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        // The screen receives the current classification together with the raw response, so it can
        // open the card picker in that context.
        AliasInfoWrapperWithResponse aliasInfoWrapperWithResponse = new AliasInfoWrapperWithResponse();
        aliasInfoWrapperWithResponse.setAliasUiInfoType(aliasUiInfoType);
        aliasInfoWrapperWithResponse.setGetAliasResponse(this.aliasResponse);
        onSelectCardClickUpdateLiveData.setValue(aliasInfoWrapperWithResponse);
    }

    public MutableLiveData<AliasUiInfo> observeOnReceiveMoneyUI() {
        return aliasUiInfoMutableLiveData;
    }

    public MutableLiveData<Integer> observeOnCardIconDefaultLiveData() {
        return cardIconDefaultLiveData;
    }

    public MutableLiveData<Integer> observeOnCardIconUnknownLiveData() {
        return cardIconUnknownLiveData;
    }

    public MutableLiveData<PaymentInstrument> observeOnCardIconUrlLiveData() {
        return cardIconUrlLiveData;
    }

    public MediatorLiveData<String> observeOnFlowNavigationLiveData() {
        return flowNavigationLiveData;
    }

    public MutableLiveData<AliasInfoWrapperWithResponse> observeOnSelectCardClickUpdateLiveData() { return onSelectCardClickUpdateLiveData; }

    public void onActivityResult(int resultCode, Intent data) {
        // Only RESULT_OK with data rebuilds the card. RESULT_FINISH posts the unlink success
        // message, and any other code is ignored.
        if(resultCode == Activity.RESULT_OK && data != null) {
            String selectedCardPanGuid = data.getStringExtra("KEY_PAN_GUID");
            AliasUiInfo aliasUiInfo = buildAliasUiInfoForCard(selectedCardPanGuid);
            aliasUiInfoMutableLiveData.setValue(aliasUiInfo);
            // The rebuilt info has an empty hint, and this flag tells the screen to update the
            // hint's visibility for the picked card.
            cardHintVisibilityUpdateLiveData.setValue(true);
            loadCardIcon(data.getStringExtra("KEY_PAN_GUID"));
        } else if (resultCode == RESULT_FINISH) {
            flowNavigationLiveData.setValue(stringResourceProvider
                    .getString(R.string.receive_money_unlink_card_success));
        }
    }

    public LiveData<Boolean> observeLoadingState() { return loadingStateLiveData; }

    public LiveData<String> observeForGetAliasError() { return getAliasErrorLiveData; }

    public MutableLiveData<GetAliasResponse> observeOnAliasResponseMutableLiveData() { return aliasResponseMutableLiveData; }

    public MutableLiveData<Boolean> observeOnCardHintVisibilityUpdateLiveData() { return cardHintVisibilityUpdateLiveData; }
}
