/*
 * Fetches, caches and updates a card's granular transaction controls through the card control
 * service, keyed by panGuid in the user-owned data store. Reads go through
 * getGranularCardTransactionControls, which serves the cached TransactionControlDetails when
 * usable and otherwise calls getCardTransactionControls. The post-update and global-status paths
 * clear the cache before they refetch. An update copies the cached documentId onto the outgoing
 * object, then clears the cached controls and card status before posting, so the refreshed state
 * has to come from a later get. Every request sends the session's OAuth access token, and no
 * listener is null-checked, so each one must be non-null.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.text.TextUtils;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Advanced card (granular) controls manager
 */
public class AdvancedCardControlsManager {

    private static final String TAG = AdvancedCardControlsManager.class.getSimpleName();

    /**
     * Advanced card controls listener
     */
    public interface AdvancedCardControlsListener {
        /**
         * Called if the call failed
         */
        void onFailure(RetrofitError error);

        /**
         * Called if get was successful
         *
         * @param TransactionControlDetails the card controls details
         */
        void onSuccessfulGet(TransactionControlDetails TransactionControlDetails);

        /**
         * Called if update was successful
         */
        void onSuccessfulUpdate();
    }

    /**
     * getGranularCardControls
     *
     * @param panGuid
     * @param listener
     */
    public static void getGranularCardTransactionControls(String panGuid, AdvancedCardControlsListener listener) {
        Log.i(TAG, "Get Granular Card controls for " + panGuid);
        // A cached entry counts as usable unless its documentId equals NOT_ENROLLED in any letter
        // case. An empty or null documentId is still a hit, so only a missing entry or a
        // NOT_ENROLLED marker reaches the server.
        TransactionControlDetails cachedCardControlDetails = VmcpAppData.getInstance().getUserOwnedData()
                .getAdvancedCardControls(panGuid);
        // Attempt to retrieve from cache first
        if (cachedCardControlDetails != null
                && (TextUtils.isEmpty(cachedCardControlDetails.getDocumentId())
                || !"NOT_ENROLLED".equalsIgnoreCase(cachedCardControlDetails.getDocumentId()))) {
            // On a cache hit the listener is called synchronously, before this method returns; the
            // fetch path reports later, from the Retrofit callback.
            listener.onSuccessfulGet(cachedCardControlDetails);
        } else {
            getCardTransactionControls(panGuid, listener);
        }
    }


