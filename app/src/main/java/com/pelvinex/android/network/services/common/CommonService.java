/*
 * Declares two server calls, one updating contacts for a payment instrument and one accepting
 * terms for a feature on a phone. Each returns LiveData that is later filled with a Resource
 * wrapping the raw JSON reply.
 */
package com.pelvinex.android.network.services.common;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface CommonService {
    LiveData<Resource<JsonElement>> updatePrepaidContacts(String panId, BaseEncDataModel encryptedPrepaidContactsRequestDto);
    LiveData<Resource<JsonElement>> acceptAlertsTerms(String phoneGuid, String featureCode, AcceptPendingTermsRequest acceptPendingTermsRequest); /* This api call is used to give consent to accept terms */
}
