/*
 * Sends one-time-code verify and resend requests through the network manager's Otvc service, and
 * sets the card-owner-verification flag on a card held in userOwnedData once the outcome is known.
 */
package com.pelvinex.android.vdca.codeVerification;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class CodeVerificationRepository extends BaseRepository {
    @Inject
    public CodeVerificationRepository(INetworkManager networkManager,
                                      APIParams apiParams,
                                      ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);
    }

    /**
     * The request is encrypted into a payload by the base class before it is sent, unlike
     * resendOtp, which passes its request through unchanged.
     */
    public LiveData<Resource<Void>> verifyOtp(OtvcRequest otpRequest) {
        return getNetworkManager().getOtvcService().verifyOtvc(encryptObjectIntoPayload(otpRequest));
    }

    public void updateCardVerificationStatus(String tokenId, boolean verified) {
        // Stores the inverse, so verified true marks the card as no longer requiring owner
        // verification.
        userOwnedData.getCard(tokenId)
                .setCardOwnerVerificationRequired(!verified);
    }

    public LiveData<Resource<Void>> resendOtp(OtvcRequest otpRequest) {
        return getNetworkManager().getOtvcService().requestOtvc(otpRequest);
    }
}
