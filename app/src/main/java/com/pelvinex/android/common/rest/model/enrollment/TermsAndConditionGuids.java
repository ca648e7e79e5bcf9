/*
 * Wraps a list of TermsGuidValue entries. The list is kept by reference, so later changes to it
 * show through.
 */
package com.pelvinex.android.common.rest.model.enrollment;

import java.util.List;

public class TermsAndConditionGuids {

    private List<TermsGuidValue> userTermsAndConditionList;

    public TermsAndConditionGuids(List<TermsGuidValue> userTermsAndConditionList) {
        this.userTermsAndConditionList = userTermsAndConditionList;
    }
}
