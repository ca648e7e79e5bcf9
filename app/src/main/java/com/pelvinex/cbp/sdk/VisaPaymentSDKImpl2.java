/*
 * Implements the shared core of the payment SDK facade. `init` lazily builds a crypto provider,
 * four encrypted DAOs, an EMV APDU processor and a replenishment manager, and it restores the
 * previously selected card. Most public calls first pass an initialization check and a root-flag
 * check. Selecting a card loads that token's stored parameters and decrypted key material into the
 * EMV processor, which then serves contactless APDUs, in-app payment requests and transaction
 * completion; completion can start a replenishment service. Device onboarding stores issuer
 * certificates and then either stores new device keys with an encrypted device ID or rotates the
 * keys for every stored token. Overloads without a Context read the application context through
 * ContextHelper, so static `initialize` must run first, and `resetCommons` undoes `init`.
 */
package com.pelvinex.cbp.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelvinex.cbp.crypto.CryptoProviderImpl;
import com.pelvinex.cbp.external.aam.ReplenishAckRequest;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.common.Base64Url;
import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.common.DeviceInfo;
import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.EnrollDeviceCerts;
import com.pelvinex.cbp.external.common.NullAndLengthValidator;
import com.pelvinex.cbp.external.common.PaymentDataRequest;
import com.pelvinex.cbp.external.common.PaymentRequest;
import com.pelvinex.cbp.external.common.PaywaveData;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.enp.ProvisionAckRequest;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.external.lcm.LcmTokenRequest;
import com.pelvinex.cbp.external.version.JarVersion;
import com.pelvinex.cbp.external.version.SharedLibraryVersion;
import com.pelvinex.cbp.external.version.VisaSDKVersion;
import com.pelvinex.cbp.mpqr.facade.MerchantQR;
import com.pelvinex.cbp.mpqr.facade.MpqrAmounts;
import com.pelvinex.cbp.mpqr.facade.MpqrProcessorImpl;
import com.pelvinex.cbp.mpqr.facade.TokenPaymentRequest;
import com.pelvinex.cbp.mpqr.facade.VisaPaymentMPQRException;
import com.pelvinex.cbp.sdk.crypto.CipherMode;
import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.crypto.KeyType2;
import com.pelvinex.cbp.sdk.db.dao.DaoFactory;
import com.pelvinex.cbp.sdk.db.dao.DataGroupDao;
import com.pelvinex.cbp.sdk.db.dao.DataGroupDaoImpl;
import com.pelvinex.cbp.sdk.db.dao.SettingsDao;
import com.pelvinex.cbp.sdk.db.dao.SettingsDaoImpl;
import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.db.dao.TokenDaoImpl;
import com.pelvinex.cbp.sdk.db.dao.TvlDao;
import com.pelvinex.cbp.sdk.db.dao.TvlDaoImpl;
import com.pelvinex.cbp.sdk.db.dao.model.DynParamsWrapper;
import com.pelvinex.cbp.sdk.db.dao.model.TokenData2;
import com.pelvinex.cbp.sdk.emv.EmvDataProvider;
import com.pelvinex.cbp.sdk.emv.EmvProcessor;
import com.pelvinex.cbp.sdk.emv.SessionStatus;
import com.pelvinex.cbp.sdk.facade.VisaPaymentSDK;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishmentCheckManager;
import com.pelvinex.cbp.sdk.facade.activeaccountmanagement.ReplenishmentCheckService;
import com.pelvinex.cbp.sdk.facade.data.ApduResponse;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.LcmParams;
import com.pelvinex.cbp.sdk.facade.data.StorageKeys;
import com.pelvinex.cbp.sdk.facade.data.Token;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;
import com.pelvinex.cbp.sdk.facade.error.CBPErrorFactoryCommons;
import com.pelvinex.cbp.sdk.facade.error.CbpError;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.DeviceIDValidationException;
import com.pelvinex.cbp.sdk.facade.exception.InitializationException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidTokenStateException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.SDKUnrecoverableException;
import com.pelvinex.cbp.sdk.facade.exception.TokenInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.TokenKeyInvalidException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.ContextHelper;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;
import com.pelvinex.cbp.sdk.facade.util.SchedulerUtil;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;
import com.pelvinex.cbp.sdk.facade.util.UtilityFunctions;
import com.pelvinex.cbp.sdk.facade.util.ValidatorUtility;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for the facade: it implements the context-taking card, CVM, TVL, device and
 * payment operations itself and leaves the rest of the `VisaPaymentSDK` interface to subclasses,
 * which call `init` and `resetCommons`.
 */
public abstract class VisaPaymentSDKImpl2 implements VisaPaymentSDK {

    /**
     * Subtracted from every character in `decode` after the per-call shift is added, so the net
     * change per character is `shift - CHAR_OFFSET`.
     */
    private static final int CHAR_OFFSET = 70;

    /**
     * Log tag passed to EmvLogger.
     */
    private static final String TAG = VisaPaymentSDKImpl2.class.getSimpleName();

    /**
     * Set true only as the last step of `init` and cleared by `resetCommons`; `verifySDKInstance`
     * rejects calls while it is false. It is volatile so that unsynchronized readers see the
     * latest value.
     */
    protected volatile boolean initialized = false;

    /**
     * Protected so a subclass can assign these before calling `init`, which only creates the ones
     * that are still null.
     */
    protected CryptoService cryptoServiceProvider;
    protected SettingsDao settingsDao;
    protected TvlDao tvlDao;
    protected TokenDao tokenDao;
    protected DataGroupDao dataGroupDao;

    /**
     * EMV engine built in `init` from a SessionStatus wrapping an EmvDataProvider over the DAOs;
     * it receives the selected card's PaywaveData in `preProcessSelectedCardTokenInfo` and answers
     * APDUs and ATC requests.
     */
    private EmvProcessor vcpcsProcessor;

    /**
     * Works out which tokens need replenishment from `tokenDao`; it is recreated by `init` after a
     * reset.
     */
    private ReplenishmentCheckManager replenishmentCheckManager;

    /**
     * Static entry for host apps; it delegates with no crypto service.
     */
    public static void initialize(final Context context) {
        initialize(context, null);
    }

