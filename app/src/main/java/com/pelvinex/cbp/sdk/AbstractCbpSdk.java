/*
 * Adds the consumer-facing operations of a card-token payment SDK on top of its parent class:
 * reading enrollment certificates, storing a provisioned token, and building replenish,
 * acknowledgement and lifecycle requests. It also applies replenish, ODA and re-personalization
 * responses, changes token status, hashes passcodes and reads the TVL log. Most public methods are
 * synchronized on this instance and begin with verifyAndCheckSDK. They then work through the
 * inherited tokenDao, tvlDao, settingsDao and cryptoServiceProvider. Key material from server
 * responses is encrypted into a TokenKeyBundle before it is persisted, and base64 certificates are
 * rewritten as hex strings. Updates that touch the selected card re-run
 * preProcessSelectedCardTokenInfo, and deletions tell the app by starting a service with a
 * notification intent.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.Intent;

import com.pelvinex.cbp.external.aam.ReplenishAckRequest;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.aam.Signature;
import com.pelvinex.cbp.external.common.AidInfo;
import com.pelvinex.cbp.external.common.Base64;
import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.common.DeviceInfo;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.EnrollDeviceCerts;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.NullAndEmptyValueValidator;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.common.ReplenishODAData;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.common.UpdateReason;
import com.pelvinex.cbp.external.enp.ProvisionAckRequest;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.external.enp.ProvisioningStatus;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.external.lcm.LcmTokenRequest;
import com.pelvinex.cbp.sdk.TokenKeyBundle;
import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.db.dao.model.DynParamsWrapper;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.RequestMapperUtil;
import com.pelvinex.cbp.sdk.facade.data.LcmParams;
import com.pelvinex.cbp.sdk.facade.data.NotificationAction;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenType;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.DeviceIDValidationException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputForReplenishmentException;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;
import com.pelvinex.cbp.sdk.facade.util.SchedulerUtil;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;
import com.pelvinex.cbp.sdk.facade.util.Utils;
import com.pelvinex.cbp.sdk.facade.util.Validator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * represents {@link VisaPaymentSDKImpl2} extension with methods that useful for
 * SDK consumers.
 */
public abstract class AbstractCbpSdk extends VisaPaymentSDKImpl2
{
    /**
     * Log tag passed to every EmvLogger call in this class.
     */
    private static final String TAG = AbstractCbpSdk.class.getSimpleName();

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getCerts(android.content.Context)
     */
    @Override
    public synchronized EnrollDeviceCerts getCerts(final Context context)
    {
        // The two-argument overload repeats this check, so it stays guarded when called on its
        // own.
        verifyAndCheckSDK(context);

        // Stays null when the device ID lookup fails, so certificates can still be returned with a
        // null device ID.
        String deviceId = null;
        try
        {
            // A DeviceIDValidationException is swallowed below, leaving deviceId null.
            deviceId = getDeviceId(context);
        }
        catch (DeviceIDValidationException e)
        {
            // device ID stays null
        }
        // Delegates to the overload, which holds all of the certificate logic.
        return getCerts(context, deviceId);
    }

    /**
     * Builds the enrollment certificate set for the given device ID. PEM certificate files are
     * read from app storage through StoreAndRetrieveKeys and stripped to DER bytes, and the
     * certificate IDs come from the TLV returned by cryptoServiceProvider.getCertTlv. A null
     * device ID is stored as is.
     */
    public EnrollDeviceCerts getCerts(final Context context,
                                      final String deviceId)
    {
        verifyAndCheckSDK(context);

        // Now create the confidentiality and integrity key from file.
        final StoreAndRetrieveKeys visaConfidentialityKeyFileStorage = new StoreAndRetrieveKeys(
                context, "issuer_enc");

        // Only the *_cert files are read below. The issuer_enc and issuer_sign key files are
        // consulted solely through fileExists, as part of the completeness check.
        final StoreAndRetrieveKeys visaConfidentialityFileStorage = new StoreAndRetrieveKeys(
                context, "issuer_enc_cert");

        final StoreAndRetrieveKeys visaIntegrityKeyFileStorage = new StoreAndRetrieveKeys(
                context, "issuer_sign");
        final StoreAndRetrieveKeys visaIntegrityFileStorage = new StoreAndRetrieveKeys(
                context, "issuer_sign_cert");

        // Now retrieve the ID's
        final EnrollDeviceCerts enrollDeviceCerts = new EnrollDeviceCerts();
        // The device ID is set even when the files below are missing, so the result always carries
        // it.
        enrollDeviceCerts.setDeviceId(deviceId);

        // the integrity pair is optional, but must be complete when present
        if ((visaConfidentialityFileStorage.fileExists() && visaConfidentialityKeyFileStorage
                .fileExists())
                && (visaIntegrityFileStorage.fileExists() == visaIntegrityKeyFileStorage
                .fileExists()))
        {
            // Reached only when both confidentiality files exist and the integrity files agree,
            // either both present or both absent. For example, the confidentiality pair plus
            // issuer_sign alone makes the equality false, so onboarding stays unmarked and no keys
            // are set.
            enrollDeviceCerts.setOnBoardDeviceSuccessful(true);
            enrollDeviceCerts.setConfidentialityKey(removeHeadings(visaConfidentialityFileStorage
                    .readFileToBytes()));
            // With no integrity files, onboarding is still reported as successful but the
            // integrity key stays unset.
            if (visaIntegrityFileStorage.fileExists())
            {
                enrollDeviceCerts.setIntegrityKey(removeHeadings(visaIntegrityFileStorage
                        .readFileToBytes()));
            }
        }

        // Cert IDs are read from the crypto provider whether or not the files above were found.
        // getCertIDs throws IllegalArgumentException on a null or empty TLV.
        final byte[] cpmData = cryptoServiceProvider.getCertTlv(context);
        final HashMap<String, String> certIdMap = getCertIDs(cpmData);
        // A tag missing from the TLV leaves its ID null, because HashMap.get returns null for an
        // absent key.
        enrollDeviceCerts.setVisaConfidentialityCertId(certIdMap.get("CONFIDENTIALITY"));
        enrollDeviceCerts.setVisaIntegrityCertId(certIdMap.get("INTEGRITY"));
        return enrollDeviceCerts;
    }

