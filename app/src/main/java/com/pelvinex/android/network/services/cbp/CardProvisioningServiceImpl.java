/*
 * Implements ICardProvisioningService by turning each method into one Retrofit request on
 * ICardProvisioningAPI and exposing the outcome as LiveData. Every method follows the same steps:
 * create an empty MutableLiveData, take the device_id header from the caller, take the
 * Authorization header and appId path segment from the shared APIParams, enqueue the call with a
 * ResponseCallback holding the LiveData, and return the LiveData at once. Because enqueue is
 * asynchronous, callers must observe the returned LiveData rather than read it right away.
 * APIParams is read when each request is made, so a changed token or app id applies to the next
 * request.
 */
package com.pelvinex.android.network.services.cbp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.GetProvisionDetailsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenStatusCheckPipsResponse;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class CardProvisioningServiceImpl implements ICardProvisioningService {

    /**
     * Both fields are set once by the injected constructor and shared by all requests; APIParams
     * is queried per request rather than copied here.
     */
    private ICardProvisioningAPI iCardProvisioningAPI;
    private APIParams apiParams;

    /**
     * Package-private, so only injection or code in this package, such as the factory, can build
     * an instance.
     */
    @Inject
    CardProvisioningServiceImpl(ICardProvisioningAPI iCardProvisioningAPI, APIParams apiParams) {
        this.iCardProvisioningAPI = iCardProvisioningAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<ProvisionCardPipsResponse>> provisionCard(String deviceId,
                                                                       String panGuid,
                                                                       ProvisionCardRequest body) {
        // A fresh LiveData per call, so two calls never share a result holder; it has no value
        // until ResponseCallback sets one.
        MutableLiveData<Resource<ProvisionCardPipsResponse>> response = new MutableLiveData<>();
        // Argument order must match requestCardProvisioning: device id, Authorization token, app
        // id for the appId segment, then panGuid for the panId segment.
        iCardProvisioningAPI.requestCardProvisioning(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), panGuid, body).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> encProvisionCard(String deviceId, String panGuid, BaseEncDataModel baseEncDataModel) {
        MutableLiveData<Resource<BaseEncDataModel>> response = new MutableLiveData<>();
        // Same flow as provisionCard, but the body is a BaseEncDataModel and the reply stays a
        // BaseEncDataModel; nothing here decrypts or unwraps it.
        iCardProvisioningAPI.encRequestCardProvisioning(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), panGuid, baseEncDataModel).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<GetProvisionDetailsResponse>> getProvisionedTokenIDByPanGuid(String deviceId, String panguid) {
        MutableLiveData<Resource<GetProvisionDetailsResponse>> response = new MutableLiveData<>();
        iCardProvisioningAPI.getProvisionedTokenIdByPanguid(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), panguid).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<Void>> confirmTokenProvision(String deviceId, String vProvisionedTokenId,
                                                          ProvisionAckRequest body) {
        // The reply type is Void, so no response body is delivered through this LiveData.
        MutableLiveData<Resource<Void>> response = new MutableLiveData<>();
        iCardProvisioningAPI.confirmTokenProvision(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), vProvisionedTokenId, body).enqueue(new ResponseCallback<>(response));
        return response;
    }


    @Override
    public LiveData<Resource<EncDevicePersoData>> encDevicePersoData(String deviceId, BaseEncDataModel baseEncDataModel) {
        MutableLiveData<Resource<EncDevicePersoData>> response = new MutableLiveData<>();
        iCardProvisioningAPI.encDevicePersoData(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), baseEncDataModel).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<ProvisionResponse>> getProvisionTokenDetailsByTokenId(String deviceId, String vProvisionedTokenId) {
        MutableLiveData<Resource<ProvisionResponse>> response = new MutableLiveData<>();
        iCardProvisioningAPI.getProvisionTokenInfoByTokenId(deviceId, apiParams.getAccessToken(),
                apiParams.getExternalAppId(), vProvisionedTokenId).enqueue(new ResponseCallback<>(response));
        return response;
    }

    /**
     * Unlike the other methods, the Authorization header comes from accessToken, not from
     * APIParams.
     */
    @Override
    public LiveData<Resource<TokenStatusCheckPipsResponse>> getTokenStatusCheck(String deviceId, String panguidList, String accessToken) {
        MutableLiveData<Resource<TokenStatusCheckPipsResponse>> response = new MutableLiveData<>();
        // The app id still comes from APIParams, and panguidList goes whole into the panGuidList
        // query parameter, so any joining of several panguids is up to the caller.
        iCardProvisioningAPI.getTokenStatusCheck(deviceId, accessToken,
                apiParams.getExternalAppId(), panguidList).enqueue(new ResponseCallback<>(response));
        return response;
    }
}
