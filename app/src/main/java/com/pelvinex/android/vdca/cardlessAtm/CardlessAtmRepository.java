/*
 * Wraps the cardless ATM network service for the view model. Retrieving or generating an access
 * code returns LiveData whose encrypted payload is decrypted into a CardlessAtmResponse, while
 * deleting returns the service result unchanged. It also keeps a first-time-user flag in shared
 * preferences under one fixed key. The network manager, API parameters and session keys come from
 * BaseRepository through the injected constructor.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class CardlessAtmRepository extends BaseRepository {
    private static final String TAG = CardlessAtmRepository.class.getSimpleName();

    private static final String SHARED_PREF_KEY_CARDLESS_ATM_FIRST_TIME_USER = "SHARED_PREF_KEY_CARDLESS_ATM_FIRST_TIME_USER";

    @Inject
    public CardlessAtmRepository(INetworkManager iNetworkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(iNetworkManager, apiParams, sessionKeyManager);
    }

    public LiveData<Resource<CardlessAtmResponse>> getAtmAccessCode(String panGuid) {
        final LiveData<Resource<BaseEncDataModel>> AACResponse = getNetworkManager().getCardlessAtmService().retrieveAAC(panGuid);
        // Every emitted resource goes to decryptResponse whatever its status. A failed resource
        // keeps its own error; any exception from decryption becomes Resource.error.
        return Transformations.map(AACResponse, this::decryptResponse);
    }

    @SuppressWarnings("unchecked")
    private Resource<CardlessAtmResponse> decryptResponse(Resource<BaseEncDataModel> encResource) {
        // A non-success resource has no payload to decrypt, so it is passed on as-is; the double
        // cast through Resource<?> lets the compiler accept the type change.
        if (encResource != null && encResource.status != Resource.Status.SUCCESS) {
            return (Resource<CardlessAtmResponse>) (Resource<?>) encResource;
        }
        // A null resource also reaches this block. Reading its data throws, and like any
        // decryption failure, it comes back as Resource.error.
        try {
            CardlessAtmResponse cardlessAtmInfo = decryptPayloadIntoObject(encResource.data, CardlessAtmResponse.class);
            return Resource.success(cardlessAtmInfo);
        } catch (Exception e) {
            Log.v(TAG, "handleEncryptedPayload error " + e.getMessage());
            return Resource.error(e);
        }
    }

    public LiveData<Resource<CardlessAtmResponse>> generateAtmAccessCode(String panGuid) {
        final LiveData<Resource<BaseEncDataModel>> AACResponse = getNetworkManager().getCardlessAtmService().generateAAC(panGuid);
        // Generated codes go through the same decryption as retrieved ones.
        return Transformations.map(AACResponse, this::decryptResponse);
    }

    public LiveData<Resource<Void>> deleteAtmAccessCode(String panGuid) {
        // Deletion returns no payload, so the service result is returned without decryption.
        return getNetworkManager().getCardlessAtmService().deleteAAC(panGuid);
    }

    public boolean isFirstTimeUser() {
        // The default for a missing key is true, so this stays true until a viewed state is
        // recorded.
        return CommonModuleManager.getNormalSharedPreferences().getBoolean(SHARED_PREF_KEY_CARDLESS_ATM_FIRST_TIME_USER, true);
    }

    public void setUserViewedCardlessFeature(boolean value) {
        // Stores the negation: passing true saves false, after which isFirstTimeUser returns
        // false.
        CommonModuleManager.getNormalSharedPreferences().putBoolean(SHARED_PREF_KEY_CARDLESS_ATM_FIRST_TIME_USER, !value);
    }
}