    /**
     * Rejects a null context, then hands it to ContextHelper, which the no-context overloads later
     * read through `fetchContext`.
     */
    protected static void initialize(final Context context, CryptoService cryptoService) {
        if (context == null) {
            throw new InitializationException(SDKErrorType.INVALID_INPUT_FOR_APPLICATION_CONTEXT);
        }
        ContextHelper.getInstance(context);
    }

    /**
     * Builds the dependencies in order: the crypto provider first, because every DAO is
     * constructed with it, and the DAOs before the processor and manager that depend on them. Each
     * one is built only if null, so subclass-injected instances survive.
     */
    protected void init(Context context) {
        EmvLogger.log(TAG, "Initializing SDK...");
        // A native-library load failure surfaces here as UnsatisfiedLinkError and is rethrown as
        // the SDK's missing shared-object error.
        if (cryptoServiceProvider == null) {
            try {
            cryptoServiceProvider = CryptoProviderImpl.getInstance(context);
            } catch (UnsatisfiedLinkError ule) {
                throw new VisaPaymentSDKException(SDKErrorType.MISSING_SO_FILE_OR_SO_FILE_IN_INVALID_LOCATION);
            }
        }
        if (settingsDao == null) {
            settingsDao = new SettingsDaoImpl(context, cryptoServiceProvider);
        }
        if (tokenDao == null) {
            tokenDao = new TokenDaoImpl(context, cryptoServiceProvider);
        }
        if (tvlDao == null) {
            tvlDao = new TvlDaoImpl(context, cryptoServiceProvider);
        }
        if (dataGroupDao == null) {
            dataGroupDao = new DataGroupDaoImpl(context, cryptoServiceProvider);
        }
        // The data provider is given every DAO and the crypto service, so this must come after all
        // of them are set.
        if (vcpcsProcessor == null) {
            vcpcsProcessor = new SessionStatus(new EmvDataProvider(tokenDao, dataGroupDao, tvlDao,
                    settingsDao, cryptoServiceProvider));
        }
        if (replenishmentCheckManager == null) {
            replenishmentCheckManager = new ReplenishmentCheckManager(tokenDao);
        }
        // Restores the card that was selected before the restart; a key id of 0 or below (for
        // example the -1 written by `deselectCard`) means no selection and is skipped.
        TokenKey tokenKey = settingsDao.getSelectedKey();
        if ((tokenKey != null) && (tokenKey.getTokenId() > 0L)) {
            try {
                // A stored selection whose record is gone becomes TokenKeyInvalidException. A
                // RootDetectException is ignored here so that initialization still completes.
                preProcessSelectedCardTokenInfo(context, tokenKey);
            } catch (TokenInvalidException tokenInvalidException) {
                throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
            } catch (RootDetectException rootDetectException) {
                //do nothing
            }
        }
        // The scheduler is configured before `initialized` is set, so a failure here leaves the
        // SDK uninitialized.
        SchedulerUtil.setupReplenishmentScheduler(context, tokenDao.getSchedulerConfig());
        initialized = true;
        EmvLogger.log(TAG, "SDK Commons Initialized.");
    }

    /**
     * Runs the same two guards as `verifyAndCheckSDK`, then forwards the APDU to the EMV
     * processor. The method is synchronized, so only one APDU is processed at a time.
     */
    @Override
    public synchronized ApduResponse processCommandApdu(Context context, byte[] data, Bundle bundle, boolean passThru) {
        verifySDKInstance(context);
        checkForSuperUserAccess(context);
        CvmMode cvmMode = null;
        CbpError cbpError = null;
        // The stored CVM mode is looked up only for pass-through APDUs; otherwise the processor
        // receives null.
        if(passThru) {
            cvmMode = getCvmVerificationMode(context);
        }
        byte[] response = vcpcsProcessor.processApdu(context, data, bundle, passThru, cvmMode);
        // A bare two-byte reply equal to the processor's CVM-required status word is reported as a
        // CVM verification error attached to the response; the raw bytes are still returned.
        if (response.length == 2 &&
                MiscUtils.arrayCompare(response, 0, EmvProcessor.CVM_REQUIRED_STATUS, 0, 2)) {
            cbpError = CBPErrorFactoryCommons.error(SDKErrorType.CVM_VERIFICATION_REQUIRED, ReasonCode.VERIFICATION_ERROR);
        }
        return new ApduResponse(response, cbpError);
    }

    /**
     * Re-selecting the card that is already selected returns without doing anything. A new key
     * must exist in `tokenDao` and have a status equal to ACTIVE, ignoring case; otherwise it
     * throws InvalidTokenStateException or TokenInvalidException.
     */
    @Override
    public synchronized void selectCard(Context context, TokenKey tokenKey) {
        verifyAndCheckSDK(context);
        TokenKey currentlySelected = settingsDao.getSelectedKey();
        if (tokenKey != null && tokenKey.getTokenId() > 0L) {
            if (currentlySelected == null || !tokenKey.equals(currentlySelected)) {
                if (tokenDao.tokenExists(tokenKey)) {
                    String tokenStatus = getTokenStatus(context, tokenKey);
                    if (tokenStatus != null && tokenStatus.equalsIgnoreCase(TokenStatus.ACTIVE.getValue())) {
                        // The selection is saved before preprocessing, so an exception thrown
                        // while preprocessing leaves the new key stored as selected.
                        settingsDao.setSelectedCard(tokenKey);
                        preProcessSelectedCardTokenInfo(context, tokenKey);
                    } else {
                        throw new InvalidTokenStateException(SDKErrorType.INVALID_TOKEN_STATE_EXCEPTION);
                    }
                } else {
                    throw new TokenInvalidException(SDKErrorType.TOKEN_INVALID_EXCEPTION);
                }
            }
            return;
        }
        // Reached for a null key or an id of 0 or below.
        throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
    }

    @Override
    public synchronized boolean deselectCard(final Context context) {
        verifyAndCheckSDK(context);
        // Stores the sentinel id -1, which `init`, `selectCard` and
        // `preProcessSelectedCardTokenInfo` all treat as "no card".
        return settingsDao.setSelectedCard(new TokenKey(-1L));
    }

