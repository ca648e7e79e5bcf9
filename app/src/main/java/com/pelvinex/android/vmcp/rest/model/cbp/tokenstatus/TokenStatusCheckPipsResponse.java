package com.pelvinex.android.vmcp.rest.model.cbp.tokenstatus;

import android.text.TextUtils;

import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;

import java.util.ArrayList;

public class TokenStatusCheckPipsResponse {

  private static final String TAG = TokenStatusCheckPipsResponse.class.getSimpleName();
  /**
   * Has no setter and stays null until filled from JSON; callers of the getter must allow for
   * null.
   */
  private ArrayList<TokenStatusCheck> paymentInstrumentDetails;

  public TokenStatusCheckPipsResponse() {
  }

  /**
   * Gets the paymentInstrumentDetails
   *
   * @return an ArrayList containing the token status checks of the payment instruments
   */
  public ArrayList<TokenStatusCheck> getPaymentInstrumentDetails() {
    return paymentInstrumentDetails;
  }

  /**
   * Checks if the TokenStatusResponse is valid and TokenStatus is active according to the specified payment instrument unqiue client id.
   * @param clientIdentifier payment instruemnt unique client id
   * @return an boolean indicating if token is valid and token status is active
   */
  public boolean isTokenValidForPanGuid(String clientIdentifier) {
    // An empty id, or a list that fails Utility.isListValid, always gives false.
    if (!TextUtils.isEmpty(clientIdentifier) && Utility.isListValid(paymentInstrumentDetails)) {
      // Ids are compared case-insensitively. The first match that has token info decides the
      // result, and later duplicates are never examined. Matches without a status response or
      // token info are skipped.
      for (TokenStatusCheck tokenStatusCheck : paymentInstrumentDetails) {
        if (tokenStatusCheck != null && clientIdentifier.equalsIgnoreCase(tokenStatusCheck
                .getPanGuid()) && tokenStatusCheck.getVtsGetTokenStatusResponse() != null) {
          final TokenInfo tokenInfo = tokenStatusCheck.getVtsGetTokenStatusResponse().getTokenInfo();
          if (tokenInfo != null) {

            TokenStatus tokenStatus = TokenStatus.getTokenStatus(tokenInfo.getTokenStatus());
            // Whether the status counts as active is left to VtsSdkManager; this class only passes
            // on the status value.
            return VtsSdkManager.getInstance(VmcpApplication.getContext()).isTokenActive
                    (tokenStatus.getValue());
          }
        }
      }
    }
    return false;
  }
}
