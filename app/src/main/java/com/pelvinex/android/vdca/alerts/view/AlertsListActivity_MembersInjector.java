/*
 * Fills the dependencies of an AlertsListActivity instance. injectMembers delegates the navigator
 * and resource providers to the base activity's injector helpers, then sets the list view model
 * field from its provider. The providers are stored once at construction, whether through the
 * constructor or create(), and reused on every call.
 */
package com.pelvinex.android.vdca.alerts.view;

import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsListActivity_MembersInjector implements MembersInjector<AlertsListActivity> {
    /**
     * True when assertions are off, in which case the null checks below are skipped and null
     * providers are accepted silently.
     */
    private static boolean assertionsDisabled = !AlertsListActivity_MembersInjector.class.desiredAssertionStatus();
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AlertsListViewModel> viewModelProvider;

    public AlertsListActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsListViewModel> viewModelProvider) {
        if (!assertionsDisabled && navigatorProvider == null) {
            throw new AssertionError();
        }
        this.navigatorProvider = navigatorProvider;
        if (!assertionsDisabled && resourceProvider == null) {
            throw new AssertionError();
        }
        this.resourceProvider = resourceProvider;
        if (!assertionsDisabled && viewModelProvider == null) {
            throw new AssertionError();
        }
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(AlertsListActivity instance) {
        // Always checked, independent of the assertion flag; a null activity is rejected before
        // any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base activity members come first; the helpers receive the provider objects, not values
        // already taken from them.
        BaseActivity_MembersInjector.injectNavigator(instance, this.navigatorProvider);
        BaseActivity_MembersInjector.injectResourceProvider(instance, this.resourceProvider);
        // Assigned directly, which needs the field to be reachable from this package; the provider
        // is queried on each injection.
        instance.viewModel = this.viewModelProvider.get();
    }

    public static MembersInjector<AlertsListActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsListViewModel> viewModelProvider) {
        return new AlertsListActivity_MembersInjector(navigatorProvider, resourceProvider, viewModelProvider);
    }
}
