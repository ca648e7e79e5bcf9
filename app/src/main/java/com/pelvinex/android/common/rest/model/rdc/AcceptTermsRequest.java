/*
 * Request that accepts terms for RDC by their guids; the list is write-only and read only by
 * serialization.
 */
package com.pelvinex.android.common.rest.model.rdc;

import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import java.util.List;

public class AcceptTermsRequest {

    private List<TermsGuidValue> userTermsAndConditionList;

    public void setUserTermsAndConditionList(List<TermsGuidValue> userTermsAndConditionList) {
        this.userTermsAndConditionList = userTermsAndConditionList;
    }
}
