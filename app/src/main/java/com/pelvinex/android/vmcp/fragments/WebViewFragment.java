/*
 * Displays a URL inside a WebView after first asking the server for its content type. onCreateView
 * hides the web view and posts a LOAD_CONTENT_TYPE message. The handler calls fetchContentType,
 * whose callback picks the URL to show and posts LOAD_URL, which configures the WebView and loads
 * it. Links tapped inside the page pass through handleOverrideUrlLoading: it wraps PDF links and
 * hands non-http schemes, or links resolving to package com.android.vending, to another activity.
 * isStarted and isVisible together decide when the hidden web view is shown again.
 */
package com.pelvinex.android.vmcp.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Shows a URL in a WebView.
 * <p>
 * The content type of the URL is requested first. Non-HTML content and URLs containing ".pdf"
 * are shown through the Google Docs viewer; other URLs are loaded directly.
 */
public class WebViewFragment extends BaseFragment {
    private static final String TAG = WebViewFragment.class.getSimpleName();
    /**
     * The same key serves as the fragment argument key in newInstance and as the Bundle key in
     * every handler message.
     */
    private static final String URL = "URL";
    private static final String CONTENT_TYPE_HTML = "text/html";
    private static final String GOOGLE_DOCS_PDF_LOAD_URL = "https://docs.google.com/gview?embedded=true&url=";
    private static final String KEY_PDF = ".pdf";
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private String mUrl;

    @BindString(R.string.technical_error_message)
    String strTechnicalErrorMessage;

    /**
     * Together with isVisible, this lets the web view be re-shown once the fragment is both
     * started and visible, whichever of the two events happens last.
     */
    private boolean isStarted = false;
    private boolean isVisible = false;

    /**
     * Holds the fragment only weakly, so a queued message does not keep a finished fragment
     * reachable. Each message carries its URL in the data Bundle.
     */
    private static class WebViewFragmentHandler extends Handler {
        private static final int LOAD_CONTENT_TYPE = 1111;
        private static final int LOAD_URL = 1112;
        private final WeakReference<WebViewFragment> mWebViewFragment;

        WebViewFragmentHandler(WebViewFragment webViewFragment) {
            mWebViewFragment = new WeakReference<>(webViewFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewFragment webFragment = mWebViewFragment.get();
            if (webFragment == null) {
                // The fragment is no longer referenced
                return;
            }
            // A message with no data, or without the URL key, passes null on to fetchContentType
            // or loadUrlInWebView.
            String url = null;
            final Bundle data = msg.getData();
            if (null != data && data.containsKey(URL)) {
                url = data.getString(URL);
            }
            switch (msg.what) {
                case LOAD_CONTENT_TYPE:
                    webFragment.fetchContentType(url);
                    break;

                case LOAD_URL:
                    webFragment.loadUrlInWebView(url);
                    break;

                // Message codes other than the two above are ignored.
                default:
                    break;
            }
        }
    }

    /**
     * Built with the default Handler constructor, so it is tied to the looper of the thread that
     * constructs the fragment, and messages run there.
     */
    private final WebViewFragmentHandler mWebViewFragmentHandler = new WebViewFragmentHandler(this);

   //--------------------------------------------------------------------------------------------------------
    //                              WEB VIEW LIFE CYCLE METHODS
    //--------------------------------------------------------------------------------------------------------

    public static WebViewFragment newInstance(String URL) {
        WebViewFragment fragWeb = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(WebViewFragment.URL, URL);
        fragWeb.setArguments(args);
        return fragWeb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container apply. ButterKnife
        // then binds webview, pbLoading and the error string.
        ViewGroup viewWebLay = (ViewGroup) inflater.inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, viewWebLay);

        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
            Log.v(TAG, "onCreate :: URL :" + mUrl);
        }

        // The view stays hidden until a content-type response, a finished page, a load error or
        // the started-and-visible pair shows it.
        toggleWebViewVisibility(false);

