/*
 * Immutable pair of response bytes and error. The array is kept as given and not copied, so a
 * caller's later changes show through getApduData.
 */
package com.pelvinex.cbp.sdk.facade.data;

import com.pelvinex.cbp.sdk.facade.error.CbpError;

/**
 * The response APDU for the terminal, with the error that came with it (null when none).
 */
public class ApduResponse {
    private final byte[] apduData;
    private final CbpError cbpError;

    public ApduResponse(byte[] apduData, CbpError cbpError) {
        this.apduData = apduData;
        this.cbpError = cbpError;
    }

    public byte[] getApduData() {
        return apduData;
    }

    public CbpError getCbpError() {
        return cbpError;
    }
}
