/*
 * Fills the dependencies of an AlertsDetailActivity instance. injectMembers passes the navigator
 * and resource providers to the base activity's static injector helpers, then assigns the detail
 * view model from its own provider. All three providers are captured once, in the constructor or
 * through create().
 */
package com.pelvinex.android.vdca.alerts.view;

import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertsDetailActivity_MembersInjector implements MembersInjector<AlertsDetailActivity> {
    /**
     * Set to true when assertions are disabled; the constructor's null checks then never fire, so
     * a null provider only shows up later when injection uses it.
     */
    private static boolean assertionsDisabled = !AlertsDetailActivity_MembersInjector.class.desiredAssertionStatus();
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<AlertsDetailViewModel> viewModelProvider;

    public AlertsDetailActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsDetailViewModel> viewModelProvider) {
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
    public void injectMembers(AlertsDetailActivity instance) {
        // This guard does not depend on assertions and rejects a null target with a
        // NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited members are handled first, through the base activity's helpers, which take
        // the providers themselves.
        BaseActivity_MembersInjector.injectNavigator(instance, this.navigatorProvider);
        BaseActivity_MembersInjector.injectResourceProvider(instance, this.resourceProvider);
        // A direct field write, so the field cannot be private; each injection pulls a fresh value
        // from the provider.
        instance.viewModel = this.viewModelProvider.get();
    }

    public static MembersInjector<AlertsDetailActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AlertsDetailViewModel> viewModelProvider) {
        return new AlertsDetailActivity_MembersInjector(navigatorProvider, resourceProvider, viewModelProvider);
    }
}
