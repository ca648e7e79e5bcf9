/*
 * Injects the members of PayInStoreSetUpActivity by handing its navigator and resource providers
 * to the static helpers of BaseActivity_MembersInjector, so nothing declared in the activity
 * itself is set here. Callers build it through create or the constructor, then call injectMembers
 * with a non-null activity; a null activity throws NullPointerException.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInStoreSetUpActivity_MembersInjector
        implements MembersInjector<PayInStoreSetUpActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<ResourceProvider> resourceProvider;

    public PayInStoreSetUpActivity_MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<ResourceProvider> resourceProvider) {
        // These asserts only run when Java assertions are enabled, so otherwise a null provider is
        // stored as given.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    public static MembersInjector<PayInStoreSetUpActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<ResourceProvider> resourceProvider) {

        return new PayInStoreSetUpActivity_MembersInjector(navigatorProvider, resourceProvider);
    }

    @Override
    public void injectMembers(PayInStoreSetUpActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
        BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    }
}
