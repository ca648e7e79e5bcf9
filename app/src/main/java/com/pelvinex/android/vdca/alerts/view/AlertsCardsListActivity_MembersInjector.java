/*
 * Fills the dependencies of an AlertsCardsListActivity instance. injectMembers first hands the
 * navigator and resource providers to the base activity's injector helpers, then sets the
 * activity's own view model field from its provider. The three providers are fixed when the
 * injector is built, directly or through create().
 */
package com.pelvinex.android.vdca.alerts.view;

import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsCardsListActivity_MembersInjector implements MembersInjector<AlertsCardsListActivity> {
    /**
     * Holds true only while assertions are disabled, which turns each null check in the
     * constructor into a no-op in that case.
     */
    private static boolean assertionsDisabled = !AlertsCardsListActivity_MembersInjector.class.desiredAssertionStatus();
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AlertsCardsListViewModel> viewModelProvider;

    public AlertsCardsListActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsCardsListViewModel> viewModelProvider) {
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
    public void injectMembers(AlertsCardsListActivity instance) {
        // Unlike the constructor checks, this null check runs whatever the assertion setting is.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members are filled before the subclass field; the helpers are passed the
        // provider objects rather than resolved values.
        BaseActivity_MembersInjector.injectNavigator(instance, this.navigatorProvider);
        BaseActivity_MembersInjector.injectResourceProvider(instance, this.resourceProvider);
        // The provider is asked again on every call, and the field is assigned directly, so it
        // must stay visible to this package.
        instance.viewModel = this.viewModelProvider.get();
    }

    public static MembersInjector<AlertsCardsListActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsCardsListViewModel> viewModelProvider) {
        return new AlertsCardsListActivity_MembersInjector(navigatorProvider, resourceProvider, viewModelProvider);
    }
}
