package com.pelvinex.pushprovisioning.visacheckout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.pushprovisioning.R;

/**
 * Hosts the Visa Checkout page in a WebView, hands it the SAML response through a JavaScript
 * bridge, and sends the user back to the cards screen when the flow ends or fails.
 */
public class VcoWebViewFragment extends BaseVcoFragment {

    static final String logTag = VcoWebViewFragment.class.getSimpleName();
    private static final String ARG_SAML_RESPONSE = "vcoSamlResponse";
    private static final String ARG_BANK_IDENTIFIER = "vcoBid";
    private static final String ARG_COUNTRY = "country";
    private static final String ARG_LOCALE = "locale";
    private static final String SSL_ERROR_LOG = "SSL ERROR - ";
    private static final String CHANNEL_ANDROID = "VDCAandroid";

    private OnVcoWebInteractionListener listener;

    String technicalErrorMessage;
    private String appName;

    WebView webView;
    private ProgressBar loadingIndicator;
    private String samlResponse;
    private int vcoBid;
    AlertDialog errorDialog = null;
    private String country;
    private String locale;

    private final JavascriptBridge javascriptBridge = new JavascriptBridge();

    // URL of the page in the main frame, read by the bridge off the UI thread.
    private volatile String currentPageUrl;

    public VcoWebViewFragment() {

    }

    /**
     * This static method is responsible to create an instance of VcoWebView fragment.
     *
     * @param args - the arguments that need to be passed to the fragment
     * @return an instance of VcoWebView fragment
     */
    public static VcoWebViewFragment newInstance(final Bundle args) {
        final VcoWebViewFragment fragment = new VcoWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A context that does not implement the listener fails here, with a message naming the
            // interface it must implement.
            listener = (OnVcoWebInteractionListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " + OnVcoWebInteractionListener.class.getSimpleName());
        }

        // A null context casts without error and leaves the listener null. The strings and error
        // dialog then stay unset, and onDestroy skips the WebView teardown.
        if (context == null) {
            return;
        }

        technicalErrorMessage = context.getString(R.string.technical_error_message);
        appName = context.getString(R.string.common_app_name);

        // One dialog is built per attach and reused for every SSL error.
        errorDialog = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.common_bt_ok, VcoWebViewFragment::dismissDialog)
                .create();
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * True when the URL has the scheme, host and port of the base page. The vmcp VcoWebViewFragment
     * asks this too.
     */
    public static boolean isBaseOrigin(final String url) {
        if (url == null) {
            return false;
        }
        final Uri page = Uri.parse(url);
        final Uri base = Uri.parse(BuildConstants.VCO_BASE_URL);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays unset. A missing bank identifier reads as 0, so the
        // script sends nicaller "0".
        if (getArguments() != null) {
            samlResponse = getArguments().getString(ARG_SAML_RESPONSE);
            vcoBid = getArguments().getInt(ARG_BANK_IDENTIFIER);
            country = getArguments().getString(ARG_COUNTRY);
            locale = getArguments().getString(ARG_LOCALE);
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.push_provisioning_vco_webview, container, false);

        webView = view.findViewById(R.id.webViewVco);
        loadingIndicator = view.findViewById(R.id.pbLoadingIndicator);
        loadingIndicator.setVisibility(View.VISIBLE);

        // Set the enabled state of JavaScript on this WebView.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadData("", "application/x-shockwave-flash", "utf-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The name "vco" must match the calls in getVcoJavaScriptUrl, such as vco.getSaml() and
        // vco.afterCancel(data).
        webView.addJavascriptInterface(javascriptBridge, "vco");
        webView.setWebChromeClient(new WebChromeClient());

        // Load mixed content only in the way a modern browser would.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Load web page into our WebView.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onPageFinished(final WebView view, final String url) {
                Log.d(logTag, "onPageFinished " + url);
                if (isFragmentAttachedToActivity() && view != null) {
                    // The bridge script is injected only after the base page loads, compared
                    // ignoring case. Other pages loaded in this WebView never get it.
                    if (url.equalsIgnoreCase(BuildConstants.VCO_BASE_URL)) {
                        webView.loadUrl(getVcoJavaScriptUrl());
                    }
                    super.onPageFinished(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public final void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                                 final SslError error) {
                // Ignore the error if the fragment is no longer attached to its activity
                if (isFragmentAttachedToActivity() && view != null) {
                    Log.e(logTag, SSL_ERROR_LOG + error.toString());
                    // Cancelling stops the load, so the page never finishes and the script is not
                    // injected.
                    handler.cancel();
                    closeLoadingIndicator("Received SSL Error");
                    // Further SSL errors while the dialog is visible do not stack another dialog.
                    if (!errorDialog.isShowing()) {
                        errorDialog.setMessage(technicalErrorMessage);
                        // The positive button exists only once the dialog is shown, so the click
                        // handler is bound from the show listener.
                        errorDialog.setOnShowListener(dialog -> bindDialogButton(dialog));
                        // Touching outside does not close it, so the only exit is OK, which
                        // returns to the cards screen.
                        errorDialog.setCanceledOnTouchOutside(false);
                        errorDialog.show();
                    }
                }
            }
        });

