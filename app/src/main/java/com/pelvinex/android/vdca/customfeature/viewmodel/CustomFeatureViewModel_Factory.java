/*
 * Builds CustomFeatureViewModel instances for Dagger. get() calls the constructor with a
 * ResourceProvider taken from its provider, then passes the new object to the members injector, so
 * the repository field is set before the object is returned.
 */
package com.pelvinex.android.vdca.customfeature.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomFeatureViewModel_Factory implements Factory<CustomFeatureViewModel> {
    private static final boolean assertionsDisabled = !CustomFeatureViewModel_Factory.class.desiredAssertionStatus();
    private final MembersInjector<CustomFeatureViewModel> customFeatureViewModelMembersInjector;
    private final Provider<ResourceProvider> resourceProvider;

    public CustomFeatureViewModel_Factory(MembersInjector<CustomFeatureViewModel> membersInjector, Provider<ResourceProvider> provider) {
        // Null arguments raise AssertionError only when assertions are enabled for this class;
        // otherwise they are stored unchecked.
        if (assertionsDisabled || membersInjector != null) {
            this.customFeatureViewModelMembersInjector = membersInjector;
            if (assertionsDisabled || provider != null) {
                this.resourceProvider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public CustomFeatureViewModel get() {
        // Each call creates a new view model and asks the provider again for a ResourceProvider.
        return MembersInjectors.injectMembers(this.customFeatureViewModelMembersInjector, new CustomFeatureViewModel(this.resourceProvider.get()));
    }

    public static Factory<CustomFeatureViewModel> create(MembersInjector<CustomFeatureViewModel> membersInjector, Provider<ResourceProvider> provider) {
        return new CustomFeatureViewModel_Factory(membersInjector, provider);
    }
}
