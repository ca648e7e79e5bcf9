/*
 * Shows the RDC terms screen and, when the user taps Continue, accepts the terms guid given at
 * creation and then requests RDC params for the pan guid given at creation. The two requests are
 * chained. The params call starts only from the success callback of the accept call. Its result,
 * or a failure of either call, is passed to the hosting activity through
 * IngoAcceptTCFragmentListener. newInstance must be used so that onCreate can read both guids from
 * the arguments. onAttach requires the host to implement the listener before any callback can
 * reach it.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue;
import com.pelvinex.android.common.rest.model.rdc.AcceptTermsRequest;
import com.pelvinex.android.common.rest.model.rdc.RdcParams;
import com.pelvinex.android.common.rest.model.rdc.RdcParamsRequest;
import com.pelvinex.android.common.rest.model.rdc.RdcRequestContext;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.WebViewActivity;
import com.pelvinex.android.vmcp.rest.service.RdcApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment for accepting the RDC terms and conditions
 */
public class IngoAcceptTCFragment extends BaseFragment {
    static final String TAG = IngoAcceptTCFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance, so the values survive the system recreating the
     * fragment.
     */
    private static final String KEY_TERMS_URL = "TERMS_URL";
    private static final String KEY_TERMS_GUID = "TERMS_GUID";

    /**
     * Read from the arguments in onCreate and sent with the RDC params request once the terms are
     * accepted; stays null if no arguments were set.
     */
    String mPanGuid;
    /**
     * The only guid placed in the accept request; it is null when the fragment was built without
     * arguments.
     */
    private String mTermsGuid;

    @BindView(R.id.tvIngoTerms1)
    TextView tvIngoTerms1;

    /**
     * Bound to acceptRDCTerms through the click binding; it shows a loading state while the accept
     * request is in flight.
     */
    @BindView(R.id.pbContinue)
    ProgressButton pbContinue;

    // Object of the Ingo Accept TC Fragment Listener Interface
    IngoAcceptTCFragmentListener mCallback;

    // resource strings
    @BindString(R.string.ingo_terms_text1)
    String strIngoTermsText;
    @BindString(R.string.tc_learn_more)
    String strTcLearnMore;
    @BindString(R.string.learn_more_url)
    String strLearnMoreUrl;

    /**
     * Interface for communicating events to the hosting activity
     */
    public interface IngoAcceptTCFragmentListener {
        // Called when the RDC session is initiated with the DPS API
        void onInitRdcSession(RdcParams rdcParams);
        //Called when RDC cannot be initiated
        void onRdcError();
    }

    /**
     * The pan guid uses a literal key, and onCreate reads it back with the same literal, so both
     * strings must stay identical.
     */
    public static IngoAcceptTCFragment newInstance(String termsUrl, String termsGuid, String panGuid) {

        IngoAcceptTCFragment acceptTCFragment = new IngoAcceptTCFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TERMS_URL, termsUrl);
        arguments.putString(KEY_TERMS_GUID, termsGuid);
        arguments.putString("KEY_PAN_GUID", panGuid);
        acceptTCFragment.setArguments(arguments);
        return acceptTCFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife.bind fills the BindView and BindString fields from this view, so the fields
        // are usable only after this returns.
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.activity_ingo_terms, null);
        ButterKnife.bind(this, content);

        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment was not made through newInstance; both
        // guids then stay null and are sent as null.
        if(getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
            mTermsGuid = getArguments().getString(KEY_TERMS_GUID);
        }
    }

    /**
     * method to accept the RDC terms and condition
     */
    @OnClick(R.id.pbContinue)
    public void acceptRDCTerms() {

        // The I-agree tap is logged before any network work, so it is recorded even when the
        // accept call later fails.
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.I_AGREE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // The accept request carries a list with exactly one entry, the terms guid taken from the
        // arguments.
        List<TermsGuidValue> acceptTermsList = new ArrayList<TermsGuidValue>();
        TermsGuidValue termsGuidValue = new TermsGuidValue();
        termsGuidValue.setGuid(mTermsGuid);
        acceptTermsList.add(termsGuidValue);

        AcceptTermsRequest request = new AcceptTermsRequest();
        request.setUserTermsAndConditionList(acceptTermsList);

        // Turned on here and turned off again in the callbacks of the accept request.
        pbContinue.setLoadingState(true);

        // Call to accept the T&C
        RdcApiClient.dpsApiServiceAuth.acceptRDCTerms(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                AppFeatures.REMOTE_DEPOSIT_CAPTURE.getFeatureCode(),
                request,
                new Callback<JsonElement>() {
                    // After acceptance, a second request fetches RDC params with the same access
                    // token. The host receives onInitRdcSession only when this second call also
                    // succeeds.
                    @Override
                    public void success(JsonElement jsonElement, Response response) {
                        pbContinue.setLoadingState(false);

                        RdcApiClient.dpsApiServiceAuth.getRDCParams(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                                mPanGuid,
                                buildParamsRequest(),
                                new Callback<RdcParams>() {
                                    @Override
                                    public void success(RdcParams rdcParams, Response response) {
                                        // The response arrives asynchronously, so the listener is
                                        // called only while the fragment is still attached to its
                                        // activity.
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

                    // When acceptance fails, no params request is made, and the host is told
                    // through onRdcError.
                    @Override
                    public void failure(RetrofitError error) {
                        if(isFragmentAttachedToActivity()) {
                            pbContinue.setLoadingState(false);
                            mCallback.onRdcError();
                        }
                    }
                });
    }

    /**
     * Sends a link-click event with the hosting activity's screen name and then opens the
     * learn-more page; the cast requires the host to be a BaseActivity.
     */
    public void onLearnMoreClicked() {
        AnalyticsEventsManager.sendLinkClickedEvent(((BaseActivity) getActivity()).getScreenName().getValue(), R.string.tc_learn_more);
        launchUrl(strTcLearnMore, strLearnMoreUrl);
    }

    /**
     * Opens WebViewActivity with the URL and title passed as intent extras under fixed string
     * keys.
     */
    public void launchUrl(String urlTitle, String urlToLoad) {
        Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);
        webViewIntent.putExtra("web_view_url_to_load", urlToLoad);
        webViewIntent.putExtra("web_view_title", urlTitle);
        startActivity(webViewIntent);
    }

    /**
     * The params request body holds only a new, empty request context; IngoSplashFragment builds
     * the same body.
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
            // Binding the listener here makes a host that lacks the interface fail at attach time,
            // with a message naming the interface, instead of failing at the first callback.
            mCallback = (IngoAcceptTCFragmentListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement " + IngoAcceptTCFragmentListener.class.getSimpleName());
        }
    }
}