    /**
     * Remove the BEGIN Certificate headers and END Certificate headers.
     *
     * @param source the source
     * @return the byte[]
     */
    private byte[] removeHeadings(final byte[] source)
    {
        // The bytes are decoded with the platform default charset. Only the two armor markers are
        // removed, so any newlines around the base64 body are passed to Base64.decode as they are.
        String str = new String(source);
        str = str.replace("-----BEGIN CERTIFICATE-----", "");
        str = str.replace("-----END CERTIFICATE-----", "");
        return Base64.decode(str);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#storeProvisionedToken(android
     * .content.Context,
     * com.pelvinex.cbp.external.enp.ProvisionResponse,java.lang.String)
     */
    @Override
    public synchronized TokenKey storeProvisionedToken(final Context context,
                                                       final ProvisionResponse provisionResponse,
                                                       final String cardName) throws TokenInvalidException
    {
        // Persists a newly provisioned token. Dynamic params are protected as one blob, while the
        // key info, the encrypted token info and the optional ICC private key are each encrypted
        // on their own into a TokenKeyBundle. Everything is then inserted through tokenDao, and
        // the replenishment scheduler is set up.
        verifyAndCheckSDK(context);

        // cannot persist nulls
        if (provisionResponse == null)
        {
            EmvLogger.logError(TAG, "provisionResponse cannot be null");
            // A null response is logged and yields null rather than an exception, so callers must
            // check the returned key.
            return null;
        }

        // Computed first, from the response before any field below is rewritten.
        final byte[] secureTokenInfoTemp = getSecureTokenInfoEncryptedBytes(context, provisionResponse);
        final TokenKeyBundle tokenKeyBundle = new TokenKeyBundle();

        final TokenInfo tokenInfo = provisionResponse.getTokenInfo();
        // Copies the payment account reference into the token info so it is stored with the token.
        // A response without a payment instrument or HCE data fails here or just below with a
        // NullPointerException.
        tokenInfo.setPaymentAccountReference(provisionResponse.getPaymentInstrument()
                .getPaymentAccountReference());

        final DynParams dynParams = tokenInfo.getHceData().getDynParams();
        final String key = dynParams.getEncKeyInfo();

        // ODA data is optional. When present, its ICC private key moves into the encrypted bundle,
        // and its certificate fields are rewritten in place from base64 to hex before the insert.
        final ODAData odaData = provisionResponse.getODAData();
        if (odaData != null)
        {
            final String iccPrivateKey = odaData.getEnciccPrivateKey();
            // Once ODA data is present its private key must be non-null; getBytes uses the default
            // charset.
            tokenKeyBundle.setIccPrivateKey(cryptoServiceProvider.encrypt(context,iccPrivateKey.getBytes()));
            // Each rewrite decodes base64 and hex-encodes the bytes; for example "AQI=" decodes to
            // bytes 01 02 and is stored as "0102".
            provisionResponse.getODAData()
                    .getIccPubKeyCert().setCertificate(new String(Hex.encode(Base64.decode(odaData.getIccPubKeyCert().getCertificate()))));
            provisionResponse.getODAData().getTokenBinPubKeyCert().setCertificate(new String(
                    Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert().getCertificate()))));
            provisionResponse.getODAData().getTokenBinPubKeyCert().setRemainder(new String(
                    Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert().getRemainder()))));

            // Remove from provisionResponse
            provisionResponse.getODAData().setEnciccPrivateKey(null);
        }

        // The key is the dynamic params' encKeyInfo. It and the encrypted token info string are
        // both encrypted again by the crypto provider before storage.
        final byte[] keyTemp = cryptoServiceProvider.encrypt(context,key.getBytes());
        final byte[] tokenInfoKeyTemp =  cryptoServiceProvider.encrypt(context,tokenInfo.getEncTokenInfo().getBytes());

        tokenKeyBundle.setKey(keyTemp);
        tokenKeyBundle.setTokenInfoKey(tokenInfoKeyTemp);

        // The response is inserted after the rewrites above, so the stored ODA certificates are
        // hex and the response's private key field is null. The returned TokenKey identifies the
        // new token for later calls such as constructReplenishRequest.
        final TokenKey tokenKey = tokenDao.insertProvisionedToken(provisionResponse, secureTokenInfoTemp, tokenKeyBundle, cardName);
        // Runs after the insert; if insertProvisionedToken throws, the scheduler is not set up.
        SchedulerUtil.setupReplenishmentScheduler(context, true);
        return tokenKey;
    }

    /**
     * Builds the protected token info for provisioned response
     *
     * @param context             the context of caller.
     * @param provisionResponse   the provision response.
     * @return the protected token info
     */
    private byte[] getSecureTokenInfoEncryptedBytes(final Context context,
                                                    final ProvisionResponse provisionResponse)
    {
        // cannot persist nulls
        if (provisionResponse == null)
        {
            EmvLogger.logError(TAG, "provisionResponse cannot be null");
            // storeProvisionedToken, the only caller here, already returns early on a null
            // response.
            return null;
        }

        final TokenInfo tokenInfo = provisionResponse.getTokenInfo();
        // Serializes the dynamic params through DynParamsWrapper.toBytes; a response without HCE
        // data throws a NullPointerException here.
        final DynParamsWrapper dynParamsWrapper = new DynParamsWrapper(tokenInfo
                .getHceData().getDynParams());
        final byte[] dynParamsTemp = dynParamsWrapper.toBytes();

        // Uses protect rather than encrypt. The result is the secure token info blob handed to
        // insertProvisionedToken.
        return cryptoServiceProvider.protect(context,dynParamsTemp);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getEnrollPANTemplate(android.content
     * .Context)
     */
    @Override
    public synchronized String getEnrollPANTemplate(final Context context)
    {
        verifyAndCheckSDK(context);
        // Returns a fixed JSON template whose %…% placeholders (card number, name, CVV2, expiry
        // month and year, billing address) are left for the caller to fill in. Apart from the SDK
        // check, the context has no effect on the result.
        return "{\n" +
                "  \"paymentInstrument\": {\n" +
                "    \"accountNumber\": \"%ccnum%\",\n" +
                "    \"name\": \"%name%\",\n" +
                "    \"cvv2\": \"%cvv2%\",\n" +
                "    \"expirationDate\": {\n" +
                "      \"month\": \"%exp_month%\",\n" +
                "      \"year\": \"%exp_year%\"\n" +
                "    },\n" +
                "    \"billingAddress\": {\n" +
                "      \"line1\": \"%addr_line1%\",\n" +
                "      \"line2\": \"%addr_line2%\",\n" +
                "      \"city\": \"%addr_city%\",\n" +
                "      \"state\": \"%addr_state%\",\n" +
                "      \"country\": \"%addr_country%\",\n" +
                "      \"postalCode\": \"%addr_pcode%\"\n" +
                "    }\n" +
                "  }\n" +
                "}\n";
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#constructReplenishRequest(android
     * .content.Context, com.pelvinex.cbp.sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized ReplenishRequest constructReplenishRequest(
            final Context context, final TokenKey tokenKey)
            throws TokenInvalidException
    {
        // Builds a replenish request for an ACTIVE token. It holds the trimmed token info from
        // RequestMapperUtil, every stored TVL log string and a MAC signature.
        verifyAndCheckSDK(context);

        // validate
        if (tokenKey == null || tokenKey.getTokenId() <= 0)
        {
            // Token IDs must be positive; 0 and -1, the no-selection value, are both rejected
            // here.
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final TokenData tokenData = this.tokenDao.getTokenData(tokenKey);
        // Status is compared as a string, so any status other than "ACTIVE" gets the same
        // exception as an unknown key.
        if (tokenData == null || !tokenData.getTokenStatus().equals("ACTIVE"))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final TokenInfo tokenInfo = RequestMapperUtil.trimTokenInfoForRequest(context,
                tokenKey, this.tokenDao);

        // The TVL strings go into the request in DAO order, because the list is copied before
        // getSignature sorts it in place.
        final List<TvlEntry> tvlEntries = this.tvlDao.getTvlEntries(tokenKey);
        final List<String> tvls = new ArrayList<String>();
        for (TvlEntry tvlEntry : tvlEntries)
        {
            tvls.add(tvlEntry.getTvlLogString());
        }
        // The TVLs are set on the trimmed token info, which is the object sent in the request.
        tokenInfo.getHceData().getDynParams().setTvls(tvls);

        final ReplenishRequest replenishRequest = new ReplenishRequest();
        replenishRequest.setTokenInfo(tokenInfo);
        // The signature is computed from the same TVL list after sorting, so the MAC uses the
        // entry with the highest ATC.
        replenishRequest.setSignature(getSignature(context, tokenKey, this.tokenDao, tvlEntries));

        return replenishRequest;
    }

    /**
     * Builds the MAC signature for a replenish request.
     *
     * @param context    the context
     * @param tokenKey   the token key
     * @param dao        the token dao
     * @param tvlEntries the TVL entries, sorted in place by descending ATC
     * @return the signature
     */
    private Signature getSignature(final Context context, final TokenKey tokenKey,
                                   final TokenDao dao, final List<TvlEntry> tvlEntries)
    {
        // newest entry (highest ATC) first
        Collections.sort(tvlEntries, new Comparator<TvlEntry>()
        {
            @Override
            public int compare(final TvlEntry first, final TvlEntry second)
            {
                // Orders entries by descending ATC; for example, ATCs 3, 7, 5 become 7, 5, 3.
                // Collections.sort is stable, so entries with equal ATCs keep their order.
                if (first.getAtc() > second.getAtc())
                {
                    return -1;
                }
                if (first.getAtc() == second.getAtc())
                {
                    return 0;
                }
                return 1;
            }
        });

        // An empty TVL log adds an empty string, so the MAC then covers only the api and the
        // sequence counter.
        final String latestTvl = tvlEntries.size() > 0 ? tvlEntries.get(0).getTvlLogString() : "";
        final DynParamsWrapper dynParamsWrapper = dao.getDynParamsWrapper(context, tokenKey);
        // The MAC input is the api, the sequence counter and the newest TVL log string joined as
        // text; for example, api "12", counter 3 and TVL "AB" give "123AB".
        final String macInput = new StringBuilder().append(dynParamsWrapper.getApi())
                .append(dynParamsWrapper.getSequenceCounter()).append(latestTvl).toString();
        // The text is hex-encoded and cut to its first 255 hex characters before being turned back
        // into bytes. For example, a 200-character input gives 400 hex characters, of which 255
        // are kept.
        final String macInputHex = new String(Hex.encode(macInput.getBytes()));
        final byte[] macData = Utils.hexToByteArray(macInputHex.length() > 255
                ? macInputHex.substring(0, 255) : macInputHex);

        // The MAC key is the key stored in the token's bundle, passed to generateMac as stored.
        final TokenKeyBundle tokenKeyBundle = dao.getTokenKeyBundle(tokenKey);
        final byte[] mac = cryptoServiceProvider.generateMac(context, tokenKeyBundle.getKey(), macData);

        final Signature signature = new Signature();
        // The MAC bytes are returned as a hex string in the signature.
        signature.setMac(new String(Hex.encode(mac)));
        return signature;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#constructReplenishAcknowledgementRequest
     * (android.content.Context, com.pelvinex.cbp.sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized ReplenishAckRequest constructReplenishAcknowledgementRequest(
            final Context context, final TokenKey tokenKey)
            throws TokenInvalidException
    {
        // Validates in the same way as constructReplenishRequest. The acknowledgement carries only
        // the trimmed token info, with no TVLs and no signature.
        verifyAndCheckSDK(context);

        // validate
        if (tokenKey == null || tokenKey.getTokenId() <= 0)
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final TokenData tokenData = this.tokenDao.getTokenData(tokenKey);
        if (tokenData == null || !tokenData.getTokenStatus().equals("ACTIVE"))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final TokenInfo tokenInfo = RequestMapperUtil.trimTokenInfoForRequest(context,
                tokenKey, this.tokenDao);

        final ReplenishAckRequest replenishAckRequest = new ReplenishAckRequest();
        replenishAckRequest.setTokenInfo(tokenInfo);

        return replenishAckRequest;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#processReplenishmentResponse(android
     * .content.Context, com.pelvinex.cbp.sdk.facade.data.TokenKey,
     * com.pelvinex.cbp.external.common.TokenInfo)
     */
    @Override
    public synchronized boolean processReplenishmentResponse(
            final Context context, final TokenKey tokenKey,
            final TokenInfo replenishTokenInfo) throws TokenInvalidException
    {
        verifyAndCheckSDK(context);

        // Validates the key and token status, then updates keys, dynamic params and status inside
        // one DAO transaction.
        final boolean replenishmentResponseResult = processReplenishmentResponseData(
                context, tokenKey, replenishTokenInfo);

        if (replenishmentResponseResult)
        {
            // Only a successful update is followed by a refresh, and only for the selected card.
            // After deletions the selected key holds -1, which never matches here because
            // non-positive IDs are rejected in processReplenishmentResponseData.
            final boolean selectedCard = getSelectedCard(context)
                    .getTokenId() == tokenKey.getTokenId();
            if (selectedCard) {
                preProcessSelectedCardTokenInfo(context, tokenKey);
            }
        }
        return replenishmentResponseResult;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#constructLcmRequest(android.content
     * .Context, com.pelvinex.cbp.sdk.facade.data.LcmParams)
     */
    @Override
    public synchronized LcmTokenRequest constructLcmRequest(final Context context,
                                                            final LcmParams lcmParams) throws TokenInvalidException
    {
        verifyAndCheckSDK(context);

        // validate
        if (lcmParams == null || lcmParams.getReasonCode() == null)
        {
            // A reason code is required; the reason description may be null and is copied as it
            // is.
            throw new InvalidInputException(
                    SDKErrorType.INVALID_INPUT_FOR_LCM_FORMAT_REQUEST);
        }

        // No token data is attached; the request holds only the update reason.
        final LcmTokenRequest lcmTokenRequest = new LcmTokenRequest();
        final UpdateReason updateReason = new UpdateReason();
        updateReason.setReasonCode(lcmParams.getReasonCode());
        updateReason.setReasonDesc(lcmParams.getReasonDesc());
        lcmTokenRequest.setUpdateReason(updateReason);

        return lcmTokenRequest;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getDeviceInfo(android.content.Context
     * , java.lang.String)
     */
    @Override
    public synchronized DeviceInfo getDeviceInfo(final Context context,
                                                 final String deviceId)
    {
        verifyAndCheckSDK(context);

        final DeviceInfo deviceInfo = new DeviceInfo();
        // All device fields are filled by DeviceInfo.init from the context and the given device
        // ID.
        deviceInfo.init(context, deviceId);
        return deviceInfo;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#deleteAllTokensLocally(android.content
     * .Context)
     */
    @Override
    public synchronized void deleteAllTokensLocally(final Context context)
    {
        verifyAndCheckSDK(context);

        // Counting first means no notification is sent when there are no tokens.
        final int count = tokenDao.countTokens(context);
        // delete Token related data
        if (count > 0)
        {
            // Tokens are deleted one at a time; an exception part way stops the loop with the
            // remaining tokens still stored.
            for (final TokenData tokenData : tokenDao.getAllTokenData())
            {
                tokenDao.deleteToken(context, tokenData.getTokenKey());
            }
            // -1 is the no-selection value also used by updateTokenStatus; it never equals a real
            // token ID, since validation requires positive IDs.
            final TokenKey tokenKey = new TokenKey(-1);
            // delete settings related data
            settingsDao.setSelectedCard(tokenKey);

            // Send Intent for delete All Tokens
            final Intent intent = new Intent("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION");
            // The extra carries the action code, and setPackage limits the intent to this app's
            // own package.
            intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION",
                    NotificationAction.ACTION_DELETED_ALL_TOKENS.getCode());
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getTokenData(android.content.Context,
     * com.pelvinex.cbp.sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized TokenData getTokenData(final Context context,
                                               final TokenKey tokenKey)
    {
        verifyAndCheckSDK(context);

        // Validate
        if (tokenKey == null || tokenKey.getTokenId() <= 0)
        {
            // Same positive-ID rule as the other token methods; a positive ID with no stored token
            // returns whatever the DAO gives for it.
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        return tokenDao.getTokenData(tokenKey);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getAllTokenData(android.content
     * .Context)
     */
    @Override
    public synchronized List<TokenData> getAllTokenData(final Context context)
    {
        verifyAndCheckSDK(context);
        // Returns the DAO's list directly, with no per-token validation.
        return tokenDao.getAllTokenData();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#constructProvisionAck(android.content
     * .Context, com.pelvinex.cbp.sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized ProvisionAckRequest constructProvisionAck(
            final Context context, final TokenKey tokenKey)
    {
        // The plain acknowledgement, without the reperso flag.
        return constructProvisionAck(context, tokenKey, false);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#constructProvisionAck(android.content
     * .Context, com.pelvinex.cbp.sdk.facade.data.TokenKey,boolean)
     */
    @Override
    public synchronized ProvisionAckRequest constructProvisionAck(
            final Context context, final TokenKey tokenKey, final boolean repersoPreviousAck)
    {
        verifyAndCheckSDK(context);

        // Validator.isTokenKeyValid checks the key against tokenDao; a failure gets the same
        // exception as a missing dynamic params record below.
        if (!Validator.isTokenKeyValid(context, tokenDao, tokenKey))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final DynParamsWrapper dynParamsWrapper = tokenDao.getDynParamsWrapper(context, tokenKey);
        // A key can pass validation and still have no dynamic params record, and that case is
        // rejected too.
        if (dynParamsWrapper == null)
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        final ProvisionAckRequest ack = new ProvisionAckRequest();
        // The acknowledgement echoes the stored api value and always reports SUCCESS.
        ack.setApi(dynParamsWrapper.getApi());
        ack.setProvisioningStatus(ProvisioningStatus.SUCCESS.toString());
        if (repersoPreviousAck)
        {
            // The reperso field is set to the string "true" only when acknowledging a
            // re-personalization; otherwise it stays unset.
            ack.setReperso(Boolean.TRUE.toString());
        }

        return ack;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#updateCardMetaData(android.content
     * .Context, com.pelvinex.cbp.external.common.CardMetadataUpdateResponse)
     */
    @Override
    public synchronized boolean updateCardMetaData(final Context context,
                                                   final CardMetadataUpdateResponse cardMetadataUpdateResponse)
    {
        verifyAndCheckSDK(context);

        // The DAO's success flag is returned unchanged, and the response is passed through without
        // validation.
        return tokenDao.updateCardMetadata(cardMetadataUpdateResponse);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getTokenKeyForProvisionedToken(android
     * .content.Context, java.lang.String)
     */
    @Override
    public synchronized TokenKey getTokenKeyForProvisionedToken(
            final Context context, final String provisionedTokenId)
    {
        verifyAndCheckSDK(context);

        // A null ID returns null without a query; otherwise the result is whatever findTokenKey
        // returns.
        TokenKey tokenKey = null;
        if (provisionedTokenId != null)
        {
            tokenKey = tokenDao.findTokenKey(provisionedTokenId);
        }

        return tokenKey;
    }

    /**
     * Trigger call replenish.
     *
     * @param context  the context
     * @param tokenKey the token key
     */
    private void callReplenish(final Context context, final TokenKey tokenKey)
    {
        // The single key is put in an ArrayList under the "TOKENS" extra, so the receiving service
        // always gets a list. updateTokenStatus calls this only after a RESUME has been stored as
        // ACTIVE.
        final ArrayList<TokenKey> tokenKeys = new ArrayList<TokenKey>();
        tokenKeys.add(tokenKey);
        final Intent intent = new Intent("com.pelvinex.cbp.action.REPLENISH");
        intent.putExtra("TOKENS", tokenKeys);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * To get the certificate IDs.
     *
     * @param data the data
     * @return the cert IDs
     */
    private HashMap<String, String> getCertIDs(final byte[] data)
    {
        // Parses a flat TLV stream. Each record is a 1-byte tag, a 2-byte little-endian length and
        // that many value bytes; tag 0 maps to INTEGRITY, tag 1 to CONFIDENTIALITY, and any other
        // tag is skipped.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (null == data || data.length <= 0)
        {
            throw new IllegalArgumentException("Invalid TLV");
        }

        ByteArrayInputStream inputstream = null;
        byte[] buffer = null;

        try
        {
            inputstream = new ByteArrayInputStream(data);
            // For a ByteArrayInputStream, available() is the exact number of unread bytes, so the
            // loop ends once the last record is consumed.
            while (inputstream.available() > 0)
            {
                buffer = new byte[1];
                inputstream.read(buffer, 0, 1);
                int tag = MiscUtils.byteArrayToInt(buffer);
                buffer = new byte[2];
                inputstream.read(buffer, 0, 2);
                // The length bytes are swapped before parsing; for example, 0x10 0x00 gives 16.
                int length = byteArraytoInt(buffer);
                buffer = new byte[length];
                inputstream.read(buffer, 0, length);
                switch (tag)
                {
                    case 0:
                        // Values are decoded with the default charset, and a repeated tag
                        // overwrites the earlier value.
                        hashMap.put("INTEGRITY", new String(buffer));
                        break;
                    case 1:
                        hashMap.put("CONFIDENTIALITY", new String(buffer));
                        break;
                }
            }
        }
        finally
        {
            try
            {
                if (inputstream != null)
                {
                    // ByteArrayInputStream.close has no effect, so the IOException branch is not
                    // expected to run.
                    inputstream.close();
                }
            }
            catch (IOException e)
            {
                EmvLogger.logError(TAG,"IO error");
            }
        }
        return hashMap;
    }

    /**
     * Byte array to int to get the length.
     *
     * @param bytes the bytes
     * @return the int
     */
    private int byteArraytoInt(final byte[] bytes)
    {
        // Swaps the two bytes and parses them as a big-endian hex number, which decodes an
        // unsigned little-endian 16-bit value. For example, 0x2C 0x01 becomes "012c", which is
        // 300. Results range from 0 to 65535, and at least two input bytes are needed.
        final byte[] finalbytes = new byte[2];
        finalbytes[0] = bytes[1];
        finalbytes[1] = bytes[0];
        return Integer.parseInt(new String(Hex.encode(finalbytes)), 16);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getSignature(android.content.Context,java.lang.String)
     */
    @Override
    public synchronized byte[] getSignature(final Context context, final String data)
    {
        verifyAndCheckSDK(context);

        // Null or empty data is rejected before it reaches the crypto provider.
        if (data == null || data.isEmpty())
        {
            throw new InvalidInputException(
                    SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                    "Input data is wrong. Input parameters must not be null or Empty.");
        }

        // sign
        return cryptoServiceProvider.sign(context,data);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#processODAReplenishResponse(android.content.Context,
     * com.pelvinex.cbp.sdk.facade.data.TokenKey, com.pelvinex.cbp.external.common.ReplenishODAResponse
     */
    @Override
    public synchronized void processODAReplenishResponse(final Context context,
            final TokenKey tokenKey,
            final ReplenishODAResponse replenishODAResponse)
    {
        verifyAndCheckSDK(context);

        // Field checks are handed to NullAndEmptyValueValidator and run before the token existence
        // check.
        NullAndEmptyValueValidator.processAnnotations(replenishODAResponse);
        if (!tokenDao.exists(tokenKey))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        // Only the ICC public key certificate is converted here. Provisioning also converts the
        // token BIN certificate and its remainder.
        final String certificate = new String(Hex
                .encode(Base64.decode(replenishODAResponse.getODAData()
                        .getIccPubKeyCert().getCertificate())));

        replenishODAResponse.getODAData().getIccPubKeyCert().setCertificate(certificate);

        final ReplenishODAData replenishODAData = replenishODAResponse.getODAData();

        // The ODA data is stored with the hex certificate, because the response was rewritten in
        // place just above.
        tokenDao.updateOdaData(tokenKey, replenishODAData);

        // As after a replenish, the selected card's prepared data is refreshed only when this
        // token is the selected card.
        final boolean selectedCard = getSelectedCard(context)
                .getTokenId() == tokenKey.getTokenId();
        if (selectedCard) {
            preProcessSelectedCardTokenInfo(context, tokenKey);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getODAExpirationTime(android.content.Context, com.pelvinex
     * .cbp.sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized long getODAExpirationTime(final Context context, final TokenKey tokenKey)
            throws VisaPaymentSDKException
    {
        // -1 is returned for a token that exists but is not of ODA type.
        long timeForExpiration = -1;
        verifyAndCheckSDK(context);
        if (!tokenDao.exists(tokenKey))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        // Only the ODA type reads an expiration time from the DAO.
        final TokenType tokenType = tokenDao.getTokenType(tokenKey);

        if (tokenType == TokenType.ODA)
        {
            timeForExpiration = tokenDao.getOdaExpirationTime(tokenKey);
        }

        return timeForExpiration;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#processRepersoTokenResponse(android.content.Context, com.pelvinex
     * .cbp.sdk.facade.data.TokenKey, com.pelvinex.cbp.external.enp.RepersoTokenResponse)
     */
    @Override
    public synchronized void processRepersoTokenResponse(final Context context,
                                                         final TokenKey tokenKey,
                                                         final RepersoTokenResponse repersoTokenResponse)

    {
        verifyAndCheckSDK(context);

        // Null is checked explicitly before the annotation checks run on the response.
        if (repersoTokenResponse == null)
        {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FOR_REPERSO_TOKEN_RESPONSE);
        }
        NullAndEmptyValueValidator.processAnnotations(repersoTokenResponse);

        if (!tokenDao.exists(tokenKey))
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        // The stored bundle is loaded so that only its ICC private key is replaced; its other
        // fields are kept as loaded.
        final TokenKeyBundle tokenKeyBundle = tokenDao.getTokenKeyBundle(tokenKey);

        final List<AidInfo> aidInfoList =
                repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo();

        // A null AID list skips both the account reference copy and all ODA handling.
        if (aidInfoList != null)
        {
            repersoTokenResponse.getTokenInfo().setPaymentAccountReference(repersoTokenResponse.getPaymentInstrument()
                    .getPaymentAccountReference());
            // Only the first AID entry is examined; an empty list throws IndexOutOfBoundsException
            // here.
            final ODAData odaData = repersoTokenResponse.getTokenInfo().getHceData().getStaticParams()
                    .getAidInfo().get(0).getODAData();
            if (odaData != null)
            {
                // The same rewrite as in storeProvisionedToken: the private key is encrypted into
                // the bundle and the certificates move from base64 to hex.
                final String iccPrivateKey = odaData.getEnciccPrivateKey();
                tokenKeyBundle.setIccPrivateKey(cryptoServiceProvider.encrypt(context,
                        iccPrivateKey.getBytes()));

                // Each chain reaches the same object as odaData, so the changes show up in
                // repersoTokenResponse when it is stored.
                repersoTokenResponse.getTokenInfo().getHceData().getStaticParams()
                        .getAidInfo().get(0).getODAData().getIccPubKeyCert().setCertificate(
                        new String(Hex.encode(Base64.decode(odaData.getIccPubKeyCert().getCertificate()))));
                repersoTokenResponse.getTokenInfo().getHceData().getStaticParams()
                        .getAidInfo().get(0).getODAData().getTokenBinPubKeyCert().setCertificate(
                        new String(Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert().getCertificate()))));
                repersoTokenResponse.getTokenInfo().getHceData().getStaticParams()
                        .getAidInfo().get(0).getODAData().getTokenBinPubKeyCert().setRemainder(
                        new String(Hex.encode(Base64.decode(odaData.getTokenBinPubKeyCert().getRemainder()))));

                // Remove the private key from the response
                odaData.setEnciccPrivateKey(null);
            }
        }

        // Stores the response together with the bundle, which is unchanged unless ODA data was
        // present.
        tokenDao.updateRepersoToken(tokenKey, repersoTokenResponse, tokenKeyBundle);

        // Refreshes the prepared data only when the re-personalized token is the selected card.
        final boolean selectedCard = getSelectedCard(context)
                .getTokenId() == tokenKey.getTokenId();
        if (selectedCard)
        {
            preProcessSelectedCardTokenInfo(context, tokenKey);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#setPasscode(android.content.Context, java.lang.String)
     */
    @Override
    public synchronized void setPasscode(final Context context, final String passcode)
    {
        verifyAndCheckSDK(context);

        // The bounds are inclusive: 4 and 20 characters pass, 3 and 21 fail. A null passcode
        // throws a NullPointerException here.
        final boolean lengthValid = passcode.length() >= 4
                && passcode.length() <= 20;
        if (!lengthValid)
        {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                    "Passcode length should be between 4 and 20");
        }

        // Only the hash from Utils.hashPassocde is stored; the passcode itself is not kept.
        final String passcodeHash = Utils.hashPassocde(passcode);
        settingsDao.setPasscodeHash(context, passcodeHash);

    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#verifyPasscode(android.content.Context, java.lang.String)
     */
    @Override
    public synchronized boolean verifyPasscode(final Context context, final String passcode)
    {
        verifyAndCheckSDK(context);

        final String passcodeHashPersisted = settingsDao.getPasscodeHash(context);
        // The stored hash is passed into the hashing call, and the result must equal that stored
        // hash exactly for the check to pass.
        final String passcodeHashComputed = Utils.hashPassocde(passcode, passcodeHashPersisted);
        return passcodeHashComputed.equals(passcodeHashPersisted);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2#getTvlLog(android.content.Context, com.pelvinex.cbp
     * .sdk.facade.data.TokenKey)
     */
    @Override
    public synchronized List<TvlEntry> getTvlLog(final Context context, final TokenKey tokenKey)
    {
        verifyAndCheckSDK(context);

        // Same positive-ID rule as the other token methods; no check is made that the token
        // exists.
        if (tokenKey == null || tokenKey.getTokenId() <= 0)
        {
            throw new TokenKeyInvalidException(
                    SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }
        return this.tvlDao.getTvlEntries(tokenKey);
    }

    /**
     * Update token info after Replenishment.
     *
     * @param context            the context
     * @param oldTokenKey        the token key
     * @param replenishTokenInfo the replenishment token info response
     * @return the boolean
     * @throws TokenInvalidException the token invalid exception
     */
    private boolean processReplenishmentResponseData(
            final Context context, final TokenKey oldTokenKey,
            final TokenInfo replenishTokenInfo) throws TokenInvalidException
    {
        // Repeats the SDK check that processReplenishmentResponse has already made.
        verifyAndCheckSDK(context);

        // Validate
        if (oldTokenKey == null || oldTokenKey.getTokenId() <= 0)
        {
            // Unlike the request builders, invalid keys raise TokenInvalidException here.
            throw new TokenInvalidException(
                    SDKErrorType.TOKEN_INVALID_EXCEPTION);
        }

        final TokenData tokenData = this.tokenDao.getTokenData(oldTokenKey);
        if (tokenData == null || !tokenData.getTokenStatus().equals("ACTIVE"))
        {
            throw new TokenInvalidException(
                    SDKErrorType.TOKEN_INVALID_EXCEPTION);
        }

        // Stays false unless all three updates succeed and the transaction is committed.
        boolean boolRet = false;
        try
        {
            /*
             * Transaction related to updating DKI and Key. As both the fields should always be updated
             * together
             */
            this.tokenDao.beginTransaction();
            // replenishTokenInfo must carry HCE data with dynamic params. A null there is caught
            // below and reported as a generic replenishment error.
            final DynParams replenishDynParams = replenishTokenInfo.getHceData().getDynParams();

            final DynParamsWrapper dynParamsWrapper = this.tokenDao.getDynParamsWrapper(context,oldTokenKey);
            // The new api must differ from the stored one: stored "5" with new "5" is rejected,
            // while "6" or "4" passes. A missing stored record is also rejected.
            final boolean isApiValid = dynParamsWrapper != null && isNewApiValid(dynParamsWrapper.getApi(), replenishDynParams.getApi());
            if (!isApiValid)
            {
                throw new InvalidInputForReplenishmentException(
                        SDKErrorType.INVALID_INPUT_FOR_REPLENISH_API_VALUE,
                        ReasonCode.INVALID_INPUT_ERROR);
            }

            // The new key info is encrypted with the crypto provider before it is stored, just as
            // at provisioning.
            final byte[] encryptedBytes = cryptoServiceProvider.encrypt(context,replenishDynParams.getEncKeyInfo().getBytes());

            // This bundle holds only the new key.
            final TokenKeyBundle tokenKeyBundle = new TokenKeyBundle();
            tokenKeyBundle.setKey(encryptedBytes);

            // The new DKI and key are written in the same transaction, so both are committed
            // together or not at all.
            final boolean updateDKIResult = this.tokenDao.updateTokenKeys(oldTokenKey, replenishDynParams.getDki(), tokenKeyBundle);
            final boolean updateDynamicParamsResult = this.tokenDao.updateDynParams(context,oldTokenKey, dynParamsWrapper, replenishDynParams);
            // make status as ACTIVE
            final boolean updateTokenStatusBoolResult = updateTokenStatus(context, oldTokenKey, TokenStatus.ACTIVE);

            // Commits only when all three updates succeed; otherwise endTransaction in finally
            // closes the transaction without a commit.
            if (updateTokenStatusBoolResult && updateDKIResult
                    && updateDynamicParamsResult)
            {
                this.tokenDao.commitTransaction();
                boolRet = true;
            }
            // here no else is needed as control will go to finally block and
            // boolRet will be false
        }
        catch (InvalidInputForReplenishmentException e)
        {
            // Rethrown unchanged so callers see the api-specific error and not the generic one
            // below.
            throw e;
        }
        catch (CryptoException e)
        {
            // Rewrapped with a fixed crypto error type and SDK reason code.
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION,
                    ReasonCode.SDK_EXCEPTION);
        }
        catch (Exception e)
        {
            // Any other failure, such as a NullPointerException from a missing field, becomes a
            // generic replenishment error.
            throw new VisaPaymentSDKException(
                    SDKErrorType.REPLENISHMENT_EXCEPTION,
                    ReasonCode.REPLENISH_ERROR);
        }
        finally
        {
            // Runs on every path, whether after the commit or after an exception.
            this.tokenDao.endTransaction();
        }
        return boolRet;
    }

    /**
     * updates the token status
     *
     * @param context     the context
     * @param tokenKey    the token key
     * @param tokenStatus the token status
     * @return true if the token status is successful else false
     * @throws TokenKeyInvalidException the Invalid Token Key Exception
     */
    @Override
    public boolean updateTokenStatus(final Context context, final TokenKey tokenKey,
                                     final TokenStatus tokenStatus) throws TokenKeyInvalidException
    {
        // This method is not synchronized itself. It is also called from inside
        // processReplenishmentResponseData while that transaction is open.
        verifyAndCheckSDK(context);

        boolean updateStateSuccessful = false;

        // Non-positive IDs and keys with no stored token are rejected before anything changes.
        if (tokenKey == null || tokenKey.getTokenId() <= 0 || tokenDao.getTokenData(tokenKey) == null)
        {
            throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }

        try
        {
            // DELETED and NOT_FOUND both remove the token rather than storing a status.
            if (tokenStatus == TokenStatus.DELETED ||
                    tokenStatus == TokenStatus.NOT_FOUND)
            {
                updateStateSuccessful = tokenDao.deleteToken(context, tokenKey);
                // Send the Intent for status changed
                if (updateStateSuccessful)
                {
                    EmvLogger.logInfo(TAG,"successful update token status with token ID: " + tokenKey);
                    final Intent intent = new Intent("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION");
                    final TokenKey selectedKey = settingsDao.getSelectedCard();
                    // If the deleted token was the selected card, the selection is reset to -1 and
                    // a separate action code is sent, so listeners can tell the two cases apart.
                    if (selectedKey != null &&
                            tokenKey.getTokenId() == selectedKey.getTokenId())
                    {
                        // Set the selected card key to -1 so that no
                        // deleted card stays selected
                        settingsDao.setSelectedCard(new TokenKey(-1));
                        intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION",
                                NotificationAction.ACTION_SELECTED_CARD_DELETED
                                        .getCode());
                    }
                    else
                    {
                        intent.putExtra("com.pelvinex.cbp.action.VISA_SDK_NOTIFICATION_ACTION",
                                NotificationAction.ACTION_TOKEN_DELETED
                                        .getCode());
                    }
                    // The deleted key is attached under TOKEN_KEY for the receiving service.
                    intent.putExtra("TOKEN_KEY", tokenKey);
                    intent.setPackage(context.getPackageName());
                    context.startService(intent);
                }
            }
            else if (tokenStatus == TokenStatus.RESUME)
            {
                // Set Status as ACTIVE and call REPLENISH
                updateStateSuccessful = this.tokenDao.setTokenStatus(tokenKey, TokenStatus.ACTIVE.toString());
                // RESUME is stored as ACTIVE and a replenish is requested. If that write fails, a
                // second attempt stores the literal RESUME status instead.
                if (updateStateSuccessful)
                {
                    callReplenish(context, tokenKey);
                }
                else
                {
                    updateStateSuccessful = this.tokenDao.setTokenStatus(tokenKey, tokenStatus.toString());

                }
            }
            else
            {
                // Any other status is stored by its name.
                updateStateSuccessful = this.tokenDao.setTokenStatus(tokenKey, tokenStatus.toString());
            }
        }
        catch (final Exception exception)
        {
            // Any exception, from the DAO or from starting the service, becomes a false return.
            updateStateSuccessful = false;
        }

        if (updateStateSuccessful)
        {
            EmvLogger.logInfo(TAG, "successful update token status with token ID: "
                    + tokenKey);
        }
        else
        {
            EmvLogger.logWarning(TAG,
                    "- unsuccessful!! update token status with token ID: "
                            + tokenKey);
        }
        return updateStateSuccessful;
    }

    /**
     * Parses both values as decimal longs and only checks that they differ; for example, "0012"
     * and "12" parse as equal and are rejected. If either side is null, both stay 0 and the result
     * is false.
     */
    private boolean isNewApiValid(final String currentApi, final String newApi)
    {
        long currentApiValue = 0L;
        long newApiValue = 0L;
        if (currentApi != null && newApi != null)
        {
            try
            {
                newApiValue = Long.valueOf(newApi);
                currentApiValue = Long.valueOf(currentApi);
            }
            catch (Exception e)
            {
               // Text that is not a number raises the replenish api error, which
               // processReplenishmentResponseData passes on unchanged.
               throw new InvalidInputForReplenishmentException(
                        SDKErrorType.INVALID_INPUT_EXCEPTION_FOR_REPLENISH_API_VALUE,
                        ReasonCode.INVALID_INPUT_ERROR);
            }
        }

        return newApiValue != currentApiValue;
    }
}
