/*
 * Contract for the step-up flow on a card or provisioned token: terms are looked up by panId,
 * while OTP request and validation are keyed by the provisioned token id. Each method returns
 * LiveData rather than a direct result, so callers observe it for the outcome.
 */
package com.pelvinex.android.network.services.cbp;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest;
import com.pelvinex.android.network.utils.Resource;

public interface IStepUpServices {
    LiveData<Resource<GetTermsResponse>> getSmsTerms(String panId);

    LiveData<Resource<IDVResponse>> requestOtp(String vProvisionedTokenId, IDVRequest request);

    LiveData<Resource<Void>> validateOtp(String vProvisionedTokenId , OTPRequest request);
}
