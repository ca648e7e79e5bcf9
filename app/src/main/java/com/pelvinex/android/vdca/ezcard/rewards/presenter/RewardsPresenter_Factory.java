/*
 * Builds RewardsPresenter instances for Dagger from four providers, one for each constructor
 * argument. Each get() asks every provider for a value and passes the values in the constructor's
 * order: resources, navigator, mapper, interactor.
 */
package com.pelvinex.android.vdca.ezcard.rewards.presenter;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.ezcard.rewards.interactor.RewardsInteractor;
import com.pelvinex.android.vdca.ezcard.rewards.mapper.RewardsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsPresenter_Factory implements Factory<RewardsPresenter> {
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<RewardsMapper> rewardsMapperProvider;
    private final Provider<RewardsInteractor> rewardsInteractorProvider;

    public RewardsPresenter_Factory(Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<RewardsMapper> rewardsMapperProvider, Provider<RewardsInteractor> rewardsInteractorProvider) {
        // These null checks only take effect when the JVM runs with assertions enabled; without
        // them, a null provider surfaces as a NullPointerException on the first get().
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert rewardsMapperProvider != null;
        this.rewardsMapperProvider = rewardsMapperProvider;
        assert rewardsInteractorProvider != null;
        this.rewardsInteractorProvider = rewardsInteractorProvider;
    }

    @Override
    public RewardsPresenter get() {
        // A new presenter is built on every call; this factory does not cache it.
        return new RewardsPresenter(resourceProvider.get(), navigatorProvider.get(), rewardsMapperProvider.get(), rewardsInteractorProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor, taking the providers in the same
     * order.
     */
    public static Factory<RewardsPresenter> create(Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<RewardsMapper> rewardsMapperProvider, Provider<RewardsInteractor> rewardsInteractorProvider) {
        return new RewardsPresenter_Factory(resourceProvider, navigatorProvider, rewardsMapperProvider, rewardsInteractorProvider);
    }

}
