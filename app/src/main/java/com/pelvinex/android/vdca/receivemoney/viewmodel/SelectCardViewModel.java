/*
 * Backs a card-selection screen for receiving money. It builds one row per card from the
 * repository, marks the card already tied to the alias, keeps at most one row selected, and
 * reports the chosen card, unlink taps and alias deletion through LiveData that the view observes.
 * init must run first, because it stores the alias response and the type that the row flags and
 * the unlink layout depend on. Errors go to the inherited gsmErrorLiveData or to
 * handleErrorInResponse.
 */
package com.pelvinex.android.vdca.receivemoney.viewmodel;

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
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.receivemoney.ReceiveMoneyRepository;
import com.pelvinex.android.vdca.receivemoney.model.AliasUiInfoType;
import com.pelvinex.android.vdca.receivemoney.model.SelectCardRowUiInfo;
import com.pelvinex.android.vdca.receivemoney.model.SelectCardUiDestination;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SelectCardViewModel extends BaseViewModel {
    /**
     * Holds the rows shown on screen; updateCardList changes these same row objects and posts the
     * list again so observers redraw.
     */
    private MutableLiveData<List<SelectCardRowUiInfo>> cardInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> selectedCardPanGuidUpdateLiveData = new MutableLiveData<>();
    private MutableLiveData<SelectCardUiDestination> selectCardUiDestinationLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> unlinkCardClickUpdateLiveData = new MutableLiveData<>();
    /**
     * Emits TRUE once a delete succeeds, and also acts as the mediator that listens to each delete
     * request.
     */
    private MediatorLiveData<Boolean> deleteAliasLiveData = new MediatorLiveData<>();
    /**
     * Public and non-final so the members injector can assign it after the constructor returns; it
     * stays null until then, so no method that uses it may run from the constructor.
     */
    @Inject
    public ReceiveMoneyRepository receiveMoneyRepository;
    private ResourceProvider stringResourceProvider;
    /**
     * Replaced on each onUnlinkCardConfirmClick call; the empty initial value only keeps it
     * non-null.
     */
    private LiveData<Resource<Void>> deleteAliasResponseLiveData = new MediatorLiveData<>();
    private GetAliasResponse mAliasResponse;
    private AliasUiInfoType aliasUiInfoType;

    @Inject
    public SelectCardViewModel(ResourceProvider stringResourceProvider) {
        this.stringResourceProvider = stringResourceProvider;
    }

    /**
     * Fields are stored before initCardList because isAliasCard reads mAliasResponse. Enum valueOf
     * throws for a null type or for a name that matches no AliasUiInfoType constant.
     */
    public void init(GetAliasResponse getAliasResponse, String type) {
        mAliasResponse = getAliasResponse;
        aliasUiInfoType = AliasUiInfoType.valueOf(type);
        initCardList();
        setUnlinkCardUiVisibility();
    }

    /**
     * Rebuilds the whole list on each call, so earlier selection flags are dropped; an empty card
     * collection posts an empty list.
     */
    public void initCardList() {
        List<SelectCardRowUiInfo> selectCardRowUiInfoList = new ArrayList<>();
        Collection<PaymentInstrument> cardlist = receiveMoneyRepository.getCardList();
        for (PaymentInstrument paymentInstrument : cardlist)
            selectCardRowUiInfoList.add(new SelectCardRowUiInfo(paymentInstrument, isAliasCard(paymentInstrument.panGuid)));
        cardInfoLiveData.setValue(selectCardRowUiInfoList);
    }

    /**
     * Selection is refused unless receive payment is enabled both app-wide and on this card;
     * otherwise only the error text is posted and the rows stay as they were.
     */
    public void updateCardList(SelectCardRowUiInfo selectCardRowUiInfo) {
        if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)
                && selectCardRowUiInfo.getPaymentInstrument().isCardFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
            if (cardInfoLiveData != null && cardInfoLiveData.getValue() != null) {
                List<SelectCardRowUiInfo> selectCardRowUiInfoList = cardInfoLiveData.getValue();
                for (SelectCardRowUiInfo cardRow : selectCardRowUiInfoList) {
                    // Compared by reference, so only the exact row object from the current list
                    // gets selected and every other row is cleared; tapping the second of three
                    // rows leaves it as the single selected row.
                    if (selectCardRowUiInfo == cardRow)
                        cardRow.setSelected(true);
                    else
                        cardRow.setSelected(false);
                }
                cardInfoLiveData.setValue(selectCardRowUiInfoList);
            }
        } else {
            gsmErrorLiveData.setValue(stringResourceProvider.getString(R.string.receive_money_select_card_error));
        }
    }

    /**
     * The tap is logged before any check, even when nothing is selected.
     */
    public void onSaveButtonClicked() {
        ButtonTapParams.Builder buttonParamsBuilder = new ButtonTapParams.Builder();
        ButtonTapParams buttonParams = buttonParamsBuilder.buttonLabel(ButtonLabel.SAVE)
                .screenName(ScreenName.SELECT_CARD)
                .flowName(FlowName.RECEIVE_MONEY_SETUP)
                .build();
        Analytics.log(new ButtonTapEvent(buttonParams));
        if (cardInfoLiveData != null && cardInfoLiveData.getValue() != null) {
            for (SelectCardRowUiInfo selectCardRowUiInfo : cardInfoLiveData.getValue()) {
                // The first selected row wins; updateCardList already keeps at most one row
                // selected.
                if (selectCardRowUiInfo.isSelected()) {
                    selectedCardPanGuidUpdateLiveData.setValue(selectCardRowUiInfo.getPaymentInstrument().panGuid);
                    return;
                }
            }
            // Reached only when the list exists but no row is selected; with no list at all,
            // nothing is posted.
            gsmErrorLiveData.setValue(stringResourceProvider.getString(R.string.receive_money_link_card_error));
        }
    }

    public void onUnlinkCardConfirmClick() {
        // The progress dialog is shown before the request starts so it covers the whole delete.
        selectCardUiDestinationLiveData.setValue(SelectCardUiDestination.SHOW_PROGRESS_DIALOG);
        deleteAliasResponseLiveData = receiveMoneyRepository.deleteAlias(mAliasResponse.getPanGuid());
        // The lambda runs each time the repository LiveData emits while the mediator has an active
        // observer.
        deleteAliasLiveData.addSource(deleteAliasResponseLiveData, resource -> onDeleteAliasResponse(resource));
    }

    private void onDeleteAliasResponse(Resource<Void> resource) {
        // Detaching first means this callback handles one value per request, and a later confirm
        // click attaches its new source without the old one still attached.
        deleteAliasLiveData.removeSource(deleteAliasResponseLiveData);
        selectCardUiDestinationLiveData.setValue(SelectCardUiDestination.HIDE_PROGRESS_DIALOG);
        // Success counts only when there is no payload; a success that carries data, or any other
        // non-error status, does nothing beyond hiding the dialog.
        if (resource.status == Resource.Status.SUCCESS && resource.data == null) {
            deleteAliasLiveData.setValue(Boolean.TRUE);
        } else if (resource.status
                == Resource.Status.ERROR) {
            handleErrorInResponse(resource.exception);
        }
    }

    /**
     * Returns true only when an alias response exists and its non-null panGuid equals the card's,
     * so before init every card is unmarked.
     */
    private boolean isAliasCard(String panGuid) {
        if (mAliasResponse != null) {
            if (mAliasResponse.getPanGuid() != null && mAliasResponse.getPanGuid().equals(panGuid))
                return true;
            else
                return false;
        }
        return false;
    }

    public void setUnlinkCardUiVisibility() {
        // Any type other than PRESENT hides the unlink layout.
        if (aliasUiInfoType == AliasUiInfoType.PRESENT)
            selectCardUiDestinationLiveData.setValue(SelectCardUiDestination.UNLINK_CARD_LAYOUT_VISIBLE);
        else
            selectCardUiDestinationLiveData.setValue(SelectCardUiDestination.UNLINK_CARD_LAYOUT_NOT_VISIBLE);
    }

    public String getPhoneNumberText(String phoneNumber) {
        String phoneNumberText = "";
        // The pattern matches text that is empty or made only of spaces, so null or blank input
        // gives an empty result, while "1234" gives "xxx xxx xxx 1234".
        if (phoneNumber != null && !phoneNumber.matches("^[\\ ]*$")) {
            phoneNumberText = "xxx xxx xxx " + phoneNumber;
        }
        return phoneNumberText;
    }

    public void onUnlinkCardClicked() {
        // Only signals the tap; this method starts no delete.
        unlinkCardClickUpdateLiveData.setValue(true);
    }

    /**
     * These getters return the mutable objects themselves, so a caller can also set values on
     * them.
     */
    public MutableLiveData<List<SelectCardRowUiInfo>> observeCardInfoLiveData() {
        return cardInfoLiveData;
    }

    public MutableLiveData<String> observeOnSelectedCardPanGuidUpdateLiveData() {
        return selectedCardPanGuidUpdateLiveData;
    }

    public MutableLiveData<SelectCardUiDestination> observeOnUiDestinationLiveData() {
        return selectCardUiDestinationLiveData;
    }

    public MediatorLiveData<Boolean> observeOnDeleteAliasLiveData() {
        return deleteAliasLiveData;
    }

    public MutableLiveData<Boolean> observeOnUnlinkCardClickUpdateLiveData() {
        return unlinkCardClickUpdateLiveData;
    }
}
