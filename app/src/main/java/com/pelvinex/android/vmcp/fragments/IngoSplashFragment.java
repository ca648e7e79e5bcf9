/*
 * Opening screen of the RDC flow. Once the activity is created, it fetches the terms and
 * conditions for the remote deposit capture feature. When Utility.isListValid accepts the returned
 * list, the list is handed to the host through IngoSplashListener. Otherwise the fragment fetches
 * RDC params for the pan guid straight away and reports the result to the host. The pan guid comes
 * from the argument Bundle filled by newInstance, and onAttach requires the host to implement the
 * listener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.rdc.RdcParams;
import com.pelvinex.android.common.rest.model.rdc.RdcParamsRequest;
import com.pelvinex.android.common.rest.model.rdc.RdcRequestContext;
import com.pelvinex.android.common.rest.model.rdc.RdcTerm;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.service.RdcApiClient;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Ingo Splash Fragment
 */
public class IngoSplashFragment extends BaseFragment {
    static final String TAG = IngoSplashFragment.class.getSimpleName();

    /**
     * Sent with the RDC params request when no terms need to be shown.
     */
    String mPanGuid;

    IngoSplashListener mCallback;

    /**
     * Stores the pan guid under a literal key that onCreateView reads with the same literal.
     */
    public static IngoSplashFragment newInstance(String panGuid) {

        IngoSplashFragment splashFragment = new IngoSplashFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_PAN_GUID", panGuid);
        splashFragment.setArguments(arguments);
        return splashFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View singleViewLayout = inflater.inflate(R.layout.fragment_ingo_splash, container, false);

        // Reading the guid here is early enough, because the request that uses it starts later, in
        // onActivityCreated.
        if(getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
        }
        return singleViewLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here means onAttach has already run, so mCallback is set before any response
        // can arrive.
        loadTermsAndConditions(AppFeatures.REMOTE_DEPOSIT_CAPTURE.getFeatureCode());
    }

    /**
     * Loads the RDC terms and conditions; if there are terms they are handed to the
     * hosting activity, otherwise the RDC session is initiated
     *
     * @param feature feature code
     */
    private void loadTermsAndConditions(String feature) {
        RdcApiClient.dpsApiServiceAuth.getRDCTermsAndConditions(
                VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                feature,
                new Callback<List<RdcTerm>>() {
                    @Override
                    public void success(List<RdcTerm> termsList, Response response) {
                        // A list that passes goes to the host for display. Otherwise the params
                        // request is made directly, the same request IngoAcceptTCFragment makes
                        // after the terms are accepted.
                        if(Utility.isListValid(termsList)) {
                            mCallback.onUpdateTermsConditions(termsList);
                        } else {
                            RdcApiClient.dpsApiServiceAuth.getRDCParams(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                                    mPanGuid,
                                    buildParamsRequest(),
                                    new Callback<RdcParams>() {
                                        @Override
                                        public void success(RdcParams rdcParams, Response response) {
                                            // Responses are asynchronous, so the host is called
                                            // only while this fragment is still attached.
                                            if(isFragmentAttachedToActivity()) {
                                                mCallback.onInitRdcSession(rdcParams);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            if(isFragmentAttachedToActivity()) {
                                                Log.e(TAG, "Failed to load RDC params");
                                                mCallback.onRdcError();
                                            }
                                        }
                                    });
                        }
                    }

                    // When the terms cannot be fetched, no params request is attempted; the host
                    // gets onRdcError.
                    @Override
                    public void failure(RetrofitError error) {
                        if(isFragmentAttachedToActivity()) {
                            Log.e(TAG, "Failed to get Terms and Conditions");
                            mCallback.onRdcError();
                        }
                    }
                }
        );
    }

    /**
     * Builds the same body as IngoAcceptTCFragment.buildParamsRequest: a request holding only an
     * empty request context.
     */
    final RdcParamsRequest buildParamsRequest() {
        RdcParamsRequest request = new RdcParamsRequest();
        RdcRequestContext requestContext = new RdcRequestContext();
        request.setRequestContext(requestContext);
        return request;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement IngoSplashListener fails here, with a message naming
            // the interface.
            mCallback = (IngoSplashListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement " + IngoSplashListener.class.getSimpleName());
        }
    }

    /**
     * Interface for communicating events to the hosting activity
     */
    public interface IngoSplashListener {
        /** Called when RDC terms have updated */
        void onUpdateTermsConditions(List<RdcTerm> ingoTermsList);
        /** Called when the RDC session is initiated with the DPS API */
        void onInitRdcSession(RdcParams rdcParams);
        /** Called when RDC cannot be initiated */
        void onRdcError();
    }
}