    @Override
    public synchronized TokenKey getSelectedCard(final Context context) {
        verifyAndCheckSDK(context);
        return settingsDao.getSelectedKey();
    }

    @Override
    public synchronized void setCvmVerificationMode(final Context context,
                                                    final CvmMode cvmVerificationMode) {
        verifyAndCheckSDK(context);
        final Gson gson = new Gson();
        // Persisted as Gson JSON under the preference "VISACDCVMMODE"; a null mode is stored as
        // the JSON text "null", which reads back as null.
        final String cvmVerificationModeJson = gson.toJson(cvmVerificationMode);
        UtilityFunctions.saveStringInSharedPreference(context, "VISACDCVMMODE",
                cvmVerificationModeJson);
    }

    @Override
    public synchronized CvmMode getCvmVerificationMode(final Context context) {
        verifyAndCheckSDK(context);
        CvmMode cvmVerificationMode = null;
        final String cvmVerificationModeJson = UtilityFunctions.retrieveStringFromPreference(
                context, "VISACDCVMMODE");
        // An absent or empty preference yields null, the same result as a stored "null".
        if (cvmVerificationModeJson != null && cvmVerificationModeJson.length() > 0) {
            final Type type = new TypeToken<CvmMode>() {
            }.getType();
            final Gson gson = new Gson();
            cvmVerificationMode = gson.fromJson(cvmVerificationModeJson, type);
        }
        return cvmVerificationMode;
    }

    /**
     * Stored as a plain boolean preference under "VISACDCVMVERIFIED" and read back by
     * `isCvmVerified`.
     */
    @Override
    public synchronized void setCvmVerified(final Context context, boolean cvmVerified) {
        verifyAndCheckSDK(context);
        UtilityFunctions.saveBooleanInSharedPreference(context, "VISACDCVMVERIFIED",
                cvmVerified);
    }

    @Override
    public synchronized boolean isCvmVerified(Context context) {
        verifyAndCheckSDK(context);
        return UtilityFunctions.retrieveBooleanFromPreference(context, "VISACDCVMVERIFIED");
    }

    /**
     * For a valid key (id above 0) it returns the DAO's status string; a key with no status maps
     * to the NOT_FOUND value instead of null. A null key or an id of 0 or below throws.
     */
    @Override
    public synchronized String getTokenStatus(Context context, TokenKey tokenKey) {
        verifyAndCheckSDK(context);
        String tokenStatus = null;
        if (tokenKey != null && tokenKey.getTokenId() > 0L) {
            tokenStatus = tokenDao.getTokenStatus(tokenKey);
            if(tokenStatus == null) {
                tokenStatus = TokenStatus.NOT_FOUND.getValue();
            }
        } else {
            throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }
        return tokenStatus;
    }

    /**
     * Returns true only when the DAO returns a non-null, non-empty list of token records.
     */
    @Override
    public synchronized boolean tokensExist(final Context context) {
        boolean tokenExists = false;
        verifyAndCheckSDK(context);
        final List<TokenData2> tokenDataList = tokenDao.getAllTokenRecords();
        if (tokenDataList != null && tokenDataList.size() > 0) {
            tokenExists = true;
        }
        return tokenExists;
    }

