/*
 * Serves the card-management screen. It passes lock/unlock and status requests to an injected
 * CardControlsRepository, and it decides locally whether a card may be suspended or resumed. That
 * decision reads only the cached user data in VmcpAppData and makes no network call. The no-arg
 * constructor leaves cardControlsRepository null until ManageCardViewModel_MembersInjector sets
 * it. ManageCardViewModel_Factory runs that injector straight after construction, so the
 * forwarding methods only work on instances obtained through the factory.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import javax.inject.Inject;

public class ManageCardViewModel extends ViewModel {
    @Inject
    public ManageCardViewModel(){}
    /**
     * Public so the injector can assign it directly.
     */
    @Inject
    public CardControlsRepository cardControlsRepository;

    /**
     * isLock is passed through unchanged. The LiveData returned is the repository's own, so the
     * caller observes the network result as the repository reports it.
     */
    public LiveData<Resource<JsonElement>> updateCardStatus(String cardGuidId, boolean isLock) {
        return cardControlsRepository.updateCardStatus(cardGuidId, isLock);
    }

    /**
     * Pure delegation. Any caching or refresh of the status is the repository's concern.
     */
    public LiveData<Resource<CardStatus>> getCardStatus(String cardGuidId) {
        return cardControlsRepository.getCardStatus(cardGuidId);
    }

    /**
     * Returns true only when all four conditions hold. First, the card is cached and not expired.
     * Second, its debit balances are absent, or present and neither fraud-blocked nor deceased.
     * Third, the feature flag allows suspend/resume for this card. Fourth, its status is issued,
     * resumed, suspended, debit-active or unknown.
     */
    public boolean isCardEligibleForSuspendResume(String panGuid) {
        // Stays null when no status record is cached, and the check below counts null as eligible.
        CardStatusType cardStatusType = null;
        PaymentInstrument currentPI = VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid);
        PaymentInstrumentAccountBalances paymentInstrumentAccountBalances = VmcpAppData.getInstance().
                getUserOwnedData().getAccountDetailsForDebit(panGuid);
        CardStatus cardStatus = VmcpAppData.getInstance().
                getUserOwnedData().getCardStatusDetails(panGuid);
        if (cardStatus != null) {
            cardStatusType = cardStatus.getCardStatusType();
        }

        // Example: a cached, unexpired card with no balances entry and no status record returns
        // true, provided the feature flag allows it. The same card with a cached status outside
        // the five accepted values returns false.
        if (currentPI != null && !currentPI.isExpired() && (paymentInstrumentAccountBalances == null ||
                (!paymentInstrumentAccountBalances.isFraudBlocked() &&
                        !paymentInstrumentAccountBalances.isDeceased()))
                && FeaturesUtil.isCardSuspendResumeFeatureSupported(panGuid) &&
                (cardStatusType == CardStatusType.CARD_ISSUED || cardStatusType == CardStatusType.CARD_RESUME
                || cardStatusType == CardStatusType.CARD_SUSPEND || cardStatusType == CardStatusType.CARD_DEBIT_ACTIVE || cardStatusType == null)) {
            return true;

        }
        return false;
    }

}
