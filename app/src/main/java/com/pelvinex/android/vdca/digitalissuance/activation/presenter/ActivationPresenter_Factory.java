/*
 * Builds ActivationPresenter instances for Dagger. Each get() takes a ResourceProvider and a
 * Navigator from the providers supplied at construction and passes them to the presenter's
 * constructor; the presenter's setter-supplied dependencies are not filled in here.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationPresenter_Factory implements Factory<ActivationPresenter> {

    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Navigator> navigatorProvider;

    public ActivationPresenter_Factory(Provider<ResourceProvider> resourceProvider,
                                       Provider<Navigator> navigatorProvider) {
        // These null checks run only when assertions are enabled.
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ActivationPresenter get() {
        return new ActivationPresenter(resourceProvider.get(), navigatorProvider.get());
    }

    /**
     * Static entry point that is equivalent to calling the constructor and returns the instance
     * typed as a Dagger Factory.
     */
    public static Factory<ActivationPresenter> create(Provider<ResourceProvider> resourceProvider,
                                                      Provider<Navigator> navigatorProvider) {
        return new ActivationPresenter_Factory(resourceProvider, navigatorProvider);
    }

}
