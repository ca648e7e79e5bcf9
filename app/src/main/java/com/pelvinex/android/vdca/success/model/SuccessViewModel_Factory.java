/*
 * Builds SuccessViewModel objects for Dagger. get() constructs one with a ResourceProvider passed
 * to its constructor, then hands it to a members injector that fills its injected fields before
 * returning it.
 */
package com.pelvinex.android.vdca.success.model;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The factory implementation of the <code>SuccessViewModel</code>
 */
public final class SuccessViewModel_Factory implements Factory<SuccessViewModel> {

    /**
     * Sets the injected fields after construction, and get() applies it before returning, so a
     * caller never receives an object whose fields are still unset.
     */
    private final MembersInjector<SuccessViewModel> successViewModelMembersInjector;

    private final Provider<ResourceProvider> resourceProvider;

    public SuccessViewModel_Factory(MembersInjector<SuccessViewModel> successViewModelMembersInjector, Provider<ResourceProvider> resourceProvider) {
        assert successViewModelMembersInjector != null;
        this.successViewModelMembersInjector = successViewModelMembersInjector;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public SuccessViewModel get() {
        // Each call asks the provider again, then constructs and injects in that order, because
        // the injector needs an existing instance to write into.
        return MembersInjectors.injectMembers(successViewModelMembersInjector, new SuccessViewModel(resourceProvider.get()));
    }

    public static Factory<SuccessViewModel> create(MembersInjector<SuccessViewModel> successViewModelMembersInjector, Provider<ResourceProvider> resourceProvider) {
        return new SuccessViewModel_Factory(successViewModelMembersInjector, resourceProvider);
    }

}
