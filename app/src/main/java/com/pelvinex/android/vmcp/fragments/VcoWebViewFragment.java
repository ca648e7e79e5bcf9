/*
 * Hosts a WebView that loads the base VCO page and, once that page finishes loading, injects a
 * JavaScript init script that wires page events to a Java bridge named "vco". The bridge gives the
 * page the encoded SAML response from the fragment arguments, hides the progress bar on the first
 * screen load, and passes redirect and cancel events to the host activity through
 * OnVcoWebInteractionListener. Bridge methods are called by WebView on a background thread, so
 * they post UI work with runOnUiThread. An SSL error hides the progress bar; outside test mode it
 * also cancels the load and shows an error dialog whose button returns to the cards screen. The
 * host activity must implement the listener, and onAttach enforces this.
 */
package com.pelvinex.android.vmcp.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

public class VcoWebViewFragment extends BaseFragment {


    private static final String TAG = VcoWebViewFragment.class.getSimpleName();
    /**
     * Null until ButterKnife binds it in onCreateView; hideLoadingIndicator checks it before
     * touching the progress bar.
     */
    @BindView(R.id.webViewVco)
    WebView webViewVco;
    @BindView(R.id.pbLoadingIndicator)
    ProgressBar pbLoadingIndicator;
    /**
     * Message shown by showErrorDialog when an SSL error cancels the load.
     */
    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;
    /**
     * Appended after the R.string.vco_backto text to form the thank-you button label in the init
     * script.
     */
    @BindString(R.string.common_app_name)
    String strCommonAppName;

    private String mLocale;
    private String mCountry;
    /**
     * Encoded SAML response from the arguments; getSaml returns it to the page when the origin
     * check passes.
     */
    private String mEncodedResponse;
    /**
     * 0 when the "vcoBid" argument is absent, because Bundle.getInt defaults to 0; the page
     * receives it as nicaller.
     */
    private int mVcoBankIdentifier;
    /**
     * Set in onAttach and called by loadCardsScreen; onDestroy also uses its presence to decide
     * whether to clean up the WebView.
     */
    private OnVcoWebInteractionListener mListener;
    /**
     * Registered as "vco", so the init script's V.on handlers call its methods; as an inner class
     * it reads the fragment's fields directly.
     */
    private final JavaScriptInterfaceCallbackHandler jsInterfaceCallbackHandler = new JavaScriptInterfaceCallbackHandler();

    /**
     * Built in onCreate only when arguments exist; showErrorDialog reuses this one instance, so
     * repeated SSL errors do not stack dialogs.
     */
    AlertDialog alertDialog = null;

    // URL of the page in the main frame, read by the bridge off the UI thread.
    private volatile String currentPageUrl;

