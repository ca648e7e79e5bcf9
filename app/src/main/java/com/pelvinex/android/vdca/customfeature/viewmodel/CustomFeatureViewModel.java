/*
 * Drives a web-content feature screen by turning launch arguments into a URL to load, plus
 * view-state and error signals, all exposed as LiveData. manageFeature stores the base URL, the
 * explicit flag and the allowed domains. It then either publishes the URL at once or first fetches
 * a payload and pop token from the repository and appends a fragment built from them.
 * publishLoadedUrl routes the result to the explicit or the implicit stream, so manageFeature must
 * run before anything relies on urlToLoad or isExplicit. finishedLoading reports page-load
 * outcomes afterwards, and unsupportedDomain checks each navigation against the domain set that
 * manageFeature and allowDomainOfUrl build up.
 */
package com.pelvinex.android.vdca.customfeature.viewmodel;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.customfeature.CustomFeatureDynamic;
import com.pelvinex.android.common.rest.model.customfeature.DynamicTokenRequest;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.customfeature.CustomFeatureRepository;
import com.pelvinex.android.vdca.customfeature.util.DynamicFeatureUtil;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Handles communication between Activity and Model
 */
public class CustomFeatureViewModel extends ViewModel {

    /**
     * Base URL from manageFeature; the dynamic path appends a fragment to it, and allowDomainOfUrl
     * reads its domain.
     */
    private String urlToLoad;
    private boolean isExplicit;
    private MutableLiveData<String> explicitFeatureMutableLiveData = new MutableLiveData<>();
    private MediatorLiveData<String> loadDynamicMediatorLiveData = new MediatorLiveData<>();
    private MutableLiveData<CustomFeatureViewEvent> viewStateLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorAndFinishLiveData = new MutableLiveData<>();

    /**
     * Grows across calls and is never cleared here, so domains from earlier manageFeature calls
     * stay allowed; as a set it drops duplicates.
     */
    private Set<String> allowedDomains = new HashSet<>();

    @Inject
    public CustomFeatureRepository customFeatureRepository;

    private ResourceProvider stringResourceProvider;

    @Inject
    public CustomFeatureViewModel(ResourceProvider stringResourceProvider) {
        this.stringResourceProvider = stringResourceProvider;
    }

    public LiveData<String> observeError() {
        return errorLiveData;
    }

    public LiveData<String> observeErrorAndFinish() {
        return errorAndFinishLiveData;
    }

    public LiveData<CustomFeatureViewEvent> observeViewState() {
        return viewStateLiveData;
    }

    public LiveData<String> observeCustomImplicitFeature() {
        return loadDynamicMediatorLiveData;
    }

    public LiveData<String> observeCustomExplicitFeature() {
        return explicitFeatureMutableLiveData;
    }

    /**
     * isImplicit selects the dynamic path, which needs both digitalCardId and clientId to be
     * non-empty; otherwise a technical error is posted and nothing loads. A null or empty
     * allowedDomains list adds nothing.
     */
    public void manageFeature(boolean isImplicit, boolean isExplicit, String urlToLoad,
                              ArrayList<String> allowedDomains, String digitalCardId, String clientId) {
        this.isExplicit = isExplicit;
        this.urlToLoad = urlToLoad;

        if (allowedDomains != null && !allowedDomains.isEmpty()) {
            this.allowedDomains.addAll(allowedDomains);
        }

        if (isImplicit) {
            if (!TextUtils.isEmpty(digitalCardId) && !TextUtils.isEmpty(clientId)) {
                DynamicTokenRequest dynamicTokenRequest = new DynamicTokenRequest(digitalCardId, clientId);
                // MediatorLiveData observes its sources only while it has an active observer, so
                // the repository result is handled only once something observes
                // observeCustomImplicitFeature.
                loadDynamicMediatorLiveData.addSource(customFeatureRepository.getDynamicFeaturePayload(dynamicTokenRequest),
                        customFeatureDynamicResource -> onDynamicFeatureResult(customFeatureDynamicResource));
            } else {
                showTechnicalError();
            }
        } else {
            publishLoadedUrl(urlToLoad);
        }

    }

    /**
     * For an explicit feature, the URL's domain is added to the allowed set before the URL is
     * posted, so unsupportedDomain will accept that host. An implicit feature instead hides the
     * loader and posts through the mediator.
     */
    private void publishLoadedUrl(String urlToLoad) {
        if (this.isExplicit) {
            allowDomainOfUrl();
            this.explicitFeatureMutableLiveData.setValue(urlToLoad);
        } else {
            viewStateLiveData.setValue(CustomFeatureViewEvent.HIDE_LOADING);
            this.loadDynamicMediatorLiveData.setValue(urlToLoad);
        }
    }