        webView.loadUrl(BuildConstants.VCO_BASE_URL);

        // track screen load event
        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.VCO.getValue());
        // track the screen in screen path
        VmcpAppData.getInstance().getUserSessionData().addScreenToPath(ScreenName.VCO.getValue());

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down only when a listener was attached. Clearing the cache with true
        // also removes disk files.
        if (listener != null) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.getSettings().setSaveFormData(false);
            webView.destroy();
        }
    }

    private void loadCardsScreen(final String functionName) {
        listener.loadCardsScreenFromVco(functionName);
    }

    void hideLoadingIndicator() {
        // The WebView and the indicator are set together in onCreateView, so a non-null WebView
        // means the indicator exists.
        if (webView != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading indicator on the UI thread.
     *
     * @param invokedFrom the event that requested it, used for logging
     */
    void closeLoadingIndicator(final String invokedFrom) {
        Log.d(logTag, "--> Closing loading indicator for " + invokedFrom);
        // Bridge methods run off the UI thread, so the view change is posted to the UI thread.
        // Nothing happens once the fragment has no activity.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::hideLoadingIndicator);
        }
    }

    /**
     * Builds the JavaScript code that will be run on the WebView.
     */
    public String getVcoJavaScriptUrl() {

        // Each value is placed between double quotes with no escaping, so none may contain a
        // double quote or backslash. A null locale or country becomes the text null. getString
        // needs an attached fragment, which the page-finished check ensures.
        String vcoJsWithParameters =
                "javascript:function onVisaCheckoutReady(){ var params = { provisioned: \"YES\", niptf: \"\", "
                        + "nicaller: \"" + vcoBid
                        + "\", nichn: \"" + CHANNEL_ANDROID
                        + "\", nicmp: \"\", niseg: \"\", locale: \"" + locale
                        + "\", country: \"" + country
                        + "\", rememberMe: \"NO\", logoMessage: \""
                        + getString(R.string.vco_logo_message) + "\", "
                        + "thankyou: { message: \""
                        + getString(R.string.vco_shopping_lable) + "\", buttonLabel: \""
                        + getString(R.string.vco_backto) + " " + appName
                        + "\", customRedirection: \"Yes\" }, launchOnLoad: true }; V.on(\"redirectButtonClick\", "
                        + "function(data){ vco.redirectButtonClick(data); });V.on(\"afterCancel\", "
                        + "function(data){ vco.afterCancel(data); }); " + "V.on(\"getEncryptedPayload\", "
                        + "function(callback){ callback(vco.getSaml()); }); "
                        + "V.on(\"onFirstScreenLoad\", function(callback) { callback(vco.firstScreenLoadCallback(callback));}); "
                        + "V.init({params: params}); } onVisaCheckoutReady();";

        return vcoJsWithParameters;
    }

    void bindDialogButton(final DialogInterface dialog) {
        final Button buttonOk = errorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (buttonOk != null) {
            // Replacing the click listener stops the automatic dismiss, so the handler dismisses
            // the dialog itself.
            buttonOk.setOnClickListener(this::onErrorDialogOkClicked);
        }
    }

    private void onErrorDialogOkClicked(final View view) {
        errorDialog.dismiss();
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> loadCardsScreen("onReceivedError"));
        }
    }

    /**
     * This is the interface to be implemented by the activity that holds this fragment
     */
    public interface OnVcoWebInteractionListener {
        void loadCardsScreenFromVco(String callingMethodName);
    }

    /**
     * This class provides an interface to run the actions of a compatible Android JavaScript library.
     */
    private final class JavascriptBridge {

        private VcoWebViewFragment host;

        public JavascriptBridge() {
            this.host = VcoWebViewFragment.this;
        }

        /**
         * Returns the encrypted SAML response.
         *
         * @return The encrypted SAML response
         */
        @JavascriptInterface
        public final String getSaml() {
            // This hands the value to the page's getEncryptedPayload callback. It is null if no
            // argument was given, or if the main frame is not on the base page's origin.
            if (!isBaseOrigin(host.currentPageUrl)) {
                return null;
            }
            return host.samlResponse;
        }

        /**
         * Called when the Visa Checkout redirect button is clicked.
         *
         * @param data the event data, not used
         */
        @JavascriptInterface
        public final void redirectButtonClick(final Object data) {
            // Called from the page's JavaScript thread, so the listener call is posted to the UI
            // thread.
            final Activity activity = host.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> host.loadCardsScreen("redirectButtonClick"));
            }
        }

        /**
         * Called when the Visa Checkout cancel button is clicked.
         *
         * @param data the event data, not used
         */
        @SuppressLint("UseValueOf")
        @JavascriptInterface
        public final void afterCancel(final Object data) {
            final Activity activity = host.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> host.loadCardsScreen("afterCancel"));
            }
        }

        /**
         * Called after the first screen is loaded.
         *
         * @param data the event data, not used
         */
        @JavascriptInterface
        public final void firstScreenLoadCallback(final Object data) {
            host.closeLoadingIndicator("onFirstScreenLoad");
        }
    }
}
