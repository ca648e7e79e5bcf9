/*
 * Builds RewardsInteractor instances for Dagger, taking a RewardsService from its provider on
 * every get().
 */
package com.pelvinex.android.vdca.ezcard.rewards.interactor;

import com.pelvinex.android.vdca.ezcard.rewards.service.RewardsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsInteractor_Factory implements Factory<RewardsInteractor> {
    private final Provider<RewardsService> rewardsServiceProvider;

    public RewardsInteractor_Factory(Provider<RewardsService> rewardsServiceProvider) {
        // This null check only runs when the JVM has assertions enabled; otherwise a null provider
        // fails later, in get().
        assert rewardsServiceProvider != null;
        this.rewardsServiceProvider = rewardsServiceProvider;
    }

    @Override
    public RewardsInteractor get() {
        return new RewardsInteractor(rewardsServiceProvider.get());
    }

    public static Factory<RewardsInteractor> create(Provider<RewardsService> rewardsServiceProvider) {
        return new RewardsInteractor_Factory(rewardsServiceProvider);
    }

}