    /**
     * Grab the controls individually
     *
     * @param panGuid
     * @param listener
     */
    public static void getCardTransactionControls(final String panGuid,
                                                  final AdvancedCardControlsListener listener) {

        // Fetches without reading or clearing the cache first. On success the response replaces
        // the cached entry for panGuid; on failure the old entry stays in place.
        API.cardControlServiceAuth
                .getGranularCardTransactionControls(VmcpAppData
                        .getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new ApiCallback<TransactionControlDetails>() {

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        listener.onFailure(error);
                    }

                    @Override
                    public void success(TransactionControlDetails transactionControlDetails, Response response) {
                        super.success(transactionControlDetails, response);

                        // Attempt to catch abnormal responses that don't have errors
                        boolean hasDocumentId = transactionControlDetails != null
                                && !TextUtils.isEmpty(transactionControlDetails.getDocumentId())
                                && !"NOT_ENROLLED".equalsIgnoreCase(transactionControlDetails.getDocumentId());
                        // hasDocumentId only feeds this log line. A null body or a NOT_ENROLLED
                        // documentId is still cached and handed to the listener below.
                        Log.i(TAG, "Get Granular Card controls successful for " + panGuid + ", documentExists:" + hasDocumentId);

                        VmcpAppData.getInstance().getUserOwnedData().setAdvancedCardControls(panGuid, transactionControlDetails);

                        listener.onSuccessfulGet(transactionControlDetails);
                    }
                });
    }

    /**
     * Get updated controls from cards controls post update
     *
     * @param panGuid  pan guid of card
     * @param listener call back listener
     */
    public static void getTransactionControlsPostUpdate(final String panGuid, final AdvancedCardControlsListener listener) {

        // clear current advanced transaction controls
        VmcpAppData.getInstance().getUserOwnedData().clearAdvancedCardControl(panGuid);

        // The entry was cleared before this request, so if the call fails no entry remains and the
        // next getGranularCardTransactionControls goes to the server.
        API.cardControlServiceAuth.getGranularCardTransactionControls(VmcpAppData.getInstance()
                .getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new ApiCallback<TransactionControlDetails>() {

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                listener.onFailure(error);
            }

            @Override
            public void success(TransactionControlDetails transactionControlDetails, Response response) {
                super.success(transactionControlDetails, response);
                Log.i(TAG, "Get Granular Card controls post update successful for " + panGuid);
                // Card controls details
                VmcpAppData.getInstance().getUserOwnedData().setAdvancedCardControls(panGuid, transactionControlDetails);
                listener.onSuccessfulGet(transactionControlDetails);
            }
        });
    }

    /**
     * updateGranularCardControls
     *
     * @param panGuid
     * @param transactionControlDetails
     * @param listener
     */
    public static void updateGranularCardTransactionControls(final String panGuid, final TransactionControlDetails transactionControlDetails, final AdvancedCardControlsListener listener) {
        // Pre-validation of the controls object to ensure there is a documentId
        boolean hasDocumentId = false;
        // The documentId comes from the cache, not from the argument. It is used only if it is
        // non-empty and not NOT_ENROLLED, compared without regard to case.
        TransactionControlDetails cachedAdvancedControls = VmcpAppData.getInstance().getUserOwnedData().getAdvancedCardControls(panGuid);
        if (cachedAdvancedControls != null
                && !(TextUtils.isEmpty(cachedAdvancedControls.getDocumentId())
                || "NOT_ENROLLED".equalsIgnoreCase(cachedAdvancedControls.getDocumentId()))) {
            hasDocumentId = true;
        }

        if (hasDocumentId) {
            // This mutates the caller's object. With no valid cached id, the object is sent with
            // whatever documentId it already carries.
            transactionControlDetails.setDocumentId(cachedAdvancedControls.getDocumentId());
        }

        // clear current advanced transaction controls
        VmcpAppData.getInstance().getUserOwnedData().clearAdvancedCardControl(panGuid);
        // Both caches are cleared before the request, and the success callback stores nothing, so
        // after either outcome the controls for panGuid must be fetched again, for example with
        // getTransactionControlsPostUpdate. clearCardStatus takes no panGuid.
        VmcpAppData.getInstance().getUserOwnedData().clearCardStatus();

        API.cardControlServiceAuth.updateGranularCardTransactionControls(VmcpAppData.getInstance()
                .getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, transactionControlDetails, new ApiCallback<TransactionControlDetails>() {

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                listener.onFailure(error);
            }

            @Override
            public void success(TransactionControlDetails updatedTransactionControlDetails, Response response) {
                super.success(updatedTransactionControlDetails, response);
                Log.i(TAG, "Granular Card controls updated successfully for " + panGuid);
                // The updated controls returned by the server are neither cached nor passed on;
                // the listener only learns that the update succeeded.
                listener.onSuccessfulUpdate();
            }
        });
    }

    /**
     * get global control status
     *
     * @param panGuid  pan guid of card
     * @param listener listener
     */
    public static void getGlobalControlStatus(final String panGuid, GetGlobalControlStatusListener listener) {
        // Delegates unchanged to makeGetTransactionControlsCall.
        makeGetTransactionControlsCall(panGuid, listener);
    }

    /**
     * Runs the same clear-then-fetch sequence as getTransactionControlsPostUpdate, but reports
     * through GetGlobalControlStatusListener.onSuccess.
     */
    public static void makeGetTransactionControlsCall(final String panGuid, final GetGlobalControlStatusListener listener) {

        // clear current advanced transaction controls
        VmcpAppData.getInstance().getUserOwnedData().clearAdvancedCardControl(panGuid);

        API.cardControlServiceAuth
                .getGranularCardTransactionControls(VmcpAppData
                        .getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new ApiCallback<TransactionControlDetails>() {

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        listener.onFailure(error);
                    }

                    @Override
                    public void success(TransactionControlDetails transactionControlDetails, Response response) {
                        super.success(transactionControlDetails, response);

                        Log.i(TAG, "GetTransactionControlsCall completed successfully for " + panGuid);
                        // The response is cached whatever it holds, including a null body or a
                        // NOT_ENROLLED documentId.
                        VmcpAppData.getInstance().getUserOwnedData().setAdvancedCardControls(panGuid, transactionControlDetails);
                        Log.d(TAG, "User owned data updated with card controls details " +
                                " as Document Id exists for " + panGuid);
                        listener.onSuccess(transactionControlDetails);
                    }
                });
    }

    /**
     * Interface for get global transaction controls / make get transaction controls call
     */
    public interface GetGlobalControlStatusListener {
        /**
         * Called if the call failed
         */
        void onFailure(RetrofitError error);

        /**
         * Called if get was successful
         *
         * @param TransactionControlDetails the card controls details
         */
        void onSuccess(TransactionControlDetails TransactionControlDetails);
    }

}
