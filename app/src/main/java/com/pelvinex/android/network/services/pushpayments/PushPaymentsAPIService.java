/*
 * LiveData-based contract for push payments. Each method starts one request and returns an
 * observable that later carries a Resource for its response.
 */
package com.pelvinex.android.network.services.pushpayments;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse;
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest;
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface PushPaymentsAPIService {

    /**
     * panId picks the payment instrument, while the implementation fills in the token, app id and
     * user id.
     */
    LiveData<Resource<PushPaymentsTransactionResponse>> makeSendMoneyTransaction(BaseEncDataModel sendMoneyRequest, String panId);

    LiveData<Resource<PushPaymentsTransactionResponse>> makeScanToPayTransaction(ScanToPayTransactionRequest scanToPayRequest, String panId);

    LiveData<Resource<BaseEncDataModel>> getRecipientDetailsFromAlias(RecipientDetailsRequest recipientDetailsRequest);

    LiveData<Resource<BaseEncDataModel>> getPushPaymentsTransactionHistory(String panId);
}