    /**
     * Accepts 0 to 100 inclusive (101 or -1 throw). Existing TVL logs are trimmed to the new limit
     * only when the setting was actually saved.
     */
    @Override
    public synchronized void setMaxTvlRecords(final Context context, final int maxRecords) {
        verifyAndCheckSDK(context);
        if (maxRecords >= 0 && maxRecords <= 100) {
            final boolean isUpdated = settingsDao.setMaxTvlRecords(context, maxRecords);
            if (isUpdated) {
                tvlDao.updateTvlLimit(maxRecords, tokenDao.getAllTokenData());
            }
        } else {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                    "Max TVL value should be between 100 and 0");
        }
    }

    /**
     * A negative stored value, for example when nothing has been set, is reported as the default
     * of 100.
     */
    @Override
    public synchronized int getMaxTvlRecords(Context context) {
        verifyAndCheckSDK(context);
        int maxTvls = settingsDao.getMaxTvlRecords();
        if (maxTvls < 0) {
            maxTvls = 100;
        }
        return maxTvls;
    }

    /**
     * Bounds are inclusive: 3600 and 31536000 are accepted, while 3599 throws.
     */
    @Override
    public synchronized void setCheckStatusPeriod(Context context, long maxCheckStatusPeriod) {
        verifyAndCheckSDK(context);
        if (maxCheckStatusPeriod >= 3600 && maxCheckStatusPeriod <= 31536000) {
            settingsDao.setCheckStatusPeriod(maxCheckStatusPeriod);
        } else {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                    "Max checkstatus period value should be between 3600 and 31536000");
        }
    }

    /**
     * Lets the EMV processor finish the transaction first. The ReplenishmentCheckService is
     * started only when that succeeded, the token's dynamic parameters say it should replenish,
     * and the token record still exists. The result is returned whether or not the service starts.
     */
    @Override
    public synchronized boolean processTransactionComplete(final Context context,
                                                           final TokenKey tokenKey) {
        verifyAndCheckSDK(context);
        final boolean processTransactionComplete = vcpcsProcessor.processTransactionComplete(context, tokenKey);
        if (processTransactionComplete &&
                tokenDao.getTokenRecord(context, tokenKey).shouldReplenish(tokenDao, tokenKey) &&
                tokenDao.findTokenRecord(tokenKey) != null) {
            Intent intent = new Intent(context, ReplenishmentCheckService.class);
            context.startService(intent);
        }
        return processTransactionComplete;
    }

    /**
     * Decrypts the stored device-ID bytes in SINGLE_KEY mode and decodes them as UTF-8, the
     * reverse of `setDeviceId`. When nothing is stored it throws; `validateDeviceID` relies on
     * that to detect first-time onboarding.
     */
    @Override
    public synchronized String getDeviceId(final Context context) throws DeviceIDValidationException {
        verifyAndCheckSDK(context);
        String deviceId = null;
        byte[] deviceIdBytes = settingsDao.getDeviceIdBytes();
        if (deviceIdBytes != null) {
            byte[] decryptedBytes = cryptoServiceProvider.processWithMode(context, deviceIdBytes, CipherMode.SINGLE_KEY);
            deviceId = new String(decryptedBytes, StandardCharsets.UTF_8);
        } else {
            throw new DeviceIDValidationException(SDKErrorType.DEVICE_ID_VALIDATION_EXCEPTION_DOES_NOT_EXIST);
        }
        return deviceId;
    }

    /**
     * Order of steps: validate the input, write the certificates, classify the device ID, derive
     * storage keys, then store or rotate. The certificates are written before the device-ID check,
     * so they are replaced even if that check then throws.
     */
    @Override
    public synchronized void onBoardDevicePerso(final Context context,
                                                final EncDevicePersoData encDevicePersoData) {
        verifyAndCheckSDK(context);
        NullAndLengthValidator.processAnnotations(encDevicePersoData);
        ValidatorUtility.validateWalletAccountID(encDevicePersoData.getWalletAccountId());

        // The signing certificate is optional and written only when non-empty; the encryption
        // certificate below is always decoded from Base64Url and written.
        if (encDevicePersoData.getSignCert() != null && !encDevicePersoData.getSignCert().isEmpty()) {
            StoreAndRetrieveKeys storeAndRetrieveKeys = new StoreAndRetrieveKeys(context, "issuer_sign_cert");
            storeAndRetrieveKeys.writeToFile(Base64Url.bs64Decode(encDevicePersoData.getSignCert()));
        }

        StoreAndRetrieveKeys storeAndRetrieveKeysEnc = new StoreAndRetrieveKeys(context, "issuer_enc_cert");
        storeAndRetrieveKeysEnc.writeToFile(Base64Url.bs64Decode(encDevicePersoData.getEncCert()));

        String deviceId = encDevicePersoData.getDeviceId();
        // Action 1 means no device ID is stored yet. Action 2 means the stored ID matches this one
        // ignoring case, which triggers key rotation. A different stored ID makes
        // `validateDeviceID` throw.
        int action = validateDeviceID(context, deviceId);
        if (action <= 0) {
            return;
        }
        // Keys are derived from the onboarding data; a null result is treated as a crypto failure
        // before anything is stored.
        StorageKeys streamKeys = cryptoServiceProvider.deriveStorageKeys(context, encDevicePersoData);

        if (streamKeys == null) {
            throw new CryptoException(SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }

        // For action 1 the keys are stored before `setDeviceId`, because the device ID is
        // encrypted with the stored DAR key. For action 2, `rotateKeys` re-encrypts the existing
        // data.
        switch (action) {
            case 1:
                cryptoServiceProvider.storeKeys(context, streamKeys);
                setDeviceId(context, deviceId);
                break;
            case 2:
                rotateKeys(context, streamKeys);
                break;
        }
    }

    /**
     * This and the following no-context overloads obtain the application context from
     * ContextHelper and delegate to the context-taking versions, so static `initialize` must have
     * been called first.
     */
    @Override
    public DeviceInfo getDeviceInfo(String nonce) {
        return getDeviceInfo(fetchContext(), nonce);
    }

    @Override
    public void deleteAllTokensLocally() {
        deleteAllTokensLocally(fetchContext());
    }

    @Override
    public TokenData getTokenData(TokenKey tokenKey) {
        return getTokenData(fetchContext(), tokenKey);
    }

    @Override
    public List<TokenData> getAllTokenData() {
        return getAllTokenData(fetchContext());
    }

    @Override
    public void selectCard(TokenKey tokenKey) throws TokenInvalidException, CryptoException {
        selectCard(fetchContext(), tokenKey);
    }

    @Override
    public boolean deselectCard() {
        return deselectCard(fetchContext());
    }

    @Override
    public TokenKey getSelectedCard() {
        return getSelectedCard(fetchContext());
    }

    @Override
    public void setPasscode(String newPasscode) throws CryptoException {
        setPasscode(fetchContext(), newPasscode);
    }

    @Override
    public boolean verifyPasscode(String passcode) throws CryptoException {
        return verifyPasscode(fetchContext(), passcode);
    }

    @Override
    public void setCvmVerificationMode(CvmMode cvmVerificationMode) {
        setCvmVerificationMode(fetchContext(), cvmVerificationMode);
    }

    @Override
    public CvmMode getCvmVerificationMode() {
        return getCvmVerificationMode(fetchContext());
    }

    @Override
    public void setCvmVerified(boolean verified) {
        setCvmVerified(fetchContext(), verified);
    }

    @Override
    public boolean isCvmVerified() {
        return isCvmVerified(fetchContext());
    }

    @Override
    public synchronized String getTokenStatus(TokenKey tokenKey) {
        return getTokenStatus(fetchContext(), tokenKey);
    }

    @Override
    public ApduResponse processCommandApdu(byte[] data, Bundle bundle, boolean passThru) {
        return processCommandApdu(fetchContext(), data, bundle, passThru);
    }

    @Override
    public boolean tokensExist() {
        return tokensExist(fetchContext());
    }

    @Override
    public void setMaxTvlRecords(int mTvlCount) {
        setMaxTvlRecords(fetchContext(), mTvlCount);
    }

    @Override
    public int getMaxTvlRecords() {
        return getMaxTvlRecords(fetchContext());
    }

    @Override
    public List<TvlEntry> getTvlLog(TokenKey tokenKey) {
        return getTvlLog(fetchContext(), tokenKey);
    }

    @Override
    public boolean processTransactionComplete(TokenKey tokenKey) throws CryptoException {
        return processTransactionComplete(fetchContext(), tokenKey);
    }

    @Override
    public EnrollDeviceCerts getCerts() throws CryptoException {
        return getCerts(fetchContext());
    }

    @Override
    public String getEnrollPANTemplate() {
        return getEnrollPANTemplate(fetchContext());
    }

    @Override
    public ProvisionAckRequest constructProvisionAck(TokenKey tokenKey) {
        return constructProvisionAck(fetchContext(), tokenKey);
    }

    @Override
    public ProvisionAckRequest constructProvisionAck(TokenKey tokenKey, boolean success) {
        return constructProvisionAck(fetchContext(), tokenKey, success);
    }

    @Override
    public TokenKey storeProvisionedToken(ProvisionResponse provisionResponse, String tokenUniqueReference)
            throws TokenInvalidException, CryptoException {
        return storeProvisionedToken(fetchContext(), provisionResponse, tokenUniqueReference);
    }

    @Override
    public ReplenishRequest constructReplenishRequest(TokenKey tokenKey)
            throws TokenInvalidException, CryptoException {
        return constructReplenishRequest(fetchContext(), tokenKey);
    }

    @Override
    public ReplenishAckRequest constructReplenishAcknowledgementRequest(TokenKey tokenKey)
            throws TokenInvalidException, CryptoException {
        return constructReplenishAcknowledgementRequest(fetchContext(), tokenKey);
    }

    @Override
    public LcmTokenRequest constructLcmRequest(LcmParams params) throws TokenInvalidException {
        return constructLcmRequest(fetchContext(), params);
    }

    @Override
    public boolean updateTokenStatus(TokenKey tokenKey, TokenStatus tokenStatus) throws TokenInvalidException {
        return updateTokenStatus(fetchContext(), tokenKey, tokenStatus);
    }

    @Override
    public boolean updateCardMetaData(CardMetadataUpdateResponse cardMetadataUpdateResponse) {
        return updateCardMetaData(fetchContext(), cardMetadataUpdateResponse);
    }

    @Override
    public TokenKey getTokenKeyForProvisionedToken(String tokenUniqueReference) {
        return getTokenKeyForProvisionedToken(fetchContext(), tokenUniqueReference);
    }

    @Override
    public String getDeviceId() throws DeviceIDValidationException {
        return getDeviceId(fetchContext());
    }

    @Override
    public byte[] getSignature(String data) {
        return getSignature(fetchContext(), data);
    }

    @Override
    public PaymentDataRequest constructPaymentDataRequest(TokenKey tokenKey, String encryptionMetaData,
                                                          String clientPaymentDataID, String altTransactionType)
            throws TokenInvalidException {
        return constructPaymentDataRequest(fetchContext(), tokenKey, encryptionMetaData, clientPaymentDataID,
                altTransactionType);
    }

    @Override
    public void processInAppTransactionComplete(TokenKey tokenKey, String appTransactionId, boolean status) throws TokenInvalidException {
        processInAppTransactionComplete(fetchContext(), tokenKey, appTransactionId, status);
    }

    @Override
    public void onBoardDevicePerso(EncDevicePersoData encDevicePersoData) throws VisaPaymentSDKException {
        onBoardDevicePerso(fetchContext(), encDevicePersoData);
    }

    @Override
    public boolean setCVMPriorityList(CVMPriority cvmPriority) throws VisaPaymentSDKException {
        return setCVMPriorityList(fetchContext(), cvmPriority);
    }

    @Override
    public CVMPriority getCvmPriorityList() {
        return getCvmPriorityList(fetchContext());
    }

    @Override
    public boolean processReplenishmentResponse(TokenKey tokenKey,
                                                final TokenInfo tokenInfo)
            throws TokenInvalidException, CryptoException {
        return processReplenishmentResponse(fetchContext(), tokenKey, tokenInfo);
    }

    @Override
    public void processODAReplenishResponse(TokenKey tokenKey,
                                            final ReplenishODAResponse replenishODAResponse)
            throws TokenInvalidException, VisaPaymentSDKException {
        processODAReplenishResponse(fetchContext(), tokenKey, replenishODAResponse);
    }

    @Override
    public long getODAExpirationTime(TokenKey tokenKey)
            throws TokenInvalidException, VisaPaymentSDKException {
        return getODAExpirationTime(fetchContext(), tokenKey);
    }

    @Override
    public void processRepersoTokenResponse(TokenKey tokenKey, final RepersoTokenResponse response)
            throws TokenInvalidException, VisaPaymentSDKException {
        processRepersoTokenResponse(fetchContext(), tokenKey, response);
    }

    /**
     * Loads everything the EMV processor needs for contactless payment with this token into a
     * PaywaveData and hands it to the processor. It is called after selection and during `init`,
     * and it throws TokenInvalidException for an id of 0 or below or a missing record.
     */
    protected void preProcessSelectedCardTokenInfo(Context context, TokenKey tokenKey) {
        if (tokenKey != null && tokenKey.getTokenId() > 0L) {
            if (tokenDao.findTokenRecord(tokenKey) != null) {
                EmvLogger.log(TAG, "Preprocessing Token Data");
                // The processor's pre- and post-processing of the key run before the stored token
                // data is read here.
                vcpcsProcessor.preProcessKey(tokenKey);
                vcpcsProcessor.postProcessKey(tokenKey);
                // The data comes from several DAO reads for the same key: record info for static
                // fields, dynamic parameters for API and ATC, the key bundle for the encrypted
                // token, and the settings for the CVM priority list.
                final TokenData2 tokenData2 = tokenDao.findTokenRecordInfo(tokenKey);
                DynParamsWrapper dynParams = tokenDao.getTokenRecord(context, tokenKey);
                TokenKeyBundle tokenKeyBundle = tokenDao.getKeyBundle(tokenKey);
                PaywaveData paywaveData = new PaywaveData();
                paywaveData.setDynParams(tokenDao.getDynParams(context, tokenKey));
                paywaveData.setODAData(tokenDao.getOdaData(tokenKey));
                paywaveData.setStaticParams(tokenData2.getStaticParams());
                paywaveData.setExpirationDate(tokenData2.getExpirationDate());
                paywaveData.setAppPrgrmID(tokenData2.getAppPrgrmId());
                paywaveData.setApi(dynParams.getApi());
                paywaveData.setCvmPriorityList(settingsDao.getCvmPriorityList());
                // Key B of the bundle holds the token as encrypted JSON; it is decrypted in
                // SINGLE_KEY mode and turned into a String with the platform default charset.
                String streamData = new String(cryptoServiceProvider.processWithMode(context,
                        tokenKeyBundle.getKeyB(), CipherMode.SINGLE_KEY));
                Gson gson = new Gson();
                Token token;
                try {
                    // JSON that cannot be parsed into a Token is turned into an unrecoverable-SDK
                    // error rather than a JsonSyntaxException.
                    token = gson.fromJson(streamData, Token.class);
                } catch (JsonSyntaxException jse) {
                    throw new SDKUnrecoverableException("Visa's SDK encountered an unrecoverable exception. Please uninstall and reinstall your application");
                }
                paywaveData.setToken(token.getToken());
                paywaveData.setvProvisionedTokenId(tokenData2.getVProvisionedTokenId());
                paywaveData.setTokenRequestorID(tokenData2.getTokenRequestorId());
                // The ATC from the dynamic parameters is set inside the PaywaveData and also
                // passed separately to the processor.
                int atc = dynParams.getAtc();
                paywaveData.setAtc(atc);
                paywaveData.setMst(tokenData2.getMst());
                paywaveData.setPaymentAccountReference(tokenData2.getPaymentAccountReference());
                vcpcsProcessor.setPaywaveData(tokenKey, paywaveData, atc);
            } else {
                throw new TokenInvalidException(SDKErrorType.TOKEN_INVALID_EXCEPTION);
            }
        } else {
            throw new TokenInvalidException(SDKErrorType.TOKEN_INVALID_EXCEPTION);
        }
    }

    /**
     * Checks in this order: the token must exist (TokenKeyInvalidException), then the encryption
     * metadata and client ID must be non-null (InvalidInputException). The transaction type is
     * copied as given, including null.
     */
    @Override
    public synchronized PaymentDataRequest constructPaymentDataRequest(
            final Context context, final TokenKey tokenKey, final String encryptionMetaData,
            final String clientPaymentDataID, final String altTransactionType)
            throws TokenInvalidException {
        verifyAndCheckSDK(context);
        final boolean tokenExists = tokenDao.tokenExists(tokenKey);
        if (tokenExists) {
            final PaymentDataRequest paymentDataRequest = new PaymentDataRequest();
            if (encryptionMetaData != null) {
                paymentDataRequest.setEncryptionMetaData(encryptionMetaData);
            } else {
                throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                        "EncryptionMetaData cannot be null.");
            }
            if (clientPaymentDataID != null) {
                paymentDataRequest.setClientPaymentDataID(clientPaymentDataID);
            } else {
                throw new InvalidInputException(SDKErrorType.INVALID_INPUT_EXCEPTION_CUSTOM_MSG,
                        "ClientPaymentDataID cannot be null.");
            }
            final PaymentRequest paymentRequest = new PaymentRequest();
            paymentRequest.setTransactionType(altTransactionType);
            paymentDataRequest.setPaymentRequest(paymentRequest);
            // The processor returns -1 when the ATC can go no higher; that case is reported as
            // invalid input fields and nothing is persisted.
            final int nextATC = vcpcsProcessor.nextAtc();
            if (nextATC == -1) {
                EmvLogger.log(TAG, "ATC reached max value.");
                throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FIELDS);
            }
            paymentDataRequest.setAtc(Integer.toString(nextATC));
            // The ATC used in the request is written back to the token, so the next request gets a
            // higher value from the processor.
            tokenDao.updateAtc(context, tokenKey, nextATC);
            return paymentDataRequest;
        } else {
            throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }
    }

    /**
     * The result string and MTTC flag go to the processor unchanged. Afterwards the same
     * replenishment test as in `processTransactionComplete` runs, with an added null check on the
     * dynamic parameters.
     */
    @Override
    public synchronized void processInAppTransactionComplete(Context context,
                                                             TokenKey tokenKey,
                                                             String processResult,
                                                             boolean incrementMTTC)
            throws TokenInvalidException {
        verifyAndCheckSDK(context);
        if (tokenDao.tokenExists(tokenKey)) {
            vcpcsProcessor.processInApp(context, tokenKey, processResult, incrementMTTC);
            final DynParamsWrapper dynParamsWrapper = tokenDao.getTokenRecord(context, tokenKey);
            if (dynParamsWrapper != null &&
                    dynParamsWrapper.shouldReplenish(tokenDao, tokenKey) &&
                    tokenDao.findTokenRecord(tokenKey) != null) {
                Intent intent = new Intent(context, ReplenishmentCheckService.class);
                context.startService(intent);
            }
        } else {
            throw new TokenKeyInvalidException(SDKErrorType.TOKEN_KEY_INVALID_EXCEPTION);
        }
    }

    /**
     * A null list is rejected. The processor is notified only when the settings DAO reports that
     * it saved the list, so both hold the same priorities.
     */
    @Override
    public synchronized boolean setCVMPriorityList(Context context, CVMPriority cvmPriority) {
        if (cvmPriority == null) {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FIELDS);
        }
        boolean success = settingsDao.setCvmPriorityList(cvmPriority);
        if (success) {
            vcpcsProcessor.onCvmPriorityChanged(cvmPriority);
        }
        return success;
    }

    /**
     * Reads the list straight from settings; the context is not used.
     */
    @Override
    public CVMPriority getCvmPriorityList(Context context) {
        return settingsDao.getCvmPriorityList();
    }

    @Override
    public synchronized void setCheckStatusPeriod(long maxCheckStatusPeriod) {
        setCheckStatusPeriod(fetchContext(), maxCheckStatusPeriod);
    }

    /**
     * Each MPQR call below uses a fresh MpqrProcessorImpl, so no state is kept between calls.
     */
    @Override
    public MerchantQR[] decodeMpqrCode(String mpqrCode) throws VisaPaymentMPQRException {
        return new MpqrProcessorImpl().decodeMpqrCode(mpqrCode);
    }

    @Override
    public TokenPaymentRequest constructTokenPaymentRequest(MerchantQR[] merchantQR)
            throws VisaPaymentMPQRException {
        return new MpqrProcessorImpl().constructTokenPaymentRequest(merchantQR);
    }

    @Override
    public MpqrAmounts calculateAmountAndTip(String amount, String tipIntegerPart,
                                             String fractionalPart) throws VisaPaymentMPQRException {
        return new MpqrProcessorImpl().calculateAmountAndTip(amount, tipIntegerPart,
                fractionalPart);
    }

    @Override
    public String findMerchantTagValue(MerchantQR[] merchantQRArray, String tagString)
            throws VisaPaymentMPQRException {
        return new MpqrProcessorImpl().findMerchantTagValue(merchantQRArray, tagString);
    }

    /**
     * Both replenishment lists are computed by the manager after the usual guards; only the
     * non-ODA variant needs the context.
     */
    @Override
    public ArrayList<TokenKey> getListOfODATokensForReplenishment(Context context) {
        verifyAndCheckSDK(context);
        return replenishmentCheckManager.getListOfODATokensForReplenishment();
    }

    @Override
    public ArrayList<TokenKey> getListOfTokensForReplenishment(Context context) {
        verifyAndCheckSDK(context);
        return replenishmentCheckManager.getListOfTokensForReplenishment(context);
    }

    /**
     * Returns 1 when no device ID is stored and 2 when the stored one equals the given ID ignoring
     * case. Example: stored "ab12" with given "AB12" returns 2, while given "ab13" throws the
     * already-exists error.
     */
    private int validateDeviceID(final Context context, String deviceIDInSDCWallet) {
        int action = 1;
        ValidatorUtility.validateDeviceID(deviceIDInSDCWallet);
        String storedDeviceId = null;
        // The missing-ID exception from `getDeviceId` is swallowed on purpose, because it is the
        // normal first-onboarding case and leaves `storedDeviceId` null.
        try {
            storedDeviceId = getDeviceId(context);
        } catch (DeviceIDValidationException ex) {

        }
        if (storedDeviceId != null && !storedDeviceId.equalsIgnoreCase(deviceIDInSDCWallet)) {
            throw new InvalidInputException(SDKErrorType.DEVICE_ID_VALIDATION_EXCEPTION_ALREADY_EXIST);
        }
        if (storedDeviceId != null) {
            if (!storedDeviceId.equalsIgnoreCase(deviceIDInSDCWallet)) {
                throw new InvalidInputException(SDKErrorType.DEVICE_ID_VALIDATION_EXCEPTION_INVALID_FORMAT);
            }
            action = 2;
        }
        return action;
    }

    /**
     * Moves every token's stored keys from the old DAR/SDAR device keys to the newly derived ones
     * inside one DAO transaction. The old keys are read before anything changes, and the device ID
     * is decrypted now while the old key still works.
     */
    private void rotateKeys(Context context, StorageKeys streamKeys) {
        EmvLogger.log(TAG, "Rotating keys");
        byte[] oldDAR = cryptoServiceProvider.readKeyBytes(context, KeyType2.DAR);
        byte[] oldSDAR = cryptoServiceProvider.readKeyBytes(context, KeyType2.SDAR);
        byte[] newDAR = streamKeys.getDarBytes();
        byte[] newSDAR = streamKeys.getSdarBytes();
        String deviceIdStored = getDeviceId(context);
        byte[] oldKeysKey;
        byte[] newkeysKey;
        List<TokenData> tokenDatas = tokenDao.getAllTokenData();
        try {
            tokenDao.beginTransaction();
            // For each token, key A is re-encrypted with the SDAR pair; key B, the per-token keys
            // key and key C (if present) are re-encrypted with the DAR pair.
            if (!tokenDatas.isEmpty()) {
                for (TokenData tokenData : tokenDatas) {
                    final TokenKey tokenKey = tokenData.getTokenKey();
                    final TokenKeyBundle tokenKeyBundle = tokenDao.getKeyBundle(tokenKey);
                    oldKeysKey = tokenDao.getKeyBytes(tokenKey);
                    final byte[] keyA = tokenKeyBundle.getKeyA();
                    final byte[] keyB = tokenKeyBundle.getKeyB();
                    final byte[] keyC = tokenKeyBundle.getKeyC();
                    byte[] newA;
                    byte[] newB;
                    // Re-encrypt each stored key from the old device keys to the new ones
                    newA = cryptoServiceProvider.processWithKeyType(context, keyA,
                            KeyType2.SDAR, oldSDAR,
                            newSDAR);
                    newB = cryptoServiceProvider.processWithKeyType(context, keyB,
                            KeyType2.DAR, oldDAR,
                            newDAR);
                    newkeysKey = cryptoServiceProvider.processWithKeyType(context, oldKeysKey,
                            KeyType2.DAR, oldDAR,
                            newDAR);

                    tokenKeyBundle.setKeyA(newA);
                    tokenKeyBundle.setKeyB(newB);
                    if (keyC != null) {
                        tokenKeyBundle.setKeyC(cryptoServiceProvider.processWithKeyType(context, keyC,
                                KeyType2.DAR, oldDAR,
                                newDAR));
                    }
                    // The new bundle and the re-encrypted keys key are written together, so each
                    // token row switches to the new keys in one update.
                    tokenDao.updateKeyBundle(tokenKey, tokenKeyBundle, newkeysKey);
                }
            }
            // The device ID is re-encrypted directly with the new DAR bytes, because the new keys
            // are not stored yet at this point.
            setDeviceId(context, deviceIdStored, newDAR);
            // Committing before the stored keys are replaced means that any failure up to this
            // point rolls the DAO back while the old device keys are still stored.
            tokenDao.commitTransaction();
            cryptoServiceProvider.wipeKeys(context);
            cryptoServiceProvider.storeKeys(context, streamKeys);
        } catch (Exception e) {
            // Any failure, including one after the commit while wiping or storing keys, is
            // reported as a migration exception.
            throw new VisaPaymentSDKException(SDKErrorType.MIGRATION_EXCEPTION, SDKErrorType.MIGRATION_EXCEPTION.getMessage());
        } finally {
            // The transaction is always ended, whether it committed or failed.
            tokenDao.endTransaction();
        }
    }

    private void setDeviceId(Context context, String deviceID) {
        setDeviceId(context, deviceID, null);
    }

    /**
     * Encrypts the UTF-8 device ID with the given key, or with the stored DAR key when `key` is
     * null, and saves the ciphertext that `getDeviceId` later decrypts.
     */
    private void setDeviceId(Context context, String deviceID, byte[] key) {
        final byte[] deviceIDBytes = deviceID.getBytes(StandardCharsets.UTF_8);
        final byte[] encryptedDeviceID = key != null ?
                cryptoServiceProvider.encryptData(context, deviceIDBytes, key) :
                cryptoServiceProvider.encryptWithDarKey(context, deviceIDBytes);
        settingsDao.setDeviceIdBytes(encryptedDeviceID);
    }

    /**
     * Standard guard for public calls: the context and initialization check first, then the root
     * flag.
     */
    protected void verifyAndCheckSDK(final Context context) {
        verifySDKInstance(context);
        checkForSuperUserAccess(context);
    }

    /**
     * A null context is an input error. Any missing dependency, or `initialized` still false,
     * means `init` has not completed, for example after `resetCommons`.
     */
    private void verifySDKInstance(Context context) {
        if (context == null) {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FOR_APPLICATION_CONTEXT);
        } else if (!initialized || vcpcsProcessor == null || settingsDao == null ||
                tvlDao == null || tokenDao == null || cryptoServiceProvider == null ||
                dataGroupDao == null) {
            throw new InitializationException(SDKErrorType.SDK_NOT_INITIALIZED);
        }
    }

    /**
     * Resets the DAO storage through a DaoFactory built with the current crypto provider, so this
     * must run before the provider is cleared. It then nulls every dependency so that guarded
     * calls fail and the next `init` rebuilds them all.
     */
    protected void resetCommons(Context context) {
        if(context == null) {
            throw new InvalidInputException(SDKErrorType.INVALID_INPUT_FOR_APPLICATION_CONTEXT);
        }
        DaoFactory daoFactory = DaoFactory.create(context, cryptoServiceProvider);
        daoFactory.reset();
        initialized = false;
        dataGroupDao = null;
        vcpcsProcessor = null;
        settingsDao = null;
        tvlDao = null;
        tokenDao = null;
        cryptoServiceProvider = null;

        replenishmentCheckManager = null;
    }

    /**
     * Reads the "SUPER_USER_ACCESS_EXISTS" boolean preference; when it is true, every guarded call
     * throws RootDetectException.
     */
    private void checkForSuperUserAccess(final Context context) {
        if (UtilityFunctions.retrieveBooleanFromPreference(context, "SUPER_USER_ACCESS_EXISTS")) {
            throw new RootDetectException();
        }
    }

    /**
     * Checks only that the SDK is initialized (there is no root check) and builds the version
     * info. The target and minimum SDK values stay "0" if the package lookup fails in any way.
     */
    @Override
    public VisaSDKVersion getVersion(Context context) throws VisaPaymentSDKException {
        String targetSDK;
        String minSDK;
        VisaSDKVersion versionsInfo = new VisaSDKVersion();
        minSDK = "0";
        targetSDK = "0";
        verifySDKInstance(context);
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo;
            try {
                // Loads a class and method whose names come from `decode`, then invokes that
                // method on the PackageManager with the package name and flags 0, casting the
                // result to PackageInfo.
                packageInfo = (PackageInfo) Class.forName(decode(168, false, 33, "", 21).intern())
                        .getMethod(decode(170, false, 14, "", 2).intern(), String.class, int.class)
                        .invoke(pm, packageName, 0);
            } catch (Throwable throwable) {
                // Unwrap the reflective call's failure
                Throwable cause = throwable.getCause();
                // A reflective failure wraps the real exception as its cause, so the cause is
                // rethrown when present. Exceptions reach the outer catch, but an Error would
                // propagate out of `getVersion`.
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(throwable);
            }
            if (packageInfo != null) {
                targetSDK = String.valueOf(packageInfo.applicationInfo.targetSdkVersion);
                minSDK = getMinSDKVersion(packageInfo);
            }
        } catch (Exception exception) {
            EmvLogger.log(TAG, "Couldn't get targetSDK and minSDK");
        }
        // The library version fields are built from `decode` results, together with the minimum
        // and target SDK values found above.
        versionsInfo.setJarVersion(new JarVersion(decode(152, false, 1, "", 1).intern(),
                decode(118, true, 7, "", 6).intern(), decode(147, true, 4, "", 1).intern(),
                decode(141, true, 9, "", 7).intern(), minSDK, targetSDK,
                decode(123, true, 10, "", 8).intern()));
        // The shared-library version is read from the crypto provider, which `verifySDKInstance`
        // has already checked for null.
        versionsInfo.setSharedLibraryVersion(new SharedLibraryVersion(cryptoServiceProvider.getSlVersion(context)));
        return versionsInfo;
    }

    /**
     * `ApplicationInfo.minSdkVersion` exists only from API 24 (N), so older devices report "0".
     */
    private String getMinSDKVersion(PackageInfo packageInfo) {
        String minSDK = "0";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            minSDK = String.valueOf(packageInfo.applicationInfo.minSdkVersion);
        }
        return minSDK;
    }

    /**
     * The application context registered by static `initialize`; every no-context overload depends
     * on it.
     */
    private Context fetchContext() {
        return ContextHelper.getApplicationContext();
    }

    // Decodes an encoded string: shifts each char, rotates left by the given amount, optionally reverses
    private static String decode(int shift, boolean reverse, int length, String source, int rotation) {
        // Each output character is source character plus `shift` minus CHAR_OFFSET, and exactly
        // `length` characters are produced.
        char[] sourceChars = source != null ? source.toCharArray() : null;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (sourceChars[index] + shift);
            chars[index] -= CHAR_OFFSET;
        }
        // A left rotation by `rotation` positions, done through a copy: with length 5 and rotation
        // 2, "ABCDE" becomes "CDEAB". `rotation` must not exceed `length`, or `tail` goes
        // negative.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, chars, tail, rotation);
            System.arraycopy(copy, rotation, chars, 0, tail);
        }
        char[] result;
        // Reversal runs after the rotation, so "CDEAB" would become "BAEDC".
        if (reverse) {
            result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = chars[length - index - 1];
            }
        } else {
            result = chars;
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked at runtime, so a checked exception escapes
        // undeclared. The RuntimeException return type only lets callers write `throw
        // sneakyThrow(x)`; the method never returns normally.
        throw (T) thrown;
    }
}
