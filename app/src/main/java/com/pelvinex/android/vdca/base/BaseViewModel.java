/*
 * Gives screen view models a shared set of LiveData channels for success messages, error messages
 * and primary or secondary button loading state. Subclasses write to the protected MutableLiveData
 * fields, while the UI only sees them through the read-only observe methods. VmcpApiException
 * failures are routed to one of two error streams. Specific messages go to gsmErrorLiveData, and
 * anything unrecognised falls back to the generic message of a VmcpApiException wrapped around an
 * empty Throwable, sent to dialogErrorLiveData.
 */
package com.pelvinex.android.vdca.base;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore;

import javax.inject.Inject;

public class BaseViewModel extends ViewModel {

    protected MutableLiveData<String> gsmSuccessLiveData;
    protected MutableLiveData<Boolean> showPrimaryButtonLoadingLiveData;
    protected MutableLiveData<String> gsmErrorLiveData;
    protected MutableLiveData<String> dialogErrorLiveData;
    protected MutableLiveData<Boolean> showSecondaryButtonLoadingLiveData;

    private static final String TAG = BaseViewModel.class.getSimpleName();

    @Inject
    public BaseViewModel() {
        // All five streams exist from construction, so observers can attach at once; none holds a
        // value until a subclass sets one.
        this.gsmSuccessLiveData = new MutableLiveData<>();
        this.showPrimaryButtonLoadingLiveData = new MutableLiveData<>();
        this.gsmErrorLiveData = new MutableLiveData<>();
        this.dialogErrorLiveData = new MutableLiveData<>();
        this.showSecondaryButtonLoadingLiveData = new MutableLiveData<>();
    }

    public LiveData<String> observeGsmSuccess() {
        return this.gsmSuccessLiveData;
    }

    public LiveData<Boolean> observePrimaryButtonLoadingState() {
        return this.showPrimaryButtonLoadingLiveData;
    }

    public LiveData<Boolean> observeSecondaryButtonLoadingState() {
        return this.showSecondaryButtonLoadingLiveData;
    }

    public LiveData<String> observeGsmError() {
        return this.gsmErrorLiveData;
    }

    public LiveData<String> observeDialogError() {
        return this.dialogErrorLiveData;
    }

    /**
     * Handle error in response.
     *
     * @param e the commonException
     */
    protected void handleErrorInResponse(VmcpApiException e) {
        if (e != null) {
            // The match is exact and case-sensitive, and getErrorType() must return non-null here
            // or this line throws.
            if (e.getErrorType().equals("GSM_ERROR")) {
                this.gsmErrorLiveData.setValue(e.getLocalizedMessage());
            } else {
                this.dialogErrorLiveData.setValue(e.getLocalizedMessage());
            }
        } else {
            Log.w(TAG, "Error with no exception, show generic error message");
            // With no exception to read, a throwaway VmcpApiException supplies the generic message
            // text.
            this.dialogErrorLiveData.setValue(new VmcpApiException(new Throwable()).getLocalizedMessage());
        }
    }


    /**
     * Handle error in response with context prefix.
     *
     * @param e             the commonException
     * @param contextPrefix the context prefix
     */
    protected void handleErrorInResponseWithContextPrefix(VmcpApiException e, String contextPrefix) {

        // Three tiers in order. A server message that is non-empty and differs from the generic
        // string wins. Otherwise the API error code is looked up, and otherwise the generic dialog
        // message is used. Unlike handleErrorInResponse, e must not be null.
        if(e.getVmcpError() != null
                && !TextUtils.isEmpty(e.getVmcpError().getErrorMessage())
                && !RemoteErrorStore.getGenericErrorString().equals(e.getVmcpError().getErrorMessage()))
            this.gsmErrorLiveData.setValue(e.getVmcpError().getErrorMessage());

        else if (e.getApiError() != null) {
            String errorCode = null;
            // The key is the prefix joined to the error detail if present, else to the HTTP code,
            // then upper-cased; prefix "card_" with code 404 gives CARD_404.
            if (e.getApiError().getErrorDetailsError() != null)
                errorCode = (contextPrefix + e.getApiError().getErrorDetailsError()).toUpperCase();
            else
                errorCode = (contextPrefix + e.getApiError().getHttpErrorCode()).toUpperCase();
            com.pelvinex.android.common.utils.Log.v(TAG, "The reason code is ::" + errorCode);

            // A code with no mapping yields null and falls through to the generic dialog error
            // below.
            VMCPDisplayableError errorObject = RemoteErrorStore.getDisplayableError(errorCode);
            if (errorObject != null) {
                this.gsmErrorLiveData.setValue(errorObject.getErrorMessage());

            } else {
                Log.w(TAG, "Error with no exception, show generic error message");
                this.dialogErrorLiveData.setValue(new VmcpApiException(new Throwable()).getLocalizedMessage());
            }
        } else {
            Log.w(TAG, "Error with no apiError, show generic error message");
            this.dialogErrorLiveData.setValue(new VmcpApiException(new Throwable()).getLocalizedMessage());
        }

    }
}
