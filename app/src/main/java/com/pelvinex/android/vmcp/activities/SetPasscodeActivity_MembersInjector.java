/*
 * Injects SetPasscodeActivity's navigator and resource provider fields for Dagger. The constructor
 * keeps the two providers, and injectMembers reads one value from each every time it runs.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasscodeActivity_MembersInjector implements MembersInjector<SetPasscodeActivity> {
    /**
     * Holds the inverse of this class's assertion status. With assertions off, null providers are
     * stored silently; with them on, they raise AssertionError.
     */
    private static boolean assertionsDisabled = (!SetPasscodeActivity_MembersInjector.class.desiredAssertionStatus());
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public SetPasscodeActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
        // The navigator provider is checked first, then the resource provider, and either failure
        // stops construction.
        if (assertionsDisabled || navigatorProvider != null) {
            this.navigatorProvider = navigatorProvider;
            if (assertionsDisabled || resourceProvider != null) {
                this.resourceProvider = resourceProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static MembersInjector<SetPasscodeActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
        return new SetPasscodeActivity_MembersInjector(navigatorProvider, resourceProvider);
    }

    @Override
    public void injectMembers(SetPasscodeActivity instance) {
        // A null target throws NullPointerException. Unlike the card-detail injector, this one
        // injects no view model.
        if (instance != null) {
            instance.navigator = (Navigator) this.navigatorProvider.get();
            instance.resourceProvider = (ResourceProvider) this.resourceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
