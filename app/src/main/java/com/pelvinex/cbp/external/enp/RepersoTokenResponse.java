/*
 * Read-only holder whose token info uses the reperso model type rather than TokenInfo; both
 * getters return the stored references.
 */
package com.pelvinex.cbp.external.enp;

import com.pelvinex.android.network.services.cbp.vtsmodels.TokenInfoReperso;
import com.pelvinex.cbp.external.common.PaymentInstrument;

/** A re-personalised token from the server: its new static data and card. */
public class RepersoTokenResponse {
    private TokenInfoReperso tokenInfo;
    private PaymentInstrument paymentInstrument;

    public TokenInfoReperso getTokenInfo() {
        return tokenInfo;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }
}
