/*
 * Shows the legal agreement page in a WebView. The HTML is assembled from localized strings, and a
 * card-alerts section is added only when the issuer is not SMS-free and alert notifications are
 * supported. Links in the page whose last path segment is "terms" or "privacy" are intercepted and
 * passed to the host activity as tab index 1 or 0. The WebView is hidden while content is loaded
 * and shown once the fragment is both started and marked visible to the user, whichever of those
 * two happens last. The host activity must implement AgreementFragmentEventListener, or onAttach
 * throws.
 */
package com.pelvinex.android.vmcp.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AgreementFragment extends BaseFragment {


    /**
     * Interface that Activities using AgreementFragment must implement.
     */
    public interface AgreementFragmentEventListener {

        /**
         * Receives 1 for a "terms" link and 0 for a "privacy" link, as chosen in handleTabUri.
         */
        void loadParticularTab(int tabIndex);
    }


    @BindView(R.id.webview) WebView webview;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @BindString(R.string.issuer_agreement_text) String strIssuerAgreementText;

    /**
     * Assigned in onAttach. handleTabUri uses it without a null check, so link clicks assume the
     * fragment is attached.
     */
    private AgreementFragmentEventListener mCallback;

    private static final String TAG = AgreementFragment.class.getSimpleName();

    /**
     * isStarted and isVisible are both needed before the WebView is shown. onStart and
     * setUserVisibleHint each check the other flag, so the call order does not matter.
     */
    private boolean isStarted = false;
    private boolean isVisible = false;

    /**
     * Returns a new instance of AgreementFragment.
     */
    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_* attributes get no parent to
        // resolve against.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, because loadHtml needs webview to be bound. Before binding
        // it would be null and loadHtml would return without loading.
        loadAgreementText();

        return view;
    }

    private void loadHtml(String content) {
        try {
            if (webview == null) {
                return;
            }

            // Hidden until the lifecycle flags call toggleWebViewVisibility(true). Nothing else
            // hides the view again.
            toggleWebViewVisibility(false);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    // Page callbacks can arrive after the fragment is detached, so the progress
                    // bar is touched only while attached.
                    if (isFragmentAttachedToActivity()) {
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    if (isFragmentAttachedToActivity()) {
                        pbLoading.setVisibility(View.GONE);
                    }
                }

                // The String overload and the WebResourceRequest overload both reduce to the same
                // Uri check. Whichever one the WebView version calls, behaves the same way.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    return handleTabUri(uri);
                }

                @TargetApi(23)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    return handleTabUri(uri);
                }

                private boolean handleTabUri(Uri uri) {
                    final String uriString = uri.toString();
                    String tabName = uriString.replaceFirst(".*/([^/?]+).*", "$1");
                    if (TextUtils.equals("terms", tabName)) {
                        mCallback.loadParticularTab(1);
                        // Returning true stops the WebView from navigating. The false branch lets
                        // it load the URL itself.
                        return true;
                    } else if (TextUtils.equals("privacy", tabName)) {
                        mCallback.loadParticularTab(0);
                        return true;
                    } else {
                        Log.e(TAG, "Couldn't find tabName from URI");
                        return false;
                    }
                }
            });

            // URLEncoder turns spaces into '+', which loadData would show literally, so they are
            // turned back into spaces. A real '+' in the content was already encoded as %2B and is
            // not affected.
            final String encodedHtml = URLEncoder.encode(content, "UTF-8").replaceAll("\\+", " ");
            webview.loadData(encodedHtml, "text/html; charset=utf-8", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run in practice.
            Log.e(TAG, "Failed to load the content as encoding failed");
        }
    }

    private void loadAgreementText() {

        // Card alerts text is included only when both conditions hold: the issuer is not SMS-free
        // and the ALERT_NOTIFICATIONS feature is supported.
        final boolean isCardAlertsFeatureSupported = !appData.getIssuerConfig().isSmsfree() && FeaturesUtil.isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS);

        // The template receives four arguments in this order: disclosures, intro, license, then
        // either the card-alerts section (itself formatted with the issuer agreement text) or an
        // empty string.
        final String htmlContent = String.format(LocaleUtils.getLocalizedString(R.string.software_application_usage),
                LocaleUtils.getLocalizedString(R.string.legal_disclosures),
                LocaleUtils.getLocalizedString(R.string.legal_intro),
                LocaleUtils.getLocalizedString(R.string.software_license),
                isCardAlertsFeatureSupported ? String.format(LocaleUtils.getLocalizedString(R.string.card_alerts), strIssuerAgreementText) : "");

        loadHtml(htmlContent);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        try {
            // Rethrown with a message that names the host context and the interface it failed to
            // implement.
            mCallback = (AgreementFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + AgreementFragmentEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        if (isVisible) {
            toggleWebViewVisibility(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only clears the flag. The WebView keeps whatever visibility it had.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // Only ever shows the view. A false hint updates the flag but does not hide anything.
        if (isStarted && isVisible) {
            toggleWebViewVisibility(true);
        }
    }

    /**
     * Null-checked because lifecycle calls can reach here before the view is bound.
     */
    public void toggleWebViewVisibility(boolean show) {
        if (webview != null) {
            webview.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