        Bundle bundle = new Bundle();
        bundle.putString(URL, mUrl);
        // Posting the message instead of calling fetchContentType directly defers the request
        // until after this method has returned the view.
        Message msg = mWebViewFragmentHandler.obtainMessage(WebViewFragmentHandler.LOAD_CONTENT_TYPE);
        msg.setData(bundle);
        mWebViewFragmentHandler.sendMessage(msg);

        return viewWebLay;
    }

    //--------------------------------------------------------------------------------------------------------
    //                              PDF Handler
    //--------------------------------------------------------------------------------------------------------

    public static Boolean handlePdfUrl(WebView view, String url) {
        // PDF links not yet wrapped are loaded through the Google Docs viewer
        if (!TextUtils.isEmpty(url) && url.contains(KEY_PDF)
                && url.lastIndexOf(GOOGLE_DOCS_PDF_LOAD_URL) == -1) {
            // Uri.encode leaves dots untouched, so a wrapped viewer URL still contains .pdf. The
            // lastIndexOf check is what stops such a URL from being wrapped a second time when the
            // viewer navigates.
            url = GOOGLE_DOCS_PDF_LOAD_URL + Uri.encode(url);
            Log.d(TAG, "Loading new url " + url);
            view.loadUrl(url);
            // Returning true tells the WebViewClient the load was handled here, so the WebView
            // does not also load the original URL.
            return true;
        }

        return false;
    }

    /**
     * Requests the URL's content type and chooses what to load from the response headers. Both
     * callbacks hide the progress bar and show the web view before a LOAD_URL message is posted.
     */
    private void fetchContentType(final String url) {
        Log.v(TAG, "getContentTypeOfRequestedUrl :" + url);
        pbLoading.setVisibility(View.VISIBLE);
        WebViewFragment webViewFragment = this;
        API.getContentTypeServiceAdapter(url).create(API.ContentTypeService.class).getContentType(new ApiCallback<Response>() {
            @Override
            public void success(Response response, Response result) {
                super.success(response, result);
                pbLoading.setVisibility(View.GONE);
                toggleWebViewVisibility(true);
                Log.v(TAG, "getContentTypeOfRequestedUrl :success" + result.getHeaders());
                HashMap<String, String> headerMap = new HashMap<>();
                for (Header header : result.getHeaders()) {
                    // Header names are lowercased, so Content-Type in any casing is found under
                    // one key. If a name appears more than once, the last header wins.
                    headerMap.put(header.getName().toLowerCase(), header.getValue());
                }
                if (headerMap.containsKey("content-type")) {
                    final String contentType = headerMap.get("content-type");

                    // Non-HTML content is loaded through the Google Docs viewer
                    if (!TextUtils.isEmpty(contentType) && !contentType.contains(CONTENT_TYPE_HTML)) {
                        mUrl = GOOGLE_DOCS_PDF_LOAD_URL + Uri.encode(url);
                        webViewFragment.sendLoadUrlMessage(mUrl);
                    } else {
                        // HTML or empty content type
                        webViewFragment.openFallbackUrl(url);
                    }
                } else {
                    // With no content-type header at all, the URL takes the same fallback path as
                    // an HTML response.
                    webViewFragment.openFallbackUrl(url);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                pbLoading.setVisibility(View.GONE);
                toggleWebViewVisibility(true);
                // Content type unknown, so the URL is opened as it is or as a PDF
                webViewFragment.openFallbackUrl(url);
            }
        });

    }

    //---------------------------------------------------------------------------------------------------------
    //                          WEB VIEW CLIENT Setup
    //---------------------------------------------------------------------------------------------------------

    private void loadUrlInWebView(String url) {
        // Returns without loading once the view binding is gone. Otherwise the settings and a new
        // WebViewClient are applied on every call, just before the URL is loaded.
        Log.v(TAG, "WebView Client Loading the URL ::" + url);
        if(webview == null) return;
        webview.getSettings().setJavaScriptEnabled(true); // enable javascript

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebChromeClient(new WebChromeClient());

        WebViewFragment webViewFragment = this;
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both shouldOverrideUrlLoading overloads route to one helper, so the
                // request-based and string-based platform callbacks decide alike.
                return handleOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v(TAG, "shouldOverrideUrlLoading ::" + url);
                return handleOverrideUrlLoading(view, url);
            }

            private boolean handleOverrideUrlLoading(WebView view, String url) {
                Log.v(TAG, "handleOverrideUrlLoading ::" + url);
                // Once the fragment is detached, returning false lets the WebView load the URL
                // itself, because startActivity needs an attached fragment.
                if (!isFragmentAttachedToActivity()) return false;
                pbLoading.setVisibility(View.VISIBLE);
                boolean overrideUrl = false;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                boolean pdfHandled = handlePdfUrl(view, url);
                // Two cases go to another app: a link that was not wrapped as a PDF and does not
                // start with http, such as a mailto: or tel: link, or any link that resolves to
                // package com.android.vending. A plain https page stays in the WebView.
                if ((!pdfHandled && !url.startsWith("http")) || isGooglePlayIntent(intent)) {
                    overrideUrl = true;
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "No activity to open " + url);
                    }
                }

                return overrideUrl || pdfHandled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e(TAG, "onPageFinished - " + url);
                if (!isFragmentAttachedToActivity()) return;
                pbLoading.setVisibility(View.GONE);
                toggleWebViewVisibility(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError SSL ERROR - " + error.toString());
                // The load is cancelled first, even when the fragment is detached. The dialog
                // appears only when the failing URL is the page's original URL or no original URL
                // exists yet. SSL errors on other URLs, such as sub-resources, are only logged.
                handler.cancel();
                if (!isFragmentAttachedToActivity()) return;
                if (TextUtils.isEmpty(view.getOriginalUrl()) || view.getOriginalUrl().equals(error.getUrl())) {
                    Log.d(TAG, "view.getOriginalUrl(): " + view.getOriginalUrl());
                    Log.d(TAG, "error.getOriginalUrl(): " + error.getUrl());

                    pbLoading.setVisibility(View.GONE);
                    toggleWebViewVisibility(true);
                    GenericAlertDialogBuilder.showErrorWithMessage(getActivity(),
                            strTechnicalErrorMessage, false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e(TAG, "onReceivedError - " + error.toString());
                // Unlike the SSL case, no dialog is shown. The spinner is hidden and whatever the
                // WebView rendered is revealed.
                super.onReceivedError(view, request, error);
                if (!isFragmentAttachedToActivity()) return;
                pbLoading.setVisibility(View.GONE);
                toggleWebViewVisibility(true);
            }
        });
        webview.loadUrl(url);
    }

    /**
     * Used when the content type is HTML, missing or unknown. Only URLs containing .pdf are
     * wrapped in the viewer; all others load unchanged.
     */
    private void openFallbackUrl(String url) {
        // PDF URLs are opened through the Google Docs viewer
        if (!TextUtils.isEmpty(url) && url.contains(KEY_PDF)) {
            url = GOOGLE_DOCS_PDF_LOAD_URL + Uri.encode(url);
        }
        sendLoadUrlMessage(url);
    }

    private boolean isGooglePlayIntent(Intent intent) {

        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // Resolves which activity would handle the ACTION_VIEW intent; null means no installed app
        // handles it.
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());

        return componentName != null && "com.android.vending".equals(componentName.getPackageName());
    }

    /**
     * Loading is posted rather than called directly, so it runs on the handler's looper after the
     * current callback returns.
     */
    private void sendLoadUrlMessage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        Message msg = mWebViewFragmentHandler.obtainMessage(WebViewFragmentHandler.LOAD_URL);
        msg.setData(bundle);
        mWebViewFragmentHandler.sendMessage(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Covers the case where the visibility hint arrived before onStart.
        if (isVisible) {
            toggleWebViewVisibility(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before or after onStart. It is recorded here for onStart, and the
        // view is shown at once if the fragment is already started.
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            toggleWebViewVisibility(true);
        }
    }

    /**
     * Shows or hides the web view if it is bound.
     * @param visible true to show, false to hide
     */
    public void toggleWebViewVisibility(boolean visible) {
        if (webview != null) {
            webview.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
