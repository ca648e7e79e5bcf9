/*
 * Declares every operation the app drives, grouped by the section comments into onboarding,
 * provisioning and token life cycle, replenishment, card selection and payment, cardholder
 * verification and merchant QR codes. A TokenKey, returned when a token is stored or found with
 * getTokenKeyForProvisionedToken, names the token in almost every later call. The construct
 * methods return request objects, and the process methods take response objects.
 */
package com.pelvinex.cbp.sdk.facade;

import android.content.Context;
import android.os.Bundle;

import com.pelvinex.cbp.external.aam.ReplenishAckRequest;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.common.DeviceInfo;
import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.EnrollDeviceCerts;
import com.pelvinex.cbp.external.common.PaymentDataRequest;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.enp.ProvisionAckRequest;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.external.lcm.LcmTokenRequest;
import com.pelvinex.cbp.external.version.VisaSDKVersion;
import com.pelvinex.cbp.mpqr.facade.MerchantQR;
import com.pelvinex.cbp.mpqr.facade.MpqrAmounts;
import com.pelvinex.cbp.mpqr.facade.TokenPaymentRequest;
import com.pelvinex.cbp.sdk.facade.data.ApduResponse;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.LcmParams;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment SDK as the app uses it: device onboarding, token storage and life cycle,
 * replenishment, card selection, cardholder verification and the contactless APDU exchange.
 * Each call comes in two forms: with the caller's context, and without, using the application
 * context the SDK was initialized with. {@link VisaPaymentSDKImpl#getInstance(Context)} hands out
 * the implementation.
 */
public interface VisaPaymentSDK {

    void reset(Context context);

    VisaSDKVersion getVersion(Context context);

    // device onboarding
    void onBoardDevicePerso(Context context, EncDevicePersoData encDevicePersoData);

    void onBoardDevicePerso(EncDevicePersoData encDevicePersoData);

    String getDeviceId(Context context);

    String getDeviceId();

    DeviceInfo getDeviceInfo(Context context, String deviceId);

    DeviceInfo getDeviceInfo(String nonce);

    EnrollDeviceCerts getCerts(Context context);

    EnrollDeviceCerts getCerts();

    String getEnrollPANTemplate(Context context);

    String getEnrollPANTemplate();

    byte[] getSignature(Context context, String data);

    byte[] getSignature(String data);

    // provisioning and token life cycle
    TokenKey storeProvisionedToken(Context context, ProvisionResponse provisionResponse, String cardName);

    /**
     * Both forms return the TokenKey that constructProvisionAck and the later token, replenishment
     * and payment calls take.
     */
    TokenKey storeProvisionedToken(ProvisionResponse provisionResponse, String tokenUniqueReference);

    ProvisionAckRequest constructProvisionAck(Context context, TokenKey tokenKey);

    ProvisionAckRequest constructProvisionAck(TokenKey tokenKey);

    ProvisionAckRequest constructProvisionAck(Context context, TokenKey tokenKey, boolean repersoPreviousAck);

    ProvisionAckRequest constructProvisionAck(TokenKey tokenKey, boolean success);

    /**
     * Maps a provisioned token id back to the TokenKey the other calls need.
     */
    TokenKey getTokenKeyForProvisionedToken(Context context, String provisionedTokenId);

    TokenKey getTokenKeyForProvisionedToken(String tokenUniqueReference);

    TokenData getTokenData(Context context, TokenKey tokenKey);

    TokenData getTokenData(TokenKey tokenKey);

    List<TokenData> getAllTokenData(Context context);

    List<TokenData> getAllTokenData();

    boolean tokensExist(Context context);

    boolean tokensExist();

    String getTokenStatus(Context context, TokenKey tokenKey);

    String getTokenStatus(TokenKey tokenKey);

    /**
     * Updates take the TokenStatus enum, while getTokenStatus returns the status as a String.
     */
    boolean updateTokenStatus(Context context, TokenKey tokenKey, TokenStatus tokenStatus);

    boolean updateTokenStatus(TokenKey tokenKey, TokenStatus tokenStatus);

    boolean updateCardMetaData(Context context, CardMetadataUpdateResponse cardMetadataUpdateResponse);

    boolean updateCardMetaData(CardMetadataUpdateResponse cardMetadataUpdateResponse);

    LcmTokenRequest constructLcmRequest(Context context, LcmParams lcmParams);

    LcmTokenRequest constructLcmRequest(LcmParams params);

    void deleteAllTokensLocally(Context context);

    void deleteAllTokensLocally();

    void processRepersoTokenResponse(Context context, TokenKey tokenKey, RepersoTokenResponse repersoTokenResponse);

    void processRepersoTokenResponse(TokenKey tokenKey, RepersoTokenResponse response);

    // replenishment
    ReplenishRequest constructReplenishRequest(Context context, TokenKey tokenKey);

    ReplenishRequest constructReplenishRequest(TokenKey tokenKey);

    ReplenishAckRequest constructReplenishAcknowledgementRequest(Context context, TokenKey tokenKey);

    ReplenishAckRequest constructReplenishAcknowledgementRequest(TokenKey tokenKey);

    boolean processReplenishmentResponse(Context context, TokenKey tokenKey, TokenInfo replenishTokenInfo);

    boolean processReplenishmentResponse(TokenKey tokenKey, TokenInfo tokenInfo);

    void processODAReplenishResponse(Context context, TokenKey tokenKey, ReplenishODAResponse replenishODAResponse);

    void processODAReplenishResponse(TokenKey tokenKey, ReplenishODAResponse replenishODAResponse);

    long getODAExpirationTime(Context context, TokenKey tokenKey);

    long getODAExpirationTime(TokenKey tokenKey);

    /**
     * Returns TokenKeys, the same handle constructReplenishRequest takes.
     */
    ArrayList<TokenKey> getListOfTokensForReplenishment(Context context);

    ArrayList<TokenKey> getListOfODATokensForReplenishment(Context context);

    void setCheckStatusPeriod(Context context, long maxCheckStatusPeriod);

    void setCheckStatusPeriod(long maxCheckStatusPeriod);

    // card selection and payment
    void selectCard(Context context, TokenKey tokenKey);

    void selectCard(TokenKey tokenKey);

    boolean deselectCard(Context context);

    boolean deselectCard();

    TokenKey getSelectedCard(Context context);

    TokenKey getSelectedCard();

    /**
     * Takes the same data, Bundle and passThru parameters as EmvProcessor.processApdu, which also
     * takes a CvmMode, and returns an ApduResponse rather than raw bytes.
     */
    ApduResponse processCommandApdu(Context context, byte[] data, Bundle bundle, boolean passThru);

    ApduResponse processCommandApdu(byte[] data, Bundle bundle, boolean passThru);

    boolean processTransactionComplete(Context context, TokenKey tokenKey);

    boolean processTransactionComplete(TokenKey tokenKey);

    PaymentDataRequest constructPaymentDataRequest(Context context, TokenKey tokenKey, String encryptionMetaData,
                                                   String clientPaymentDataID, String altTransactionType);

    PaymentDataRequest constructPaymentDataRequest(TokenKey tokenKey, String encryptionMetaData,
                                                   String clientPaymentDataID, String altTransactionType);

    void processInAppTransactionComplete(Context context, TokenKey tokenKey, String processResult, boolean incrementMTTC);

    void processInAppTransactionComplete(TokenKey tokenKey, String appTransactionId, boolean status);

    /**
     * Returns TvlEntry items, the type TvlDao.getTvlEntries reads oldest first.
     */
    List<TvlEntry> getTvlLog(Context context, TokenKey tokenKey);

    List<TvlEntry> getTvlLog(TokenKey tokenKey);

    void setMaxTvlRecords(Context context, int maxRecords);

    void setMaxTvlRecords(int mTvlCount);

    int getMaxTvlRecords(Context context);

    int getMaxTvlRecords();

    // cardholder verification
    void setPasscode(Context context, String passcode);

    void setPasscode(String newPasscode);

    boolean verifyPasscode(Context context, String passcode);

    boolean verifyPasscode(String passcode);

    /**
     * CvmMode is the type EmvProcessor.processApdu takes; in SessionStatus a null mode means the
     * cardholder counts as unverified.
     */
    void setCvmVerificationMode(Context context, CvmMode cvmVerificationMode);

    void setCvmVerificationMode(CvmMode cvmVerificationMode);

    CvmMode getCvmVerificationMode(Context context);

    CvmMode getCvmVerificationMode();

    void setCvmVerified(Context context, boolean cvmVerified);

    void setCvmVerified(boolean verified);

    boolean isCvmVerified(Context context);

    boolean isCvmVerified();

    /**
     * CVMPriority is the type the kernel's onCvmPriorityChanged applies to a loaded token.
     */
    boolean setCVMPriorityList(Context context, CVMPriority cvmPriority);

    boolean setCVMPriorityList(CVMPriority cvmPriority);

    CVMPriority getCvmPriorityList(Context context);

    CVMPriority getCvmPriorityList();

    // merchant QR codes
    MerchantQR[] decodeMpqrCode(String mpqrCode);

    /**
     * Takes the MerchantQR array that decodeMpqrCode returns; findMerchantTagValue takes the same
     * array.
     */
    TokenPaymentRequest constructTokenPaymentRequest(MerchantQR[] merchantQR);

    /**
     * The amount and the two parts of the tip come in as strings and are returned together as
     * MpqrAmounts.
     */
    MpqrAmounts calculateAmountAndTip(String amount, String tipIntegerPart, String fractionalPart);

    String findMerchantTagValue(MerchantQR[] merchantQRArray, String tagString);
}
