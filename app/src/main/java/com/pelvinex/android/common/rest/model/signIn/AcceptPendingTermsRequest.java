/*
 * Request that accepts pending terms at sign-in by their guids; the list is write-only and read
 * only by serialization.
 */
package com.pelvinex.android.common.rest.model.signIn;

import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import java.util.List;

public class AcceptPendingTermsRequest {

    private List<TermsGuidValue> userTermsAndConditionList;

    public void setUserTermsAndConditionList(List<TermsGuidValue> userTermsAndConditionList) {
        this.userTermsAndConditionList = userTermsAndConditionList;
    }
}
