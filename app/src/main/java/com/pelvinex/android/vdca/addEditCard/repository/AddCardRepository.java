/*
 * Backs the add-card screens. It sends new cards, partner cards and card-prefix checks through
 * AddCardService, and answers questions about the user's stored cards, session and flow from the
 * inherited stores and static app data. Only addCard has a side effect: a success that returns a
 * non-empty panGuid ends the partner user create flow. Request objects are encrypted with the
 * inherited encryptObjectIntoPayload before they reach the service; the exception is
 * validateCardPrefix, whose payload arrives already encrypted.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.AddCardRequest;
import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.sso.SubjectType;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.livedata.LiveDataUtils;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.addCard.AddCardService;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;

import java.util.Collection;

import javax.inject.Inject;

public class AddCardRepository extends BaseRepository {

    private AddCardService addCardService;

    @Inject
    public AddCardRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(manager, apiParams, sessionKeyManager);
        // The service is fetched from the manager once, here, and reused by every network call
        // below.
        addCardService = manager.getAddCardServices();
    }

    public LiveData<Resource<AddPaymentInstrumentResponse>> addCard(AddCardRequest request) {
        // clearPartnerFlagOnCardAdded is the hook passed to interceptLiveData along with the
        // service's LiveData. addPartnerCard has no such hook, so it never clears the flag.
        return LiveDataUtils.interceptLiveData(
            addCardService.addCard(encryptObjectIntoPayload(request)),
            this::clearPartnerFlagOnCardAdded
        );
    }

    private Void clearPartnerFlagOnCardAdded(Resource<AddPaymentInstrumentResponse> resource) {
        // All four checks must pass, and their order matters: the data null test guards the
        // getPanGuid call. A SUCCESS whose panGuid is "" leaves the flag set. The method returns
        // null only to satisfy the Void result type.
        if (resource.status == Resource.Status.SUCCESS &&
            resource.data != null &&
            !TextUtils.isEmpty(resource.data.getPanGuid()) &&
            userSessionData.isPartnerUserCreateFlow()) {
            userSessionData.setPartnerUserCreateFlow(false);
        }
        return null;
    }

    public LiveData<Resource<AddPaymentInstrumentResponse>> addPartnerCard(PaymentInstrument paymentInstrument) {
        return addCardService.addPartnerCard(encryptObjectIntoPayload(paymentInstrument));
    }

    public LiveData<Resource<Void>> validateCardPrefix(String encryptedPayload) {
        return addCardService.validateCardPrefix(encryptedPayload);
    }

    public void storeUserEnteredCardDetails(String key, String jsonPaymentInstrument){
        VmcpAppData.getInstance().getUserOwnedData().setUserEnteredCardData(key, jsonPaymentInstrument);
    }

    public PaymentInstrument getUserPrefilledCardDetails(){
        return VmcpAppData.getInstance().getUserOwnedData().getUserPrefilledCardDetails();
    }

    public PaymentInstrument getDefaultPaymentInstrument(){
        return userOwnedData.getPrimaryCard();
    }

    public void clearUserPrefilledCardDetails(){
        userOwnedData.clearUserPrefilledCardDetails();
    }

    public String getCountryCode(){
        return vmcpAppData.getIssuerConfig().getCountryCode();
    }

    public Collection<PaymentInstrument> getCards(){
        return userOwnedData.getCards();
    }

    public PaymentInstrument getCard(String panGuid) {
        // Scans getCards() in order and returns the first card whose panGuid equals the argument.
        // A null argument never matches, since equals(null) is false, so the result is then null.
        Collection<PaymentInstrument> cards = getCards();

        for(PaymentInstrument card: cards) {
            if (card.panGuid.equals(panGuid)) {
                return card;
            }
        }
        return null;
    }

    public boolean isNotConsumer() {
        return !(RememberedData.isConsumer());
    }

    public String getDefaultCardPanGuid(){
        return RememberedData.getDefaultAlwaysOnCard();
    }

    public boolean isPartnerConsumerFlow(){
        return userSessionData.isPartnerUserCreateFlow();
    }

    public boolean isPartnerUser() {
        // Short-circuit: the OAuth subject type is read only when the partner create flow flag is
        // false.
        return isPartnerConsumerFlow() ||
                userSessionData.getoAuthDetails().getSubject_type() == SubjectType.PARTNER_CONSUMER;
    }

    public boolean isDefaultPaymentCardSet() {
        return PayInStoreUtils.isDefaultPaymentCardSet();
    }

    public String getUserName(){
        return userOwnedData.getUser().getFullName();
    }

    public void updateFlowNameInCacheForAddCard() {
        FlowName flowName = userSessionData.getCurrentFlowName();

        // Only HOME_PAGE becomes MANAGE_CARD. Any other flow name, or null, is left unchanged,
        // because the constant's equals returns false for null.
        if (FlowName.HOME_PAGE.equals(flowName)) {
            userSessionData.setCurrentFlowName(FlowName.MANAGE_CARD);
        }
    }

    public boolean isSessionValid() {
        return userOwnedData.isSessionValid();
    }

    public String getProvisionedToken(String panGuid) {
        return userOwnedData.getProvisionedTokenFromMap(panGuid);
    }


}