    public VcoWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle params to passed to fragment
     * @return A new instance of fragment VcoWebViewFragment.
     */
    public static VcoWebViewFragment newInstance(final Bundle bundle) {
        final VcoWebViewFragment fragment = new VcoWebViewFragment();
        // onCreate reads "vcoSamlResponse", "vcoBid", "country" and "locale" from this bundle.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The rethrow replaces the plain cast error with one that names the interface, so a
            // wrong host fails at attach time instead of on the first redirect or cancel.
            mListener = (OnVcoWebInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + OnVcoWebInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEncodedResponse = getArguments().getString("vcoSamlResponse");
            mVcoBankIdentifier = getArguments().getInt("vcoBid");
            mCountry = getArguments().getString("country");
            mLocale = getArguments().getString("locale");
            alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG
                    , getContext());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_visa_checkout_webview, container, false);
        // Binding must come before setupWebView, which uses webViewVco and, through the client
        // callbacks, pbLoadingIndicator.
        ButterKnife.bind(this, rootView);
        // Stays visible until firstScreenLoadCallback or an SSL error hides it.
        pbLoadingIndicator.setVisibility(View.VISIBLE);
        setupWebView();
        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.VCO.getValue());
        mUserSessionData.addScreenToPath(ScreenName.VCO.getValue());
        return rootView;
    }

    /**
     * Setup Web View
     */
    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        // Inside the anonymous WebViewClient, this refers to the client, so the fragment is
        // captured here for its callbacks.
        final VcoWebViewFragment vcoFragment = this;
        webViewVco.getSettings().setJavaScriptEnabled(true);
        webViewVco.getSettings().setAllowFileAccess(true);
        webViewVco.getSettings().setDomStorageEnabled(true);
        webViewVco.loadData("", "application/x-shockwave-flash", "utf-8");
        webViewVco.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webViewVco.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // WebView injects the object on the next page load, so registering it before loadUrl makes
        // the global vco exist when the base page runs.
        webViewVco.addJavascriptInterface(jsInterfaceCallbackHandler, "vco");
        webViewVco.setWebChromeClient(new WebChromeClient());
        webViewVco.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webViewVco.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                // Stored before the page's scripts run, so getSaml checks the URL of the page that
                // is actually asking.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                Log.d(TAG, "onPageFinished " + url);
                if (vcoFragment.isFragmentAttachedToActivity()) {
                    if(view != null) {
                        // The script is injected only when the finished URL equals VCO_BASE_URL,
                        // ignoring case; the same URL with an added query string or fragment does
                        // not match and gets no script.
                        if (url.equalsIgnoreCase(BuildConstants.VCO_BASE_URL)) {
                            // A javascript: URL runs the built script in the loaded page instead
                            // of navigating away from it.
                            webViewVco.loadUrl(vcoFragment.getVcoJavaScriptUrl());
                        }
                        super.onPageFinished(view, url);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Ignored once the fragment is detached, because hideLoadingIndicator needs
                // getActivity.
                if (vcoFragment.isFragmentAttachedToActivity()) {
                    if (view != null) {
                        Log.e(TAG, "SSL ERROR - " + error.toString());
                        // In test mode the load continues despite the error; otherwise it is
                        // cancelled, and the technical error dialog leads back to the cards
                        // screen.
                        if (Utility.isTestMode()) {
                            handler.proceed();
                            vcoFragment.hideLoadingIndicator("Received SSL Error");
                        } else {
                            handler.cancel();
                            vcoFragment.hideLoadingIndicator("Received SSL Error");
                            showErrorDialog(vcoFragment.strTechnicalErrorMessage);
                        }
                    }
                }
            }
        });
        // Initial navigation; script injection and everything after it start from onPageFinished
        // for this URL.
        webViewVco.loadUrl(BuildConstants.VCO_BASE_URL);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mListener is set only in onAttach, so a fragment that was never attached skips this
        // cleanup.
        if (null != mListener) {
            //Clear the cache and form data
            webViewVco.clearCache(true);
            webViewVco.clearFormData();
            webViewVco.getSettings().setSaveFormData(false);
            // No WebView call may follow destroy.
            webViewVco.destroy();
        }
    }

    /**
     * Load Add Card Screen from Visa Checkout Screens.
     *
     * @param from
     */
    final void loadCardsScreen(final String from) {
        // Bridge calls arrive on a WebView background thread and the dialog click arrives on the
        // UI thread; posting here makes the listener always run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListener.loadCardsScreenFromVco(from);
            }
        });
    }

    /**
     * Hide loading indicator
     *
     * @param from
     */
    private void hideLoadingIndicator(final String from) {
        Log.d(TAG, "--> Closing loading indicator for " + from);

        // Views may be changed only on the UI thread, and this method is called from the bridge
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webViewVco != null) {
                    pbLoadingIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Listener to handle communication with the containing activity
     */
    public interface OnVcoWebInteractionListener {
        /**
         * Load Add Card Screen from Visa Checkout Screens.
         *
         * @param from
         */
        void loadCardsScreenFromVco(String from);
    }


    private class JavaScriptInterfaceCallbackHandler {

        private VcoWebViewFragment fragment = VcoWebViewFragment.this;

        /**
         * Called by the page's getEncryptedPayload handler, which passes the result to the page
         * callback; a null return reaches JavaScript as null.
         */
        @JavascriptInterface
        public String getSaml() {
            // Only a main frame on the base page's origin gets the SAML response.
            if (!com.pelvinex.pushprovisioning.visacheckout.VcoWebViewFragment.isBaseOrigin(fragment.currentPageUrl)) {
                return null;
            }
            return fragment.mEncodedResponse;
        }


        /**
         * The wallet argument is ignored; the label only tells the listener which page event
         * caused the switch.
         */
        @JavascriptInterface
        public void redirectButtonClick(Object wallet) {
            fragment.loadCardsScreen("redirectButtonClick");
        }

        @JavascriptInterface
        public void afterCancel(Object wallet) {
            fragment.loadCardsScreen("afterCancel");
        }

        /**
         * Runs on the page's onFirstScreenLoad event and ends the spinner that has shown since
         * onCreateView.
         */
        @JavascriptInterface
        public void firstScreenLoadCallback(Object wallet) {
            fragment.hideLoadingIndicator("onFirstScreenLoad");
        }
    }

    /**
     * Returns Visa Checkout JavaScript Url
     */
    public String getVcoJavaScriptUrl() {
        // The int identifier becomes text, e.g. 42 gives "42", which fills the nicaller field.
        return buildJavaScriptInit(String.valueOf(mVcoBankIdentifier), strCommonAppName);
    }

    /**
     * Build java script init call
     *
     * @param vcoBankIdentifier
     * @param appName
     * @return init string
     */
    private String buildJavaScriptInit(final String vcoBankIdentifier, final String appName) {

        // Values are pasted between double quotes as they are, so locale "en_US" and identifier 42
        // give locale: "en_US" and nicaller: "42", and a null locale or country becomes the text
        // "null". The script registers four V.on handlers that call the vco bridge and then calls
        // V.init, so V must already exist in the page when it runs.
        return "javascript:function onVisaCheckoutReady(){ var params = { provisioned: \"YES\", niptf: \"\","
                +" nicaller: \"" + vcoBankIdentifier + "\", nichn: \"VDCAandroid\", nicmp: \"\", niseg: \"\", "
                +"locale: \"" + mLocale + "\", country: \"" +  mCountry + "\", rememberMe: \"NO\", "
                +"logoMessage: \"" + getString(R.string.vco_logo_message) + "\", thankyou: { message: \""+ getString(R.string.vco_shopping_lable) + "\","
                +" buttonLabel: \"" + getString(R.string.vco_backto) + " " + appName + "\", customRedirection: \"Yes\" }, launchOnLoad: true };"
                +" V.on(\"redirectButtonClick\", function(data){ vco.redirectButtonClick(data); });"
                +"V.on(\"afterCancel\", function(data){ vco.afterCancel(data); }); V.on(\"getEncryptedPayload\", "
                +"function(callback){ callback(vco.getSaml()); }); V.on(\"onFirstScreenLoad\", "
                +"function(callback) { callback(vco.firstScreenLoadCallback(callback));});"
                +" V.init({params: params}); } onVisaCheckoutReady();";
    }


    /**
     * Show error dialog
     * @param message
     */
    private void showErrorDialog(final String message) {
        // Skipped while the dialog is visible, so a second SSL error does not reset the message or
        // listener of the dialog on screen.
        if (!alertDialog.isShowing()) {
            alertDialog.setMessage(message);
            // getButton returns a button only after the dialog has been shown, so the click
            // handler is attached in onShow.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if(positiveButton != null) {
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // Replacing the button's click listener removes AlertDialog's
                                // automatic dismiss, so the dialog is dismissed explicitly before
                                // switching to the cards screen.
                                alertDialog.dismiss();
                                loadCardsScreen("onReceivedError");
                            }
                        });
                    }
                }
            });
            // Touches outside the dialog do not close it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

}
