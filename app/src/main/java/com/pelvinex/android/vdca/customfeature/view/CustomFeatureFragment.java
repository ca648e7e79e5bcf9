/*
 * Shows a custom feature either in an external browser or in an embedded WebView, with the choice
 * and the URL coming from the view model. onCreateView reads the feature settings from the
 * arguments, passes them to the view model, and subscribes to its streams: an implicit-feature URL
 * opens the browser and closes the activity, and an explicit-feature URL loads in the WebView.
 * View events toggle the spinner, the WebView's visibility and two flags, and error messages open
 * dialogs. The WebView client sends those flags back to the view model when a page finishes and
 * when navigation is checked.
 */
package com.pelvinex.android.vdca.customfeature.view;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewEvent;
import com.pelvinex.android.vdca.customfeature.viewmodel.CustomFeatureViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public class CustomFeatureFragment extends BaseFragment {
    public static final String TAG = CustomFeatureFragment.class.getSimpleName();

    @Inject
    CustomFeatureViewModel viewModel;

    @BindView(R.id.wvCustomFeature)
    WebView wvCustomFeature;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Set by view events from the view model, with viewError also set by main-frame load errors,
     * and read back by the WebView client.
     */
    boolean isFirstTimeLoad = true;
    boolean viewError;

    /**
     * Filled from the arguments in onCreateView; they keep false or null when no arguments were
     * set.
     */
    private boolean explicit;
    private boolean dynamic;
    private String customFeatureUrl;
    private ArrayList<String> allowedDomains;
    private String panGuid;
    private String featureGuid;

    public static CustomFeatureFragment newInstance(Bundle bundle) {
        CustomFeatureFragment fragment = new CustomFeatureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which uses viewModel at once.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_custom_feature, container, false);

        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            explicit = bundle.getBoolean("KEY_EXPLICIT");
            dynamic = bundle.getBoolean("KEY_DYNAMIC");
            customFeatureUrl = bundle.getString("KEY_CUSTOM_FEATURE_URL");
            allowedDomains = bundle.getStringArrayList("KEY_ALLOWED_DOMAIN");
            panGuid = bundle.getString("KEY_PAN_GUID");
            featureGuid = bundle.getString("KEY_FEATURE_GUID");
        }

        // Called before the observers attach; LiveData delivers its latest value to an observer
        // once it becomes active, so a value set during this call still arrives.
        viewModel.manageFeature(dynamic, explicit, customFeatureUrl, allowedDomains, panGuid, featureGuid);

        // The fragment is the lifecycle owner, so these observers receive values only while it is
        // started and are removed when it is destroyed.
        viewModel.observeCustomImplicitFeature().observe(CustomFeatureFragment.this, this::launchExternalBrowser);
        viewModel.observeCustomExplicitFeature().observe(CustomFeatureFragment.this, this::loadWebUrl);
        viewModel.observeViewState().observe(CustomFeatureFragment.this, this::handleViewEvent);
        viewModel.observeError().observe(this, this::showError);
        viewModel.observeErrorAndFinish().observe(this, this::showErrorAndFinish);

        return view;
    }

    private void launchExternalBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can handle the URL, nothing happens and the activity stays open.
        if (intent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void loadWebUrl(String url) {
        WebSettings webSettings = wvCustomFeature.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wvCustomFeature.loadUrl(url);
        // This client sends page-finish, error, navigation and SSL callbacks to the handlers
        // below.
        wvCustomFeature.setWebViewClient(webViewClient);
    }

    private void setLoadingVisible(boolean isVisible) {
        pbLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setWebViewVisible(boolean isVisible) {
        wvCustomFeature.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setFirstTimeLoad(boolean isFirstTime) {
        this.isFirstTimeLoad = isFirstTime;
    }

    private void setViewError(boolean viewError) {
        this.viewError = viewError;
    }

    private void showError(String message) {
        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), message, false);
    }

    private void showErrorAndFinish(String message) {
        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), message, true);
    }

    /**
     * Each event maps to one setter, and an event with no case here is ignored.
     */
    private void handleViewEvent(CustomFeatureViewEvent customFeatureViewEvent) {
        switch (customFeatureViewEvent) {
            case SHOW_LOADING:
                setLoadingVisible(true);
                break;
            case HIDE_LOADING:
                setLoadingVisible(false);
                break;
            case SHOW_WEB_VIEW:
                setWebViewVisible(true);
                break;
            case HIDE_WEB_VIEW:
                setWebViewVisible(false);
                break;
            case SHOW_VIEW_ERROR:
                setViewError(true);
                break;
            case HIDE_VIEW_ERROR:
                setViewError(false);
                break;
            case FIRST_TIME_LOAD:
                setFirstTimeLoad(true);
                break;
            case NOT_FIRST_TIME_LOAD:
                setFirstTimeLoad(false);
                break;
        }
    }

    /**
     * Reads isFirstTimeLoad and viewError when each callback fires, so the latest view event or
     * load error decides what is reported.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished");
            // Reports the current flags and lets the view model choose the next view events; e.g.
            // after a main-frame error this passes (isFirstTimeLoad, true).
            viewModel.finishedLoading(isFirstTimeLoad, viewError);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e(TAG, "onReceivedError - " + error.toString());
            // This overload also fires for failed subresources, so only a main-frame failure
            // marks the page as failed. It only records the failure; onPageFinished reports it.
            if (request.isForMainFrame()) {
                viewError = true;
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returning true stops the WebView from loading the URL itself; the view model decides
            // from the URL and from whether this is the first load.
            return viewModel.unsupportedDomain(url, isFirstTimeLoad);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError SSL ERROR - " + error.toString());
            // Cancelling refuses to load the page with the certificate error; the spinner is
            // hidden and the dialog shown only while attached, since both need the activity.
            handler.cancel();
            if (isFragmentAttachedToActivity()) {
                setLoadingVisible(false);
                showErrorAndFinish(strTechnicalErrorMessage);
            }
            super.onReceivedSslError(view, handler, error);
        }
    };
}
