/*
 * Fetches a card's rewards information over REST and hands the outcome to a caller-supplied
 * RewardsCallBack. The constructor builds the RewardsAPI client from the adapter returned by
 * API.getCredentialHeaderAdapter. getBalance reads the current access token from the shared
 * session data and sends it, with the card's panGuid, through that client. getRestCallback wraps
 * the caller's callback so the ApiCallback base handling runs first, then forwards either the
 * parsed RewardsInfo or a status code and message.
 */
package com.pelvinex.android.vdca.ezcard.rewards.service;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.ezcard.rewards.RewardsInfo;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

public class RewardsService {

	public static final String TAG = RewardsService.class.getSimpleName();

    /**
     * Retrofit-built client for RewardsAPI, created once per service instance and reused by each
     * getBalance call.
     */
    private RewardsAPI rewardsAPIAuth;

	@Inject
	public RewardsService() {
        rewardsAPIAuth = API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE", true).create(RewardsAPI.class);
	}

	/**
	 * Fetches rewards information from the server
	 *
	 * @param panGuid          - panGuid of the card, used in the request path
	 * @param rewardsCallBack- callBack to the service handler
	 */
	public void getBalance(String panGuid, RewardsCallBack rewardsCallBack) {
        // The token goes into the Authorization header unchanged; with a Retrofit Callback the
        // call returns at once and the result arrives later through rewardsCallBack.
        rewardsAPIAuth.getRewardsInfo(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, getRestCallback(rewardsCallBack));
    }

    public Callback<RewardsInfo> getRestCallback(final RewardsCallBack callBack) {

        return new ApiCallback<RewardsInfo>() {
            @Override
            public void success(RewardsInfo rewardsInfo, Response response) {
                super.success(rewardsInfo, response);
                callBack.success(rewardsInfo);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // With no HTTP response, as when the request never reached a server, the status is
                // -1, so callers can tell it from a real status code; for example a 404 reply
                // yields 404 and its message.
                callBack.onError(error.getResponse() != null ? error.getResponse().getStatus() : -1, error.getMessage());
            }
        };
    }

    /**
     * CallBack interface to handle REST response
     */
    public interface RewardsCallBack {
        void success(RewardsInfo rewardsInfo);
        void onError(int status, String errorMessage);
    }

    interface RewardsAPI {
        @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/rewardsInfo")
        void getRewardsInfo(@Header("Authorization") String authorization, @Path("panId") String panId, Callback<RewardsInfo> cb);
    }
}
