/*
 * Terms response whose content array is returned as held, without copying.
 */
package com.pelvinex.android.network.services.cbp.models;

public class GetTermsResponse {

    private Content[] content;

    public Content[] getContent() {
        return content;
    }
}
