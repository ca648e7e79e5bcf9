package com.pelvinex.android.common.rest.model.pushpayments;

/**
 * The answer to a push payment; the app reads only whether it succeeded.
 */
public class PushPaymentsTransactionResponse {
}
