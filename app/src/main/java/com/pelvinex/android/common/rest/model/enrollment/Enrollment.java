/*
 * Groups what an enrollment carries: a Vuser, its credentials, its identities and the accepted
 * terms-and-conditions ids. The constructor stores each reference as given, with no copying and no
 * null checks.
 */
package com.pelvinex.android.common.rest.model.enrollment;

import java.util.List;

public class Enrollment {

    private Vuser user;
    private List<Credential> credentials;
    private List<Identity> identities;
    private TermsAndConditionGuids termsAndConditionGuids;

    public Enrollment(Vuser user, List<Credential> credentials, List<Identity> identities, TermsAndConditionGuids termsAndConditionGuids) {
        this.user = user;
        this.credentials = credentials;
        this.identities = identities;
        this.termsAndConditionGuids = termsAndConditionGuids;
    }
}
