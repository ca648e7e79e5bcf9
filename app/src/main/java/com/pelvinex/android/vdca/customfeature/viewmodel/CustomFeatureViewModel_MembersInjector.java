/*
 * Sets the public customFeatureRepository field on a CustomFeatureViewModel from a provider; this
 * is the field-injection step the factory runs right after construction.
 */
package com.pelvinex.android.vdca.customfeature.viewmodel;

import com.pelvinex.android.vdca.customfeature.CustomFeatureRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFeatureViewModel_MembersInjector implements MembersInjector<CustomFeatureViewModel> {
    private static final boolean assertionsDisabled = !CustomFeatureViewModel_MembersInjector.class.desiredAssertionStatus();
    private final Provider<CustomFeatureRepository> customFeatureRepositoryProvider;

    public CustomFeatureViewModel_MembersInjector(Provider<CustomFeatureRepository> provider) {
        // A null provider fails with AssertionError only when assertions are enabled for this
        // class.
        if (assertionsDisabled || provider != null) {
            this.customFeatureRepositoryProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<CustomFeatureViewModel> create(Provider<CustomFeatureRepository> provider) {
        return new CustomFeatureViewModel_MembersInjector(provider);
    }

    @Override
    public void injectMembers(CustomFeatureViewModel customFeatureViewModel) {
        // A null target throws NullPointerException; otherwise the provider is asked for a
        // repository on every injection.
        if (customFeatureViewModel != null) {
            customFeatureViewModel.customFeatureRepository = this.customFeatureRepositoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
