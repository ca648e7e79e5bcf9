/*
 * Supplies RewardsMapper instances for Dagger: create() hands back one shared factory, and each
 * get() builds a new mapper.
 */
package com.pelvinex.android.vdca.ezcard.rewards.mapper;

import dagger.internal.Factory;

public final class RewardsMapper_Factory implements Factory<RewardsMapper> {
    private static final RewardsMapper_Factory INSTANCE = new RewardsMapper_Factory();

    @Override
    public RewardsMapper get() {
        return new RewardsMapper();
    }

    public static Factory<RewardsMapper> create() {
        return INSTANCE;
    }
}