    /**
     * Reads the domain from the stored urlToLoad field, not from the URL passed to
     * publishLoadedUrl; a URL it cannot parse leaves the set unchanged.
     */
    void allowDomainOfUrl() {
        try {
            String domainName = DynamicFeatureUtil.getDomainName(urlToLoad);
            allowedDomains.add(domainName);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * A page loads only on SUCCESS with both a non-empty payload and a non-empty pop token. A
     * success with missing data posts the technical error, and ERROR posts the exception's
     * localized message. Any other status posts nothing and leaves the loader as it is.
     */
    private void onDynamicFeatureResult(Resource<CustomFeatureDynamic> customFeatureDynamicResource) {
        if (customFeatureDynamicResource.status == Resource.Status.SUCCESS) {
            CustomFeatureDynamic customFeatureDynamic = customFeatureDynamicResource.data;
            if (customFeatureDynamic != null) {
                String payload = customFeatureDynamic.getPayload();
                String popToken = customFeatureDynamic.getPopToken();

                if (!TextUtils.isEmpty(payload) && !TextUtils.isEmpty(popToken)) {
                    // The fragment text is concatenated straight onto the base URL with no
                    // separator added here, so any separator must come from getUrlFragment.
                    String urlToLoad = this.urlToLoad + DynamicFeatureUtil.getUrlFragment(payload, popToken);
                    publishLoadedUrl(urlToLoad);
                } else {
                    showTechnicalError();
                }
            } else {
                showTechnicalError();
            }
        } else if (customFeatureDynamicResource.status == Resource.Status.ERROR) {
            // The loader is hidden before the finishing error is posted, so observers see it
            // removed first.
            viewStateLiveData.setValue(CustomFeatureViewEvent.HIDE_LOADING);
            errorAndFinishLiveData.setValue(customFeatureDynamicResource.exception.getLocalizedMessage());
        }
    }

    /**
     * Posts to the error-and-finish stream rather than errorLiveData, so the message reaches
     * observeErrorAndFinish observers.
     */
    private void showTechnicalError() {
        viewStateLiveData.setValue(CustomFeatureViewEvent.HIDE_LOADING);
        errorAndFinishLiveData.setValue(stringResourceProvider.getString(R.string.technical_error_message));
    }

    /**
     * setValue dispatches each value in turn to active observers on the main thread. An implicit
     * load without error posts SHOW_WEB_VIEW, HIDE_LOADING, then NOT_FIRST_TIME_LOAD. An implicit
     * load with error posts HIDE_LOADING, NOT_FIRST_TIME_LOAD, the finishing error, then
     * HIDE_VIEW_ERROR. An explicit load with error posts a plain error and HIDE_VIEW_ERROR, and an
     * explicit load without error posts nothing.
     */
    public void finishedLoading(boolean isImplicit, boolean webViewError) {
        if (isImplicit && !webViewError) {
            viewStateLiveData.setValue(CustomFeatureViewEvent.SHOW_WEB_VIEW);
        }
        if (isImplicit) {
            viewStateLiveData.setValue(CustomFeatureViewEvent.HIDE_LOADING);
            viewStateLiveData.setValue(CustomFeatureViewEvent.NOT_FIRST_TIME_LOAD);
        }
        if (webViewError) {
            if (isImplicit) {
                errorAndFinishLiveData.setValue(stringResourceProvider.getString(R.string.technical_error_message));
            } else {
                errorLiveData.setValue(stringResourceProvider.getString(R.string.technical_error_message));
            }
            viewStateLiveData.setValue(CustomFeatureViewEvent.HIDE_VIEW_ERROR);
        }
    }

    public boolean unsupportedDomain(String urlToLoad, boolean isDynamicFeature) {
        if (isDynamicFeature) return false;
        try {
            if (URLUtil.isHttpUrl(urlToLoad)) {
                errorLiveData.setValue(stringResourceProvider.getString(R.string.technical_error_message));
                return true;
            }

            String baseUrl = DynamicFeatureUtil.getDomainName(urlToLoad);
            if (!DynamicFeatureUtil.shouldLoadURL(allowedDomains, baseUrl)) {
                errorLiveData.setValue(stringResourceProvider.getString(R.string.custom_webview_forbidden_url_error));
                return true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            errorLiveData.setValue(stringResourceProvider.getString(R.string.custom_webview_forbidden_url_error));
            return true;
        }

        return false;
    }

}
