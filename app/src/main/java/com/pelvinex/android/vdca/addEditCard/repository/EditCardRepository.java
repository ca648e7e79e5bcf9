/*
 * Saves an edited card under an alias and marks the current flow as MANAGE_CARD. The request body
 * depends on the SIM repository: a SIM app sends only the account nickname, and any other app
 * sends the full payment instrument. Both bodies are encrypted by the inherited helper, and the
 * service's reply is decrypted into a JsonElement.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;
import com.pelvinex.android.vdca.sim.ISimRepository;

import java.util.Objects;

import javax.inject.Inject;

public class EditCardRepository extends BaseRepository {

    private ISimRepository simRepository;

    @Inject
    EditCardRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager, ISimRepository simRepository) {
        super(manager, apiParams, sessionKeyManager);
        this.simRepository = simRepository;
    }

    public LiveData<Resource<JsonElement>> saveCard(String alias, PaymentInstrument paymentInstrument) {
        BaseEncDataModel encryptObjectIntoPayload = null;
        if(simRepository.isSimApp()) {
            // Only the nickname is copied into SimUpdatedPaymentInstrument, so no other edits to
            // the instrument are sent for a SIM app.
            SimUpdatedPaymentInstrument simUpdatedPaymentInstrument = new SimUpdatedPaymentInstrument(paymentInstrument.accountNickname);
            encryptObjectIntoPayload = encryptObjectIntoPayload(simUpdatedPaymentInstrument);
        } else {
            encryptObjectIntoPayload = encryptObjectIntoPayload(paymentInstrument);
        }
        // Transformations.map calls decryptSaveCardResponse on every emission, so loading and
        // error resources also pass through it.
        return Transformations.map(
                getNetworkManager().getEditCardService().saveCard(alias, encryptObjectIntoPayload),
                this::decryptSaveCardResponse);
    }

    /**
     * A loading or failed resource is passed on with its own status and error. Null data fails
     * requireNonNull and comes back as a new ERROR wrapping that exception. Any data that decrypts
     * becomes SUCCESS.
     */
    private Resource decryptSaveCardResponse(Resource encryptedResource) {
        if (encryptedResource.status != Resource.Status.SUCCESS) {
            return encryptedResource;
        }
        try {
            JsonElement decryptedPayload = decryptPayloadIntoObject((BaseEncDataModel) Objects.requireNonNull(encryptedResource.data), JsonElement.class);
            return Resource.success(decryptedPayload);
        } catch (Exception exception) {
            Log.v("EditCardRepository", "handleEncryptedPayload error " + exception.getMessage());
            return Resource.error(exception);
        }
    }

    public void updateFlowNameInCacheForEditCard() {
        // Unlike the add-card path, this overwrites whatever flow name is current.
        userSessionData.setCurrentFlowName(FlowName.MANAGE_CARD);
    }

}
