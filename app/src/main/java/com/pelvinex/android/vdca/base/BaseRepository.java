package com.pelvinex.android.vdca.base;

import android.app.KeyguardManager;
import android.content.Context;

import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.security.CryptoException;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.BaseEncARMDataModel;
import com.pelvinex.android.network.services.BaseEncDataModel;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Base class for repositories. It holds the shared network manager and APIParams, and routes
 * payload encryption and decryption through the session key manager.
 */
public class BaseRepository {


    private final INetworkManager manager;
    private final APIParams apiParams;
    protected ISessionKeyManager sessionKeyManager;
    protected VmcpAppData vmcpAppData;
    protected UserOwnedData userOwnedData;
    protected UserSessionData userSessionData;


    @Inject
    public BaseRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        this.manager = manager;
        this.apiParams = apiParams;
        this.sessionKeyManager = sessionKeyManager;
        // These fields keep the objects the singleton returns at construction time.
        this.vmcpAppData = VmcpAppData.getInstance();
        this.userOwnedData = vmcpAppData.getUserOwnedData();
        this.userSessionData = vmcpAppData.getUserSessionData();
        // This writes into the injected APIParams instance. If that instance is shared, each new
        // repository resets the base URL, app ids and user guid, including a guid set earlier from
        // OAuth details.
        setAPIParams();
    }

    public BaseRepository() {
        this(null, null, null);
    }

    public INetworkManager getNetworkManager() {
        return this.manager;
    }


    /**
     * Set API params.
     */
    private void setAPIParams() {
        // A null APIParams is skipped here, but the OAuth update methods below do not check for
        // null.
        if (apiParams != null) {
            String baseUrl = BuildConstants.VMCP_BASE_URL;
            String externalAppId = BuildConstants.EXTERNAL_APP_ID;
            // Until OAuth details arrive, the last logged-on user supplies the guid.
            String userGuid = RememberedData.getLastLoggedOnUser();

            apiParams.setBaseURL(baseUrl);
            apiParams.setExternalAppId(externalAppId);
            apiParams.setUserGuid(userGuid);
            apiParams.setVAppId(BuildConstants.VAPPID);
        }

    }

    /**
     * This method updates the APIParams object with the user guid and access token of the OAuth details
     *
     * @param oauthDetails object
     */
    protected void updateAPIParamsWithOauthDetails(OAuthDetails oauthDetails) {
        // Replaces both the user guid and the access token, so oauthDetails must be non-null.
        apiParams.setUserGuid(oauthDetails.getUserGuid());
        apiParams.setAccessToken(oauthDetails.getAccess_token());
    }

    /**
     * Changes only the token; the user guid set earlier is kept.
     */
    protected void updateAPIParamsWithOauthDetails(String accessToken) {
        apiParams.setAccessToken(accessToken);
    }

    /**
     * Decrypts the payload and converts base model to class type
     *
     * @param <T>           type to convert the payload
     * @param baseDataModel the base data model
     * @param type          the type
     * @return return the T object
     * @throws CryptoException the crypto exception
     */
    protected <T> T decryptPayloadIntoObject(BaseEncDataModel baseDataModel, Type type) throws CryptoException {
        String encryptedPayload = baseDataModel.getEncryptedData();
        String decryptedPayload = sessionKeyManager.decryptPayload(encryptedPayload);
        Log.d("BaseRepository:", "Decrypted Response received");
        return JsonUtil.convertJsonToObject(decryptedPayload, type);
    }


    /**
     * Decrypts the payload and converts it to the given class type
     *
     * @param <T>          type to convert the payload
     * @param encryptedData the encrypted payload
     * @param responseType the type
     * @return return the T object
     * @throws CryptoException the crypto exception
     */
    protected <T> T decryptPayloadIntoObject(String encryptedData, Class<T> responseType) throws CryptoException {
        String decryptedPayload = sessionKeyManager.decryptPayload(encryptedData);
        return JsonUtil.convertJsonToObject(decryptedPayload, responseType);
    }


    /**
     * Converts the object into payload format and encrypts it
     *
     * @param <T> the responseType
     * @param t   the object
     * @return the payload back in encrypted format
     */
    protected <T> BaseEncDataModel encryptObjectIntoPayload(T t) throws CryptoException {
        String jsonEquivalent = JsonUtil.convertObjectToJson(t);
        // Uses the session key. The identity-key variant below produces a BaseEncARMDataModel
        // instead, and the two are not interchangeable.
        String encryptedData = sessionKeyManager.encryptPayload(jsonEquivalent);
        return new BaseEncDataModel(encryptedData);
    }

    /**
     * Converts the object into payload format and encrypts it with an identity key
     *
     * @param clientData which to be converted to payload
     * @return the clientData object in a encrypted ARM datamodel
     * @throws CryptoException due to encryption failures
     */
    protected <T> BaseEncARMDataModel encryptObjectIntoPayloadWithIdentityKey(T clientData) throws CryptoException {
        String json = JsonUtil.convertObjectToJson(clientData);
        String encryptedJson = sessionKeyManager.encryptIdentity(json);
        return new BaseEncARMDataModel(encryptedJson);
    }

    public PaymentInstrument getPaymentInstrument(String cardId) {
        // Reads only the locally held user data; no network call is made.
        return userOwnedData.getCard(cardId);
    }


    public boolean isDeviceSecure() {
        // KeyguardManager.isDeviceSecure needs API 23 or later. It reports whether a PIN, pattern
        // or password is set.
        final KeyguardManager keyguardManager = (KeyguardManager) CommonModuleManager.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isDeviceSecure();
    }
}
